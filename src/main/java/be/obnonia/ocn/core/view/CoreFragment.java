/*
 * Shared base type extending the support Fragment that adds no members or behavior.
 */
package be.obnonia.ocn.core.view;

import android.support.v4.app.Fragment;

public class CoreFragment extends Fragment {
}
