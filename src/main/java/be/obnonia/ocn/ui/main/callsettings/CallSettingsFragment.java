/*
 * Screen for the call forwarding, smart ringing and sharing settings held by IOCNManager. Three
 * flags (direct, on busy, on no answer) hold the forwarding choice. Click handlers change the
 * flags, updateUI draws them onto the selectable rows and switches, and saveForwarding writes them
 * into the manager's forwarding element and sends it. onResume reads all the flags back from the
 * manager, and fetchData requests the forwarding element when the manager has none yet. Smart
 * ringing and sharing each follow the same pattern with a single flag, which is inverted back when
 * the server update fails.
 */
package be.obnonia.ocn.ui.main.callsettings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.obnonia.ocn.R;
import be.obnonia.ocn.contacts.model.PhoneNumberUtil;
import be.obnonia.ocn.core.view.DrawerFragment;
import be.obnonia.ocn.manager.CoreOcnManager;
import be.obnonia.ocn.manager.IOCNManager;
import be.obnonia.ocn.model.OcnForwardingCFSProfileElement;
import be.obnonia.ocn.model.TelephoneNumber;
import be.obnonia.ocn.ui.intro.util.PhoneValidation;
import be.obnonia.ocn.ui.main.event.OpenContactlistEvent;
import be.obnonia.ocn.ui.util.ErrorDialog;
import be.obnonia.ocn.ui.util.SilentSwitch;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.obravia.android.core.view.ObraviaEditText;
import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.analytics.AnalyticsService;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class CallSettingsFragment extends DrawerFragment
{
    @Inject
    IOCNManager mOCNManager;

    @Inject
    Bus mBus;

    @InjectView(R.id.chkDirect)
    LinearLayout chkDirect;

    @InjectView(R.id.chkConditional)
    LinearLayout chkConditional;

    @InjectView(R.id.chkBusy)
    LinearLayout chkBusy;

    @InjectView(R.id.chkNoAnswer)
    LinearLayout chkNoAnswer;

    @InjectView(R.id.switchSwitchCalls)
    SilentSwitch switchCalls;

    @InjectView(R.id.viewSwitchArea)
    View viewSwitchArea;

    @InjectView(R.id.chkForwardToOtherNumber)
    LinearLayout chkForwardToOtherNumber;

    @InjectView(R.id.chkForwardToSwitchNumber)
    LinearLayout chkForwardToSwitchNumber;

    @InjectView(R.id.txtContact)
    ObraviaEditText txtContact;

    @InjectView(R.id.switchSwitchStatus)
    SilentSwitch switchSwitchStatus;

    @InjectView(R.id.smartRingingGroup)
    View smartRingingGroup;

    @InjectView(R.id.switchSmartRinging)
    SilentSwitch switchSmartRinging;

    @InjectView(R.id.txtSmartRingingTitle)
    TextView txtSmartRingingTitle;

    /**
     * The forwarding state is owned by this fragment. updateUI lets direct override the other two,
     * so the busy and no-answer rows show as selected only while direct is false.
     */
    private boolean mIsForwardingDirect = false;
    private boolean mIsForwardingOnBusy = false;
    private boolean mIsForwardingOnNoAnswer = false;

    /**
     * These mirror the manager's settings. The switch handlers compare each switch against its
     * flag to tell a real change from one that needs no save.
     */
    private boolean mIsSmartRingingEnabled = false;

    private boolean mIsSharingEnabled = false;

    /**
     * Stores the position, title and icon that getPosition, getTitle and getImageResource return.
     * This overload does not touch the argument Bundle.
     */
    public void setArguments(int position, String title, int imageResource)
    {
        mPosition = position;
        mTitle = title;
        mImageResource = imageResource;
    }

    public static CallSettingsFragment newInstance(int position, String title, int imageResource)
    {
        CallSettingsFragment myFragment = new CallSettingsFragment();
        // There are two different setArguments calls here. The int/String/int overload sets the
        // drawer values, and Fragment's own Bundle overload receives an empty Bundle.
        myFragment.setArguments(position, title, imageResource);
        Bundle args = new Bundle();
        myFragment.setArguments(args);

        return myFragment;
    }

    public CallSettingsFragment()
    {
        // Tells the host that this fragment takes part in the options menu.
        setHasOptionsMenu(true);
    }

    @OnCheckedChanged(R.id.switchSwitchCalls)
    public void switchCallsClicked()
    {
        // Forwarding counts as on when any of the three flags is set. The handler acts only when
        // the switch disagrees with the flags. If updateUI sets the switch to match the flags and
        // this runs again, the two agree and nothing is saved. Example: all flags false and the
        // user turns the switch on, so currentlyActive is false and newForwardingStatus is true;
        // no-answer forwarding is chosen and saved.
        boolean currentlyActive = mIsForwardingDirect || mIsForwardingOnNoAnswer || mIsForwardingOnBusy;
        boolean newForwardingStatus = switchCalls.isChecked();

        if (currentlyActive != newForwardingStatus)
        {
            if (newForwardingStatus)
            {
                mIsForwardingDirect = false;
                mIsForwardingOnBusy = false;
                mIsForwardingOnNoAnswer = true;
                // getForwarding() can be null before the first fetch completes, so both branches
                // check it before clearing the target.
                if (mOCNManager.getForwarding() != null)
                    mOCNManager.getForwarding().getTargetNumber().setValue(new TelephoneNumber(null));
            }
            else
            {

                mIsForwardingDirect = false;
                mIsForwardingOnBusy = false;
                mIsForwardingOnNoAnswer = false;
                if (mOCNManager.getForwarding() != null)
                    mOCNManager.getForwarding().getTargetNumber().setValue(new TelephoneNumber(null));
            }

            saveForwarding();
        }

        updateUI();

    }

    /**
     * Runs only after switchStatusChanged has flipped mIsSharingEnabled. The manager value is set
     * before sendHideSharing, so the manager already holds the new choice when the send runs.
     */
    private void saveSharing()
    {
        showProgress();
        mOCNManager.setSharingAllowed(mIsSharingEnabled);
        mOCNManager.sendHideSharing(new IOCNManager.PrivacyUpdatedCallback()
        {
            @Override
            public void privacyUpdatedFailed()
            {
                // The server keeps the earlier choice, so the flag and the manager go back to it.
                mIsSharingEnabled = !mIsSharingEnabled;
                mOCNManager.setSharingAllowed(mIsSharingEnabled);
                // error() uses getActivity() and getResources(), which need the fragment to be
                // attached.
                if (isAdded())
                {
                    error();
                }
            }

            @Override
            public void privacyUpdatedCallback()
            {
                hideProgress();
            }
        });
    }

    private void saveSmartRinging()
    {
        showProgress();
        // As in saveSharing, smartRingingSwitched has already flipped the flag, and the manager is
        // updated before the request is sent.
        mOCNManager.setSmartringing(mIsSmartRingingEnabled);
        mOCNManager.updateSmartRinging(new IOCNManager.SmartRingingUpdatedCallback()
        {
            @Override
            public void smartRingingUpdatedFailed()
            {
                // The server keeps the earlier choice, so the flag and the manager go back to it.
                mIsSmartRingingEnabled = !mIsSmartRingingEnabled;
                mOCNManager.setSmartringing(mIsSmartRingingEnabled);
                // This skips the dialog and refetch when the fragment has been detached.
                if (isAdded())
                {
                    error();
                }
            }

            @Override
            public void smartRingingUpdatedSuccesful()
            {
                hideProgress();
            }
        });
    }

    /**
     * When the other-number row is selected, the field must pass the Belgian-number check;
     * otherwise the field shows an error and nothing is sent. When that row is not selected, the
     * main target is cleared first. If the manager still has no forwarding element, only the error
     * path runs.
     */
    @OnClick(R.id.btnSave)
    public void saveForwarding()
    {
        if (chkForwardToOtherNumber.isSelected())
        {
            if (!PhoneNumberUtil.isValidBelgianNumber(txtContact.getText().toString()))
            {
                txtContact.setError(getString(R.string.contact_select_invalid_number));
                return;
            }
        }
        else if (mOCNManager.getForwarding() != null)
        {
            mOCNManager.getForwarding().getTargetNumber().setValue(new TelephoneNumber(null));
        }

        showProgress();

        // Update the forwarding settings and send them through the manager.
        OcnForwardingCFSProfileElement forwarding = mOCNManager.getForwarding();

        if (forwarding == null)
        {
            if (isAdded())
            {
                error();
            }
        }
        else if ((txtContact != null) && isAdded())
        {
            // This starts as an empty number, so all four targets get an empty number unless a
            // non-empty other number is chosen.
            TelephoneNumber number = new TelephoneNumber(null);
            String targetNumber = txtContact.getText().toString();

            if ((!TextUtils.isEmpty(targetNumber)) && (chkForwardToOtherNumber.isSelected()))
            {
                number = PhoneValidation.getTelephoneNumber(targetNumber);
            }

            // One number serves every condition; the flags set below decide which conditions
            // actually forward.
            forwarding.getTargetNumber().setValue(number);
            forwarding.getTargetNumberOnBusy().setValue(number);
            forwarding.getTargetNumberOnNoAnswer().setValue(number);
            forwarding.getTargetNumberOnNotReachable().setValue(number);

            forwarding.getTargetNumber().setDefaults();
            forwarding.getTargetNumberOnBusy().setDefaults();
            forwarding.getTargetNumberOnNoAnswer().setDefaults();
            forwarding.getTargetNumberOnNotReachable().setDefaults();

            // Direct takes precedence over the conditions. Example: with direct true and busy
            // true, forwarded is sent true and forwardedOnBusy false. Forwarding when not
            // reachable is always switched off from this screen.
            forwarding.setForwarded(mIsForwardingDirect);
            forwarding.setForwardedOnNoAnswer(!mIsForwardingDirect && mIsForwardingOnNoAnswer);
            forwarding.setForwardedOnBusy(!mIsForwardingDirect && mIsForwardingOnBusy);
            forwarding.setForwardedOnNotReachable(false);

            mOCNManager.updateForwarding(new CoreOcnManager.ForwardUpdatedCallback()
            {
                @Override
                public void forwardUpdateSuccessful()
                {
                    hideProgress();
                    // fetchData redraws views through updateUI, so it runs only while the fragment
                    // is attached.
                    if (isAdded())
                    {
                        fetchData();
                    }
                }

                @Override
                public void forwardUpdateFailed()
                {
                    if (isAdded())
                    {
                        error();
                    }
                }
            });
        }
    }

    private void error()
    {
        // The same settings-error string is passed for both text arguments. fetchData afterwards
        // requests the forwarding element if the manager has none, and redraws the screen.
        ErrorDialog dialog = new ErrorDialog(getActivity(), getResources().getString(R.string.fragment_main_settings_error), getResources().getString(R.string.fragment_main_settings_error));
        dialog.show();
        fetchData();
    }

    @OnClick(R.id.chkDirect)
    public void directClicked()
    {
        // The row's selected state still holds the old value, so negating it toggles direct
        // forwarding. The rows are redrawn before the save, so they show the new choice while the
        // request runs.
        mIsForwardingDirect = !chkDirect.isSelected();

        updateUI();
        saveForwarding();
    }

    @OnClick(R.id.chkConditional)
    public void conditionalClicked()
    {
        // Tapping the conditional row while it is selected switches to direct. Tapping it while it
        // is unselected turns direct off and keeps whichever conditions were already set.
        boolean isConditional = !chkConditional.isSelected();

        if (!isConditional)
            mIsForwardingDirect = true;
        else
        {
            mIsForwardingDirect = false;

            if (!mIsForwardingOnBusy && !mIsForwardingOnNoAnswer)
            {
                // default to no answer when no other is selected.
                mIsForwardingOnBusy = false;
                mIsForwardingOnNoAnswer = true;
            }

        }

        updateUI();
        saveForwarding();
    }

    @OnClick(R.id.chkNoAnswer)
    public void noAnswerClicked()
    {
        // If this toggle leaves neither busy nor no-answer set, forwarding falls back to direct
        // rather than turning off. Example: busy false and no-answer true, then a tap leaves both
        // false, so direct becomes true.
        mIsForwardingOnNoAnswer = !chkNoAnswer.isSelected();

        if (!mIsForwardingOnBusy && !mIsForwardingOnNoAnswer)
            mIsForwardingDirect = true;
        else
            mIsForwardingDirect = false;

        updateUI();
        saveForwarding();
    }

    @OnClick(R.id.chkBusy)
    public void busyClicked()
    {
        // This follows the same fallback rule as noAnswerClicked, mirrored for the busy condition.
        mIsForwardingOnBusy = !chkBusy.isSelected();

        if (!mIsForwardingOnBusy && !mIsForwardingOnNoAnswer)
            mIsForwardingDirect = true;
        else
            mIsForwardingDirect = false;

        updateUI();
        saveForwarding();
    }

    @OnClick(R.id.btnSelectContact)
    public void btnSelectContactClicked()
    {
        // This only posts the event on the Otto bus; opening the list is left to the event's
        // subscribers.
        mBus.post(new OpenContactlistEvent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_main_call_settings, container, false);
        // Views are bound before fetchData and setupViews, because both use them.
        ButterKnife.inject(this, rootView);
        inject();

        fetchData();
        setupViews();

        ServiceProvider.get(AnalyticsService.class).trackScreen("CALL-SETTINGS");
        return rootView;
    }

    /**
     * If the manager already holds a forwarding element, this only redraws. Otherwise it requests
     * one, and on success it reloads the flags from the manager rather than from the callback
     * argument. On failure only the progress indicator is hidden and the current flags stay on
     * screen.
     */
    private void fetchData()
    {
        showProgress();

        if (mOCNManager.getForwarding() == null)
        {

            mOCNManager.getForwarding(new IOCNManager.ForwardGetCallback()
            {
                @Override
                public void forwardGetSuccessful(OcnForwardingCFSProfileElement forwarding)
                {
                    loadForwardingData();
                    updateUI();
                    hideProgress();
                }

                @Override
                public void forwardGetFailed()
                {
                    hideProgress();
                }
            });
        }
        else
        {

            updateUI();
            hideProgress();
        }
    }

    private void updateUI()
    {
        TelephoneNumber forwardingNumber = mOCNManager.getForwardedNumber();
        // Example: direct false, busy true and no-answer false select the conditional and busy
        // rows, leave no-answer unselected, turn the calls switch on and show the switch area.
        boolean isForwarded = mIsForwardingDirect || mIsForwardingOnBusy || mIsForwardingOnNoAnswer;

        // The calls switch is written only when it differs, because setChecked can call
        // switchCallsClicked back.
        if (switchCalls.isChecked() != isForwarded)
        {
            switchCalls.setChecked(isForwarded);
        }

        chkDirect.setSelected(mIsForwardingDirect);
        chkConditional.setSelected(!mIsForwardingDirect && (mIsForwardingOnNoAnswer || mIsForwardingOnBusy));
        chkBusy.setSelected(!mIsForwardingDirect && mIsForwardingOnBusy);
        chkNoAnswer.setSelected(!mIsForwardingDirect && mIsForwardingOnNoAnswer);

        viewSwitchArea.setVisibility((isForwarded) ? View.VISIBLE : View.GONE);

        // Check if the number is voicemail or not
        if (forwardingNumber != null && !forwardingNumber.isVoicemail())
        {
            // Setting the text also fires the TextWatcher from setupViews, which picks the target
            // row from whether the text is empty.
            txtContact.setText(PhoneValidation.formatToInternational(forwardingNumber.toString()));
            chkForwardToOtherNumber.setSelected(true);
            chkForwardToSwitchNumber.setSelected(false);
        }
        else
        {
            txtContact.setText("");
            chkForwardToOtherNumber.setSelected(false);
            chkForwardToSwitchNumber.setSelected(true);
        }

        // silentlySetChecked is used for these two switches; their handlers also skip the save
        // whenever the flag already matches.
        if (switchSwitchStatus.isChecked() != mIsSharingEnabled)
            switchSwitchStatus.silentlySetChecked(mIsSharingEnabled);

        if (switchSmartRinging.isChecked() != mIsSmartRingingEnabled)
        {
            switchSmartRinging.silentlySetChecked(mIsSmartRingingEnabled);
            // The subtitle is refreshed here only when the switch had to be corrected;
            // smartRingingSwitched refreshes it on user changes.
            updateTxtSmartRinging(switchSmartRinging.isChecked());
        }

        // When getOcn returns null, the smart ringing group stays visible.
        String ocn = mOCNManager.getOcn();

        // Smart ringing is hidden for mobile numbers.
        if (ocn != null && PhoneValidation.isMobileNumber(ocn))
            smartRingingGroup.setVisibility(View.GONE);
        else
            smartRingingGroup.setVisibility(View.VISIBLE);

    }

    private void updateTxtSmartRinging(boolean isSmartRingingEnabled)
    {
        txtSmartRingingTitle.setText(isSmartRingingEnabled ? R.string.fragment_main_settings_smart_ringing_subtitle_active : R.string.fragment_main_settings_smart_ringing_subtitle_inactive);
    }

    @Override
    public void onResume()
    {
        // Each resume resets the flags from the manager and redraws. The forwarding flags are
        // reset only when the manager has a forwarding element.
        loadForwardingData();

        mIsSmartRingingEnabled = mOCNManager.isSmartringing();
        mIsSharingEnabled = mOCNManager.isSharingAllowed();

        updateUI();
        super.onResume();
    }

    /**
     * Leaves the flags unchanged when the manager has no forwarding element yet, for example on
     * first open before fetchData's request returns.
     */
    private void loadForwardingData()
    {
        OcnForwardingCFSProfileElement ocnForwardingCFSProfileElement = mOCNManager.getForwarding();
        if (ocnForwardingCFSProfileElement != null)
        {
            mIsForwardingDirect = ocnForwardingCFSProfileElement.isForwarded();
            mIsForwardingOnBusy = ocnForwardingCFSProfileElement.isForwardedOnBusy();
            mIsForwardingOnNoAnswer = ocnForwardingCFSProfileElement.isForwardedOnNoAnswer();
        }
    }

    @OnClick(R.id.chkForwardToSwitchNumber)
    public void forwardToSwitchNumberClicked()
    {
        if (mOCNManager.getForwarding() != null)
        {
            // These targets are set to null rather than to an empty TelephoneNumber.
            // saveForwarding then reads the other-number row that updateUI has just set from the
            // manager's forwarded number.
            mOCNManager.getForwarding().getTargetNumber().setValue(null);
            mOCNManager.getForwarding().getTargetNumberOnNoAnswer().setValue(null);
            mOCNManager.getForwarding().getTargetNumberOnNotReachable().setValue(null);
            mOCNManager.getForwarding().getTargetNumberOnBusy().setValue(null);
        }

        updateUI();
        saveForwarding();
    }

    @OnCheckedChanged(R.id.switchSmartRinging)
    public void smartRingingSwitched()
    {
        // A save happens only on a real change, so a switch state that already matches the flag
        // sends nothing. The subtitle and the rest of the screen are redrawn either way.
        boolean isSmartRingingEnabled = switchSmartRinging.isChecked();

        if (mIsSmartRingingEnabled != isSmartRingingEnabled)
        {
            mIsSmartRingingEnabled = isSmartRingingEnabled;
            saveSmartRinging();
        }

        updateTxtSmartRinging(isSmartRingingEnabled);
        updateUI();
    }

    @OnCheckedChanged(R.id.switchSwitchStatus)
    public void switchStatusChanged()
    {
        // This follows the same pattern as smartRingingSwitched, applied to the sharing flag.
        boolean isSwitchStatusEnabled = switchSwitchStatus.isChecked();

        if (mIsSharingEnabled != isSwitchStatusEnabled)
        {
            mIsSharingEnabled = isSwitchStatusEnabled;
            saveSharing();
        }

        updateUI();
    }

    private void setupViews()
    {
        // Keeps the two target rows in step with the field: empty text selects the switch-number
        // row, and any other text selects the other-number row.
        txtContact.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (s.toString().equals(""))
                {
                    chkForwardToSwitchNumber.setSelected(true);
                    chkForwardToOtherNumber.setSelected(false);
                }
                else
                {
                    chkForwardToSwitchNumber.setSelected(false);
                    chkForwardToOtherNumber.setSelected(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        txtContact.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Any editor action saves. Returning false leaves the event unconsumed, so the
                // keyboard's default handling still runs.
                saveForwarding();
                return false;
            }
        });
    }

    @Override
    public int getPosition()
    {
        // These three getters return what setArguments(int, String, int) stored.
        return mPosition;
    }

    @Override
    public String getTitle()
    {
        return mTitle;
    }

    @Override
    public int getImageResource()
    {
        return mImageResource;
    }
}
