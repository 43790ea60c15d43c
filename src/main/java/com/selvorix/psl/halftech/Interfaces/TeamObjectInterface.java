/*
 * Callback that delivers the full list of Team models in one call.
 */
package com.selvorix.psl.halftech.Interfaces;

import com.selvorix.psl.halftech.model.Team;

import java.util.ArrayList;

public interface TeamObjectInterface {
    void getTeamOject(ArrayList<Team> teams);
}
