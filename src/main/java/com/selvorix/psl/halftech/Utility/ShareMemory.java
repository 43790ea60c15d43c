/*
 * Wraps one private SharedPreferences file, named by sharename, behind a process-wide instance
 * with a getter and setter pair per stored value. init must be called with a Context before the
 * first getInstance, because getInstance reads mContext and would fail with a NullPointerException
 * if it were still null. Every setter writes synchronously with commit. Every string getter
 * returns null until its value has been set, whereas the first-time flag defaults to true. Each
 * pair relies on the same literal key in both methods, so renaming a key, even a misspelled one
 * such as "fcmtoekn", makes previously saved values unreachable.
 */
package com.selvorix.psl.halftech.Utility;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareMemory {


    public static Context mContext;
    public static ShareMemory mInstance;
    public static String sharename = "PSL";
    SharedPreferences prefs;
    public boolean isThisSessionFromLink;

    /**
     * The constructor is public, so extra instances can be created besides the shared one, and
     * they all read and write the same preferences file.
     */
    public ShareMemory(Context ctx) {
        prefs = ctx.getSharedPreferences(sharename, Context.MODE_PRIVATE);
        // isThisSessionFromLink is held only in memory and is never persisted. It starts false for
        // each new instance and resets when the process restarts.
        isThisSessionFromLink = false;
    }

    public static void init(Context context) {
        mContext = context;
    }

    /**
     * The first call creates the shared instance and every later call returns that same object.
     * Calling init again after that point has no effect on the instance.
     */
    public static ShareMemory getInstance() {
        if (mInstance != null)
            return mInstance;
        // Builds the instance from the application context of whatever Context was passed to init.
        mInstance = new ShareMemory(mContext.getApplicationContext());
        return mInstance;
    }
    public void setUserScore(String userScore){
        // commit blocks until the write reaches disk, and its boolean success result is discarded.
        prefs.edit().putString("userScore", userScore).commit();

    }

    public String getUserScore(){

        // A caller must handle null here, because that is returned until setUserScore has run at
        // least once.
        return prefs.getString("userScore", null);
    }

    public void setFavouriteTeam(String favouriteTeam){
        prefs.edit().putString("favouriteTeam", favouriteTeam).commit();

    }

    public String getFavouriteTeam(){

        return prefs.getString("favouriteTeam", null);
    }

    public String getUserTeamName() {
        return prefs.getString("userTeamName", null);
    }

    public void setUserTeamName(String teamName){
        prefs.edit().putString("userTeamName", teamName).commit();

    }
    public String getLeaugePin() {
        return prefs.getString("leaguePin", null);
    }

    public void setLeaugePin(String leaguePin){
        prefs.edit().putString("leaguePin", leaguePin).commit();

    }

    public String getSelectedTeam() {
        return prefs.getString("selectedTeam", null);
    }

    public void setSelectedTeam(String selectedTeam){
        prefs.edit().putString("selectedTeam", selectedTeam).commit();

    }





    public String getLeague(){

        return prefs.getString("league", null);
    }

    public void setLeague(String name){
        prefs.edit().putString("league", name).commit();

    }

    public String getClientService(){

        return prefs.getString("ClientService", null);
    }

    public void setClientService(String clientService){
        prefs.edit().putString("ClientService", clientService).commit();

    }


    public String getKey(){

        // The key contains a hyphen; the getter and setter must keep exactly this spelling to
        // match.
        return prefs.getString("Auth-key", null);
    }

    public void setKey(String key){
        prefs.edit().putString("Auth-key", key).commit();

    }

    public String getUserName(){

        return prefs.getString("username", null);
    }

    public void setUserName(String name){
        prefs.edit().putString("username", name).commit();

    }

    public String getUserEmail(){

        return prefs.getString("useremail", null);
    }

    public void setUserEmail(String email){
        prefs.edit().putString("useremail", email).commit();

    }


    public String getUserPhone(){

        // The key is spelled "userephone" in both methods, and values saved under it are found
        // only with that exact spelling.
        return prefs.getString("userephone", null);
    }

    public void setUserPhone(String phone){
        prefs.edit().putString("userephone", phone).commit();

    }

    public void setToken(String token){
        prefs.edit().putString("token", token).commit();
    }

    public String getToken(){
        return prefs.getString("token", null);
    }


    public String getUserId(){
        return prefs.getString("userId", null);
    }

    public void setUserId(String userid){
        prefs.edit().putString("userId", userid).commit();
    }


    public void setUserPassword(String userPassword) {
        prefs.edit().putString("password", userPassword).commit();

    }

    public String getUserPassword() {


        return prefs.getString("password", null);
    }

    public void setFCMToken(String token) {
        prefs.edit().putString("fcmtoekn", token).commit();

    }

    public String getFCMToken() {

        return prefs.getString("fcmtoekn", null);
    }

    public void setIsfirsttimewalkthrough(Boolean isfirsttime) {
        // The Boolean is unboxed for putBoolean, so passing null throws a NullPointerException.
        prefs.edit().putBoolean("isfirsttime",isfirsttime).commit();
    }

    public Boolean getIsfirsttimewalkthrough() {
        // Returns true until setIsfirsttimewalkthrough stores a value, so a fresh install reports
        // true.
        return prefs.getBoolean("isfirsttime", true);
    }

}
