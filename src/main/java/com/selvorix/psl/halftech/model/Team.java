/*
 * Value holder for one team: the constructor copies name, id, logo and nick name into
 * package-private fields, and only name and id have getters.
 */
package com.selvorix.psl.halftech.model;

/**
 * One team of the getAllTeams reply.
 */
public class Team {

    String teamName;
    String teamId;
    String teamLogo;
    String nickName;

    public Team(String teamName, String teamId, String teamLogo, String nickName) {
        this.teamName = teamName;
        this.teamId = teamId;
        this.teamLogo = teamLogo;
        this.nickName = nickName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamId() {
        return teamId;
    }
}
