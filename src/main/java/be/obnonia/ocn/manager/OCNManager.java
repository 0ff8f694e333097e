/*
 * Keeps one in-memory copy of the user's customer-facing service record, read from the remote
 * service, and offers reads and edits on it. Changes go back through asynchronous IOCNService
 * calls, and results come back through the caller's callbacks. The single instance is made on the
 * first getInstance call. That call builds the local contact database, injects the service, login
 * manager and bus, and starts a repeating refresh on a Handler. Most getters dereference
 * mCustomerFacingService directly, so they need a successful update or subscribe first. Schedule
 * and logon edits change the cached record at once, then send it, and on failure put back a copy
 * taken before the change.
 */
package be.obnonia.ocn.manager;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import be.obnonia.ocn.BuildConfig;
import be.obnonia.ocn.OCNApplication;
import be.obnonia.ocn.R;
import be.obnonia.ocn.contacts.model.database.entity.MyContact;
import be.obnonia.ocn.contacts.model.database.repository.MyContactRepository;
import be.obnonia.ocn.core.model.api.IOCNService;
import be.obnonia.ocn.login.manager.ILoginManager;
import be.obnonia.ocn.login.model.MyNumber;
import be.obnonia.ocn.model.Characteristic;
import be.obnonia.ocn.model.OcnCustomerFacingService;
import be.obnonia.ocn.model.OcnForwardingCFSProfileElement;
import be.obnonia.ocn.model.OcnRingingCFSProfileElement;
import be.obnonia.ocn.model.OcnSchedule;
import be.obnonia.ocn.model.OcnSchedulePost;
import be.obnonia.ocn.model.OcnServiceError;
import be.obnonia.ocn.model.TargetNumber;
import be.obnonia.ocn.model.TelephoneNumber;
import be.obnonia.ocn.model.TimeWindow;
import be.obnonia.ocn.ui.intro.event.RetrySubscriptionEvent;
import be.obnonia.ocn.ui.intro.util.PhoneValidation;
import be.obnonia.ocn.ui.main.mycontacts.util.ContactUtils;

import com.obravia.android.core.data.orm.base.BaseDatabaseManager;
import com.obravia.android.core.data.orm.base.DatabaseCollectionManager;
import com.obravia.android.core.data.orm.util.Order;
import com.obravia.android.core.data.orm.util.OrderBy;
import com.obravia.android.core.helper2.HelperManager;
import com.obravia.android.core.util.ISO8601Date;
import com.obravia.android.data.contact.ContactManager;
import com.obravia.android.data.contact.LookupResult;
import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.analytics.AnalyticsService;
import com.obravia.android.services.logging.LoggingService;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.Interval;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OCNManager extends AbstractOcnManager implements IOCNManager {

    private static final String TAG = OCNManager.class.getSimpleName();
    @Inject
    ILoginManager mLoginManager;
    @Inject
    Bus mBus;
    @Inject
    IOCNService mOcnService;
    /**
     * Null until the first successful update or subscribe; each success replaces the whole object
     * rather than merging into it.
     */
    @Nullable
    private OcnCustomerFacingService mCustomerFacingService;
    private final Context mContext;
    /**
     * Set by getForwarding, updateForwardedNumber and setForwardingEnabled; updateForwarding sets
     * it back to null on either outcome.
     */
    private OcnForwardingCFSProfileElement mForwardingProfileElement;
    private static IOCNManager sInstance;

    private final BaseDatabaseManager mDatabaseManager;
    private final MyContactRepository mContactRepo;

    private OCNManager(Context context) {
        mContext = context;
        // The database is named "OCN" and built from HelperManager's context, not from the context
        // passed in.
        mDatabaseManager = DatabaseCollectionManager.getInstance().buildDatabaseManager(HelperManager.getContext(), "OCN");
        // The date serializer is registered before the repository is fetched, so MyContact date
        // fields can be read and written.
        mDatabaseManager.addSerializableFieldType(new ISO8601Date.ISO8601DateSerializer());
        mContactRepo = (MyContactRepository) mDatabaseManager.getRepository(MyContact.class);
        // Injection happens before polling starts, so mLoginManager and mOcnService are set when
        // the first delayed run calls update.
        inject();
        startListener();
    }

    /**
     * Lazy and unsynchronized; only the context from the first call is kept, and any later context
     * argument is ignored.
     */
    public static IOCNManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCNManager(context);
        }
        return sInstance;
    }

    /**
     * The Ocn of the record from the most recent successful poll, or null when that record was
     * null.
     */
    private String mPreviousOcn = null;

    @Override
    public void update(final UpdateCallback updateCallback) {
        // With no stored number, no request is made and neither callback method is ever called.
        MyNumber myNumber = mLoginManager.getMyNumber();
        if (myNumber != null) {
            mOcnService.getOcnServiceBySubscriber(new Callback<OcnCustomerFacingService>() {
                @Override
                public void success(OcnCustomerFacingService ocnCustomerFacingService, Response response) {
                    // The old reference is passed along so the callback can compare the previous
                    // record with the new one.
                    OcnCustomerFacingService oldCustomerFacingService = mCustomerFacingService;
                    mCustomerFacingService = ocnCustomerFacingService;
                    updateCallback.initSuccessful(oldCustomerFacingService, mCustomerFacingService);

                }

                @Override
                public void failure(RetrofitError error) {
                    error.printStackTrace();
                    try {
                        // The error body is parsed as OcnServiceError. A missing or unreadable
                        // body, or a null message, throws and ends in initFailed(null). Only a
                        // message containing "99999" is passed on as a code; any other message
                        // also gives null.
                        OcnServiceError errorMessage = (OcnServiceError) error.getBodyAs(OcnServiceError.class);
                        if (errorMessage.getMessage().contains("99999")) {
                            updateCallback.initFailed("99999");
                        } else {
                            updateCallback.initFailed(null);
                        }

                    } catch (Exception e) {
                        updateCallback.initFailed(null);
                    }


                }
            });
        }

    }

    /**
     * Default callback used by polling: it forwards success to mOnUpdateListener when one is set
     * and ignores failures.
     */
    private UpdateCallback updateCallback = new UpdateCallback() {
        @Override
        public void initSuccessful(OcnCustomerFacingService oldCustomerFacingService, OcnCustomerFacingService newCustomerFacingService) {
            if (mOnUpdateListener != null) {
                mOnUpdateListener.update();
            }
        }

        @Override
        public void initFailed(String error) {
        }
    };


    @Override
    public void getMyContacts(final MyContactsCallback listener) {
        mOcnService.getOCNAddressBook(new Callback<Map<String, Object>>() {
            @Override
            public void success(Map<String, Object> stringObjectMap, Response response) {
                // Only the map's keys are used; the values are never read.
                List<MyContact> contacts = new ArrayList<MyContact>();
                ContactManager contactManager = ContactManager.getInstance(mContext);

                for (String key : stringObjectMap.keySet()) {
                    try {
                        // The second dash-separated part of the key is taken as the number: key
                        // "a-123-x" splits into ["a","123","x"] and yields "123". Keys without a
                        // dash are skipped.
                        String[] split = key.split("-");
                        if (split.length > 1) {
                            String msisdnString = split[1];

                            // The contact starts with empty name fields; searchKey keeps the whole
                            // key for later logon-status lookups.
                            MyContact contact = new MyContact("", "", msisdnString, false, false);
                            contact.searchKey = key;
                            // The name comes first from the device contact lookup, then from
                            // ContactUtils; if neither finds one, the name stays empty.
                            LookupResult result = contactManager.getContactForPhoneNumber(msisdnString);
                            if (result != null) {
                                contact.setFullName(result.getUserName());
                            } else {
                                ContactUtils.ContactInfo contactInfo = ContactUtils.getContactInfo(mContext, contact);
                                if (contactInfo.name != null) {
                                    contact.setFullName(contactInfo.name);
                                }

                            }

                            contacts.add(contact);
                        }
                    } catch (Exception e) {
                        ServiceProvider.get(LoggingService.class).log(this, e);
                    }
                }

                listener.myContactsGetSuccessful(contacts);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.myContactsGetFailed();
            }
        });

    }

    @Override
    public List<MyContact> getMyContacts() {
        // Reads only the local repository, sorted by fullName ascending; no network call is made.
        return mContactRepo.findAll(OrderBy.create("fullName", Order.ASC));
    }

    public void startListener() {
        // A Handler made with no Looper argument binds to the calling thread's looper, so the
        // constructor must run on a thread that has one; every poll runs on that thread.
        final Handler handler = new Handler();
        // The mock flavor polls every 10 s; any other flavor every 1000 × 60 = 60000 ms.
        final long delay = "mock".equals(BuildConfig.FLAVOR) ? 10000l : 1000l * 60l;
        // The first refresh happens after one full delay, not at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                update(new UpdateCallback() {
                    @Override
                    public void initSuccessful(OcnCustomerFacingService oldCustomerFacingService, OcnCustomerFacingService newCustomerFacingService) {
                        // Each successful poll posts a RetrySubscriptionEvent on the bus, then
                        // notifies the update listener through the default callback.
                        mBus.post(new RetrySubscriptionEvent());
                        updateCallback.initSuccessful(oldCustomerFacingService, mCustomerFacingService);
                        mPreviousOcn = newCustomerFacingService != null ? newCustomerFacingService.getOcn() : null;
                    }

                    @Override
                    public void initFailed(String error) {

                    }
                });
                // The runnable re-posts itself right after starting the asynchronous update,
                // without waiting for the response, and nothing removes it, so polling goes on for
                // the life of the process.
                handler.postDelayed(this, delay);
            }
        }, delay);
    }

    @Override
    public void subscribe(String ocn, @NonNull final SubscribeCallback cb) {
        // The chosen ocn is reformatted by PhoneValidation.apiReformat and sent with the user's
        // own msisdn; on success the returned record replaces the cached one.
        mOcnService.subscribe("", PhoneValidation.apiReformat(ocn), getMsisdn(), new Callback<OcnCustomerFacingService>() {
            @Override
            public void success(OcnCustomerFacingService customerFacingService, Response response) {
                mCustomerFacingService = customerFacingService;
                cb.subscribeSuccessful();
            }

            @Override
            public void failure(RetrofitError error) {
                cb.subscribeFailed();
            }
        });
    }

    @Override
    public void logoff() {
        // Changes only the cached profile element; no request is sent here, while
        // logoff(LogonStateChanged) sends one.
        if (mCustomerFacingService.getCfsprofileElement(getMsisdn()) != null) {
            mCustomerFacingService.getCfsprofileElement(getMsisdn()).setConnected(false);
        }

    }

    @Override
    public void logon() {
        if (mCustomerFacingService.getCfsprofileElement(getMsisdn()) != null) {
            mCustomerFacingService.getCfsprofileElement(getMsisdn()).setConnected(true);

        }
    }

    @Override
    public OcnSchedule getSchedule() {
        // The profile element is found by the user's reformatted msisdn.
        return mCustomerFacingService.getCfsprofileElement(getMsisdn()).getSchedule();
    }

    public void setSchedule(OcnSchedule schedule) {
        // Writes through getSubscriberCfsprofileElement, while getSchedule reads through
        // getCfsprofileElement(getMsisdn()).
        mCustomerFacingService.getSubscriberCfsprofileElement().setSchedule(schedule);
    }


    /**
     * Returns the first set target in this order: unconditional, on busy, on no answer, on not
     * reachable. Returns null when none is set or no forwarding element has been loaded.
     */
    @Override
    @Nullable
    public TelephoneNumber getForwardedNumber() {

        TelephoneNumber forwardedNumber = null;
        if (mForwardingProfileElement != null) {

            if (mForwardingProfileElement.getTargetNumber() != null && mForwardingProfileElement.getTargetNumber().isSet()) {
                forwardedNumber = mForwardingProfileElement.getTargetNumber().getValue();
            } else if (mForwardingProfileElement.getTargetNumberOnBusy() != null && mForwardingProfileElement.getTargetNumberOnBusy().isSet()) {
                forwardedNumber = mForwardingProfileElement.getTargetNumberOnBusy().getValue();
            } else if (mForwardingProfileElement.getTargetNumberOnNoAnswer() != null && mForwardingProfileElement.getTargetNumberOnNoAnswer().isSet()) {
                forwardedNumber = mForwardingProfileElement.getTargetNumberOnNoAnswer().getValue();
            } else if (mForwardingProfileElement.getTargetNumberOnNotReachable() != null && mForwardingProfileElement.getTargetNumberOnNotReachable().isSet()) {
                forwardedNumber = mForwardingProfileElement.getTargetNumberOnNotReachable().getValue();
            }
        }

        return forwardedNumber;
    }

    @Override
    public void getForwarding(final ForwardGetCallback callback) {

        // The fetched element is cached so that getForwarding, getForwardedNumber and
        // updateForwarding work on it afterward.
        mOcnService.getCallForwarding(getOcn(), new Callback<OcnForwardingCFSProfileElement>() {
            @Override
            public void success(OcnForwardingCFSProfileElement ocnForwardingCFSProfileElement, Response response) {
                mForwardingProfileElement = ocnForwardingCFSProfileElement;
                callback.forwardGetSuccessful(ocnForwardingCFSProfileElement);

            }

            @Override
            public void failure(RetrofitError error) {
                callback.forwardGetFailed();
            }
        });


    }

    @Override
    public void setSmartringing(boolean smartringing) {
        // Changes only the cached ringing element; updateSmartRinging sends the value.
        mCustomerFacingService.getRingingProfileElement().setSmartRinging(smartringing);
    }

    @Override
    public boolean isSmartringing() {
        return mCustomerFacingService.getRingingProfileElement().isSmartRinging();
    }

    @Override
    public void updateForwarding(final ForwardUpdatedCallback callback) {
        // Sends the cached element, so getForwarding (or a forwarding update) must have set it
        // first. Clearing it on both outcomes makes getForwardedNumber return null until it is
        // loaded again.
        mOcnService.updateCallForwarding(getOcn(), mForwardingProfileElement, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {

                mForwardingProfileElement = null;
                callback.forwardUpdateSuccessful();
            }

            @Override
            public void failure(RetrofitError error) {
                mForwardingProfileElement = null;
                callback.forwardUpdateFailed();
            }
        });
    }

    @Override
    public void updateSmartRinging(final SmartRingingUpdatedCallback callback) {
        // The current smart-ringing flag is sent as the string "true" or "false".
        mOcnService.updateSmartRinging("", getOcn(), isSmartringing() ? "true" : "false", new Callback<OcnRingingCFSProfileElement>() {
            @Override
            public void success(OcnRingingCFSProfileElement ocnRingingCFSProfileElement, Response response) {
                callback.smartRingingUpdatedSuccesful();
            }

            @Override
            public void failure(RetrofitError error) {
                callback.smartRingingUpdatedFailed();
            }
        });
    }

    @Override
    public void sendHideSharing(@NonNull String hideStatus, @Nullable final PrivacyUpdatedCallback callback) {
        mOcnService.updatePrivacy("", getOcn(), hideStatus, new Callback<OcnRingingCFSProfileElement>() {
            @Override
            public void success(OcnRingingCFSProfileElement ocnRingingCFSProfileElement, Response response) {
                // The callback is optional, so both outcomes check for null before reporting.
                if (callback != null) {
                    callback.privacyUpdatedCallback();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (callback != null) {
                    callback.privacyUpdatedFailed();
                }
            }
        });
    }

    @Override
    public void sendHideSharing(@Nullable final PrivacyUpdatedCallback callback) {

        // String values, reversed: the value sent says whether sharing is hidden
        String hideStatus = isSharingAllowed() ? "false" : "true";
        sendHideSharing(hideStatus, callback);
    }

    @Override
    public void setSharingAllowed(boolean allowed) {
        // The stored flag means sharing is hidden, so the value is inverted: allowed=true stores
        // false. isSharingAllowed inverts it back.
        Characteristic characteristic = mCustomerFacingService.getCharacteristics().get("OCN_PRIVACY_FLAG");
        characteristic.setValue(allowed ? false : true);
    }

    @Override
    public void store(MyContact myContact) {
        // When a row with this id already exists, its local flag is kept, so that saving a contact
        // does not reset it.
        MyContact old = mContactRepo.findById(myContact.getId());
        if (old != null) {
            myContact.local = old.isLocal();
        }
        mContactRepo.addOrUpdate(myContact);
    }

    @Override
    public void deleteContact(MyContact item) {
        mContactRepo.deleteById(item.getId());
    }

    @Override
    public boolean isSharingAllowed() {
        return !mCustomerFacingService.getCharacteristics().get("OCN_PRIVACY_FLAG").isValue();
    }

    @Override
    public OcnForwardingCFSProfileElement getForwarding() {
        return mForwardingProfileElement;
    }

    @Override
    public void updateForwardedNumber(TelephoneNumber targetNumber, final ForwardUpdatedCallback callback) {

        // Without a forwarding element, nothing is sent and the callback is never called.
        if (mCustomerFacingService.getForwardingCfsProfileElement() != null) {
            mForwardingProfileElement = mCustomerFacingService.getForwardingCfsProfileElement();

            if (mForwardingProfileElement.getTargetNumber() == null) {
                // A missing target number is created first so the following setters have an object
                // to write to.
                mForwardingProfileElement.setTargetNumber(new TargetNumber());
            }

            mForwardingProfileElement.getTargetNumber().setIds(new TargetNumber.DummyHelper());
            mForwardingProfileElement.getTargetNumber().setCharacteristics(new TargetNumber.DummyHelper());
            mForwardingProfileElement.getTargetNumber().setValue(targetNumber);
            mForwardingProfileElement.setForwarded(true);

            mOcnService.updateCallForwarding(getOcn(), mForwardingProfileElement, new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {
                    callback.forwardUpdateSuccessful();
                }

                @Override
                public void failure(RetrofitError error) {

                    callback.forwardUpdateFailed();


                }
            });
        }
    }

    public void setForwardingEnabled(boolean forwarded, TelephoneNumber targetNumber, final ForwardUpdatedCallback callback) {
        if (mCustomerFacingService.getForwardingCfsProfileElement() != null) {

            mForwardingProfileElement = mCustomerFacingService.getForwardingCfsProfileElement();

            // Unlike updateForwardedNumber, this method does not create a missing target number
            // before writing to it.
            mForwardingProfileElement.getTargetNumber().setIds(new TargetNumber.DummyHelper());
            mForwardingProfileElement.getTargetNumber().setCharacteristics(new TargetNumber.DummyHelper());
            mForwardingProfileElement.getTargetNumber().setValue(targetNumber);
            mForwardingProfileElement.setForwarded(forwarded);

            mOcnService.updateCallForwarding(getOcn(), mForwardingProfileElement, new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {

                    callback.forwardUpdateSuccessful();
                }

                @Override
                public void failure(RetrofitError error) {

                    callback.forwardUpdateFailed();
                }
            });
        }
    }

    @Override
    public boolean isForwardingEnabled() {
        // False when no record is loaded or the record has no forwarding element.
        return mCustomerFacingService != null && mCustomerFacingService.getForwardingCfsProfileElement() != null ? mCustomerFacingService.getForwardingCfsProfileElement().isForwarded() : false;
    }

    @NonNull
    @Override
    public void getSchedule(final ScheduleGetCallback scheduleGetCallback) {
        // The record is refreshed with update before the schedule is read. Any failure is reported
        // as the network-error string, and the code from update is dropped. With no stored number,
        // neither callback method is called.
        update(new UpdateCallback() {
            @Override
            public void initSuccessful(final OcnCustomerFacingService oldCustomerFacingService, OcnCustomerFacingService newCustomerFacingService) {
                OcnSchedule schedule = mCustomerFacingService.getCfsprofileElement(getMsisdn()).getSchedule();
                scheduleGetCallback.scheduleGetSuccessful(schedule);
            }

            @Override
            public void initFailed(String error) {
                scheduleGetCallback.scheduleGetFailed(R.string.fragment_main_schedule_add_network_error);
            }
        });
    }

    public void updateSchedule(final OcnSchedule schedule, final ScheduleUpdateCallback scheduleUpdateCallback) {



        // The cached schedule is replaced with the sent one only after the server accepts it.
        mOcnService.updateSubscriberSchedule(getOcn(), getMsisdn(), new OcnSchedulePost(schedule), new Callback<OcnSchedule>() {
            @Override
            public void success(OcnSchedule ocnSchedule, Response response) {
                setSchedule(schedule);
                scheduleUpdateCallback.scheduleUpdateSuccessful();
            }

            @Override
            public void failure(RetrofitError error) {
                scheduleUpdateCallback.scheduleUpdateFailed(R.string.fragment_main_schedule_add_network_error);
            }
        });
    }

    /**
     * Joins both lists, rejects the first window whose order check fails, then compares every pair
     * of windows on the same day as millisecond intervals. Joda's overlap returns null for
     * intervals that only touch: 09:00–10:00 and 10:00–11:00 pass, while 09:00–10:30 and
     * 10:00–11:00 share 30 minutes and fail. At most one failure is reported through the callback.
     */
    private boolean validateSchedule(List<TimeWindow> originalTimeWindows, List<TimeWindow> newTimeWindows, ScheduleUpdateCallback scheduleUpdateCallback) {
        List<TimeWindow> addedWindowList = new ArrayList<>();

        if (originalTimeWindows != null) {
            addedWindowList.addAll(originalTimeWindows);
        }


        if (newTimeWindows != null) {
            addedWindowList.addAll(newTimeWindows);
        }

        for (TimeWindow addedWindow : addedWindowList) {
            if (!addedWindow.isCorrectOrder()) {
                scheduleUpdateCallback.scheduleUpdateFailed(R.string.fragment_main_schedule_add_error_end_before_start);
                return false;
            }
        }

        for (TimeWindow timeWindowOne : addedWindowList) {
            for (TimeWindow timeWindowTwo : addedWindowList) {
                // Reference comparison skips only a window paired with itself; two equal windows
                // held as separate objects still count as overlapping.
                if (timeWindowOne != timeWindowTwo) {
                    if (timeWindowOne.getFrom().getDay().equals(timeWindowTwo.getFrom().getDay())) {

                        Interval one = new Interval(timeWindowOne.getFrom().getTime().getCalendar().getTimeInMillis(), timeWindowOne.getTo().getTime().getCalendar().getTimeInMillis());

                        Interval two = new Interval(timeWindowTwo.getFrom().getTime().getCalendar().getTimeInMillis(), timeWindowTwo.getTo().getTime().getCalendar().getTimeInMillis());

                        if (one.overlap(two) != null) {
                            scheduleUpdateCallback.scheduleUpdateFailed(R.string.fragment_main_schedule_add_error_no_overlap);
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    @Override
    public void setScheduleWindows(final List<TimeWindow> timeWindows, final ScheduleUpdateCallback scheduleUpdateCallback) {

        setScheduleWindows(timeWindows, scheduleUpdateCallback, true);


    }

    @Override
    public void setScheduleWindows(final List<TimeWindow> timeWindows, final ScheduleUpdateCallback scheduleUpdateCallback, boolean validate) {
        // The new list is checked alone, against an empty list. A fresh schedule is then fetched,
        // and its windows are replaced wholesale before it is sent.
        if (validate && !validateSchedule(timeWindows, new ArrayList<TimeWindow>(), scheduleUpdateCallback)) {
            return;
        }
        getSchedule(new ScheduleGetCallback() {
            @Override
            public void scheduleGetSuccessful(OcnSchedule givenSchedule) {
                givenSchedule.setTimeWindows(new ArrayList<TimeWindow>());
                givenSchedule.getTimeWindows().addAll(timeWindows);
                updateSchedule(givenSchedule, scheduleUpdateCallback);
            }

            @Override
            public void scheduleGetFailed(int description) {
                scheduleUpdateCallback.scheduleUpdateFailed(description);
            }
        });
    }

    private boolean validateSchedule(OcnSchedule schedule) {
        return true;
    }

    @Override
    public boolean isSubscriber() {
        return mCustomerFacingService != null && mCustomerFacingService.getCfsprofileElement(getMsisdn()) != null;
    }

    @Override
    public boolean hasOcn() {
        return mCustomerFacingService != null && mCustomerFacingService.getOcn() != null;
    }

    @Override
    public String getMsisdn() {
        // Needs a logged-in number; the msisdn is reformatted the same way as the ocn in
        // subscribe.
        return PhoneValidation.apiReformat(mLoginManager.getMyNumber().getMsisdn());
    }

    @Override
    public String getOcn() {
        return mCustomerFacingService.getOcn();
    }

    @Override
    public boolean isSwitchActive() {
        // False when no record is loaded.
        return mCustomerFacingService == null ? false : mCustomerFacingService.getCfsprofileElement(getMsisdn()).isConnected();
    }

    @Override
    public boolean isScheduleActive() {
        OcnSchedule schedule = mCustomerFacingService.getCfsprofileElement(getMsisdn()).getSchedule();

        return schedule.isActive();
    }

    private void inject() {
        // The application context must be an OCNApplication, because its object graph performs the
        // injection.
        OCNApplication application = (OCNApplication) mContext.getApplicationContext();
        application.getObjectGraph().inject(this);
    }

    @Override
    public void setScheduleActive(boolean active, final ScheduleUpdateCallback scheduleUpdateCallback) {
        // The copy is taken before the schedule is changed in place, so a failed update can put it
        // back.
        final OcnCustomerFacingService previousState = new OcnCustomerFacingService(mCustomerFacingService);
        getSchedule().setActive(active);
        updateSchedule(getSchedule(), new ScheduleUpdateCallback() {
            @Override
            public void scheduleUpdateSuccessful() {
                scheduleUpdateCallback.scheduleUpdateSuccessful();
            }

            @Override
            public void scheduleUpdateFailed(int description) {
                mCustomerFacingService = previousState;
                scheduleUpdateCallback.scheduleUpdateFailed(R.string.fragment_main_schedule_add_network_error);
            }
        });

    }

    @Override
    public void logon(final LogonStateChanged logonStateChanged) {
        // The cached element is marked connected before the request is sent; a failure restores
        // the copy and reports error.
        final OcnCustomerFacingService previousState = new OcnCustomerFacingService(mCustomerFacingService);
        logon();

        mOcnService.logon("",getOcn(), getMsisdn(), new Callback() {
            @Override
            public void success(Object o, Response response) {
                logonStateChanged.loggedOn();
            }

            @Override
            public void failure(RetrofitError error) {
                mCustomerFacingService = previousState;
                logonStateChanged.error();
            }
        });
    }

    @Override
    public void logoff(final LogonStateChanged logonStateChanged) {
        final OcnCustomerFacingService previousState = new OcnCustomerFacingService(mCustomerFacingService);
        logoff();
        mOcnService.logoff(getOcn(), getMsisdn(), new Callback() {
            @Override
            public void success(Object o, Response response) {
                logonStateChanged.loggedOff();
            }

            @Override
            public void failure(RetrofitError error) {
                mCustomerFacingService = previousState;
                logonStateChanged.error();
            }
        });
    }

    @Override
    public void deleteTimeSlot(TimeWindow timeWindow, final ScheduleUpdateCallback scheduleUpdateCallback) {
        final OcnCustomerFacingService previousState = new OcnCustomerFacingService(mCustomerFacingService);
        // The window is removed from the cached list itself, and that list is then sent without
        // validation.
        List<TimeWindow> timeWindows = getSchedule().getTimeWindows();
        timeWindows.remove(timeWindow);
        setScheduleWindows(timeWindows, new ScheduleUpdateCallback() {
            @Override
            public void scheduleUpdateSuccessful() {
                scheduleUpdateCallback.scheduleUpdateSuccessful();
            }

            @Override
            public void scheduleUpdateFailed(int description) {
                mCustomerFacingService = previousState;
                scheduleUpdateCallback.scheduleUpdateFailed(description);
            }
        }, false);
    }

    @Override
    public void addScheduleWindows(List<TimeWindow> timeWindows, final ScheduleUpdateCallback scheduleUpdateCallback) {
        // An empty list is rejected before any validation or change.
        if (timeWindows.size() == 0) {
            scheduleUpdateCallback.scheduleUpdateFailed(R.string.fragment_main_schedule_add_error_no_timewindows);
            return;
        }

        // Existing and new windows are validated together; a null existing list counts as empty.
        if (!validateSchedule(getSchedule().getTimeWindows(), timeWindows, scheduleUpdateCallback)) {
            return;
        }

        // When the schedule has no window list yet, adding the first windows also makes it active.
        if (getSchedule().getTimeWindows() == null) {
            getSchedule().setActive(true);
        }

        // Existing count plus new count: 13 existing and 3 new give 16, which fails if 16 is
        // greater than the max_slots integer resource.
        int totalSize = (getSchedule().getTimeWindows() == null ? 0 : getSchedule().getTimeWindows().size()) + timeWindows.size();
        if (totalSize > mContext.getResources().getInteger(R.integer.max_slots)) {
            ServiceProvider.get(AnalyticsService.class).trackEvent("schedule", "15slot-restriction", "", 0L);
            scheduleUpdateCallback.scheduleUpdateFailed(R.string.fragment_main_schedule_add_max_slots_reached);

            return;
        }

        final OcnCustomerFacingService previousState = new OcnCustomerFacingService(mCustomerFacingService);

        // The windows are added to the cached schedule before the request; a failure restores the
        // copy taken above.
        getSchedule().addTimeWindows(timeWindows);
        updateSchedule(getSchedule(), new ScheduleUpdateCallback() {
            @Override
            public void scheduleUpdateSuccessful() {
                scheduleUpdateCallback.scheduleUpdateSuccessful();
            }

            @Override
            public void scheduleUpdateFailed(int description) {
                mCustomerFacingService = previousState;
                scheduleUpdateCallback.scheduleUpdateFailed(description);
            }
        });

    }

    @Override
    public String isLoggedOn(@NonNull String ocn, @NonNull String searchKey) {
        String isLogged = "false";
        try {
            // A synchronous call that blocks the calling thread until the service answers; the
            // returned status string is passed through unchanged.
            isLogged = mOcnService.getLogonStatus(ocn, searchKey);
        } catch (RetrofitError error) {
            // on failure the status stays "false"
        }

        return isLogged;
    }
}
