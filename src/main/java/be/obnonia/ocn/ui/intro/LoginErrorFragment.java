/*
 * Shows a login error message chosen by the caller, with a retry button that posts a
 * ReconnectEvent on the injected Otto bus. newInstance stores the message in the arguments bundle.
 * onCreateView inflates the layout, binds the views, injects the bus from the application's object
 * graph and then reads that argument.
 */
package be.obnonia.ocn.ui.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import be.obnonia.ocn.OCNApplication;
import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.CoreFragment;
import be.obnonia.ocn.ui.intro.event.ReconnectEvent;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Fragment showing the generic error page at login/provisioning time in the introduction flow.
 */
public class LoginErrorFragment extends CoreFragment {

    public static final String ERROR_KEY = "ERROR_KEY";

    @InjectView(R.id.btnRetryConnect)
    Button btnRetryConnect;

    @InjectView(R.id.txtErrorMessage)
    TextView txtErrorMessage;

    @Inject
    Bus mBus;

    private int mErrorCode;

    /**
     * errorType is later passed to TextView.setText(int), which treats it as a string resource id,
     * so callers must pass a resource id rather than an arbitrary code.
     */
    public static LoginErrorFragment newInstance(int errorType) {
        LoginErrorFragment myFragment = new LoginErrorFragment();

        Bundle args = new Bundle();
        args.putInt(ERROR_KEY, errorType);
        myFragment.setArguments(args);

        return myFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login_error, container, false);
        ButterKnife.inject(this, rootView);
        // Fills mBus from the application's object graph while the view is being created, so the
        // bus is already set before any retry click can reach onClick.
        inject();

        btnRetryConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBus.post(new ReconnectEvent());
            }
        });


        txtErrorMessage.setText(getArguments().getInt(ERROR_KEY, 0));

        return rootView;
    }

    private void inject() {
        OCNApplication app = (OCNApplication) getActivity().getApplication();
        app.getObjectGraph().inject(this);
    }
}
