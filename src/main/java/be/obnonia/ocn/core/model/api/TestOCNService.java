/*
 * Simulates the OCN backend in memory behind IOCNService. getOcnServiceBySubscriber lazily builds
 * a single OcnCustomerFacingService that holds one connected subscriber profile element.
 * updateSubscriberSchedule, subscribe, logon and logoff all read or change that shared object, so
 * getOcnServiceBySubscriber must run first. Getter results reach their callbacks through a Handler
 * 1000 ms later, while update calls answer at once. subscribe, logon and logoff persist the object
 * as JSON in private SharedPreferences, keyed by the ocne argument.
 */
package be.obnonia.ocn.core.model.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import be.obnonia.ocn.model.CFSProfileElement;
import be.obnonia.ocn.model.Ids;
import be.obnonia.ocn.model.LogonResult;
import be.obnonia.ocn.model.Ocn;
import be.obnonia.ocn.model.OcnCustomerFacingService;
import be.obnonia.ocn.model.OcnForwardingCFSProfileElement;
import be.obnonia.ocn.model.OcnRingingCFSProfileElement;
import be.obnonia.ocn.model.OcnSchedule;
import be.obnonia.ocn.model.OcnSchedulePost;
import be.obnonia.ocn.model.OcnSubscriberCFSProfileElement;
import be.obnonia.ocn.model.SubscriberNumber;
import be.obnonia.ocn.model.TargetNumber;
import be.obnonia.ocn.model.TelephoneNumber;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedInput;

public class TestOCNService implements IOCNService {
    private static final String TAG = "TestOCNService";
    private Context mContext;
    private boolean mLoggedOn;

    public TestOCNService(Context context){
        mContext = context;
    }


    /**
     * Counts calls to getOcnServiceBySubscriber, including the ones that subscribe makes.
     */
    private int mServiceRequestCount = 0;
    @Override
    public void getCallForwarding(@Query("ocn") String ocn, final Callback<OcnForwardingCFSProfileElement> cb) {
        // A Handler built without a Looper binds to the calling thread's Looper. The caller
        // therefore needs one, such as the main thread, and the callback runs on that thread after
        // the delay.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once updateCallForwarding has stored an element, that element is returned. Until
                // then, a new forwarded default profile is built on every call and is not cached.
                if (mOcnForwardingCFSProfileElement != null){
                    cb.success(mOcnForwardingCFSProfileElement, null);
                }else{
                    OcnForwardingCFSProfileElement fwd = new OcnForwardingCFSProfileElement();
                    TargetNumber targetNumber = new TargetNumber();
                    targetNumber.setValue(new TelephoneNumber("0032", "497", "123444"));

                    fwd.setForwarded(true);
                    fwd.setTargetNumber(targetNumber);
                    cb.success(fwd, null);
                }
            }
        }, 1000);

    }

    /**
     * Holds the element passed to the last updateCallForwarding call by reference. It is null
     * until that call.
     */
    OcnForwardingCFSProfileElement mOcnForwardingCFSProfileElement;
    @Override
    public void updateCallForwarding(@Query("ocn") String ocn, @Body OcnForwardingCFSProfileElement ocnForwardingCFSProfileElementPost, Callback<Response> cb) {
        mOcnForwardingCFSProfileElement = ocnForwardingCFSProfileElementPost;
        // Answers synchronously with a null Response, unlike the getters, which are delayed.
        cb.success(null, null);
    }

    @Override
    public void updateCallForwarding(@Query("ocn") String ocn, @Body TypedInput typedInput, Callback<Response> cb) {

    }

    @Override
    public void getOCNAddressBook(Callback<Map<String, Object>> cb) {

    }

    @Override
    public void updatePrivacy(@Body Object object, @Query("ocn") String ocn, @Query("hideStatus") String hideStatus, Callback<OcnRingingCFSProfileElement> cb) {

    }

    @Override
    public void updateSmartRinging(@Body Object object, @Query("ocn") String ocn, @Query("smartRingingStatus") String smartRingingStatus, Callback<OcnRingingCFSProfileElement> cb) {

    }

    /**
     * Built once on the first getOcnServiceBySubscriber call and shared by every method that
     * changes state afterwards.
     */
    OcnCustomerFacingService mOcnCustomerFacingService;
    @Override
    public void getOcnServiceBySubscriber(final Callback<OcnCustomerFacingService> cb) {
        if (mOcnCustomerFacingService == null) {
            SharedPreferences sharedPref = mContext.getSharedPreferences("TestOCNService", Context.MODE_PRIVATE);
            mOcnCustomerFacingService = new OcnCustomerFacingService();
            Ids ids = new Ids();
            Ocn ocn = new Ocn();
            ids.setOcn(null);
            mOcnCustomerFacingService.setIds(ids);
            List<CFSProfileElement> cfsProfileElementList = new ArrayList<CFSProfileElement>();
            OcnSubscriberCFSProfileElement ocnSubscriberCFSProfileElement = new OcnSubscriberCFSProfileElement();
            ocnSubscriberCFSProfileElement.setSchedule(new OcnSchedule());
            ocnSubscriberCFSProfileElement.setConnected(true);
            SubscriberNumber subscriberNumber = new SubscriberNumber();
            subscriberNumber.setValue(new TelephoneNumber("0032","478","000002"));
            ocnSubscriberCFSProfileElement.setSubscriberNumber(subscriberNumber);
            cfsProfileElementList.add(ocnSubscriberCFSProfileElement);
            mOcnCustomerFacingService.setCfsprofileElements(cfsProfileElementList);
        }
        // This runs on every call, so it replaces any Ocn set earlier, for example by subscribe,
        // with this fixed value before the callback fires.
        Ocn ocn = new Ocn();
        ocn.setValue("0032470000001");
        mOcnCustomerFacingService.getIds().setOcn(ocn);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The JSON is produced when the callback runs, so it includes any change made
                // during the delay.
                System.out.println("getOcnServiceBySubscriber: " + new Gson().toJson(mOcnCustomerFacingService));
                cb.success(mOcnCustomerFacingService, null);
            }
        }, 1000);
        // Incremented right away, before the delayed callback has run.
        mServiceRequestCount++;
    }

    public void initializeGson(){
    }


    @Override
    public void updateSubscriberSchedule(@Path("ocn") String ocn, @Path("ocne") String ocne, @Body OcnSchedulePost ocnSchedule, final Callback<OcnSchedule> cb) {
        // The new schedule is stored now. The callback later returns whatever schedule is current
        // at that moment.
        mOcnCustomerFacingService.getSubscriberCfsprofileElement().setSchedule(ocnSchedule.toOcnSchedule());
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cb.success(mOcnCustomerFacingService.getSubscriberCfsprofileElement().getSchedule(), null);
            }
        }, 1000);
    }

    @Override
    public void subscribe(@Body Object object, @Path("ocn") String ocn, @Path("ocne") String ocne, Callback<OcnCustomerFacingService> cb) {
        // Reuses the existing Ocn object when there is one; otherwise it creates one and attaches
        // it to the ids.
        if (mOcnCustomerFacingService.getIds().getOcn() != null) {
            mOcnCustomerFacingService.getIds().getOcn().setValue(ocn);
        }else {
            Ocn newocn = new Ocn();
            newocn.setValue(ocn);
            mOcnCustomerFacingService.getIds().setOcn(newocn);
        }
        // The state is saved before getOcnServiceBySubscriber runs, so the stored JSON keeps the
        // subscribed ocn value, not the fixed value that call then sets.
        saveState(ocne);

        getOcnServiceBySubscriber(cb);
    }

    // Saving the mocked state of a user into shared preferences
    private void saveState(String ocne){
        // Each call overwrites the entry for the same ocne key with the full current object.
        SharedPreferences sharedPref = mContext.getSharedPreferences("TestOCNService", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        Gson gson  = new Gson();
        String json = gson.toJson(mOcnCustomerFacingService);
        editor.putString(ocne, json);
        // commit writes synchronously and blocks the calling thread until the preferences reach
        // disk.
        editor.commit();
    }

    @Override
    public void logon(@Body Object object, @Path("ocn") String ocn, @Path("ocne") String ocne, Callback<LogonResult> cb) {
        // Marks the subscriber as connected, saves that state and answers synchronously with an
        // empty LogonResult.
        mLoggedOn = true;
        mOcnCustomerFacingService.getSubscriberCfsprofileElement().setConnected(true);

        saveState(ocne);
        cb.success(new LogonResult(), null);
    }

    @Override
    public void logoff(@Path("ocn") String ocn, @Path("ocne") String ocne, Callback<LogonResult> cb) {
        mLoggedOn = false;
        // Mirrors logon, but sets the subscriber as disconnected.
        mOcnCustomerFacingService.getSubscriberCfsprofileElement().setConnected(false);
        saveState(ocne);
        cb.success(new LogonResult(), null);
    }

    @Override
    public String getLogonStatus(@Query("ocn") String ocn, @Query("searchKey") String searchKey) {
        // Always answers "true", whatever logon or logoff have set.
        return "true";
    }
}
