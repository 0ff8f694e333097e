/*
 * Builds its view in code rather than from a layout: a FrameLayout holding one ProgressBar in its
 * centre, with no other state or callbacks.
 */
package be.obnonia.ocn.ui.intro;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import be.obnonia.ocn.core.view.CoreFragment;

/**
 * The loading screen, shown in the introduction flow while the login and the subscription check
 * run.
 */
public class LoginFragment extends CoreFragment {

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout rootView = new FrameLayout(inflater.getContext());
        // WRAP_CONTENT with Gravity.CENTER keeps the spinner at its own size in the middle of the
        // screen.
        rootView.addView(new ProgressBar(inflater.getContext()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return rootView;
    }
}
