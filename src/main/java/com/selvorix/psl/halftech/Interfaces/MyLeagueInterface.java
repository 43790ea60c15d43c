/*
 * Callback that delivers one parsed MyLeague model to its implementer.
 */
package com.selvorix.psl.halftech.Interfaces;

import com.selvorix.psl.halftech.model.MyLeague;

public interface MyLeagueInterface {
    void getMyLeagueObject(MyLeague myLeague);
}
