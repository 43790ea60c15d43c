/*
 * Collects the server endpoints as compile-time string constants, one per remote action such as
 * sign-up, login, team lists, league creation and joining, leaderboard, help pages and push-token
 * saving. Every constant is a complete absolute address written out in full, so none of them is
 * built from BASE_URL at runtime. Changing the host or path prefix therefore means editing each
 * constant separately, and BASE_URL must be changed alongside them to stay consistent.
 */
package com.selvorix.psl.halftech.Utility;

public class AppURL {
        /**
         * Ends with a trailing slash under the Book segment, so a caller appending a method name
         * gets a full endpoint address.
         */
        public static final String BASE_URL = "https://league-api.example/index.php/Book/";

    /**
     * The sign-up and login endpoints sit under the Auth segment, unlike every other endpoint in
     * this class, which sits under Book.
     */
    public static final String URL_SIGNUP = "https://league-api.example/index.php/Auth/signup";
    public static final String URL_LOGIN = "https://league-api.example/index.php/Auth/login";
    public static final String URL_TEAMS = "https://league-api.example/index.php/Book/getAllTeams";
    public static final String URL_SAVE_TEAM = "https://league-api.example/index.php/Book/saveFavouriteTeam";
    public static final String URL_HOME = "https://league-api.example/index.php/Book/getHomepage";
    public static final String URL_MYTEAM = "https://league-api.example/index.php/Book/getMyTeam";
    public static final String URL_MY_LEAGUE = "https://league-api.example/index.php/Book/getFantasy";
    public static final String URL_FEXTURE_RESULT = "https://league-api.example/index.php/Book/getFixturesAndResults";
    public static final String URL_CREATELEAGUE = "https://league-api.example/index.php/Book/createLeague";
    public static final String URL_JOINLEAGUE = "https://league-api.example/index.php/Book/joinLeague";
    public static final String URL_MATCH_PLAYERS = "https://league-api.example/index.php/Book/getMatchPlayers";
    public static final String URL_SELECTEDTEAM = "https://league-api.example/index.php/Book/saveSelectedTeam";
    public static final String URL_LEAGUE_USERS = "https://league-api.example/index.php/Book/getLeagueUsers";
    public static final String URL_LEADER_BOARD = "https://league-api.example/index.php/Book/getLeaderBoard";
    public static final String URL_HELP = "https://league-api.example/index.php/Book/getHelpPage";
    /**
     * Despite the name, this points at the endpoint that stores the push-messaging token for the
     * user.
     */
    public static final String URL_NOTIFICATION = "https://league-api.example/index.php/Book/SaveFireToken";
    /**
     * The endpoint that fetches a user's previously selected players, which is distinct from
     * URL_SELECTEDTEAM, which saves them.
     */
    public static final String URL_GET_SELECTED_PALYERS = "https://league-api.example/index.php/Book/getSelectedPlayers";
    public static final String URL_UPDATE_TEAM = "https://league-api.example/index.php/Book/updateTeam";
    public static final String URL_PRIZE_LEAGUE_USERS = "https://league-api.example/index.php/Book/getPrizeLeagueMembers";
    public static final String URL_FAQS = "https://league-api.example/index.php/Book/getFaqs";
    public static final String URL_SPONSER_LEAGUE = "https://league-api.example/index.php/Book/getAllPrizeLeagues";
    public static final String URL_JOINPRIZELEAGUE = "https://league-api.example/index.php/Book/joinPrizeLeague";
    public static final String URL_PARTER = "https://league-api.example/index.php/Book/getPartner";


}
