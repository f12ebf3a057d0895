/*
 * Declares the Retrofit service contract the app uses to reach its backend. Each abstract method
 * maps to one relative HTTP GET or PUT path. @Path arguments are substituted into the braced URL
 * segments, and any @Body object is serialized as the request payload. Retrofit generates the
 * implementation from these annotations. Calling a method only builds a Call; no request goes out
 * until the caller runs execute or enqueue on it. Several routes are declared more than once with
 * different response types or fixed trailing segments, so the Java method chosen decides how the
 * same server reply is deserialized.
 */
package com.taldalix.scsmart.Retrofit;

import com.google.gson.JsonElement;
import com.taldalix.scsmart.Charts.Models.ChartBody;
import com.taldalix.scsmart.Charts.Models.ChartResp;
import com.taldalix.scsmart.Enquiry.EnquiryListBody;
import com.taldalix.scsmart.Enquiry.EnquiryListResp;
import com.taldalix.scsmart.History.Model.NewHistoryMainResponse;
import com.taldalix.scsmart.Model.AssignedUsers;
import com.taldalix.scsmart.Model.BranchListResp;
import com.taldalix.scsmart.Model.Broadcastbody;
import com.taldalix.scsmart.Model.BuildersSummary;
import com.taldalix.scsmart.Model.CallListUserResp;
import com.taldalix.scsmart.Model.ClientData;
import com.taldalix.scsmart.Model.ClientDtl;
import com.taldalix.scsmart.Model.ClientListBody;
import com.taldalix.scsmart.Model.ClientListResp;
import com.taldalix.scsmart.Model.ClientTypeResp;
import com.taldalix.scsmart.Model.DepartmentRespList;
import com.taldalix.scsmart.Model.DesignationListResp;
import com.taldalix.scsmart.Model.DistanceResp;
import com.taldalix.scsmart.Model.EditResponse;
import com.taldalix.scsmart.Model.EmailResp;
import com.taldalix.scsmart.Model.EnqByIdResp;
import com.taldalix.scsmart.Model.EnquiryListBodyRetrofit;
import com.taldalix.scsmart.Model.HistoryResp;
import com.taldalix.scsmart.Model.LeaveHistoryBody;
import com.taldalix.scsmart.Model.LeaveHistoryResp;
import com.taldalix.scsmart.Model.LeaveReqBody;
import com.taldalix.scsmart.Model.LogErrorBody;
import com.taldalix.scsmart.Model.LoginResponse;
import com.taldalix.scsmart.Model.LoginValidateResponse;
import com.taldalix.scsmart.Model.MainMenuItems;
import com.taldalix.scsmart.Model.MainSummaryResp;
import com.taldalix.scsmart.Model.OrderAdvancedSearch;
import com.taldalix.scsmart.Model.OrderListBeanRetrofit;
import com.taldalix.scsmart.Model.OrderListBody;
import com.taldalix.scsmart.Model.RegionListResp;
import com.taldalix.scsmart.Model.ReportersBody;
import com.taldalix.scsmart.Model.ReportsListResp;
import com.taldalix.scsmart.Model.RolesListResp;
import com.taldalix.scsmart.Model.SendCallBody;
import com.taldalix.scsmart.Model.SendCallResp;
import com.taldalix.scsmart.Model.SignUpBody;
import com.taldalix.scsmart.Model.SignUpResp;
import com.taldalix.scsmart.Model.SuperUserListResp;
import com.taldalix.scsmart.Model.TargetResp;
import com.taldalix.scsmart.Model.TestDD1ListResp;
import com.taldalix.scsmart.Model.ToDoClient;
import com.taldalix.scsmart.Model.ToDoDynamicDropDown;
import com.taldalix.scsmart.Model.ToDoDynamicFields;
import com.taldalix.scsmart.Model.ToDoListResp;
import com.taldalix.scsmart.Model.ToDoMode;
import com.taldalix.scsmart.Model.ToDoPriority;
import com.taldalix.scsmart.Model.ToDoStatus;
import com.taldalix.scsmart.Model.ToDoType;
import com.taldalix.scsmart.Model.ToDoTypeBody;
import com.taldalix.scsmart.Model.TravelMode;
import com.taldalix.scsmart.Model.TravelType;
import com.taldalix.scsmart.Model.UpdateCheckInBody;
import com.taldalix.scsmart.Model.UpdateCheckInResp;
import com.taldalix.scsmart.Model.UpdateUserBody;
import com.taldalix.scsmart.Model.UpdateUserListResp;
import com.taldalix.scsmart.Model.UserListBody;
import com.taldalix.scsmart.Model.UserListResp;
import com.taldalix.scsmart.Notification.bean.NotiBody;
import com.taldalix.scsmart.Notification.bean.NotificatioResp;
import com.taldalix.scsmart.Notification.bean.NotificationBroadcastAssignedUser;
import com.taldalix.scsmart.Notification.bean.NotificationBroadcastlistresp;
import com.taldalix.scsmart.Notification.bean.NotificationBroadcastsendbody;
import com.taldalix.scsmart.Notification.bean.NotificationBroadcastsendusers;
import com.taldalix.scsmart.Notification.bean.Notificationupdateresp;
import com.taldalix.scsmart.SalesDashBoard.Models.SalesDashBoardSearchBody;
import com.taldalix.scsmart.SalesDashBoard.Models.SalesDashBoardSearchResp;
import com.taldalix.scsmart.TravelLog.TravelLogBody;
import com.taldalix.scsmart.TravelLog.TravelLogResp;
import com.taldalix.scsmart.TravelLog.UpdateTravelBody;
import com.taldalix.scsmart.bean.AllowancelistResp;
import com.taldalix.scsmart.bean.CallInfo;
import com.taldalix.scsmart.bean.SaveEditedClientPojo;
import com.taldalix.scsmart.bean.StockBody;
import com.taldalix.scsmart.bean.StockList;
import com.taldalix.scsmart.services.bean.CompanyFieldsResp;
import com.taldalix.scsmart.services.bean.Dropdownlistresp;
import com.taldalix.scsmart.services.bean.ReportListResp;
import com.taldalix.scsmart.services.bean.ServiceAdvancedlistresp;
import com.taldalix.scsmart.services.bean.ServiceAssignedUsesPmsResp;
import com.taldalix.scsmart.services.bean.ServiceAssigneduserpercallResp;
import com.taldalix.scsmart.services.bean.ServiceBranchServiceListResp;
import com.taldalix.scsmart.services.bean.ServiceBudgetListResp;
import com.taldalix.scsmart.services.bean.ServiceEditListResp;
import com.taldalix.scsmart.services.bean.ServiceFollowuplistresp;
import com.taldalix.scsmart.services.bean.ServiceGetpmslistbody;
import com.taldalix.scsmart.services.bean.ServiceListBody;
import com.taldalix.scsmart.services.bean.ServiceListResp;
import com.taldalix.scsmart.services.bean.ServicePMSListResp;
import com.taldalix.scsmart.services.bean.ServicePmslistReportresp;
import com.taldalix.scsmart.services.bean.ServicePmslistbodyresp;
import com.taldalix.scsmart.services.bean.ServicePmsupdatelistresp;
import com.taldalix.scsmart.services.bean.ServiceRegionListResp;
import com.taldalix.scsmart.services.bean.ServiceSourceListResp;
import com.taldalix.scsmart.services.bean.ServiceStatusListResp;
import com.taldalix.scsmart.services.bean.ServiceUpdatepmsbody;
import com.taldalix.scsmart.services.bean.Servicelistreportbody;
import com.taldalix.scsmart.services.bean.Servicelistreportresp;
import com.taldalix.scsmart.services.bean.Servicetypelistresp;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Holds no state. A Call built from any method here can be executed only once, so a retry needs
 * clone(). Overloaded names such as getTodoStatus, getTodoTypes, getAssignedUsers and
 * getAssignedUser are told apart by Java argument count at compile time, not by the server.
 */
public interface ApiInterface {

    /**
     * The same CallLog path also answers the GET below, so the HTTP method alone selects which
     * server action runs.
     */
    @PUT("CallLog")
    Call<SendCallResp> sendCallLog(@Body SendCallBody callLogBody);

    /**
     * GET on the same path as sendCallLog, with no parameters. The reply is read as ClientTypeResp
     * items, the element type getClientTypes also uses.
     */
    @GET("CallLog")
    Call<List<ClientTypeResp>> getCallLog();

    /**
     * The trailing literal 1 is the only URL difference from getCallReport. The int page is
     * written as its decimal text, so page 3 yields a path ending in /3/1.
     */
    @GET("m.getCallLogReportingBased/{company_id}/{user_id}/{from_date}/{to_date}/{page}/1")
    Call<List<CallListUserResp>> getCallListUser(
            @Path("company_id") String company_id,
            @Path("user_id") String user_id,
            @Path("from_date") String from_date,
            @Path("to_date") String to_date,
            @Path("page") int page
    );

    /**
     * Same route as getCallListUser but with trailing segment 2, and the reply is read as CallInfo
     * items. Dates go in as the strings passed; a slash inside one is percent-encoded by Retrofit
     * rather than starting a new segment.
     */
    @GET("m.getCallLogReportingBased/{company_id}/{user_id}/{from_date}/{to_date}/{page}/2")
    Call<List<CallInfo>> getCallReport(
            @Path("company_id") String company_id,
            @Path("user_id") String user_id,
            @Path("from_date") String from_date,
            @Path("to_date") String to_date,
            @Path("page") int page
    );

    /**
     * PUT rather than GET so that a LeaveHistoryBody can travel with the list request. The offset
     * is a String segment, so callers convert page numbers themselves.
     */
    @PUT("getLeaveRequestbyId/{CompanyId}/{userId}/{offset}")
    Call<LeaveHistoryResp> getLeaveHistory(

            @Path("CompanyId") String CompanyId,
            @Path("userId") String userId,
            @Path("offset") String offset,
            @Body LeaveHistoryBody body

    );

    /**
     * The reply must convert to a single Integer. If it does not, the failure reaches the caller's
     * onFailure instead of a result.
     */
    @GET("notificationCount/{UserId}/{CompanyId}")
    Call<Integer> getNotificationList(@Path("UserId") String UserId, @Path("CompanyId") String CompanyId);

    /**
     * @return <LoginResponse>
     */
    @GET("getMobileUserLogin/{UserId}/{Password}/{Token}")
    Call<List<LoginResponse>> getMobileUserLogin(
            @Path("UserId") String UserId,
            @Path("Password") String Password,
            @Path("Token") String Token

    );

    /**
     * Takes the same UserId, CompanyId pair as getNotificationList and yields only an Integer
     * result.
     */
    @GET("mobileTokenRemove/{UserId}/{CompanyId}")
    Call<Integer> getLogoutLIst(@Path("UserId") String UserId, @Path("CompanyId") String CompanyId);


    /**
     * @return <LoginResponse>
     */
    @GET("getMobileLoginAdvanced/{UserId}/{Password}/{Token}/{Version}")
    Call<List<LoginResponse>> getMobileUserLoginTest(
            @Path("UserId") String UserId,
            @Path("Password") String Password,
            @Path("Token") String Token,
            @Path("Version") String Version

    );

    /**
     * Advanced Login to SuperAdmin
     * @return <LoginResponse>
     */
    @GET("getMobileLoginAdvancedSuperAdmin/{UserId}")
    Call<List<LoginResponse>> getSuMobileUserLogin(
            @Path("UserId") String UserId


    );

    /**
     * Every value is a plain path segment. An empty string collapses its segment, so the URL loses
     * its three-segment shape.
     */
    @GET("getcounts/{CompanyId}/{UserId}/{CallType}")
    Call<MainSummaryResp> getMainSummary(
            @Path("CompanyId") String CompanyId,
            @Path("UserId") String UserId,
            @Path("CallType") String CallType
    );


    /**
     * An email goes into a path segment. Characters such as '/', '%', '?' or '#' inside it are
     * percent-encoded rather than breaking the route.
     */
    @GET("getEmailExistency/{EmailId}/{CompanyId}")
    Call<List<EmailResp>> getEmailDetails(
            @Path("EmailId") String EmailId,
            @Path("CompanyId") String CompanyId
    );

    @GET("GetTodomode/{CompanyId}")
    Call<List<ToDoMode>> getModeList(
            @Path("CompanyId") String CompanyId
    );


    @GET("getClientTypes/{CompanyId}")
    Call<List<ClientTypeResp>> getClientTypes(
            @Path("CompanyId") String CompanyId
    );

    /**
     * The PUT carries the ClientListBody with the request. Offset pages the results and is sent as
     * text.
     */
    @PUT("clientenquirylist/{CompanyId}/{offset}")
    Call<ClientListResp> getClientListSearch(
            @Path("CompanyId") String CompanyId,
            @Path("offset") String offset,
            @Body ClientListBody body
    );

    /**
     * All three parameters are String, so swapping two arguments still compiles and silently
     * builds a different URL. Keep MobileNo, NoVal, CompanyId order.
     */
    @GET("getmobileexistency/{MobileNo}/{NoVal}/{CompanyId}")
    Call<List<ClientDtl>> getMobileExistency(
            @Path("MobileNo") String MobileNo,
            @Path("NoVal") String NoVal,
            @Path("CompanyId") String CompanyId
    );

    /**
     * Coordinates are passed as strings, so the caller controls their decimal formatting. The
     * source pair precedes the destination pair, and because all four are String, a swapped order
     * compiles but requests something different.
     */
    @GET("getDistanceFromBing/{source_lat}/{source_log}/{dest_lat}/{dest_log}")
    Call<DistanceResp> getDistance(
            @Path("source_lat") String source_lat,
            @Path("source_log") String source_log,
            @Path("dest_lat") String dest_lat,
            @Path("dest_log") String dest_log


    );
    //---------------------------------------------------------------------------

    @GET("getUsersByCidAllWithLog/{CompanyId}/{UserId}")
    Call<List<UserListResp>> getUserLists(
            @Path("CompanyId") String CompanyId,
            @Path("UserId") String userId

    );

    /**
     * Offset comes before the logged-in user id here, unlike most routes where CompanyId leads.
     * UpdateUserBody is the payload.
     */
    @PUT("UpdateUser/{offset}/{LoginUserId}")
    Call<UpdateUserListResp> getUpdateUser(
            @Path("offset") String offset,
            @Path("LoginUserId") String LoginUserId,
            @Body UpdateUserBody body
    );


    @PUT("GetTodoLists/{CompanyId}/{offset}")
    Call<ToDoListResp> getTodoLists(
            @Path("CompanyId") String CompanyId,
            @Path("offset") String offset,
            @Body UserListBody body

    );

    /**
     * Adds ClientStatus as a second segment. Java picks this overload over the one-argument form
     * by argument count.
     */
    @GET("GetTodoStatus/{CompanyId}/{ClientStatus}")
    Call<List<ToDoStatus>> getTodoStatus(
            @Path("CompanyId") String CompanyId,
            @Path("ClientStatus") String ClientStatus
    );
    @GET("GetTodoStatus/{CompanyId}")
    Call<List<ToDoStatus>> getTodoStatus(
            @Path("CompanyId") String CompanyId
    );

    /**
     * Plain GET form. The overload below sends a PUT with a body to this same path.
     */
    @GET("GetTodoTypes/{CompanyId}")
    Call<List<ToDoType>> getTodoTypes(
            @Path("CompanyId") String CompanyId
    );
    @PUT("GetTodoTypes/{CompanyId}")
    Call<List<ToDoType>> getTodoTypes(
            @Path("CompanyId") String CompanyId,
            @Body ToDoTypeBody typeBody
            );

    @GET("GetPriority/{CompanyId}")
    Call<List<ToDoPriority>> getPriority(
            @Path("CompanyId") String CompanyId
    );

    /**
     * MasterId fills the second segment. The reply is read as a list of EditResponse, the type
     * getClientDetailsEnquiry also returns.
     */
    @GET("GetTodoEdit/{CompanyId}/{MasterId}")
    Call<List<EditResponse>> getTodoEdit(
            @Path("CompanyId") String CompanyId,
            @Path("MasterId") String MasterId
    );

    /**
     * The trailing segment is the literal text null, not a parameter, so every call sends the same
     * fixed second segment.
     */
    @GET("getclientdetailstoedit/{CompanyId}/null")
    Call<ClientData> getClentData(
            @Path("CompanyId") String CompanyId
    );

    /**
     * Returns a raw Gson JsonElement, so the caller must inspect and parse the JSON shape itself.
     * Nothing is bound to a model class.
     */
    @GET("getclienthistory/{ClientId}")
    Call<JsonElement> getClientHistory(@Path("ClientId") String ClientId);

    /**
     * Takes four ordered String segments. getHistoryNewResponse is a separate route with an int
     * page and a different reply model.
     */
    @GET("m.getClientHistoryDetails/{ClientId}/{CompanyId}/{EnquiryId}/{offset}")
    Call<List<HistoryResp>> getHistoryData(
            @Path("ClientId") String ClientId,
            @Path("CompanyId") String CompanyId,
            @Path("EnquiryId") String EnquiryId,
            @Path("offset") String offset
    );

    @GET("getUserList/{CompanyId}")
    Call<List<SuperUserListResp>> getToDoAllUsers(
            @Path("CompanyId") String CompanyId
    );

    @PUT("getCompanyDynamicFields/{CompanyId}")
    Call<List<ToDoDynamicFields>> getToDoDynamicFields(@Path("CompanyId") String CompanyId);


    @GET("GetDynamic_Drops_todo/{CompanyId}")
    Call<ToDoDynamicDropDown> getToDoDynamicDropDown(@Path("CompanyId") String CompanyId);


    /**
     * Same empty-body PUT as getToDoDynamicFields. Only the deserialized element type differs, so
     * both models are filled from the same JSON.
     */
    @PUT("getCompanyDynamicFields/{CompanyId}")
    Call<List<CompanyFieldsResp>> getCompanyFields(@Path("CompanyId") String CompanyId);

    @GET("GetExternalLinks/{CompanyId}")
    Call<List<MainMenuItems>> getExternalLinks(
            @Path("CompanyId") String CompanyId
    );

    /**
     * User id and password are placed in path segments and percent-encoded by Retrofit. The reply
     * is a single LoginValidateResponse, unlike the list replies of the getMobile login routes.
     */
    @GET("UserAuth/{UserId}/{Password}")
    Call<LoginValidateResponse> getValidateLogin(

            @Path("UserId") String UserId,
            @Path("Password") String Password

    );


    //---------------------------------------------------------------------------
    @GET("getDesignations/{CompanyId}")
    Call<List<DesignationListResp>> getDesignationList(
            @Path("CompanyId") String CompanyId
    );

    /**
     * PUT so a ServiceListBody can travel with the request. Offset pages the results.
     */
    @PUT("ServicesLists/{CompanyId}/{Offset}")
    Call<ServiceListResp> getService(

            @Path("CompanyId") String CompanyId,
            @Path("Offset") String Offset,
            @Body ServiceListBody body
    );

    /**
     * Narrowed by both company and user. getRegionList is the company-only route with a different
     * model.
     */
    @GET("GetRegionDetails/{CompanyId}/{UserId}")
    Call<List<ServiceRegionListResp>> getRegion(

            @Path("CompanyId") String CompanyId,
            @Path("UserId") String UserId

    );

    @GET("getServiceType/{CompanyId}")
    Call<List<Servicetypelistresp>> getServicetype(

            @Path("CompanyId") String CompanyId

    );

    /**
     * Offset sits between company and StatusType, so argument order matters. All three are String,
     * so a mix-up still compiles.
     */
    @GET("getEnquiryStatus/{CompanyId}/{Offset}/{StatusType}")
    Call<List<ServiceStatusListResp>> getStatus(

            @Path("CompanyId") String CompanyId,
            @Path("Offset") String Offset,
            @Path("StatusType") String StatusType

    );

    /**
     * This three-argument overload shares its route and AssignedUsers type with
     * getAssignedUsers(String, String, String) and getAssignedUsersList. All three build identical
     * requests.
     */
    @GET("GetAssignedusers/{CompanyId}/{UserId}/{PageType}")
    Call<List<AssignedUsers>> getAssignedUser(
            @Path("CompanyId") String CompanyId,
            @Path("UserId") String UserId,
            @Path("PageType") String PageType
    );

    /**
     * The last segment is fixed to enquiry. The same URL is also declared by
     * getAssignedUsers(String, String) and getAssignedUser(String, String), each deserializing
     * into a different model.
     */
    @GET("GetAssignedusers/{CompanyId}/{UserId}/enquiry")
    Call<List<ServiceAssigneduserpercallResp>> getAssigned(

            @Path("CompanyId") String CompanyId,
            @Path("UserId") String UserId

    );

    @GET("Getclients/{CompanyId}/{UserId}")
    Call<List<ToDoClient>> getclients(

            @Path("CompanyId") String CompanyId,
            @Path("UserId") String UserId

    );

    /**
     * Company-scoped TravelType list. getTravelModeList is a separately named route returning
     * TravelMode.
     */
    @GET("GetTravelModeType/{CompanyId}")
    Call<List<TravelType>> getTravelTypeList(
            @Path("CompanyId") String CompanyId
    );

    @GET("getTravelModeList/{CompanyId}")
    Call<List<TravelMode>> getTravelModeList(
            @Path("CompanyId") String CompanyId
    );

    /**
     * Single-segment form of GetAssignedusers. getbroadcastassigneduser calls this same URL with a
     * different element type.
     */
    @GET("GetAssignedusers/{CompanyId}")
    Call<List<AssignedUsers>> getAssignedUsers(
            @Path("CompanyId") String CompanyId
    );

    /**
     * Two-argument overload with the segment fixed to enquiry, the same URL as getAssigned.
     */
    @GET("GetAssignedusers/{CompanyId}/{UserId}/enquiry")
    Call<List<AssignedUsers>> getAssignedUsers(
            @Path("CompanyId") String CompanyId,
            @Path("UserId") String UserId
    );

    /**
     * Three-argument overload in which the caller supplies PageType instead of the fixed enquiry.
     */
    @GET("GetAssignedusers/{CompanyId}/{UserId}/{PageType}")
    Call<List<AssignedUsers>> getAssignedUsers(
            @Path("CompanyId") String CompanyId,
            @Path("UserId") String UserId,
            @Path("PageType") String PageType
    );

    /**
     * Same route and type as the three-argument getAssignedUsers and getAssignedUser. Only the
     * Java name differs.
     */
    @GET("GetAssignedusers/{CompanyId}/{UserId}/{PageType}")
    Call<List<AssignedUsers>> getAssignedUsersList(
            @Path("CompanyId") String CompanyId,
            @Path("UserId") String UserId,
            @Path("PageType") String PageType
    );

    /**
     * Overloads getAssignedUser by argument count. This two-argument form uses the fixed enquiry
     * segment and reads ServiceAssignedUsesPmsResp.
     */
    @GET("GetAssignedusers/{CompanyId}/{UserId}/enquiry")
    Call<List<ServiceAssignedUsesPmsResp>> getAssignedUser(

            @Path("CompanyId") String CompanyId,
            @Path("UserId") String UserId

    );

    @GET("GetDepartments/{CompanyId}/{UserId}")
    Call<List<DepartmentRespList>> getDepartments(
            @Path("CompanyId") String CompanyId,
            @Path("UserId") String UserId

    );

    /**
     * Company-only route, separate from GetRegionDetails used by getRegion, with its own
     * RegionListResp model.
     */
    @GET("getCompanyRegions/{CompanyId}")
    Call<List<RegionListResp>> getRegionList(
            @Path("CompanyId") String CompanyId

    );

    /**
     * The second segment is a region id here, while getBranchList fills the same position with an
     * offset. Both hit GetBranchs, so the server sees the same URL shape for either meaning.
     */
    @GET("GetBranchs/{CompanyId}/{RegionId}/{UserId}")
    Call<List<ServiceBranchServiceListResp>> getBranch(

            @Path("CompanyId") String CompanyId,
            @Path("RegionId") String RegionId,
            @Path("UserId") String UserId

    );

    /**
     * Same route as getBranch. The middle value is named offset, and the reply is read as
     * BranchListResp.
     */
    @GET("GetBranchs/{CompanyId}/{offset}/{UserId}")
    Call<List<BranchListResp>> getBranchList(
            @Path("CompanyId") String CompanyId,
            @Path("offset") String offset,
            @Path("UserId") String UserId

    );

    @GET("GetMasterSource/{CompanyId}")
    Call<List<ServiceSourceListResp>> getSource(

            @Path("CompanyId") String CompanyId

    );

    @GET("Getbudget/{CompanyId}")
    Call<List<ServiceBudgetListResp>> getBudget(

            @Path("CompanyId") String CompanyId

    );

    @GET("getRoles/{CompanyId}")
    Call<List<RolesListResp>> getRolesLiist(
            @Path("CompanyId") String CompanyId

    );

    /**
     * Returns a single Dropdownlistresp object, not a list.
     */
    @GET("GetDynamic_Drops_service/{CompanyId}")
    Call<Dropdownlistresp> getDropdownfields(

            @Path("CompanyId") String CompanyId

    );

    /**
     * PUT carrying a Servicelistreportbody. Offset pages the report rows.
     */
    @PUT("servicelist_report/{CompanyId}/{Offset}")
    Call<Servicelistreportresp> getserviceReport(

            @Path("CompanyId") String CompanyId,
            @Path("Offset") String Offset,
            @Body Servicelistreportbody body
    );

    /**
     * Same single-segment URL as getAssignedUsers(String), but read into
     * NotificationBroadcastAssignedUser.
     */
    @GET("GetAssignedusers/{CompanyId}")
    Call<List<NotificationBroadcastAssignedUser>> getbroadcastassigneduser(
            @Path("CompanyId") String CompanyId
    );

    /**
     * Company and user ids travel in the path, and the Broadcastbody is the PUT payload.
     */
    @PUT("SendBroadcastNotification/{CompanyId}/{UserId}")
    Call<NotificationBroadcastlistresp> sendBroadcastnotification(

            @Path("CompanyId") String CompanyId,
            @Path("UserId") String UserId,
            @Body Broadcastbody Body

    );

    /**
     * Limit is a path string, and the NotificationBroadcastsendbody goes with it as the payload.
     */
    @PUT("GetBroadcastedNotification/{CompanyId}/{UserId}/{Limit}")
    Call<List<NotificationBroadcastsendusers>> getBroadcastedNotification(

            @Path("CompanyId") String CompanyId,
            @Path("UserId") String UserId,
            @Path("Limit") String Limit,
            @Body NotificationBroadcastsendbody Body

    );

    /**
     * Five methods PUT a ServicePmslistbodyresp to GetPMSLists. This one, getpmsfollowplist and
     * getpmsactivelist share the ServiceFollowuplistresp reply, so any difference in what comes
     * back depends only on the body the caller fills.
     */
    @PUT("GetPMSLists/{CompanyId}/{UserId}/{Limit}")
    Call<ServiceFollowuplistresp> getpmspendinglist(

            @Path("CompanyId") String CompanyId,
            @Path("UserId") String UserId,
            @Path("Limit") String Limit,
            @Body ServicePmslistbodyresp Body


    );

    /**
     * Same UserId then CompanyId order as getNotificationList. The reply is a bare Integer.
     */
    @GET("notificationCountUpdate/{UserId}/{CompanyId}")
    Call<Integer> getcountupdate(@Path("UserId") String UserId, @Path("CompanyId") String CompanyId);

    /**
     * getfcmupdate and updateFCM declare the identical route and return type, so either builds the
     * same request.
     */
    @GET("updateFCM/{UserId}/{NotificationId}")
    Call<Integer> getfcmupdate(@Path("UserId") String UserId, @Path("NotificationId") String NotificationId);

    /**
     * Duplicate of getfcmupdate under another name.
     */
    @GET("updateFCM/{UserId}/{NotificationId}")
    Call<Integer> updateFCM(@Path("UserId") String UserId, @Path("NotificationId") String NotificationId);

    @GET("updateNotification/{NotificationId}")
    Call<Notificationupdateresp> getnotificationupdate(@Path("NotificationId") String NotificationId);

    /**
     * Same route, body type and reply type as getpmspendinglist.
     */
    @PUT("GetPMSLists/{CompanyId}/{UserId}/{Limit}")
    Call<ServiceFollowuplistresp> getpmsfollowplist(

            @Path("CompanyId") String CompanyId,
            @Path("UserId") String UserId,
            @Path("Limit") String Limit,
            @Body ServicePmslistbodyresp Body

    );

    /**
     * Same route, body type and reply type as getpmspendinglist and getpmsfollowplist.
     */
    @PUT("GetPMSLists/{CompanyId}/{UserId}/{Limit}")
    Call<ServiceFollowuplistresp> getpmsactivelist(

            @Path("CompanyId") String CompanyId,
            @Path("UserId") String UserId,
            @Path("Limit") String Limit,
            @Body ServicePmslistbodyresp Body

    );

    /**
     * Fixed path with no ids in the URL. All request data travels in the ServiceUpdatepmsbody.
     */
    @PUT("PMSUpdate")
    Call<ServicePmsupdatelistresp> getupdate(
            @Body ServiceUpdatepmsbody Body
    );

    /**
     * Returns ReportListResp items. getReports sends the same ReportersBody to GetAllUsersReports
     * instead.
     */
    @PUT("GetAllServiceReports/{CompanyId}/{UserId}")
    Call<List<ReportListResp>> getReportlist(@Path("CompanyId") String CompanyId, @Path("UserId") String UserId, @Body ReportersBody body);

    /**
     * Same arguments as getReportlist but a different route and a ReportsListResp reply.
     */
    @PUT("GetAllUsersReports/{CompanyId}/{UserId}")
    Call<List<ReportsListResp>> getReports(@Path("CompanyId") String CompanyId, @Path("UserId") String UserId, @Body ReportersBody body);

    /**
     * Same GetPMSLists route and body as the methods above, but the reply is read as
     * ServicePMSListResp.
     */
    @PUT("GetPMSLists/{CompanyId}/{UserId}/{Limit}")
    Call<ServicePMSListResp> getpmslist(

            @Path("CompanyId") String CompanyId,
            @Path("UserId") String UserId,
            @Path("Limit") String Limit,
            @Body ServicePmslistbodyresp Body

    );

    /**
     * The third segment is called Offset here but fills the position the sibling methods call
     * Limit, so the URL is built identically. The reply is read as ServiceAdvancedlistresp.
     */
    @PUT("GetPMSLists/{CompanyId}/{UserId}/{Offset}")
    Call<ServiceAdvancedlistresp> getadvancedsearch(

            @Path("CompanyId") String CompanyId,
            @Path("UserId") String UserId,
            @Path("Offset") String Offset,
            @Body ServicePmslistbodyresp Body

    );

    /**
     * Separate report route taking a ServiceGetpmslistbody, with only company and offset in the
     * path.
     */
    @PUT("GetPMSListsReport/{CompanyId}/{Offset}")
    Call<ServicePmslistReportresp> getpmsreport(

            @Path("CompanyId") String CompanyId,
            @Path("Offset") String Offset,
            @Body ServiceGetpmslistbody Body

    );

    /**
     * getDetails uses this same route. This one reads the reply as EnqByIdResp.
     */
    @GET("GetEnquiryByID/{EnquiryId}")
    Call<EnqByIdResp> getDetailsbyID(@Path("EnquiryId") String EnquiryId);

    @GET("GetEnquiryByID/{Enquiryid}")
    Call<ServiceEditListResp> getDetails(@Path("Enquiryid") String Enquiryid);


    @GET("GetDynamic_Drops_user/{CompanyId}")
    Call<List<TestDD1ListResp>> getTestDD1List(@Path("CompanyId") String CompanyId);


    /**
     * fromDate is inserted as passed. The raw JsonElement reply is left for the caller to parse.
     */
    @GET("view_common_error_log/{fromDate}")
    Call<JsonElement> getErrorLog(@Path("fromDate") String fromDate);

    /**
     * Sends a LogErrorBody by PUT. The reply is an untyped JsonElement.
     */
    @PUT("common_error_log")
    Call<JsonElement> logError(@Body LogErrorBody body);


    /**
     * The single path argument fills the {user_id} segment. ChartBody is the payload, and the
     * reply binds to ChartResp.
     */
    @PUT("Get_Graph_information_data/{user_id}")
    Call<ChartResp> getChartData(
            @Path("user_id") String company_id,
            @Body ChartBody body
    );

    /**
     * Base form. The drill-down variant appends Page and ChartPosition segments to this route and
     * sends the same body type.
     */
    @PUT("Get_salesGraph_information/{UserId}")
    Call<SalesDashBoardSearchResp> getSalesDashboardResp(@Path("UserId") String UserId,
                                                         @Body SalesDashBoardSearchBody body);

    /**
     * page and chartPosition are strings placed after UserId. Otherwise it matches
     * getSalesDashboardResp, with the same reply model.
     */
    @PUT("Get_salesGraph_information/{UserId}/{Page}/{ChartPosition}")
    Call<SalesDashBoardSearchResp> getSalesDashboardDrillDownResp(@Path("UserId") String UserId,@Path("Page") String page,@Path("ChartPosition") String chartPosition,
                                                         @Body SalesDashBoardSearchBody body);

    @PUT("getOrdersearchDropdowns/{CompanyId}")
    Call<OrderAdvancedSearch> getOrderSearch(
            @Path("CompanyId") String company_id
    );

    /**
     * Fixed path. All sign-up data travels in the SignUpBody, and the reply binds to SignUpResp.
     */
    @PUT("Insert_Company_SignUp_details")
    Call<SignUpResp> signUp(@Body SignUpBody signUpBody);

    /**
     * Reuses the SignUpBody and SignUpResp types from signUp, adding CompanyId to the path.
     */
    @PUT("SendEmailOTP/{CompanyId}")
    Call<SignUpResp> varifyEmail(@Path("CompanyId") String CompanyId,@Body SignUpBody signUpBody);

    /**
     * Four String segments in UserId, CId, Year, Type order. A swapped pair still compiles and
     * builds a different URL.
     */
    @GET("Get_Target/{UserId}/{CId}/{Year}/{Type}")
    Call<List<TargetResp>> getTargetList(
            @Path("UserId") String UserId,
            @Path("CId") String CId,
            @Path("Year") String Year,
            @Path("Type") String Type
    );

    /**
     * The same LeaveReqBody type is both the request payload and the reply model.
     */
    @PUT("insertLeaveRequestAdvanced")
    Call<LeaveReqBody> setLeaveRequest(
            @Body LeaveReqBody body
    );

    /**
     * Mirrors setLeaveRequest on a different path, again using LeaveReqBody in both directions.
     */
    @PUT("UpdateLeaveRequest")
    Call<LeaveReqBody> updateLeaveRequest(
            @Body LeaveReqBody body
    );

    /**
     * Same URL as getAllowanceList, but this method expects a JSON array of AllowancelistResp.
     */
    @GET("getallowanceList/{CompanyId}")
    Call<List<AllowancelistResp>> getallowancelist(@Path("CompanyId") String companyId);

    /**
     * Expects a single AllowancelistResp object from the same URL. The shape the server returns
     * decides which of the two methods converts without error.
     */
    @GET("getallowanceList/{CompanyId}")
    Call<AllowancelistResp> getAllowanceList(@Path("CompanyId") String companyId);

    /**
     * loginUserId and Limit are path strings, and the TravelLogBody is the PUT payload.
     */
    @PUT("TravelLog/{loginUserId}/{Limit}")
    Call<TravelLogResp> getTravelList(
            @Path("loginUserId") String loginUserId,
            @Path("Limit") String Limit,
            @Body TravelLogBody body
            );

    /**
     * Takes an UpdateTravelBody and returns raw JSON for the caller to read.
     */
    @PUT("updateCheckInCheckOut")
    Call<JsonElement> updateTravelLog(
            @Body UpdateTravelBody body
    );

    /**
     * Shares UpdateCheckInBody and UpdateCheckInResp with updateCheckIn. Only the route differs.
     */
    @PUT("UpdateCheckInAdvanced")
    Call< UpdateCheckInResp > updateCheckInAdvanced(
            @Body UpdateCheckInBody body
    );

    @PUT("UpdateCheckIn")
    Call< UpdateCheckInResp > updateCheckIn(
            @Body UpdateCheckInBody body
    );

    /**
     * Only Limit is in the path. The NotiBody payload carries everything else.
     */
    @PUT("getUserNotification/{Limit}")
    Call<NotificatioResp> getNotifications(
            @Path("Limit") String Limit,
            @Body NotiBody Body
    );

    /**
     * The trailing 2 is a fixed segment, not a parameter. StockBody is the payload.
     */
    @PUT("ProductRoot/2")
    Call<StockList> getStockList(
        @Body StockBody body
    );

    /**
     * No parameters at all. The reply is read as a BuildersSummary list.
     */
    @GET("getBuildersSummary")
    Call<List<BuildersSummary>> getSuCompany();

    /**
     * page is an int written as decimal text, so page 0 yields a path ending in /0. The other
     * three are strings placed in order.
     */
    @GET("GetHistoryCommon/{company_id}/{reference_id}/{call_type}/{page}")
    Call<List<NewHistoryMainResponse>> getHistoryNewResponse(
            @Path("company_id") String company_id,
            @Path("reference_id") String reference_id,
            @Path("call_type") String call_type,
            @Path("page") int page
    );

    /**
     * Sends an OrderListBody to orderclose and reads the reply as EnquiryListResp, the same type
     * getEnquiryList returns.
     */
    @PUT("orderclose/{CompanyId}/{offset}")
    Call<EnquiryListResp> getOrderList(
            @Path("CompanyId") String CompanyId,
            @Path("offset") String offset,
            @Body OrderListBody body
    );

    /**
     * offset is a String here, while getEnquiryListRetrofit targets the same route with an int
     * offset.
     */
    @PUT("enquirylist/{CompanyId}/{offset}")
    Call<EnquiryListResp> getEnquiryList(
            @Path("CompanyId") String CompanyId,
            @Path("offset") String offset,
            @Body EnquiryListBody body
    );

    /**
     * Same enquirylist route, but with an int offset, a different body type and the
     * OrderListBeanRetrofit reply model.
     */
    @PUT("enquirylist/{CompanyId}/{offset}")
    Call<OrderListBeanRetrofit> getEnquiryListRetrofit(
            @Path("CompanyId") String CompanyId,
            @Path("offset") int offset,
            @Body EnquiryListBodyRetrofit body
    );

    /**
     * Company and region ids fill the path. The reply reads as EditResponse items, like
     * getTodoEdit.
     */
    @GET("Get_Client_Details_For_Enquiry/{CompanyId}/{RegionId}")
    Call<List<EditResponse>> getClientDetailsEnquiry(
            @Path("CompanyId") String CompanyId,
            @Path("RegionId") String RegionId
    );

    /**
     * SaveEditedClientPojo serves as both the PUT payload and the reply model.
     */
    @PUT("Saveclient")
    Call<SaveEditedClientPojo> getClientEditedSave(@Body SaveEditedClientPojo body);

}
