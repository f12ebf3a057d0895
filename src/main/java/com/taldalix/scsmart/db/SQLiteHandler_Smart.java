/*
 * Stores call records and several lookup tables (client types, users, regions, branches,
 * departments, institutions, designations, dynamic fields and new clients) in an on-device SQLite
 * database, and returns call records as JSON array strings. addCalldetails first asks
 * checkCallKeyExist whether the same log key and status pair is already stored, and inserts only
 * when it is not. getCalldetailsinasc and getCalldetailsindesc run the same query, walk it in
 * opposite directions and serialize each row with identical keys. The two delete methods split the
 * clearing: one empties the call table, the other empties every other table.
 */
package com.taldalix.scsmart.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Schema creation, the call writes and reads, and the table clearing all go through this one
 * helper, so every method opens the same database file.
 */
public class SQLiteHandler_Smart extends SQLiteOpenHelper {
    /**
     * Name of the call-record table, built into the CREATE, SELECT, INSERT and DELETE strings; an
     * existing file keeps its old table name because onCreate does not run again for it.
     */
    public static final String TABLENAME = "calldetails_smart";
    public static final String TAG = "SQLiteHandler_Smart";

    public SQLiteHandler_Smart(Context context) {
        // Opens the file named Smartdatabase at schema version 1 with the default cursor factory;
        // onCreate runs only when the file does not exist yet, and onUpgrade only when this number
        // is raised above the stored version.
        super(context, "Smartdatabase", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // This column order fixes the indexes 0 to 6 that both call-detail readers pass to getInt
        // and getString, so inserting or moving a column in this statement shifts every value they
        // read.
        sqLiteDatabase.execSQL("CREATE TABLE " + TABLENAME + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                +
                "call_datetime VARCHAR(255),callnumber VARCHAR(255),call_typeid VARCHAR(255),call_statusid VARCHAR(255),calllog_key VARCHAR(255),call_duration VARCHAR(255))");
        // The lookup tables have no key or uniqueness constraint, so the same name and id pair can
        // be stored more than once.
        sqLiteDatabase.execSQL("CREATE TABLE CLIENT_TYPE (clienttype_name VARCHAR(255), clienttype_id VARCHAR(255))");
        sqLiteDatabase
                .execSQL("CREATE TABLE ASSIGNED_USER(assigned_user VARCHAR(255), assigneduser_id VARCHAR(255))");
        sqLiteDatabase.execSQL("CREATE TABLE REGION(region_name VARCHAR(255), region_id VARCHAR(255))");
        sqLiteDatabase.execSQL("CREATE TABLE DEPARTMENT(department_name VARCHAR(255), department_id VARCHAR(255))");
        sqLiteDatabase
                .execSQL("CREATE TABLE INSTITUTION(institution_name VARCHAR(255), institution_id VARCHAR(255))");
        sqLiteDatabase.execSQL("CREATE TABLE BRANCH(branch_name VARCHAR(255), branch_id VARCHAR(255))");
        sqLiteDatabase
                .execSQL("CREATE TABLE ALLBRANCH(branch_name VARCHAR(255), branch_id VARCHAR(255),region_id VARCHAR(255))");
        sqLiteDatabase.execSQL(
                "CREATE TABLE DESIGNATION(designation_name VARCHAR(255), designation_id VARCHAR(255),status_id VARCHAR(255))");
        sqLiteDatabase.execSQL(
                "CREATE TABLE DYANAMICFIELDS(dynamic_field_id INTEGER(25), title VARCHAR(255),view_status INTEGER(25))");
        sqLiteDatabase.execSQL(
                "CREATE TABLE NEWCLIENT(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,clientname VARCHAR(25), clientid VARCHAR(255),clienttypeid VARCHAR(255),assigneduserid VARCHAR(255),companyid VARCHAR(255),followupdate VARCHAR(255),openingbalance VARCHAR(255),regionid VARCHAR(255),branchid VARCHAR(255),whatsapp VARCHAR(255),location VARCHAR(255),mobilenumber VARCHAR(25),comments VARCHAR(555),email VARCHAR(255),createduserid VARCHAR(255))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        // Dropping the call table on a version change discards every stored call record.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLENAME);
        sqLiteDatabase.execSQL("CREATE TABLE " + TABLENAME + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                +
                "call_datetime VARCHAR(255),callnumber VARCHAR(255),call_typeid VARCHAR(255),call_statusid VARCHAR(255),calllog_key VARCHAR(255),call_duration VARCHAR(255))");

        sqLiteDatabase.execSQL("CREATE TABLE CLIENT_TYPE (clienttype_name VARCHAR(255), clienttype_id VARCHAR(255))");
        sqLiteDatabase
                .execSQL("CREATE TABLE ASSIGNED_USER(assigned_user VARCHAR(255), assigneduser_id VARCHAR(255))");
        sqLiteDatabase.execSQL("CREATE TABLE REGION(region_name VARCHAR(255), region_id VARCHAR(255))");
        sqLiteDatabase.execSQL("CREATE TABLE DEPARTMENT(department_name VARCHAR(255), department_id VARCHAR(255))");
        sqLiteDatabase
                .execSQL("CREATE TABLE INSTITUTION(institution_name VARCHAR(255), institution_id VARCHAR(255))");
        sqLiteDatabase.execSQL("CREATE TABLE BRANCH(branch_name VARCHAR(255), branch_id VARCHAR(255))");
        sqLiteDatabase
                .execSQL("CREATE TABLE ALLBRANCH(branch_name VARCHAR(255), branch_id VARCHAR(255),region_id VARCHAR(255))");
        sqLiteDatabase.execSQL(
                "CREATE TABLE DESIGNATION(designation_name VARCHAR(255), designation_id VARCHAR(255),status_id VARCHAR(255))");
        sqLiteDatabase.execSQL(
                "CREATE TABLE DYANAMICFIELDS(dynamic_field_id INTEGER(25), title VARCHAR(255),view_status INTEGER(25))");
        sqLiteDatabase.execSQL(
                "CREATE TABLE NEWCLIENT(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,clientname VARCHAR(25), clientid VARCHAR(255),clienttypeid VARCHAR(255),assigneduserid VARCHAR(255),companyid VARCHAR(255),followupdate VARCHAR(255),openingbalance VARCHAR(255),regionid VARCHAR(255),branchid VARCHAR(255),whatsapp VARCHAR(255),location VARCHAR(255),mobilenumber VARCHAR(25),comments VARCHAR(555),email VARCHAR(255),createduserid VARCHAR(255))");

    }


    public void addNewclient(String clientname, String clientid, String clienttypeid, String assigneduserid,
                             String companyid, String followupdate, String openingbalance, String regionid, String branchid,
                             String whatsapp, String location, String mobilenumber, String comments, String email, String createduserid) {

    }


    public void addDyanamicfileds(int dynamic_field_id, String title, int view_status) {

    }


    public void addDesignation(String designation_name, String designation_id, String status_id) {

    }


    public void addClienttype(String clienttype_name, String clienttype_id) {

    }


    public void addAssigneduser(String assigned_user, String assigneduser_id) {

    }


    public void addRegion(String region_name, String region_id) {

    }


    public void addInstitution(String institution_name, String institution_id) {

    }


    public void addDepartment(String department_name, String department_id) {

    }


    public void addBranch(String branch_name, String branch_id) {

    }


    public void addallBranch(String branch_name, String branch_id, String region_id) {

    }


    /**
     * Inserts one call record unless a row with the same calllog_key and call_statusid already
     * exists. For example, with (k1, 2) stored, adding (k1, 3) inserts a second row for k1, while
     * adding (k1, 2) again does nothing. A null key or status is always inserted, because the
     * check reports no match for either.
     */
    public void addCalldetails(String call_datetime, String callnumber, String call_typeid, String call_statusid,
                               String calllog_key, String call_duration) {
        boolean exist = checkCallKeyExist(calllog_key, call_statusid);

        if (!exist) {
            // The writable database is opened only on the insert path and is closed straight after
            // the insert.
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("call_datetime", call_datetime);
            contentValues.put("callnumber", callnumber);
            contentValues.put("call_typeid", call_typeid);
            contentValues.put("call_statusid", call_statusid);
            contentValues.put("calllog_key", calllog_key);
            contentValues.put("call_duration", call_duration);

            sqLiteDatabase.insert(TABLENAME, null, contentValues);
            sqLiteDatabase.close();
        }

    }

    /**
     * Reports whether any row already holds both the given log key and the given status. The two
     * values are bound through the ? placeholders rather than joined into the SQL text, so quotes
     * in a key cannot change the query.
     */
    private boolean checkCallKeyExist(String calllog_key, String call_status_id) {
        // A comparison with NULL never matches a row
        if (calllog_key == null || call_status_id == null) {
            return false;
        }
        String sqry = "SELECT * FROM " + TABLENAME + " where calllog_key = ? and call_statusid = ?";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(sqry, new String[]{calllog_key, call_status_id});
        // On an empty result moveToFirst fails and isAfterLast reports true, so exist stays false;
        // a single match is enough to make it true.
        cursor.moveToFirst();
        boolean exist = false;
        if (!cursor.isAfterLast()) {
            exist = true;
            Log.e("checkCallKeyExist", "CallKeyExist");
        }
        cursor.close();
        return exist;
    }

    /**
     * Returns every call row as a JSON array string, in the order the query yields them, with one
     * object per row and the row id under arrayindex; an empty table gives "[]".
     */
    public String getCalldetailsinasc() {
        JSONArray jsonArray = new JSONArray();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLENAME, null);

        if (cursor != null) {
            // moveToNext starts from before the first row, so the first pass reads row 0 and the
            // loop stops after the last row.
            while (cursor.moveToNext()) {
                int datacolumn = cursor.getInt(0);
                String call_datetimedata = cursor.getString(1);
                String callnumberdata = cursor.getString(2);
                String call_typeiddata = cursor.getString(3);
                String call_statusiddata = cursor.getString(4);
                String calllog_key = cursor.getString(5);
                String call_duration = cursor.getString(6);
                JSONObject jsonObject = new JSONObject();
                try {
                    // The id is stored as text, so a row with id 7 appears as "7" and not as the
                    // number 7.
                    jsonObject.put("arrayindex", String.valueOf(datacolumn));
                    jsonObject.put("call_datetime", call_datetimedata);
                    jsonObject.put("callnumber", callnumberdata);
                    jsonObject.put("call_typeid", call_typeiddata);
                    jsonObject.put("call_statusid", call_statusiddata);
                    jsonObject.put("calllog_key", calllog_key);
                    jsonObject.put("call_duration", call_duration);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
        }
        cursor.close();
        db.close();
        return jsonArray.toString();
    }


    /**
     * Builds the same objects as getCalldetailsinasc but walks the cursor from its last row back
     * to its first, so the resulting array is the ascending array reversed.
     */
    public String getCalldetailsindesc() {
        JSONArray jsonArray = new JSONArray();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLENAME, null);

        if (cursor != null) {
            // For an empty result moveToLast fails and isBeforeFirst reports true, so the loop
            // body never runs and "[]" is returned. With three rows the loop reads rows 2, 1 and
            // 0, then stops once moveToPrevious leaves position -1.
            cursor.moveToLast();
            while (!cursor.isBeforeFirst()) {

                int datacolumn = cursor.getInt(0);
                String call_datetimedata = cursor.getString(1);
                String callnumberdata = cursor.getString(2);
                String call_typeiddata = cursor.getString(3);
                String call_statusiddata = cursor.getString(4);
                String calllog_key = cursor.getString(5);
                String call_duration = cursor.getString(6);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("arrayindex", String.valueOf(datacolumn));
                    jsonObject.put("call_datetime", call_datetimedata);
                    jsonObject.put("callnumber", callnumberdata);
                    jsonObject.put("call_typeid", call_typeiddata);
                    jsonObject.put("call_statusid", call_statusiddata);
                    jsonObject.put("calllog_key", calllog_key);
                    jsonObject.put("call_duration", call_duration);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
                // Stepping back is what ends the loop; without it the last row would be appended
                // again on every pass.
                cursor.moveToPrevious();

            }

        }

        cursor.close();
        db.close();
        return jsonArray.toString();
    }


    public String getallBranch(String regionid) {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM ALLBRANCH", null);

        return new JSONArray().toString();
    }

    public String getaddclientdetails() {

        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM NEWCLIENT", null);
        JSONArray jsonArray = new JSONArray();

        return jsonArray.toString();
    }

    public String getClienttypes() {
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM CLIENT_TYPE", null);

        JSONArray jsonArray = new JSONArray();

        return jsonArray.toString();
    }

    public String getDyanamicfields() {
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM DYANAMICFIELDS", null);

        return new JSONArray().toString();
    }

    public String getDesignation() {
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM DESIGNATION", null);

        return new JSONArray().toString();
    }

    public String getAssignedusers() {
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM ASSIGNED_USER", null);

        return new JSONArray().toString();
    }

    public String getRegion() {
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM REGION", null);
        return new JSONArray().toString();
    }

    public String getBranch() {
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM BRANCH", null);
        return new JSONArray().toString();

    }

    public String getDepartment() {
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM DEPARTMENT", null);
        return new JSONArray().toString();
    }

    public String getInstitution() {
        SQLiteDatabase database = this.getReadableDatabase();

        Cursor cursor = database.rawQuery("SELECT * FROM INSTITUTION", null);

        return new JSONArray().toString();
    }


    /**
     * Empties only the call-record table; the other tables are cleared by deleteallentries, so a
     * full reset needs both calls. Because the table uses AUTOINCREMENT, ids keep rising after the
     * delete: if the last id was 40, the next insert gets 41, not 1.
     */
    public void deleteentriesofadatabase() {

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("delete from " + TABLENAME);
    }

    /**
     * Clears every lookup table and NEWCLIENT but leaves the call table. Only the rows are removed
     * and the tables stay, so new rows can be added at once without onCreate running again.
     */
    public void deleteallentries() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(" delete from CLIENT_TYPE");
        db.execSQL(" delete from REGION");
        db.execSQL(" delete from INSTITUTION");
        db.execSQL(" delete from DEPARTMENT");
        db.execSQL(" delete from ASSIGNED_USER");
        db.execSQL(" delete from BRANCH");
        db.execSQL(" delete from ALLBRANCH");
        db.execSQL(" delete from DESIGNATION");
        db.execSQL(" delete from DYANAMICFIELDS");
        db.execSQL(" delete from NEWCLIENT");

    }
}
