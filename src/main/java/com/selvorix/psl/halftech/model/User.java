/*
 * Holds the signed-in user's details exactly as passed to the constructor, with nothing parsed or
 * checked here. Status and message are stored but have no getters, and all fields are
 * package-private and not final.
 */
package com.selvorix.psl.halftech.model;

/**
 * The signed-in user as the login and signup replies give it.
 */
public class User {

    String name;
    String email;
    String token;
    String userId;
    String userTeam;
    String userFavouriteTeam;
    String selectedTeam;
    String status;
    String message;
    String leauge;
    String leaguePin;

    /**
     * All eleven parameters are strings, so a caller that swaps two of them still compiles; the
     * parameter order is the only guide to which value lands in which field.
     */
    public User(String name, String email, String token, String userId, String userTeam,
                String userFavouriteTeam, String selectedTeam, String status, String message,
                String leauge, String leaguePin) {
        this.name = name;
        this.email = email;
        this.token = token;
        this.userId = userId;
        this.userTeam = userTeam;
        this.userFavouriteTeam = userFavouriteTeam;
        this.selectedTeam = selectedTeam;
        this.status = status;
        this.message = message;
        this.leauge = leauge;
        this.leaguePin = leaguePin;
    }

    public String getUserName() {
        return name;
    }

    public String getUserEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUser_team() {
        return userTeam;
    }

    public String getUser_favourite_team() {
        return userFavouriteTeam;
    }

    public String getSelected_team() {
        return selectedTeam;
    }

    public String getLeauge() {
        return leauge;
    }

    public String getLeaguePin() {
        return leaguePin;
    }
}
