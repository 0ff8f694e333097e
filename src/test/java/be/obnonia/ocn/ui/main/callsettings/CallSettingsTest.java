/*
 * Robolectric tests of the call forwarding screens, driven through MainActivity against
 * OcnBackend. Each test taps views with click, which waits for the progress overlay to go. It then
 * reads back what the backend now holds through OCNManager: held and fetchForwarding return the
 * forwarding, and fetchService refreshes the service flags. The contact tests fill PhoneBook
 * first, then pass the READ_CONTACTS grant or denial to the activity by hand. pick taps the list
 * that the contact screen puts in frameContainer.
 */
package be.obnonia.ocn.ui.main.callsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import be.obnonia.ocn.AppTestCase;
import be.obnonia.ocn.PhoneBook;
import be.obnonia.ocn.R;
import be.obnonia.ocn.host.Host;
import be.obnonia.ocn.manager.IOCNManager;
import be.obnonia.ocn.manager.OCNManager;
import be.obnonia.ocn.model.OcnCustomerFacingService;
import be.obnonia.ocn.model.OcnForwardingCFSProfileElement;
import be.obnonia.ocn.ui.main.MainActivity;
import be.obnonia.ocn.ui.main.event.OpenForwardingEvent;

import com.squareup.otto.Bus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.backend.OcnBackend;

/**
 * Call settings, the contact picker on the phone book and the forward screen, run through the main
 * screen against the backend stand-in. The sample member forwards to 0032 497 12 34 44 when busy
 * or unanswered, shares the status and has smart ringing off.
 */
public class CallSettingsTest extends AppTestCase {

    @Test
    public void callSettingsLoadsTheForwardingAndSendsEachChange() {
        // Returns only once the call settings screen is shown and its first load has been
        // answered.
        MainActivity main = openCallSettings();
        assertTrue(checked(main, R.id.switchSwitchCalls));
        assertTrue(main.findViewById(R.id.chkConditional).isSelected() && main.findViewById(R.id.chkBusy).isSelected()
                && main.findViewById(R.id.chkNoAnswer).isSelected() && !main.findViewById(R.id.chkDirect).isSelected());
        assertTrue(main.findViewById(R.id.chkForwardToOtherNumber).isSelected());
        assertEquals("0032 497 12 34 44", text(main, R.id.txtContact));
        assertTrue(checked(main, R.id.switchSwitchStatus));
        assertFalse(checked(main, R.id.switchSmartRinging));
        assertEquals(View.VISIBLE, main.findViewById(R.id.smartRingingGroup).getVisibility());

        click(main, R.id.chkDirect);
        // Choosing Direct drops both the busy and the no-answer conditions at the backend.
        assertEquals("direct 0032497123444", held());
        click(main, R.id.chkConditional);
        // Choosing Conditional again brings back only no-answer, not the busy condition held
        // before.
        assertEquals("no-answer 0032497123444", held());
        click(main, R.id.chkBusy);
        assertEquals("busy no-answer 0032497123444", held());
        click(main, R.id.chkForwardToSwitchNumber);
        // The target changes to 0032475151525 while the two conditions stay as they were.
        assertEquals("busy no-answer 0032475151525", held());
        assertTrue(main.findViewById(R.id.chkForwardToSwitchNumber).isSelected());

        EditText number = main.findViewById(R.id.txtContact);
        number.setText("12");
        click(main, R.id.btnSave);
        // "12" is refused in the field itself, and the next line shows that nothing was sent.
        assertEquals(main.getString(R.string.contact_select_invalid_number), String.valueOf(number.getError()));
        assertEquals("busy no-answer 0032475151525", held());
        number.setText("0476 55 66 77");
        click(main, R.id.btnSave);
        // A valid national number is sent in 0032 form and then shown grouped as "0032 476 55 66
        // 77".
        assertEquals("busy no-answer 0032476556677", held());
        assertEquals("0032 476 55 66 77", text(main, R.id.txtContact));

        click(main, R.id.switchSwitchCalls);
        // Switching forwarding off clears every condition but keeps the target, so held gives the
        // bare number.
        assertEquals("0032476556677", held());
        assertEquals(View.GONE, main.findViewById(R.id.viewSwitchArea).getVisibility());
        click(main, R.id.switchSwitchCalls);
        // Switching back on restores only no-answer, not the earlier busy and no-answer pair.
        assertEquals("no-answer 0032476556677", held());

        click(main, R.id.switchSmartRinging);
        click(main, R.id.switchSwitchStatus);
        // Smart ringing and status sharing are service flags, so a fresh update is fetched before
        // they are read.
        IOCNManager manager = fetchService();
        assertTrue(manager.isSmartringing());
        assertFalse(manager.isSharingAllowed());
    }

    @Test
    public void withNoForwardingHeldTheSwitchShowsTheError() {
        MainActivity main = openCallSettings();
        // The stand-in is gone: the change fails, and so does the fetch after it.
        OcnBackend.stop();
        // The change fails and shows a dialog, which is closed so the next dialog can be told
        // apart.
        click(main, R.id.chkDirect);
        ShadowDialog.getLatestDialog().dismiss();

        // The failed fetch left no forwarding in place, so tapping the switch shows an error
        // instead of sending.
        click(main, R.id.switchSwitchCalls);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void selectContactAsksForThePhoneBookAndFillsAValidNumber() {
        // Two phone book entries, each given as name, number and null. The second number, 12345,
        // is too short to be valid.
        PhoneBook.of("Alice", "0475 12 34 56", null, "Bob", "12345", null);
        // The permission starts denied, so the first tap must ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        MainActivity main = openCallSettings();

        click(main, R.id.btnSelectContact);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        // The denial is delivered by hand, and the contact list that opens stays empty.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Host.runUntil(() -> false, 300);
        assertEquals(0, list(main).getCount());
        main.onBackPressed();
        Host.runUntil(() -> Host.describe(main).endsWith("CallSettingsFragment"), TIMEOUT);

        // Once granted, the next tap opens the list without asking, and both entries appear.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        click(main, R.id.btnSelectContact);
        assertEquals(2, list(main).getCount());
        pick(main, 1);
        // An invalid entry shows a toast and the list stays open.
        assertEquals(main.getString(R.string.contact_select_invalid_number), ShadowToast.getTextOfLatestToast());
        assertEquals("MainActivity / ContactlistFragment", Host.describe(main));
        pick(main, 0);
        assertEquals("MainActivity / CallSettingsFragment", Host.describe(main));
        // A valid entry returns to call settings, with the number shown in grouped 0032 form.
        assertEquals("0032 475 12 34 56", text(main, R.id.txtContact));

        click(main, R.id.btnSave);
        // Save keeps the busy and no-answer conditions already held and sends the picked number.
        assertEquals("busy no-answer 0032475123456", held());
    }

    @Test
    public void forwardScreenValidatesPicksAContactAndSavesTheNumber() {
        PhoneBook.of("Alice", "0475 12 34 56", null, "Bob", "12345", null);
        MainActivity main = startMain();
        // Posts OpenForwardingEvent on the activity's own bus, read by reflection from mBus, to
        // open the forward screen directly.
        ReflectionHelpers.<Bus>getField(main, "mBus").post(new OpenForwardingEvent());
        Host.runUntil(() -> Host.describe(main).endsWith("ForwardFragment"), TIMEOUT);
        EditText number = main.findViewById(R.id.txtMsisdn);
        // The held target is shown in national form.
        assertEquals("0497123444", number.getText().toString());

        number.setText("12");
        shadowOf(main).clickMenuItem(R.id.btnSave);
        int red = main.getResources().getColor(R.color.obnonia_red);
        // An invalid number turns the field and the validation text red, using the same colour
        // resource.
        assertEquals(red, number.getCurrentTextColor());
        assertEquals(red, ((TextView) main.findViewById(R.id.txtValidation)).getCurrentTextColor());

        click(main, R.id.btnContacts);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The grant is made before the result is delivered, so the app's own permission check sees
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // pick clicks child views, so this waits until both rows are laid out.
        Host.runUntil(() -> list(main).getChildCount() == 2, TIMEOUT);
        pick(main, 0);
        // The field is looked up again rather than reusing the earlier reference, as the forward
        // screen is shown anew after the list.
        number = main.findViewById(R.id.txtMsisdn);
        assertEquals("0475123456", number.getText().toString());

        shadowOf(main).clickMenuItem(R.id.btnSave);
        // A successful save returns to Home.
        Host.runUntil(() -> Host.describe(main).endsWith("HomeFragment"), TIMEOUT);
        OcnForwardingCFSProfileElement forwarding = fetchForwarding();
        assertTrue(forwarding.isForwarded());
        assertEquals("0032475123456", forwarding.getTargetNumber().getValue().toString());
    }

    /** Opens drawer item 2. */
    private static MainActivity openCallSettings() {
        MainActivity main = startMain();
        // Drawer position 2 is Call settings.
        choose(main, 2);
        Host.runUntil(() -> Host.describe(main).endsWith("CallSettingsFragment"), TIMEOUT);
        // The progress overlay going away marks the first load as answered.
        Host.runUntil(() -> !progressShown(main), TIMEOUT);
        return main;
    }

    /** Clicks the view and runs the app until its request has been answered. */
    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Waits for the answer, then 300 ms more so the callbacks after it have run.
        Host.runUntil(() -> !progressShown(main), TIMEOUT);
        Host.runUntil(() -> false, 300);
    }

    private static boolean progressShown(MainActivity main) {
        View progress = main.findViewById(R.id.progressDialog);
        // Outside a layout that has the overlay, the lookup gives null, which counts as not shown.
        return progress != null && progress.getVisibility() == View.VISIBLE;
    }

    private static ListView list(MainActivity main) {
        // The cast holds only while the contact list is the fragment in frameContainer.
        return (ListView) main.getSupportFragmentManager().findFragmentById(R.id.frameContainer).getView();
    }

    private static void pick(MainActivity main, int position) {
        ListView list = list(main);
        // Needs the row to be on screen, since the click is given the child view at that position.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        Host.runUntil(() -> false, 500);
    }

    private static boolean checked(MainActivity main, int id) {
        return ((Checkable) main.findViewById(id)).isChecked();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** What the server holds now: the forwarding's conditions and its target. */
    private static String held() {
        OcnForwardingCFSProfileElement forwarding = fetchForwarding();
        // Adds a word and a space for each condition set, always in the order direct, busy,
        // no-answer, then the target. With busy and no-answer set it gives, for example, "busy
        // no-answer 0032497123444".
        return (forwarding.isForwarded() ? "direct " : "") + (forwarding.isForwardedOnBusy() ? "busy " : "")
                + (forwarding.isForwardedOnNoAnswer() ? "no-answer " : "") + forwarding.getTargetNumber().getValue();
    }

    private static OcnForwardingCFSProfileElement fetchForwarding() {
        // A one-element array so the callback can hand its result out.
        final OcnForwardingCFSProfileElement[] fetched = {null};
        OCNManager.getInstance(RuntimeEnvironment.getApplication()).getForwarding(new IOCNManager.ForwardGetCallback() {
            @Override
            public void forwardGetSuccessful(OcnForwardingCFSProfileElement forwarding) {
                fetched[0] = forwarding;
            }

            @Override
            public void forwardGetFailed() {
            }
        });
        Host.runUntil(() -> fetched[0] != null, TIMEOUT);
        return fetched[0];
    }

    private static IOCNManager fetchService() {
        final boolean[] done = {false};
        IOCNManager manager = OCNManager.getInstance(RuntimeEnvironment.getApplication());
        // The update refreshes the manager's copy of the service, so the returned manager's
        // getters reflect the backend after the wait.
        manager.update(new IOCNManager.UpdateCallback() {
            @Override
            public void initSuccessful(OcnCustomerFacingService previous, OcnCustomerFacingService current) {
                done[0] = true;
            }

            @Override
            public void initFailed(String error) {
            }
        });
        Host.runUntil(() -> done[0], TIMEOUT);
        return manager;
    }
}
