/*
 * Holds the app's shared constants: server URLs, preference and JSON key names, table and database
 * names, notification and alarm ids, and feature flags. The server root comes from the system
 * property scsmart.server, with a built-in fallback. Every URL below is built from it once, when
 * the class is initialized, so the property must be set before Config is first used. Some
 * endpoints start from LITE_URL_DEFAULT (the root plus "api/"), some from URL_DEFAULT (the root
 * without its trailing slash) plus "/api/...", and a few, such as UPDATECHECKIN, are bare paths
 * that callers append to LITE_URL_DEFAULT.
 */
package com.taldalix.scsmart.Utility;

public class Config {

    /**
     * Not final, but reassigning it later does not change the derived URLs, which were computed
     * from its value when the class was initialized.
     */
    public static String API_URL_MAIN = System.getProperty("scsmart.server", "https://crm-server.example/");
    /**
     * Assumes the root ends with a slash; a root without one would be joined straight to "api/".
     */
    public static String LITE_URL_DEFAULT = API_URL_MAIN + "api/";
    public static String IMAGE_URL_UPLOADS = API_URL_MAIN + "uploads/";
    public static String IMAGE_URL_UPLOADS_SERVICE= API_URL_MAIN + "uploads/service/";
    /**
     * Removes exactly one trailing slash: a root ending in "host/" gives "host", and a root ending
     * in "host//" keeps one slash. A root without a trailing slash is used as it is.
     */
    public static final String URL_DEFAULT = API_URL_MAIN.endsWith("/") ? API_URL_MAIN.substring(0, API_URL_MAIN.length() - 1) : API_URL_MAIN;
    /**
     * These flags are mutable statics that start false, so any code that reads them sees the value
     * set at runtime, not a compile-time constant.
     */
    public static boolean APP_PLAY_STORE = false;
    public static boolean APP_SL_SMART = false;
    public static boolean APP_DB_LOCAL = false;
    public static boolean APP_SIGN_UP = false;
    public static final String APP_NAME="SALES LOGICS";
    public static final String APP_VERSION = "6.0.0";
    public static final int TODO_APP_VERSION_DRIVE = 24;
    public static final int TODO_APP_VERSION = 224;
    /**
     * Key names used for stored settings and request fields. Code that reads or writes the same
     * entry must use the same constant.
     */
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_LOGIN = "loginkey";
    public static final String KEY_ID="id";
    public static final String KEY_FULLNAME="full_name";
    public static final String KEY_FIRST_NAME = "first_name";
    public static final String KEY_COMPANY_ID="company_id";
    public static final String KEY_COMPANY_NAME = "company_name";
    public static final String KEY_COMPANY_LOGO_UUID = "company_logo_uuid";
    public static final String KEY_DESIGNATION_ID="designation_id";
    public static final String KEY_DESIGNATION_NAME="designation_name";
    public static final String KEY_REGION_ID = "region_id";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_FOLLOWUP_DATE = "followup_date";
    public static final String KEY_FOLLOWUP_TIME = "followup_time";
    public static final String KEY_CURRENT_TIME = "cur_timestamp";
    public static final String KEY_ALARM_TYPE = "alarm_type";
    public static final String KEY_ALARM_TYPE_MORNING = "morning";
    public static final String KEY_ALARM_TYPE_EVENING = "evening";
    public static final String KEY_IS_FIRST_COORDINATES = "isFirstCoordinates";
    public static final String KEY_NOTIFICATION_ON = "notificationSet";
    public static final String KEY_IS_LOGGEDIN = "isLoggedIn";
    public static final String KEY_IS_CONNECTED = "isConnected";
    public static final String IS_UPDATE = "is_update";
    public static final String KEY_IS_THE_DEVICE_REBOOT = "isDeviceReboot";
    public static final String KEY_JOURNEY_MODE = "journeyMode";
    public static final String KEY_IS_FIRST_PERMISSION = "firstPermission";
    public static final String KEY_CHECKIN = "ischecked";
    public static final String KEY_DUTY = "onDutykey";
    public static final String KEY_IDEAL_JOURNEY = "isIdeal";
    public static final String KEY_ON_JOURNEY = "isJourney";
    public static final String KEY_START_JOURNEY = "isStart";
    public static final String KEY_CHECK_IN_JOURNEY = "isCheckinJourney";
    public static final String KEY_STOP_JOURNEY = "isStop";
    public static final String KEY_REACH_JOURNEY = "isReach";
    public static final String KEY_LONG_JOURNEY = "isLong";
    public static final String KEY_IS_ON_DUTY = "onDuty";
    public static final String KEY_ADD_LEAD = "isAddLeadAvailable";
    public static final String PREF_NAME = "SalesLogics";
    /**
     * The two push-notification ids, 100 and 101, differ from the 2 to 4 range used below for
     * greetings and the on-duty notice, so these notifications do not replace one another.
     */
    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String TOPIC_GLOBAL = "global";
    public static final String KEY_NOTIFICATION_ID_PUSH_NOTIFICATION = "notiiication_id_push_notification";
    public static final String KEY_COMPANY_ROLE_ID="company_role_id";
    public static final String KEY_PRODUCT_ID = "product_id";
    public static final String KEY_LEAD_TYPE = "lead_type";
    /**
     * Same string value as KEY_CALL_NUMBER further down, so both constants name the same key
     * wherever they share a map or store.
     */
    public static final String KEY_LEAD_NAME= "name";
    public static final String KEY_LEAD_NUMBER= "number";
    public static final String KEY_LEAD_ID = "lead_id";
    public static final String KEY_LEAD_LOCATION = "location";
    public static final String KEY_ASSIGNED_USER = "assigned_user";
    public static final String KEY_B2B_B2C = "b2b_b2c";
    public static final String KEY_CATEGORY_ID = "category_id";
    public static final String KEY_PRODUCTS = "products";
    public static final String KEY_BUDGET = "budget";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_DISPLAY_DESIGNATION_ID = "display_designation_id";
    public static final String KEY_ACTIVITY_TYPE = "activity_type";
    public static final String KEY_TRAVEL_MODE = "travel_mode";
    public static final String KEY_VIEW_TYPE = "view_type";
    public static final String KEY_STATUS_ID = "status_id";
    public static final String KEY_ACTION_NAME= "action_name";
    public static final String KEY_COMMENT= "comment";
    public static final String KEY_VOICE_COMMENT = "voice_comment";
    public static final String KEY_CHECK_IN = "check_in";
    public static final String KEY_APP_VERSION = "app_version";
    public static final String KEY_CALL_LOG = "isAvailabe";
    public static final String KEY_CALL_TRACK = "call_track";
    public static final String KEY_GPS_TRACK = "gps_track";
    public static final String KEY_CALL_TYPE = "call_type";
    public static final String KEY_LOG_KEY = "log_key";
    public static final String KEY_CALL_TIME = "call_time";
    public static final String KEY_CALL_DURATION = "call_duration";
    public static final String KEY_CONTACT_NUMBER = "contact_number";
    public static final String KEY_CONTACT_EMAIL = "contact_email";
    public static final String KEY_CONTACT_ADDRESS = "contact_address";
    public static final String KEY_ON_OFF_TRACK = "on_off_track";
    public static final String KEY_BATTERY = "battery";
    public static final String KEY_NETWORK = "network";
    public static final String KEY_GPS = "gps";
    public static final String KEY_REPORTING_USER_ID = "reporting_user_id";
    public static final String KEY_CALL_NUMBER = "number";
    public static final String KEY_USER_LOGO_UUID = "user_logo_uuid";

    /**
     * Table names; TABLE_FULL_DUTY and TABLE_CHECK_SHUTDOWN are mixed case, unlike the others, and
     * must be used exactly as written.
     */
    public static final String TABLE_ADD_LEAD = "add_lead";
    public static final String TABLE_CAll_LOG = "call_log";
    public static final String TABLE_FULL_DUTY = "FULL_DUTY";
    public static final String TABLE_FULL_GPS = "tbl_full_gps";
    public static final String TABLE_CHECK_SHUTDOWN = "Check_Shutdown";
    public static final String TABLE_USER_LOGIN = "user_login";
    //Database
    public static final int SMART_DATABASE_VERSION = 1;
    /**
     * Two separate databases are named here, each with its own version number: SMART_DATABASE_*
     * and DATABASE_*.
     */
    public static final String SMART_DATABASE_NAME = "Smartdatabase";
    public static final int DATABASE_VERSION = 2;
    public static final String DATABASE_NAME = "android_api";
    public static final String KEY_TIME = "time";
    public static final String IS_CAMERA_PERMISSION_FIRST_TIME = "camerapermsissionfirsttime";
    public static final String IS_STORAGE_PERMISSION_FIRST_TIME = "isstoragefirsttime";
    public static final String KEY_FIREBASE_TOKEN = "token";
    public static final String IS_LOCATION_PERMISSION_FIRST_TIME = "locationpermissionfirsttime";
    public static final String IS_GPS_PERMISSION_FIRST_TIME = "isgpsfirsttime";
    public static final String IS_CALL_PERMISSION_FIRST_TIME = "callpermissionfirsttime";
    public static final String IS_VOICE_PERMISSION_FIRST_TIME = "isvoicefirsttime";
    public static final String IS_LITECALL_PERMISSION_FIRST_TIME = "iscallfirsttime";
    public static final String IS_LITECONTACTS_PERMISSION_FIRST_TIME = "iscontactspermissionfirsttime";


    /**
     * Holds the same value as LITE_URL_DEFAULT.
     */
    public static final String LITE_URL_ANTONY = LITE_URL_DEFAULT;
    public static final String CLIENT_DATA_URL = LITE_URL_DEFAULT + "getclientdetailstoedit/";
    /**
     * A bare path with no base: CheckInCheckOut.sendActivitySummary adds it to LITE_URL_DEFAULT.
     */
    public static final String UPDATECHECKIN = "UpdateCheckIn";
    /**
     * Ends in a fixed id "/1", unlike the trailing-slash endpoints that expect an id to be
     * appended.
     */
    public static final String GETDESIGNATIONS = LITE_URL_DEFAULT + "getDesignations/1";
    /**
     * Spells out API_URL_MAIN + "api/", the same base as LITE_URL_DEFAULT.
     */
    public static final String GET_MAIL_LIST = API_URL_MAIN + "api/getInboxMails/1";
    public static final String GET_INFO_HOME = LITE_URL_DEFAULT + "getcounts/";
    /**
     * The "m." prefix is part of the path as written and is not a separator.
     */
    public static final String HISTORY_DETAILS_URL = LITE_URL_DEFAULT + "m.getClientHistoryDetails/";
    /**
     * URL_DEFAULT has no trailing slash, so adding "/api/..." gives a single slash between root
     * and path.
     */
    public static final String URL_VOICE_COMMENT = URL_DEFAULT + "/api/m.addVoiceComment" ;
    public static final String URL_CALL_LEAD_HOOK_BULK = URL_DEFAULT + "/api/CallLeadHookBulk/" ;
    public static final String URL_SENDCALLDETAILS_LOCAL = LITE_URL_DEFAULT + "CallLog";
    public static final String URL_CHECK_IN_LEAD = URL_DEFAULT + "/api/CheckDetails" ;
    public static final String URL_POST_TESTDATA = URL_DEFAULT + "/api/TestData" ;
    public static final String URL_GET_ACTIVITY_TYPE = URL_DEFAULT + "/api/getJourneyTypeMob/" ;
    public static final String URL_GET_LEAD_NUMBER = URL_DEFAULT + "/api/m.checkLeadNumber/" ;
    public static final String URL_GET_LEAD_STATUS = URL_DEFAULT + "/api/m.getLeadStatus/" ;
    public static final String URL_GET_LEAD_STATUS_SUBLIST = URL_DEFAULT + "/api/getLeadStatus_SubList/" ;
    public static final String URL_GET_PRODUCT_BY_CATEGORY = URL_DEFAULT + "/api/getProductsByCategory/" ;
    public static final String URL_GET_PRODUCT_CATEGORY = URL_DEFAULT + "/api/getProductCategorys/" ;
    public static final String URL_GET_VIEW_TYPE_MODE = URL_DEFAULT + "/api/m.getViewTypeMode/" ;
    public static final String URL_MADD_NEW_LEAD = URL_DEFAULT + "/api/MAddNewLead/" ;
    public static final String URL_MOBILE_LEAD_DATA = URL_DEFAULT + "/api/MobileLeadData/" ;
    public static final String URL_MOBILE_LEAD_DATA_BYID = URL_DEFAULT + "/api/getLeadbyId/" ;
    public static final String URL_GET_ASSIGNED_USER  = URL_DEFAULT + "/api/getCompanyUsers/" ;
    public static final String URL_MOBILE_NOTIFICATION_DATA = URL_DEFAULT + "/api/MobileNotificationData/" ;
    public static final String URL_MOBILE_USER_LOGIN = URL_DEFAULT + "/api/getMobileUserLogin/" ;
    /**
     * The trailing slash suggests callers append a further segment, as with the other "/"
     * -terminated endpoints here.
     */
    public static final String URL_SET_FULL_DUTY = URL_DEFAULT + "/api/SetFullDuty2/" ;
    public static final String URL_CLIENT_COMPANY_USERS = URL_DEFAULT + "/api/getClientCompanyUsers/" ;

    /**
     * No trailing slash, so anything a caller appends joins the last segment directly.
     */
    public static final String ACTIVITIES_LIST_URL = URL_DEFAULT + "/api/m.getLeadActivity" ;


    /**
     * Bare paths like UPDATECHECKIN; callers must add a base URL.
     */
    public static final String LITE_VISIT_TYPE_URL = "GetTravelModeType/";
    public static final String LITE_VISIT_MODE_TYPE_URL = "getTravelModeList/";

    /**
     * Alarm ids for the morning and evening alarms named by KEY_ALARM_TYPE_MORNING and
     * KEY_ALARM_TYPE_EVENING.
     */
    public static final int ALARM_ID_MORNING = 11;
    public static final int ALARM_ID_EVENING = 22;
    /**
     * Each notification type keeps its own id, so a new one replaces only an earlier notification
     * of the same type.
     */
    public static final int NOTIFICATION_ID_GOOD_EVENING = 2;
    public static final int NOTIFICATION_ID_GOOD_MORNING = 3;
    public static final int NOTIFICATION_ID_ON_DUTY = 4;

}
