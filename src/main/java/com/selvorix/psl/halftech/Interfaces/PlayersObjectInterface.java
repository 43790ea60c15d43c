/*
 * Callback that delivers one parsed Players model to its implementer.
 */
package com.selvorix.psl.halftech.Interfaces;

import com.selvorix.psl.halftech.model.Players;

public interface PlayersObjectInterface {
    void getPlayerObject(Players payload);
}
