/*
 * Single-method callback contract; an implementing class supplies what happens when
 * LeageNameButtonClick is invoked.
 */
package com.selvorix.psl.halftech.fragment.interfaces;

public interface FantasytoHomeActivityInterface {
    void LeageNameButtonClick();
}
