/*
 * Holds process-wide session and screen state in one eagerly created singleton. The private
 * constructor and the static final instance mean every call to getInstance returns the same
 * object, so a value set by one screen is seen by any later reader. For example, AboutUsActivity
 * reads the Play Store version code and the version-changed flag from here. Each field is a plain
 * getter/setter pair with no checks, so call order matters: a getter returns whatever was last
 * set, or the Java default (false, 0 or null) if nothing has set it yet.
 */
package com.taldalix.scsmart.Utility;

import android.location.Location;

import com.taldalix.scsmart.Enquiry.EnquiryListBody;
import com.taldalix.scsmart.Model.LoginResponse;
import com.taldalix.scsmart.Model.ToDoListResp;

public class Utils {

    /**
     * Created once, when the class is first initialised, so there is exactly one instance for the
     * life of the process; all its state goes away with the process.
     */
    private static final Utils utils = new Utils();

    /**
     * Null until setLoginResponse is called, so any reader that can run before login must handle
     * null.
     */
    private LoginResponse loginResponse;
    private boolean isLocalDb;
    private String callNumber;
    private boolean isErrorLog;
    private boolean isCheckInDistance;
    private boolean gpsEnabled;
    /**
     * Stores the Location reference passed to setGlobalLocation and hands back that same
     * reference, not a new fix; it is null before any set.
     */
    private Location location;
    private boolean isLeaveApprove;
    /**
     * Compared against the installed build number in AboutUsActivity. It stays 0 until
     * setTodoAppVersionPlayStore runs, and with 0 the check 224 < 0 is false, so no update notice
     * appears.
     */
    private int todo_app_version_playstore;
    /**
     * When true, AboutUsActivity shows the update notice whatever the version code comparison
     * gives.
     */
    private boolean isVersionChanged;
    private boolean callServiceRegister;
    private boolean isStandardApp;
    private boolean isPlayStore;
    private String enqType;
    private String webViewUrl;
    private boolean isViewClient;
    private boolean isSubToDo;
    private boolean isToDoGeneral;
    private boolean isToDoTarget;
    private boolean isSignUp;
    private boolean isCallTrack;
    private boolean isOrderSelected;
    private boolean isNotification;
    private boolean viewTarget;
    private ToDoListResp.CList toDoListResp;
    private boolean isMDMApp;
    /**
     * These flags, declared several to a line, behave like the single ones: each starts false and
     * changes only through its own setter.
     */
    private boolean isViewEnquiry,isViewOrder;
    private boolean isNewEnquiry,isNewOrder,isNewClient;
    private boolean isEditEnq,isEditOrder,isEditClient;
    private EnquiryListBody enquiryListBody;

    /**
     * Private, so no other class can create a second instance; getInstance is the only way to
     * reach the state.
     */
    private Utils() {
    }

    public boolean isCheckInDistance() {
        return isCheckInDistance;
    }

    public void setCheckInDistance(boolean checkInDistance) {
        isCheckInDistance = checkInDistance;
    }

    public boolean isGpsEnabled() {
        return gpsEnabled;
    }

    public void setGpsEnabled(boolean gpsEnabled) {
        this.gpsEnabled = gpsEnabled;
    }

    /**
     * No lazy creation or locking is needed here because the instance already exists once the
     * class is initialised.
     */
    public static Utils getInstance() {
        return utils;
    }

    public boolean isErrorLog() {
        return isErrorLog;
    }

    public void setErrorLog(boolean errorLog) {
        isErrorLog = errorLog;
    }

    public boolean isCallServiceRegister() {
        return callServiceRegister;
    }

    public void setCallServiceRegister(boolean callServiceRegister) {
        this.callServiceRegister = callServiceRegister;
    }

    public boolean isVersionChanged() {
        return isVersionChanged;
    }

    public void setVersionChanged(boolean versionChanged) {
        isVersionChanged = versionChanged;
    }

    public int getTodoAppVersionPlayStore() {
        return todo_app_version_playstore;
    }

    public void setTodoAppVersionPlayStore(int todo_app_version_playstore) {
        this.todo_app_version_playstore = todo_app_version_playstore;
    }

    public Location getGlobalLocation() {
        return location;
    }

    public void setGlobalLocation(Location location) {
        this.location = location;
    }


    /**
     * Stored exactly as given, with no trimming or format check; null until set.
     */
    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public boolean isLocalDb() {
        return isLocalDb;
    }

    public void setLocalDb(boolean localDb) {
        isLocalDb = localDb;
    }

    public boolean isLeaveApprove() {
        return isLeaveApprove;
    }

    public void setLeaveApprove(boolean leaveApprove) {
        isLeaveApprove = leaveApprove;
    }

    /**
     * isStandaredApp and setStandaredApp read and write the isStandardApp field, so callers must
     * use these spellings.
     */
    public boolean isStandaredApp() {
        return isStandardApp;
    }

    public void setStandaredApp(boolean standaredApp) {
        isStandardApp = standaredApp;
    }

    public boolean isPlayStore() {
        return isPlayStore;
    }

    public void setPlayStore(boolean playStore) {
        isPlayStore = playStore;
    }

    public String getEnqType() {
        return enqType;
    }

    public void setEnqType(String enqType) {
        this.enqType = enqType;
    }

    /**
     * Returns whatever string was last set, or null if none was.
     */
    public String getWebViewUrl() {
        return webViewUrl;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }

    public boolean isViewClient() {
        return isViewClient;
    }

    public void setViewClient(boolean viewClient) {
        isViewClient = viewClient;
    }

    public boolean isSubToDo() {
        return isSubToDo;
    }

    public void setSubToDo(boolean subToDo) {
        isSubToDo = subToDo;
    }

    public boolean isToDoGeneral() {
        return isToDoGeneral;
    }

    public void setToDoGeneral(boolean toDoGeneral) {
        isToDoGeneral = toDoGeneral;
    }

    public boolean isToDoTarget() {
        return isToDoTarget;
    }

    public void setToDoTarget(boolean toDoTarget) {
        isToDoTarget = toDoTarget;
    }

    public boolean isSignUp() {
        return isSignUp;
    }

    public void setSignUp(boolean signUp) {
        isSignUp = signUp;
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    public boolean isCallTrack() {
        return isCallTrack;
    }

    public void setCallTrack(boolean callTrack) {
        isCallTrack = callTrack;
    }

    public boolean isOrderSelected() {
        return isOrderSelected;
    }

    public void setOrderSelected(boolean orderSelected) {
        isOrderSelected = orderSelected;
    }

    public boolean isNotification() {
        return isNotification;
    }

    public void setNotification(boolean notification) {
        isNotification = notification;
    }

    public boolean isViewTarget() {
        return viewTarget;
    }

    public void setViewTarget(boolean viewTarget) {
        this.viewTarget = viewTarget;
    }

    public ToDoListResp.CList getToDoListResp() {
        return toDoListResp;
    }

    public void setToDoListResp(ToDoListResp.CList toDoListResp) {
        this.toDoListResp=toDoListResp;
    }

    public boolean isMDMApp() {
        return isMDMApp;
    }

    public void setMDMApp(boolean MDMApp) {
        isMDMApp = MDMApp;
    }

    public boolean isViewEnquiry() {
        return isViewEnquiry;
    }

    public void setViewEnquiry(boolean viewEnquiry) {
        isViewEnquiry = viewEnquiry;
    }

    public boolean isViewOrder() {
        return isViewOrder;
    }

    public void setViewOrder(boolean viewOrder) {
        isViewOrder = viewOrder;
    }

    public boolean isNewEnquiry() {
        return isNewEnquiry;
    }

    public void setNewEnquiry(boolean newEnquiry) {
        isNewEnquiry = newEnquiry;
    }

    public boolean isNewOrder() {
        return isNewOrder;
    }

    public void setNewOrder(boolean newOrder) {
        isNewOrder = newOrder;
    }

    public boolean isNewClient() {
        return isNewClient;
    }

    public void setNewClient(boolean newClient) {
        isNewClient = newClient;
    }

    public boolean isEditEnq() {
        return isEditEnq;
    }

    public void setEditEnq(boolean editEnq) {
        isEditEnq = editEnq;
    }

    public boolean isEditOrder() {
        return isEditOrder;
    }

    public void setEditOrder(boolean editOrder) {
        isEditOrder = editOrder;
    }

    public boolean isEditClient() {
        return isEditClient;
    }

    public void setEditClient(boolean editClient) {
        isEditClient = editClient;
    }

    /**
     * Returns the same EnquiryListBody reference that was stored, so changes a caller makes to
     * that object are seen by every later getEnquiryListBody call.
     */
    public EnquiryListBody getEnquiryListBody() {
        return enquiryListBody;
    }

    public void setEnquiryListBody(EnquiryListBody enquiryListBody) {
        this.enquiryListBody = enquiryListBody;
    }
}
