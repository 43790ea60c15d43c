package com.selvorix.psl.halftech.Utility;

public class AppURL {
        public static final String BASE_URL = "http://league-api.example/index.php/Book/";

    public static final String URL_SIGNUP = "http://league-api.example/index.php/Auth/signup";
    public static final String URL_LOGIN = "http://league-api.example/index.php/Auth/login";
    public static final String URL_TEAMS = "http://league-api.example/index.php/Book/getAllTeams";
    public static final String URL_SAVE_TEAM = "http://league-api.example/index.php/Book/saveFavouriteTeam";
    public static final String URL_HOME = "http://league-api.example/index.php/Book/getHomepage";
    public static final String URL_MYTEAM = "http://league-api.example/index.php/Book/getMyTeam";
    public static final String URL_MY_LEAGUE = "http://league-api.example/index.php/Book/getFantasy";
    public static final String URL_FEXTURE_RESULT = "http://league-api.example/index.php/Book/getFixturesAndResults";
    public static final String URL_CREATELEAGUE = "http://league-api.example/index.php/Book/createLeague";
    public static final String URL_JOINLEAGUE = "http://league-api.example/index.php/Book/joinLeague";
    public static final String URL_MATCH_PLAYERS = "http://league-api.example/index.php/Book/getMatchPlayers";
    public static final String URL_SELECTEDTEAM = "http://league-api.example/index.php/Book/saveSelectedTeam";
    public static final String URL_LEAGUE_USERS = "http://league-api.example/index.php/Book/getLeagueUsers";
    public static final String URL_LEADER_BOARD = "http://league-api.example/index.php/Book/getLeaderBoard";
    public static final String URL_HELP = "http://league-api.example/index.php/Book/getHelpPage";
    public static final String URL_NOTIFICATION = "http://league-api.example/index.php/Book/SaveFireToken";
    public static final String URL_GET_SELECTED_PALYERS = "http://league-api.example/index.php/Book/getSelectedPlayers";
    public static final String URL_UPDATE_TEAM = "http://league-api.example/index.php/Book/updateTeam";
    public static final String URL_PRIZE_LEAGUE_USERS = "http://league-api.example/index.php/Book/getPrizeLeagueMembers";
    public static final String URL_FAQS = "http://league-api.example/index.php/Book/getFaqs";
    public static final String URL_SPONSER_LEAGUE = "http://league-api.example/index.php/Book/getAllPrizeLeagues";
    public static final String URL_JOINPRIZELEAGUE = "http://league-api.example/index.php/Book/joinPrizeLeague";
    public static final String URL_PARTER = "http://league-api.example/index.php/Book/getPartner";


}
