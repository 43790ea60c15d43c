/*
 * Callback that delivers one parsed LeaderBoard model to its implementer.
 */
package com.selvorix.psl.halftech.Interfaces;

import com.selvorix.psl.halftech.model.LeaderBoard;

public interface LeaderBoardInterface {
    void getLeaderBoardObject(LeaderBoard leaderBoardObj);
}
