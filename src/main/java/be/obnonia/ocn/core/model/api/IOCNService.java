/*
 * Declares the Retrofit REST endpoints of the OCN backend. Each void method is asynchronous and
 * hands its result, or its error, to the trailing Callback. getLogonStatus is the only synchronous
 * call and returns the response as a String. Values marked @Query are appended to the URL after
 * any fixed query in the path, and @Body arguments are serialized as the request body.
 * TestOCNService implements the same methods in memory without any network traffic.
 */
package be.obnonia.ocn.core.model.api;

import be.obnonia.ocn.model.LogonResult;
import be.obnonia.ocn.model.OcnCustomerFacingService;
import be.obnonia.ocn.model.OcnForwardingCFSProfileElement;
import be.obnonia.ocn.model.OcnRingingCFSProfileElement;
import be.obnonia.ocn.model.OcnSchedule;
import be.obnonia.ocn.model.OcnSchedulePost;

import java.util.Map;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Query;
import retrofit.mime.TypedInput;

public interface IOCNService {

    /***************************************** OCN API ****************************/
    // Getting the Customer Facing Service info (OCN, subscriberNumber and CFSProfileElement)
    @GET("/api/ocn/getOcnServiceByMESubscriber?segment=LARGE_ENTERPRISE")
    void getOcnServiceBySubscriber(Callback<OcnCustomerFacingService> cb);

    /**
     * The ocn and ocne values are added next to the fixed filter=OCN parameter, and the body is
     * the schedule being posted. The callback receives the resulting OcnSchedule.
     */
    @POST("/api/ocn/updateSubscriberSchedule?filter=OCN")
    void updateSubscriberSchedule(@Query("ocn") String ocn, @Query("ocne") String ocne, @Body OcnSchedulePost ocnSchedule, Callback<OcnSchedule> cb);

    @PUT("/api/ocn/subscribe")
    void subscribe(@Body Object object, @Query("ocn") String ocn, @Query("ocne") String ocne, Callback<OcnCustomerFacingService> cb);

    @PUT("/api/ocn/privacy")
    void updatePrivacy(@Body Object object, @Query("ocn") String ocn, @Query("hideStatus") String hideStatus, Callback<OcnRingingCFSProfileElement> cb);

    @PUT("/api/ocn/smartRinging")
    void updateSmartRinging(@Body Object object, @Query("ocn") String ocn, @Query("smartRingingStatus") String smartRingingStatus, Callback<OcnRingingCFSProfileElement> cb);

    @PUT("/api/ocn/logon?filter=OCN")
    void logon(@Body Object object, @Query("ocn") String ocn, @Query("ocne") String ocne, Callback<LogonResult> cb);

    /**
     * As a DELETE, it carries no body and identifies the subscriber only through its query
     * parameters.
     */
    @DELETE("/api/ocn/logoff?filter=OCN")
    void logoff(@Query("ocn") String ocn, @Query("ocne") String ocne, Callback<LogonResult> cb);

    /**
     * Check if the user is logged on (true) or off(false)
     */
    @GET("/api/ocn/getLogonStatus")
    String getLogonStatus(@Query("ocn") String ocn, @Query("searchKey") String searchKey);

    @GET("/api/ocn/getCallForwarding")
    void getCallForwarding(@Query("ocn") String ocn, Callback<OcnForwardingCFSProfileElement> cb);

    @GET("/api/ocn/getOCNAddressBook")
    void getOCNAddressBook(Callback<Map<String,Object>> cb);

    /**
     * Both overloads hit the same endpoint. This one lets the converter serialize the model
     * object.
     */
    @POST("/api/ocn/updateCallForwarding")
    void updateCallForwarding(@Query("ocn") String ocn, @Body OcnForwardingCFSProfileElement ocnForwardingCFSProfileElementPost, Callback<Response> cb);

    /**
     * This overload sends the TypedInput bytes unchanged, so the caller controls the exact payload
     * and its mime type.
     */
    @POST("/api/ocn/updateCallForwarding")
    void updateCallForwarding(@Query("ocn") String ocn, @Body TypedInput typedInput, Callback<Response> cb);


}
