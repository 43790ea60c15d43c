/*
 * Callback that delivers one parsed MyTeam model to its implementer.
 */
package com.selvorix.psl.halftech.Interfaces;

import com.selvorix.psl.halftech.model.MyTeam;

public interface MyTeamInterface {
    void getMyTeamObject(MyTeam myTeam);
}
