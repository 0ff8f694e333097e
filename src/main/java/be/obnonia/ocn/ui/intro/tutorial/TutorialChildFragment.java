/*
 * Base for fragments shown inside TutorialFragment; getTutorialFragment casts the parent fragment
 * and returns null when there is none.
 */
package be.obnonia.ocn.ui.intro.tutorial;

import android.support.annotation.Nullable;

import be.obnonia.ocn.core.view.CoreFragment;

public class TutorialChildFragment extends CoreFragment {

    @Nullable
    public TutorialFragment getTutorialFragment() {
        return (TutorialFragment) getParentFragment();
    }
}
