/*
 * Callback that hands over the fixtures-and-results payload as a plain Object.
 */
package com.selvorix.psl.halftech.Interfaces;

public interface FextureResultInterface {
    void getFextureResultObject(Object obj);
}
