/*
 * Hosts a navigation drawer and one fragment container. onCreate binds the layout views, injects
 * the Bus and manager from the application's object graph, then builds seven drawer fragments and
 * shows the first. A drawer click only records a position; the fragment swap happens once the
 * drawer has closed. Bus events, received only between onStart and onStop, replace the container
 * with detail fragments or pop the back stack. Each replace is named with a fragment class name,
 * which onBackPressed matches against drawer items to keep the highlight in step.
 */
package be.obnonia.ocn.ui.main;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import be.obnonia.ocn.OCNApplication;
import be.obnonia.ocn.R;
import be.obnonia.ocn.contacts.view.ContactlistFragment;
import be.obnonia.ocn.contacts.view.MyContactsEditFragment;
import be.obnonia.ocn.contacts.view.MyContactsFragment;
import be.obnonia.ocn.contacts.view.MyContactsSelectFragment;
import be.obnonia.ocn.contacts.view.MyContactsViewFragment;
import be.obnonia.ocn.core.view.CoreActivity;
import be.obnonia.ocn.core.view.CoreFragment;
import be.obnonia.ocn.core.view.DrawerFragment;
import be.obnonia.ocn.manager.IOCNManager;
import be.obnonia.ocn.ui.intro.tutorial.TutorialFragment;
import be.obnonia.ocn.ui.main.callsettings.CallSettingsFragment;
import be.obnonia.ocn.ui.main.event.AddFromPhoneBookEvent;
import be.obnonia.ocn.ui.main.event.AddScheduleEvent;
import be.obnonia.ocn.ui.main.event.DeleteContactEvent;
import be.obnonia.ocn.ui.main.event.DeleteScheduleEvent;
import be.obnonia.ocn.ui.main.event.EditContactEvent;
import be.obnonia.ocn.ui.main.event.EditScheduleEvent;
import be.obnonia.ocn.ui.main.event.OpenContactlistEvent;
import be.obnonia.ocn.ui.main.event.OpenForwardingEvent;
import be.obnonia.ocn.ui.main.event.OpenScheduleEvent;
import be.obnonia.ocn.ui.main.event.SaveScheduleEvent;
import be.obnonia.ocn.ui.main.event.SetVoicemailEvent;
import be.obnonia.ocn.ui.main.event.ShowContactsEvent;
import be.obnonia.ocn.ui.main.event.ViewContactEvent;
import be.obnonia.ocn.ui.main.faq.FaqFragment;
import be.obnonia.ocn.ui.main.home.HomeFragment;
import be.obnonia.ocn.ui.main.roaming.RoamingFragment;
import be.obnonia.ocn.ui.main.schedule.ScheduleAddFragment;
import be.obnonia.ocn.ui.main.schedule.ScheduleEditFragment;
import be.obnonia.ocn.ui.main.schedule.ScheduleOverviewFragment;
import be.obnonia.ocn.ui.main.voicemail.ForwardFragment;
import be.obnonia.ocn.ui.util.ErrorDialog;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.analytics.AnalyticsService;
import com.obravia.android.text.utils.SpannableStringBuilder;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainActivity extends CoreActivity{
    /**
     * Created in setupDrawer during onCreate; onPostCreate, onConfigurationChanged and
     * onOptionsItemSelected all dereference it, so it must exist before they run.
     */
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private DrawerAdapter        mDrawerAdapter;
    /**
     * -1 means no pending selection; an item click sets it and onDrawerClosed consumes it and
     * resets it.
     */
    private int                  mSelectedFragment = -1;

    /**
     * Null until inject() runs the object graph through the inject adapter.
     */
    @Inject
    IOCNManager mOCNManager;

    @Inject
    Bus mBus;

    /**
     * The five views are bound by ButterKnife.inject in onCreate and stay null before that.
     */
    @InjectView(R.id.drawerLayout)
    DrawerLayout   drawerLayout;
    @InjectView(R.id.frameContainer)
    FrameLayout    frameContainer;
    @InjectView(R.id.listViewMenu)
    ListView       listViewMenu;
    @InjectView(R.id.drawerMenu)
    LinearLayout drawerMenu;
    @InjectView(R.id.txtVersion)
    TextView       txtVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife looks the views up in it, and setupDrawer
        // needs those views.
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        // Has to finish before onStart, which registers mBus with the bus.
        inject();

        // A transparent drawable leaves the action bar icon slot empty.
        getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        setupDrawer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits event delivery to the visible
        // activity; the two calls must stay paired.
        mBus.register(this);
    }

    @Override protected void onStop() {
        super.onStop();
        mBus.unregister(this);
    }

    private void setupDrawer() {

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // app_name serves as both the open and close description of the drawer.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Example: tapping item 2 stores 2; when the drawer closes, a "menu" event with
                // that item's title is tracked, selectItem(2) swaps the fragment and the field
                // goes back to -1. Closing without a tap leaves -1, so nothing happens.
                if (mSelectedFragment != -1) {
                    DrawerFragment item =
                            mDrawerAdapter.getItem(mSelectedFragment);
                    ServiceProvider.get(AnalyticsService.class).trackEvent("menu", item.getTitle(),
                            "", 0L);
                    selectItem(mSelectedFragment);

                    mSelectedFragment = -1;
                }
            }
        };
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        // Aligns the toggle's indicator with the drawer's current open state.
        actionBarDrawerToggle.syncState();

        //fill in the drawer
        List<DrawerFragment> drawerItems = new ArrayList<DrawerFragment>();
        // The position passed to each newInstance equals its list index; onBackPressed feeds
        // getPosition() into updateDrawer, so the two must stay equal if items are reordered.
        drawerItems.add(HomeFragment.newInstance(0, getResources().getString(R.string.activity_main_menu_home), R.drawable.drawer_menuitem_home));
        drawerItems.add(ScheduleOverviewFragment.newInstance(1, getResources().getString(R.string.activity_main_menu_schedule), R.drawable.drawer_menuitem_schedule));
        drawerItems.add(CallSettingsFragment.newInstance(2, getResources().getString(R.string.activity_main_menu_settings), R.drawable.drawer_menuitem_call_settings));
        drawerItems.add(MyContactsFragment.newInstance(3, getResources().getString(R.string.activity_main_menu_contacts), R.drawable.drawer_menuitem_my_contacts));
        drawerItems.add(RoamingFragment.newInstance(4, getResources().getString(R.string.activity_main_menu_roaming), R.drawable.drawer_menuitem_roaming));
        drawerItems.add(FaqFragment.newInstance(5, getResources().getString(R.string.activity_main_menu_faq), R.drawable.drawer_menuitem_faq));
        drawerItems.add(TutorialFragment.newInstance(6, getResources().getString(R.string.activity_main_menu_help), R.drawable.drawer_menuitem_help));


        mDrawerAdapter = new DrawerAdapter(this, drawerItems);
        // Clicks only record the position and close the drawer; the swap waits for onDrawerClosed
        // to avoid changing fragments mid-animation.
        listViewMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                mSelectedFragment = pos;
                drawerLayout.closeDrawer(drawerMenu);
            }
        });

        listViewMenu.setAdapter(mDrawerAdapter);

        // Shows the home item; each onCreate commits this transaction again.
        selectItem(0);
    }

    /**
     * Compares exact classes, so subclasses do not match; the first match is selected and a class
     * not in the drawer does nothing.
     */
    public void openFragment(Class<? extends CoreFragment> fragClass){
        //Scan Adapter
        for(int i = 0; i < mDrawerAdapter.getCount(); i++){
            if(mDrawerAdapter.getItem(i).getClass() == fragClass){
                selectItem(i);
                break;
            }
        }
    }

    /**
     * Reuses the adapter's own fragment instance rather than a new one.
     */
    private void selectItem(int position) {
        DrawerFragment item =
                mDrawerAdapter.getItem(position);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The back-stack name is the class name, which onBackPressed later compares with drawer
        // item classes.
        fragmentManager.beginTransaction().replace(R.id.frameContainer, item).addToBackStack(item.getClass().getName()).commit();
        updateDrawer(position);
    }

    /**
     * Clears the selected flag on every item, marks only the given one, refreshes the list and
     * sets the title in a custom font asset.
     */
    private void updateDrawer(int position) {
        DrawerFragment item =
                mDrawerAdapter.getItem(position);
        listViewMenu.setSelection(position);
        for (int i = 0; i < mDrawerAdapter.getCount(); i++) {
            mDrawerAdapter.getItem(i).setSelected(false);
        }
        item.setSelected(true);
        mDrawerAdapter.notifyDataSetChanged();
        setTitle(new SpannableStringBuilder(this, item.getTitle()).setTypeface(
                "fonts/proximus.ttf", 0, -1).build());
    }

    private void inject() {
        OCNApplication application = (OCNApplication) getApplication();
        application.getObjectGraph().inject(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button to open or close the drawer.
        if (actionBarDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        actionBarDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        actionBarDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // The visible fragment is notified first, whether or not a pop follows.
        if(getCurrentDrawerFragment() != null) getCurrentDrawerFragment().onBackPressed();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // With stack [Home, Schedule] the count is 2; the entry at index 0, named after
        // HomeFragment, makes updateDrawer(0) run before the pop. With a single entry the activity
        // finishes instead of showing an empty container. Entries whose names match no drawer
        // class leave the highlight unchanged.
        if(fragmentManager.getBackStackEntryCount() > 1){
            //Entry that becomes visible after popping the last one
            FragmentManager.BackStackEntry backEntry = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 2);
            //Update Menu
            for (int i = 0; i < mDrawerAdapter.getCount(); i++) {
                DrawerFragment fragment = mDrawerAdapter.getItem(i);
                if(backEntry.getName().equals(fragment.getClass().getName())){
                    updateDrawer(fragment.getPosition());
                }
            }

            fragmentManager.popBackStack();
        }else{
            finish();
        }
    }

    public DrawerFragment getCurrentDrawerFragment(){
        // Casts whatever the container holds to DrawerFragment; returns null when it is empty.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        if(f != null){
            f = (DrawerFragment)f;
        }else{
            f = null;
        }
        return (DrawerFragment)f;
    }

    @Subscribe
    public void addScheduleEvent(AddScheduleEvent event){
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Detail screens use new instances and are pushed on the back stack, so Back returns to
        // the screen that sent the event.
        fragmentManager.beginTransaction().replace(R.id.frameContainer, ScheduleAddFragment.newInstance())
                .addToBackStack(ScheduleAddFragment.class.getName()).commit();
    }

    @Subscribe
    public void openForwardingEvent(OpenForwardingEvent event){
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Recorded under ScheduleAddFragment's name, the name onBackPressed compares with drawer
        // classes.
        fragmentManager.beginTransaction().replace(R.id.frameContainer, ForwardFragment.newInstance())
                .addToBackStack(ScheduleAddFragment.class.getName()).commit();
    }

    @Subscribe
    public void openContactlistEvent(OpenContactlistEvent event){
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.frameContainer, ContactlistFragment.newInstance())
                .addToBackStack(ScheduleAddFragment.class.getName()).commit();
    }

    @Subscribe
    public void saveScheduleEvent(SaveScheduleEvent event){
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Returns to the previous fragment without calling updateDrawer, so the highlight is left
        // as it was.
        fragmentManager.popBackStack();
    }

    @Subscribe
    public void setVoicemailEvent(SetVoicemailEvent event){
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Shows a new HomeFragment rather than the drawer's instance.
        fragmentManager.beginTransaction().replace(R.id.frameContainer, new HomeFragment())
                .addToBackStack(HomeFragment.class.getName()).commit();
    }


    @Subscribe
    public void onAddFromPhoneBook(AddFromPhoneBookEvent event){
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.frameContainer, new MyContactsSelectFragment())
                .addToBackStack(MyContactsSelectFragment.class.getName()).commit();
    }

    @Subscribe
    public void contactEditevent(EditContactEvent editContactEvent){
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.frameContainer, MyContactsEditFragment.newInstance(editContactEvent.getItem()))
                .addToBackStack(MyContactsEditFragment.class.getName()).commit();
    }

    @Subscribe
    public void contactDeleteEvent(DeleteContactEvent deleteContactEvent) {
        // The contact is deleted through the manager before the contact list is shown.
        mOCNManager.deleteContact(deleteContactEvent.getItem());
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.frameContainer, new MyContactsFragment())
            .addToBackStack(MyContactsFragment.class.getName()).commit();
    }

    @Subscribe
    public void contactViewEvent(ViewContactEvent viewContactEvent) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.frameContainer, MyContactsViewFragment.newInstance(viewContactEvent.getItem()))
            .addToBackStack(MyContactsViewFragment.class.getName()).commit();
    }

    @Subscribe
    public void contactAddevent(ShowContactsEvent addContactEvent){
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.frameContainer, new MyContactsFragment())
                .addToBackStack(MyContactsFragment.class.getName()).commit();
    }

    @Subscribe
    public void deleteScheduleEvent(DeleteScheduleEvent event){
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Like saving, deleting a schedule just pops back to the previous screen.
        fragmentManager.popBackStack();
    }

    @Subscribe
    public void editScheduleEvent(EditScheduleEvent event){
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The whole event is passed so the edit screen gets its data from it.
        fragmentManager.beginTransaction().replace(R.id.frameContainer, ScheduleEditFragment.newInstance(event))
                .addToBackStack(ScheduleEditFragment.class.getName()).commit();
    }

    @Subscribe
    public void openScheduleEvent(OpenScheduleEvent event){
        // Going through selectItem, unlike the other handlers, also updates the drawer highlight
        // and title.
        selectItem(1);
    }

    public void showError(String message) {
        // The message is passed for both string arguments of the dialog.
        ErrorDialog dialog = new ErrorDialog(this, message, message);
        dialog.show();
    }
}
