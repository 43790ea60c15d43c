/*
 * Models a home-screen JSON response: status, message, a "HeaderImage" string and three lists
 * built from the "Fixtures", "Results" and "Points_Table" arrays. Parsing runs top-down: each
 * Fixture builds its Match objects and each Match its Team1Detail and Team2Detail, while each
 * Result builds MatchResults with WonTeamDetail and LooseTeamDetail. All nested types are inner
 * classes, so they need an enclosing Home; constructors called inside Home use the current one,
 * and other code must supply one, as FixturesResults does. Every constructor catches and prints
 * its own JSONException, so bad input yields null fields or short lists instead of an exception.
 */
package com.selvorix.psl.halftech.model;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home {

    /**
     * These three are filled from "statuss", "message" and "HeaderImage", and stay null if the
     * response lacks them.
     */
    public String statuss;
    public String message;
    public String homeImage;

    /**
     * One Fixture per "Fixtures" element, in array order; stays empty if parsing stops before that
     * array.
     */
    public ArrayList<Fixture> fixtureList = new ArrayList<>();
    /**
     * One Result per "Results" element; filled only if every earlier key, "Fixtures" included, was
     * read without an exception.
     */
    public ArrayList<Result> resultList = new ArrayList<>();
    public ArrayList<PointsTable> pointsTableList = new ArrayList<>();

    /**
     * Leaves all strings null and all lists empty; lets other code get an enclosing instance for
     * the inner classes without parsing anything.
     */
    public Home(){}
    /**
     * Keys are read in a fixed order: the three strings, then Fixtures, Results and Points_Table.
     * The first missing key ends parsing, so a response without "Results" keeps its fixtures but
     * has empty result and points-table lists. Nested constructors catch their own errors, so a
     * malformed entry is still added with null fields; only a non-object array element stops a
     * loop.
     */
    public Home(JSONObject jsonObject){
        try {
            statuss = jsonObject.getString("statuss");
            message = jsonObject.getString("message");
            homeImage = jsonObject.getString("HeaderImage");

            JSONArray jsonArrayFixture = jsonObject.getJSONArray("Fixtures");
            for (int i = 0 ;i<jsonArrayFixture.length();i++){
                JSONObject tempObject = jsonArrayFixture.getJSONObject(i);
                fixtureList.add(new Fixture(tempObject));
                // Logs the running size after every add, so three fixtures log 1, 2 and 3.
                Log.d("fixturelist",String.valueOf(fixtureList.size()));
            }
            JSONArray jsonArrayResult = jsonObject.getJSONArray("Results");
            for (int i = 0 ;i<jsonArrayResult.length();i++){
                JSONObject tempObject = jsonArrayResult.getJSONObject(i);
                resultList.add(new Result(tempObject));
                Log.d("resultlist",String.valueOf(resultList.size()));
            }
            JSONArray jsonArrayTablePoints = jsonObject.getJSONArray("Points_Table");
            for (int i = 0 ;i<jsonArrayTablePoints.length();i++){
                JSONObject tempObject = jsonArrayTablePoints.getJSONObject(i);
                // Unlike the two loops above, this one logs nothing.
                pointsTableList.add(new PointsTable(tempObject));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public String getHomeImage() {
        return homeImage;
    }

    public void setHomeImage(String homeImage) {
        this.homeImage = homeImage;
    }

    public String getStatuss() {
        return statuss;
    }

    public void setStatuss(String statuss) {
        this.statuss = statuss;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Groups the matches under one "matchdate" string; FixturesResults extends it to add results
     * for the same date.
     */
    public class Fixture{
        public ArrayList<Match> matchList = new ArrayList<>();
        public String matchdate;


        /**
         * If "matchdate" is missing, no matches are read and matchList stays empty.
         */
        public Fixture(JSONObject jsonObject){

            try {
                matchdate = jsonObject.getString("matchdate");
                // Each element becomes a Match; a malformed one is still added, with the fields it
                // could not read left null.
                JSONArray jsonArrayMatch = jsonObject.getJSONArray("Matches");

                for (int i = 0 ;i<jsonArrayMatch.length();i++){
                    JSONObject tempObject = jsonArrayMatch.getJSONObject(i);
                    matchList.add(new Match(tempObject));

                }
                // Logs the count once, after the loop ends.
                Log.d("mafjsd",String.valueOf(matchList.size()));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getMatchdate() {
            return matchdate;
        }

        public void setMatchdate(String matchdate) {
            this.matchdate = matchdate;
        }
    }
    /**
     * One scheduled match. matchId is package-private, so code outside this package reads it
     * through getMatchId.
     */
    public class Match {
        String matchId;
        public String matchDatetime;
        public String team1;
        public String team2;
        public Team1Detail team1Detail;
        public Team2Detail team2Detail;


        /**
         * Names are read before the details, and team 1's detail before team 2's, so a missing
         * "team_1_detail" leaves both detail objects null.
         */
        public Match(JSONObject jsonObject){
            try {
                matchId = jsonObject.getString("match_id");
                // Taken from the "time" key and kept as the raw string; nothing here parses it
                // into a date.
                matchDatetime = jsonObject.getString("time");
                team1 = jsonObject.getString("team1");
                team2 = jsonObject.getString("team2");
                JSONObject team1Object = jsonObject.getJSONObject("team_1_detail");
                team1Detail = new Team1Detail(team1Object);
                JSONObject team2Object = jsonObject.getJSONObject("team_2_detail");
                team2Detail = new Team2Detail(team2Object);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getMatchId() {
            return matchId;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public String getMatchDatetime() {
            return matchDatetime;
        }

        public void setMatchDatetime(String matchDatetime) {
            this.matchDatetime = matchDatetime;
        }

        public String getTeam1() {
            return team1;
        }

        public void setTeam1(String team1) {
            this.team1 = team1;
        }

        public String getTeam2() {
            return team2;
        }

        public void setTeam2(String team2) {
            this.team2 = team2;
        }
    }
    /**
     * Team1Detail and Team2Detail read the same three keys; only their field names differ.
     */
    public class Team1Detail {

        public String team1name;
        public String team1logo;
        public String team1nickName;

        /**
         * Reading stops at the first failing key, so a missing "name" leaves all three fields
         * null.
         */
        public Team1Detail(JSONObject jsonObject){
            try {
                team1name = jsonObject.getString("name");
                team1logo = jsonObject.getString("logo");
                team1nickName = jsonObject.getString("nick_name");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        public String getTeam1name() {
            return team1name;
        }

        public void setTeam1name(String team1name) {
            this.team1name = team1name;
        }


        public String getTeam1logo() {
            return team1logo;
        }

        public void setTeam1logo(String team1logo) {
            this.team1logo = team1logo;
        }

        public String getTeam1nickName() {
            return team1nickName;
        }

        public void setTeam1nickName(String team1nickName) {
            this.team1nickName = team1nickName;
        }
    }
    /**
     * Parses the same way as Team1Detail and holds the second team of a Match.
     */
    public class Team2Detail {

        public String team2name;
        public String team2logo;
        public String team2nickName;


        public Team2Detail(JSONObject jsonObject){
            try {
                team2name = jsonObject.getString("name");
                team2logo = jsonObject.getString("logo");
                team2nickName = jsonObject.getString("nick_name");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        public String getTeam2name() {
            return team2name;
        }

        public void setTeam2name(String team2name) {
            this.team2name = team2name;
        }

        public String getTeam2logo() {
            return team2logo;
        }

        public void setTeam2logo(String team2logo) {
            this.team2logo = team2logo;
        }

        public String getTeam2nickName() {
            return team2nickName;
        }

        public void setTeam2nickName(String team2nickName) {
            this.team2nickName = team2nickName;
        }
    }

    /**
     * Same shape as Fixture, but its list comes from the "match_result" array and holds
     * MatchResults.
     */
    public class Result{

        public ArrayList<MatchResults> matchResultList = new ArrayList<>();
        public String matchdate;

        /**
         * A missing "matchdate" skips the array and leaves matchResultList empty.
         */
        public Result(JSONObject jsonObject){
            try {
                matchdate = jsonObject.getString("matchdate");
                JSONArray matchResultArray = jsonObject.getJSONArray("match_result");

                for (int i = 0 ;i<matchResultArray.length();i++){
                    JSONObject tempObject = matchResultArray.getJSONObject(i);
                    // Entries are added even if their own parsing failed part-way.
                    matchResultList.add(new MatchResults(tempObject));

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getMatchdate() {
            return matchdate;
        }

        public void setMatchdate(String matchdate) {
            this.matchdate = matchdate;
        }
    }
    /**
     * Scores are kept as the strings the JSON gives, so comparing them needs parsing first.
     * FixturesResults also creates these directly from its "result" array.
     */
    public class MatchResults{

        public  String matchId;
        public  String wonTeam;
        public  String looseTeam;
        public  String wonTeamScore;
        public  String looseTeamScore;
        public WonTeamDetail wonTeamDetail;
        public LooseTeamDetail looseTeamDetail;



        /**
         * The five strings come first. A missing "won_team_detail" leaves both detail objects
         * null, while a missing "loose_team_detail" leaves only looseTeamDetail null.
         */
        public MatchResults(JSONObject jsonObject){
            try {
                matchId = jsonObject.getString("match_id");
                wonTeam = jsonObject.getString("won_team");
                looseTeam = jsonObject.getString("loose_team");
                wonTeamScore = jsonObject.getString("won_team_score");
                looseTeamScore = jsonObject.getString("loose_team_score");


                JSONObject wonTeamDetailObject = jsonObject.getJSONObject("won_team_detail");
                wonTeamDetail = new WonTeamDetail(wonTeamDetailObject);
                JSONObject looseTeamDetailObject = jsonObject.getJSONObject("loose_team_detail");
                looseTeamDetail = new LooseTeamDetail(looseTeamDetailObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getMatchId() {
            return matchId;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public String getWonTeam() {
            return wonTeam;
        }

        public void setWonTeam(String wonTeam) {
            this.wonTeam = wonTeam;
        }

        public String getLooseTeam() {
            return looseTeam;
        }

        public void setLooseTeam(String looseTeam) {
            this.looseTeam = looseTeam;
        }

        public String getWonTeamScore() {
            return wonTeamScore;
        }

        public void setWonTeamScore(String wonTeamScore) {
            this.wonTeamScore = wonTeamScore;
        }

        public String getLooseTeamScore() {
            return looseTeamScore;
        }

        public void setLooseTeamScore(String looseTeamScore) {
            this.looseTeamScore = looseTeamScore;
        }

    }
    /**
     * Reads the same "name", "logo" and "nick_name" keys as the team detail classes above.
     */
    public class WonTeamDetail {

        public String wonTeamname;
        public String wonTeamlogo;
        public String wonTeamnickName;


        public WonTeamDetail(JSONObject jsonObject){
            try {
                wonTeamname = jsonObject.getString("name");
                wonTeamlogo = jsonObject.getString("logo");
                wonTeamnickName = jsonObject.getString("nick_name");

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        public String getWonTeamname() {
            return wonTeamname;
        }

        public void setWonTeamname(String wonTeamname) {
            this.wonTeamname = wonTeamname;
        }

        public String getWonTeamlogo() {
            return wonTeamlogo;
        }

        public void setWonTeamlogo(String wonTeamlogo) {
            this.wonTeamlogo = wonTeamlogo;
        }

        public String getWonTeamnickName() {
            return wonTeamnickName;
        }

        public void setWonTeamnickName(String wonTeamnickName) {
            this.wonTeamnickName = wonTeamnickName;
        }
    }
    /**
     * Uses the same keys as WonTeamDetail but shorter field names.
     */
    public class LooseTeamDetail {

        public String name;
        public String logo;
        public String nickName;

        public LooseTeamDetail(JSONObject jsonObject){
            try {
                name = jsonObject.getString("name");
                logo = jsonObject.getString("logo");
                nickName = jsonObject.getString("nick_name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * One team's row. Every value, including those from "W", "P", "L" and "nrr", is stored as a
     * string, so sorting or arithmetic must parse it first.
     */
    public class PointsTable {

        public String teamId;
        public String logo;
        public String name;
        public String nickName;
        public String w;
        public String p;
        public String l;
        public String nrr;


        /**
         * Reads in declared order, so a missing "name" leaves name, nickName, w, p, l and nrr null
         * while teamId and logo stay set.
         */
        public PointsTable(JSONObject jsonObject){
            try {
                teamId = jsonObject.getString("team_id");
                logo = jsonObject.getString("logo");
                name = jsonObject.getString("name");
                nickName = jsonObject.getString("nick_name");
                w= jsonObject.getString("W");
                p = jsonObject.getString("P");
                l = jsonObject.getString("L");
                nrr = jsonObject.getString("nrr");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getW() {
            return w;
        }

        public void setW(String w) {
            this.w = w;
        }

        public String getP() {
            return p;
        }

        public void setP(String p) {
            this.p = p;
        }

        public String getL() {
            return l;
        }

        public void setL(String l) {
            this.l = l;
        }

        public String getNrr() {
            return nrr;
        }

        public void setNrr(String nrr) {
            this.nrr = nrr;
        }
    }

}
