package be.obnonia.ocn.manager;

import android.support.annotation.NonNull;

import be.obnonia.ocn.contacts.model.database.entity.MyContact;
import be.obnonia.ocn.model.OcnCustomerFacingService;
import be.obnonia.ocn.model.OcnForwardingCFSProfileElement;
import be.obnonia.ocn.model.TelephoneNumber;

import java.util.List;

/**
 * Adds forwarding, privacy, smart ringing and contact operations on top of the core manager.
 */
public interface IOCNManager extends CoreOcnManager {
    interface PrivacyUpdatedCallback {
        void privacyUpdatedCallback();

        void privacyUpdatedFailed();
    }

    interface SmartRingingUpdatedCallback {
        void smartRingingUpdatedSuccesful();

        void smartRingingUpdatedFailed();
    }

    interface MyContactsCallback {
        void myContactsGetSuccessful(List<MyContact> myContacts);

        void myContactsGetFailed();
    }

    /**
     * The asynchronous counterpart of getForwarding().
     */
    interface ForwardGetCallback {
        void forwardGetSuccessful(OcnForwardingCFSProfileElement profileElement);

        void forwardGetFailed();
    }

    /**
     * On success it receives both the previous and the current service, so callers can compare
     * them.
     */
    interface UpdateCallback {
        void initSuccessful(OcnCustomerFacingService oldCustomerFacingService, OcnCustomerFacingService newCustomerFacingService);

        void initFailed(String message);
    }


    /**
     * @return returns current forwarded number
     */
    TelephoneNumber getForwardedNumber();

    /**
     * @param callback callback receiving the forwarding profile
     */
    void getForwarding(ForwardGetCallback callback);

    /**
     * @return forwarding profile
     */
    OcnForwardingCFSProfileElement getForwarding();

    /**
     * update the forwarding profile.
     */
    void updateForwarding(ForwardUpdatedCallback callback);

    /**
     * Kept for existing callers; updateForwarding(ForwardUpdatedCallback) is the non-deprecated
     * path.
     */
    @Deprecated
    void updateForwardedNumber(TelephoneNumber telephoneNumber, ForwardUpdatedCallback callback);

    /**
     * @param ocn        this ocn you want to check for
     * @param searchKey  the contact's search key you want to check for
     * @return null or the logon value
     */
    String isLoggedOn(@NonNull String ocn, @NonNull String searchKey);

    /**
     * @return returns true if smart ringing is enabled
     */
    boolean isSmartringing();

    /**
     * enable smartRinging
     */
    void setSmartringing(boolean isSmartRinging);

    /**
     * update smart ringing
     */
    void updateSmartRinging(IOCNManager.SmartRingingUpdatedCallback smartRingingUpdatedCallback);

    /**
     * @return returns    true if location sharing is allowed.
     */
    boolean isSharingAllowed();

    /**
     * enable location sharing
     */
    void setSharingAllowed(boolean isAllowLocationSharing);

    /**
     * Returns the contacts.
     */
    List<MyContact> getMyContacts();

    /**
     * Stores a contact.
     */
    void store(MyContact myContact);

    /**
     * Returns the contacts through the callback.
     */
    void getMyContacts(MyContactsCallback myContactsCallback);

    /**
     * Send a hide sharing request
     */
    void sendHideSharing(PrivacyUpdatedCallback privacyUpdatedCallback);

    /**
     * Send a hide sharing request with the given hide status, "true" or "false"
     */
    void sendHideSharing(String hideStatus, PrivacyUpdatedCallback privacyUpdatedCallback);

    /**
     * Delete contact
     */
    void deleteContact(MyContact myContact);

    /**
     * Update values
     */
    void update(UpdateCallback updateCallback);
}
