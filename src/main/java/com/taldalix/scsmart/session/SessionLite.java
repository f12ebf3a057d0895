/*
 * Keeps the app's session values in one Android SharedPreferences file named "SalesLogics", with a
 * typed setter and getter pair for each key. Each setter writes one value through the shared
 * editor and commits it synchronously before returning, so a getter called right after sees the
 * new value. Getters read straight from the preferences and fall back to a fixed default when a
 * key has never been written, so callers can compare against those defaults to detect unset state.
 * The constructor must run first because it is the only place the preferences handle and editor
 * are assigned.
 */
package com.taldalix.scsmart.session;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionLite {
        /**
         * Preferences handle that every getter reads from; it is opened once in the constructor
         * and never reassigned.
         */
        SharedPreferences pref;
        /**
         * A single editor reused by every setter; each setter puts one value and commits it at
         * once, so no edit is left pending between calls.
         */
        SharedPreferences.Editor editor;
        Context context;
        /**
         * A value of 0 equals Context.MODE_PRIVATE, so the preferences file is created private to
         * this app.
         */
        int PRIVATE_MODE = 0;
        private static final String TAG = "SessionLite";

        /**
         * Opens the named preferences file and creates the shared editor; the apply on a fresh
         * editor has no puts, so it writes nothing.
         */
        public SessionLite(Context context) {

                this.context = context;
                pref = context.getSharedPreferences("SalesLogics", PRIVATE_MODE);
                editor = pref.edit();
                editor.apply();

        }

        /**
         * Overwrites any earlier token under "smartfirebasetoken"; commit blocks until the value
         * is written to disk.
         */
        public void setsmartFirebaseToken(String key) {
                editor.putString("smartfirebasetoken", key);
                editor.commit();
        }

        /**
         * When no token was ever stored, this returns the four-letter string "null", not a Java
         * null, so callers must compare text.
         */
        public String getsmartFirebaseToken() {
                return pref.getString("smartfirebasetoken", "null");
        }


        /**
         * Latitude is kept as text, not a number; an unset value reads back as "0", which
         * Double.parseDouble turns into 0.0.
         */
        public void setCheckInLatitude (String checkInLatitude) {
                editor.putString("check_in_latitude",checkInLatitude);
                editor.commit();
        }

        public String getCheckInLatitude() {
                return pref.getString("check_in_latitude","0");
        }

        /**
         * Stores its argument under "check_in_location" despite the parameter name; an unset
         * location reads back as an empty string.
         */
        public void setCheckInLocation (String checkInLatitude) {
                editor.putString("check_in_location",checkInLatitude);
                editor.commit();
        }

        public String getCheckInLocation() {
                return pref.getString("check_in_location","");
        }

        public void setCheckInUid (String checkInUid) {
                editor.putString("check_in_uid",checkInUid);
                editor.commit();
        }

        public String getCheckInUid() {
                return pref.getString("check_in_uid","");
        }

        public void setOnDutyUid (String onDutyUid) {
                editor.putString("on_duty_uid",onDutyUid);
                editor.commit();
        }

        public String getOnDutyUid() {
                return pref.getString("on_duty_uid","");
        }

        public void setCheckInLongitude (String checkInLongitude) {
                editor.putString("check_in_longitude",checkInLongitude);
                editor.commit();
        }

        /**
         * Like latitude, an unset longitude reads back as "0", so an unset pair parses to the
         * point 0.0, 0.0.
         */
        public String getCheckInLongitude() {
                return pref.getString("check_in_longitude","0");
        }

        public void setClientcheckedin(boolean key){
                editor.putBoolean("isclientcheckedin",key);
                editor.commit();
        }

        /**
         * Stores a millisecond timestamp as a long; a result of 0 from the getter means no start
         * time has been saved.
         */
        public void setstarttimeinmilliseconds(long key){
                editor.putLong("callstarttimeinmillisecs",key);
                editor.commit();
        }

        public long getstarttimeinmilliseconds(){
                return pref.getLong("callstarttimeinmillisecs",0);
        }

        /**
         * Reads "isclientcheckedin", a key separate from the general check-in flag "ischecked", so
         * the two states are tracked independently.
         */
        public boolean getClientcheckedin(){
                return pref.getBoolean("isclientcheckedin",false);
        }

        public void setCheckedinclientid(String key){
                editor.putString("inclientid",key);
                editor.commit();
        }

        public String getCheckedinclientid(){
                return pref.getString("inclientid","");
        }

        public void setCheckedinclientname(String key){
                editor.putString("inclientname",key);
                editor.commit();
        }

        public String getCheckedinclientname(){
                return pref.getString("inclientname","");
        }

        /**
         * Stored as an int flag under "ordersfromclient"; an unset value reads back as 0.
         */
        public void setisfromclient(int key){
                editor.putInt("ordersfromclient",key);
                editor.commit();
        }

        public int getisfromclient(){
                return pref.getInt("ordersfromclient",0);
        }

        /**
         * Saved under the short key "search"; an unset value reads back as 0.
         */
        public void setisfromadvancedsearch(int key){
            editor.putInt("search",key);
            editor.commit();
        }

        public int getisfromadvancedsearch(){
            return pref.getInt("search",0);
        }

        

        
        /**
         * On-duty state under "onDutykey"; it defaults to false, so a fresh install starts off
         * duty.
         */
        public void setDuty(boolean state){
                editor.putBoolean("onDutykey",state);
                editor.commit();
        }
        public boolean getDuty(){
                return pref.getBoolean("onDutykey",false);
        }

        public void setgeneralcheckin(boolean state){
                editor.putBoolean("ischecked",state);
                editor.commit();
        }
        public boolean getGeneralcheckin(){
                return pref.getBoolean("ischecked",false);
        }

        /**
         * Login state under "loginkey"; it stays false until a caller sets it true, and only
         * another call to this setter clears it.
         */
        public void setLogin(boolean key){
                editor.putBoolean("loginkey",key);
                editor.commit();
        }

        public boolean isLoggedin(){
                return pref.getBoolean("loginkey",false);
        }

        /**
         * Uses the key "litepassword", separate from "liteloginpassword" below, so writing one
         * leaves the other unchanged.
         */
        public void setlitePassword(String key){
                editor.putString("litepassword",key);
                editor.commit();
        }

        public String getlitePassword(){
                return pref.getString("litepassword","");
        }

        public void setliteUsername(String key){
                editor.putString("liteusername",key);
                editor.commit();
        }

        public String getliteUsername(){
                return pref.getString("liteusername","");
        }


        public void setliteRegionid(String key){
                editor.putString("literegionid",key);
                editor.commit();
        }

        public String getliteRegionid(){
                return pref.getString("literegionid","");
        }

        public void setliteregionname(String key){
                editor.putString("literegionname",key);
                editor.commit();
        }

        /**
         * Unlike most string getters here, an unset region name reads back as "none" rather than
         * an empty string.
         */
        public String getliteregionname(){
                return pref.getString("literegionname","none");
        }

        public void setliteBranchid(String key){
                editor.putString("litebranchid",key);
                editor.commit();
        }

        public String getliteBranchid(){
                return pref.getString("litebranchid","");
        }

        /**
         * User id is kept as an int; 0 is returned when none has been stored.
         */
        public void setliteUserid(int key){
                editor.putInt("liteuserid",key);
                editor.commit();
        }

        public int getliteUserid(){
                return pref.getInt("liteuserid",0);
        }

        public void setliteCompanyid(int key){
                editor.putInt("litecompanyid",key);
                editor.commit();
        }

        public int getliteCompanyid(){
                return pref.getInt("litecompanyid",0);
        }

        public void setliteCompanyName(String key){
                editor.putString("litecompanyname",key);
                editor.commit();
        }

        public String getliteCompanyName(){
                return pref.getString("litecompanyname","");
        }

        public void setliteuserfullname(String fullname){
                editor.putString("liteuserfullname",fullname);
                editor.commit();
        }

        /**
         * An unset full name reads back as "Unknown", so display code gets a non-empty value by
         * default.
         */
        public String getliteuserfullname(){
                return pref.getString("liteuserfullname","Unknown");
        }

        public void setliteuseremail(String useremail){
                editor.putString("liteuseremail",useremail);
                editor.commit();
        }

        public String getliteuseremail(){
                return pref.getString("liteuseremail","");
        }

        public void setlitesearchquery(String searchquery){
        editor.putString("litesearchquery",searchquery);
        editor.commit();
        }

        public String getlitesearchquery(){
        return pref.getString("litesearchquery","");
        }

        public void setliteuserroleid(String userroleid){
            editor.putString("liteuserroleid",userroleid);
            editor.commit();
        }

        public  String getliteuserroleid(){
                return pref.getString("liteuserroleid","");
        }

        /**
         * The setter and the getter below have different names but share the key
         * "settingspricingid".
         */
        public void setlitesettingspricingtypeid(String pricetypeid){
                editor.putString("settingspricingid",pricetypeid);
                editor.commit();
        }

        public String getlitesettingspriceid(){
        return pref.getString("settingspricingid","");
        }

        public void setuserrolename(String rolename){
        editor.putString("userrolename",rolename);
        editor.commit();
        }

        public String getuserrolename(){
        return pref.getString("userrolename","");
        }


        public void setbusinessnatureid(String businessnatureid){
        editor.putString("businessnatureid",businessnatureid);
        editor.commit();
        }

        public String getbusinessnatureid(){
        return pref.getString("businessnatureid","");
        }


        public void setlitegeneratequotedescription(String desc){
        editor.putString("genquotedescription",desc);
        editor.commit();
        }

        public String getlitegeneratequotedescription(){
        return pref.getString("genquotedescription","");
        }


        /**
         * Quote status is kept as an int under "generatequotestatus".
         */
        public void setlitegeneratequotestatus(int status){
        editor.putInt("generatequotestatus",status);
        editor.commit();
        }


        /**
         * Defaults to 1 rather than the 0 used by the other int getters, so an unset status reads
         * as 1.
         */
        public int getlitegeneratequotrestatus(){
        return pref.getInt("generatequotestatus",1);
        }


        /**
         * Login credentials use their own keys, "liteloginpassword" and "liteloginusername", apart
         * from "litepassword" and "liteusername".
         */
        public void setliteloginpassword(String loginpass){
        editor.putString("liteloginpassword",loginpass);
        editor.commit();
        }

        public String getliteloginpassword(){
            return pref.getString("liteloginpassword","");
        }


        public void setliteloginusername(String loginuser){
                editor.putString("liteloginusername",loginuser);
                editor.commit();
        }

        public String getliteloginusername(){
                return pref.getString("liteloginusername","");
        }

        /**
         * Stores the call key text as given under "randomcallkey"; an unset key reads back as an
         * empty string.
         */
        public void setRandomcallkey(String callkey){
        editor.putString("randomcallkey",callkey);
        editor.commit();
        }

        public String getRandomcallkey(){
        return pref.getString("randomcallkey","");
        }

        /**
         * Marks whether the current check-in began from a to-do entry; the getter defaults to
         * false.
         */
        public void setCheckInFromToDo(boolean isCheckInFromToDo) {
                editor.putBoolean("checkinfromtodo", isCheckInFromToDo);
                editor.commit();
        }

        public boolean isCheckInFromToDo() {
                return pref.getBoolean("checkinfromtodo", false);
        }

}
