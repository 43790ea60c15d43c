/*
 * Callback that receives the current list of Players.SuportsPlayer entries after a selection.
 */
package com.selvorix.psl.halftech.Interfaces;

import com.selvorix.psl.halftech.model.Players;

import java.util.ArrayList;

public interface PlayerSelectClickIterface {
    void playerSelectClickInterface(ArrayList<Players.SuportsPlayer> payload);
}
