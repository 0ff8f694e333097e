package be.obnonia.ocn.contacts.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import be.obnonia.ocn.AppTestCase;
import be.obnonia.ocn.PhoneBook;
import be.obnonia.ocn.R;
import be.obnonia.ocn.contacts.model.database.entity.MyContact;
import be.obnonia.ocn.host.Host;
import be.obnonia.ocn.manager.IOCNManager;
import be.obnonia.ocn.manager.OCNManager;
import be.obnonia.ocn.ui.main.MainActivity;

import com.obravia.android.data.contact.ContactManager;
import com.obravia.android.data.contact.LookupResult;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * My contacts (drawer item 3) against the backend stand-in, the contacts database and a phone book.
 * The address book of 32478000002 holds 32478000003 (off) and 32478000004 (status hidden).
 */
public class MyContactsTest extends AppTestCase {

    /**
     * The photo uri of Bert's phone-book row. The view test expects Robolectric's bitmap to be
     * named after it.
     */
    private static final String PHOTO = "file:///sdcard/bert.png";

    @Before
    public void phone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
        // The rows are triples of name, number and photo. The numbers use different spellings on
        // purpose: PhoneBook matches them on their last 8 digits.
        PhoneBook.of("Bert Peeters", "0478 00 00 03", PHOTO,
                "Dirk Maes", "+32 478 00 00 04", null,
                "anna Janssens", "0470/11.22.33", null);
    }

    @Test
    public void theListShowsStoredAndAddressBookContactsFavouritesFirstAndSearches() {
        MainActivity main = startMain();
        // Zoe is stored as favorite and local. Bert and Dirk reach the list from the address book
        // and take their names from the phone book. Anna is neither stored nor in the address
        // book, so she is not listed.
        manager().store(new MyContact("Zoe Wouters", "0479 12 34 56", true, true));
        openMyContacts(main);

        assertRows(main, "[Favourites] Zoe Wouters 0479 12 34 56, [B] Bert Peeters 0478 00 00 03, [D] Dirk Maes 0478 00 00 04");
        // With the sample data unchanged the share question stays hidden. The tests below set
        // hideStatus to make it appear.
        assertEquals(View.GONE, main.findViewById(R.id.view_share_overlay).getVisibility());

        search(main, "Bert");
        assertRows(main, "[B] Bert Peeters 0478 00 00 03");
        // Search matches digits too: "0478000004", without spaces, finds Dirk's row, which shows
        // the number spaced. Empty text brings back every row.
        search(main, "0478000004");
        assertRows(main, "[D] Dirk Maes 0478 00 00 04");
        search(main, "");

        // Row 1 is Bert, since Zoe is row 0. Marking him favourite moves him under Favourites,
        // ahead of Zoe by name.
        row(main, 1).findViewById(R.id.btnFavorite).performClick();
        assertRows(main, "[Favourites] Bert Peeters 0478 00 00 03, Zoe Wouters 0479 12 34 56, [D] Dirk Maes 0478 00 00 04");
        // Leaving and reopening gives the same order, so the favourite outlives the screen.
        back(main);
        openMyContacts(main);
        assertRows(main, "[Favourites] Bert Peeters 0478 00 00 03, Zoe Wouters 0479 12 34 56, [D] Dirk Maes 0478 00 00 04");
    }

    @Test
    public void aNumberFindsItsPhoneBookContactWhoseNumbersCanThenBeRead() {
        ContactManager contacts = ContactManager.getInstance(RuntimeEnvironment.getApplication());
        // "0478000004" and Dirk's "+32 478 00 00 04" share the last 8 digits, 78000004, so the
        // look-up finds him. His number comes back spelled as the phone book has it.
        LookupResult dirk = contacts.getContactForPhoneNumber("0478000004");
        assertEquals("Dirk Maes", dirk.getUserName());
        assertEquals("+32 478 00 00 04", contacts.getPhoneNumbersForContact(dirk.getContactId()).getItem(0).number);
    }

    @Test
    public void theFirstVisitAsksWhetherToShareTheStatusAndSendsTheAnswer() throws Exception {
        // Hiding the status of the phone's member is what makes the share question show.
        backend(data -> member(data).addProperty("hideStatus", true));
        MainActivity main = startMain();
        openMyContacts(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_share_overlay).getVisibility());

        main.findViewById(R.id.btnYes).performClick();
        Host.runUntil(() -> !statusHiddenAtStandIn(), TIMEOUT);
        assertFalse("the stand-in shares the status", statusHiddenAtStandIn());

        back(main);
        openMyContacts(main);
        assertEquals("asked once", View.GONE, main.findViewById(R.id.view_share_overlay).getVisibility());
    }

    @Test
    public void anAnswerConfirmedAfterTheScreenIsLeftIsStillKept() throws Exception {
        backend(data -> member(data).addProperty("hideStatus", true));
        MainActivity main = startMain();
        openMyContacts(main);

        main.findViewById(R.id.btnNo).performClick();
        // Leaves the screen before the stand-in's answer comes in.
        main.onBackPressed();
        main.getSupportFragmentManager().executePendingTransactions();
        // The condition is always false, so this just runs the looper for one second, giving the
        // answer time to arrive.
        Host.runUntil(() -> false, 1000);
        openMyContacts(main);
        assertEquals("asked once", View.GONE, main.findViewById(R.id.view_share_overlay).getVisibility());
    }

    @Test
    public void aContactPickedFromThePhoneBookIsStoredAndListed() {
        MainActivity main = startMain();
        openMyContacts(main);

        shadowOf(main).clickMenuItem(R.id.actionAddContact);
        Host.runUntil(() -> Host.describe(main).endsWith("MyContactsSelectFragment"), TIMEOUT);
        // The picker fragment's view is itself a ListView over a phone-book cursor. The loop takes
        // column 1 of each row as the name.
        ListView phoneBook = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.frameContainer).getView();
        for (int i = 0; i < phoneBook.getCount(); i++) {
            if ("anna Janssens".equals(((Cursor) phoneBook.getItemAtPosition(i)).getString(1))) {
                phoneBook.performItemClick(null, i, i);
            }
        }
        awaitList(main);

        // Anna's "0470/11.22.33" is shown reformatted as "0470 11 22 33", under the upper-case
        // header A. As the only stored contact, she is index 0 and marked local.
        assertRows(main, "[A] anna Janssens 0470 11 22 33, [B] Bert Peeters 0478 00 00 03, [D] Dirk Maes 0478 00 00 04");
        assertTrue(manager().getMyContacts().get(0).isLocal());
    }

    @Test
    public void theViewShowsAnAddressBookContactWithItsStatusCallsAndSwitchesSharing() throws Exception {
        MainActivity main = startMain();
        openMyContacts(main);

        openView(main, "Bert Peeters");
        // The number line gains its "|" status part only once the address book has arrived. Bert
        // is off, so it reads "switch number off".
        Host.runUntil(() -> text(main, R.id.txt_number).contains("|"), TIMEOUT);
        assertEquals("Bert Peeters", text(main, R.id.txt_name));
        assertEquals("+32 478 00 00 03 | switch number off", text(main, R.id.txt_number));
        // Robolectric's MediaStore reads no file: it gives a bitmap named after the photo's uri.
        ImageView photo = main.findViewById(R.id.img_contact);
        assertEquals("Bitmap for " + PHOTO, shadowOf(((BitmapDrawable) photo.getDrawable()).getBitmap()).getDescription());

        main.findViewById(R.id.btnCall).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        // The call uses the number in the +32 spelling the view shows, not the phone book's 0478
        // one.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+32 478 00 00 03", call.getData().toString());

        main.findViewById(R.id.switchShare).performClick();
        Host.runUntil(() -> statusHiddenAtStandIn(), TIMEOUT);
        assertTrue("the stand-in hides the status", statusHiddenAtStandIn());
    }

    @Test
    public void editingChecksNamesAndNumberSavesAndGoesBackToTheList() {
        MainActivity main = startMain();
        manager().store(new MyContact("Zoe", "Wouters", "0479 12 34 56", false, true));
        openMyContacts(main);
        openView(main, "Zoe Wouters");
        shadowOf(main).clickMenuItem(R.id.actionEditContact);
        Host.runUntil(() -> Host.describe(main).endsWith("MyContactsEditFragment"), TIMEOUT);

        // The four wrong entries are an empty first name, an empty last name, a number too short
        // ("12") and a French number. In each case the screen must stay on the edit fragment. The
        // 300 ms run lets any navigation happen first, and the message joins the fields with "/"
        // to name the failing entry.
        for (String[] wrong : new String[][]{{"", "Wouters", "0479 12 34 56"}, {"Zoe", "", "0479 12 34 56"}, {"Zoe", "Wouters", "12"},
                {"Zoe", "Wouters", "+33 1 23 45 67 89"}}) {
            fill(main, wrong);
            Host.runUntil(() -> false, 300);
            assertEquals(String.join("/", wrong), "MainActivity / MyContactsEditFragment", Host.describe(main));
        }
        // A name with a diaeresis is accepted, and saving returns to the list.
        fill(main, "Zoë", "Peeters", "0479 65 43 21");
        awaitList(main);

        assertRows(main, "[B] Bert Peeters 0478 00 00 03, [D] Dirk Maes 0478 00 00 04, [Z] Zoë Peeters 0479 65 43 21");
        // One stored contact remains, so the edit replaced the row whose id was the old number
        // instead of adding a second one.
        assertEquals("the old number is gone", 1, manager().getMyContacts().size());
    }

    @Test
    public void deletingRemovesTheContactFromTheDatabaseAndTheList() {
        MainActivity main = startMain();
        manager().store(new MyContact("Zoe Wouters", "0479 12 34 56", false, true));
        openMyContacts(main);
        openView(main, "Zoe Wouters");

        shadowOf(main).clickMenuItem(R.id.actionDeleteContact);
        // Deleting from the view's menu returns to the list, and the database ends up empty.
        awaitList(main);

        assertRows(main, "[B] Bert Peeters 0478 00 00 03, [D] Dirk Maes 0478 00 00 04");
        assertTrue(manager().getMyContacts().isEmpty());
    }

    private static IOCNManager manager() {
        return OCNManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Asks the stand-in, in the app's session, whether the user's status is hidden. */
    private static boolean statusHiddenAtStandIn() {
        try {
            // Reads characteristics.OCN_PRIVACY_FLAG.value. IOException becomes AssertionError, so
            // the BooleanSupplier lambdas that call this need not declare it.
            return standInService().getAsJsonObject("characteristics").getAsJsonObject("OCN_PRIVACY_FLAG").get("value").getAsBoolean();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps drawer item 3. */
    private static void openMyContacts(MainActivity main) {
        choose(main, 3);
        awaitList(main);
    }

    /** Runs until My contacts shows its list. */
    private static void awaitList(MainActivity main) {
        // Both conditions are needed, because the fragment's name can show before the list has an
        // adapter. A timeout fails the assert.
        assertTrue(Host.runUntil(() -> Host.describe(main).endsWith("MyContactsFragment")
                && ((ListView) main.findViewById(R.id.list_contacts)).getAdapter() != null, TIMEOUT));
    }

    /** Runs until the list shows these rows (the address book comes in from the stand-in), and checks them. */
    private static void assertRows(MainActivity main, String expected) {
        // The result of runUntil is ignored. The assertEquals that follows reports the rows
        // actually drawn if they never matched.
        Host.runUntil(() -> expected.equals(rows(main)), TIMEOUT);
        assertEquals(expected, rows(main));
    }

    private static void back(MainActivity main) {
        main.onBackPressed();
        // Waits for HomeFragment, where back from My contacts lands.
        Host.runUntil(() -> Host.describe(main).endsWith("HomeFragment"), TIMEOUT);
    }

    /** Taps the row of the contact with this name, once the list shows it. */
    private static void openView(MainActivity main, String name) {
        MyContactAdapter contacts = (MyContactAdapter) ((ListView) main.findViewById(R.id.list_contacts)).getAdapter();
        // The adapter is read once, and its contacts are polled until the name appears. The loop
        // then taps every row with that name.
        Host.runUntil(() -> contacts.getContacts().stream().anyMatch(c -> c.getName().equals(name)), TIMEOUT);
        for (int i = 0; i < contacts.getCount(); i++) {
            if (contacts.getItem(i).getName().equals(name)) {
                ((ListView) main.findViewById(R.id.list_contacts)).performItemClick(null, i, i);
            }
        }
        Host.runUntil(() -> Host.describe(main).endsWith("MyContactsViewFragment"), TIMEOUT);
    }

    private static void search(MainActivity main, String text) {
        ((EditText) main.findViewById(R.id.edit_search_contacts)).setText(text);
    }

    private static void fill(MainActivity main, String... fields) {
        ((EditText) main.findViewById(R.id.txtFirstName)).setText(fields[0]);
        ((EditText) main.findViewById(R.id.txtLastName)).setText(fields[1]);
        ((EditText) main.findViewById(R.id.txtNumber)).setText(fields[2]);
        main.findViewById(R.id.btnSave).performClick();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static View row(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.list_contacts);
        // A null convertView makes the adapter build a fresh row, so the texts read do not depend
        // on which rows the ListView has laid out.
        return list.getAdapter().getView(position, null, list);
    }

    /** The rows as drawn: "[header] name number", the header where the row shows one. */
    private static String rows(MainActivity main) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < ((ListView) main.findViewById(R.id.list_contacts)).getAdapter().getCount(); i++) {
            View row = row(main, i);
            TextView header = row.findViewById(R.id.txt_section_header);
            // Gives, for example, "[B] Bert Peeters 0478 00 00 03" for a row that shows a header.
            // A later row in the same section, such as Zoe after Bert under Favourites, has no
            // brackets.
            rows.add((header.getVisibility() == View.VISIBLE ? "[" + header.getText() + "] " : "")
                    + ((TextView) row.findViewById(R.id.txt_contact_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.txt_contact_number)).getText());
        }
        return String.join(", ", rows);
    }
}
