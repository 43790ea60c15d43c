/*
 * Callback that reports the outcome of a team save as a status string.
 */
package com.selvorix.psl.halftech.Interfaces;

public interface SaveTeamObjectInterface {
    void saveTeamObject(String status);
}
