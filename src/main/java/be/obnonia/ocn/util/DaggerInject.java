/*
 * Injects an Activity, support Fragment or View from the application's object graph, reaching
 * OCNApplication through whatever owner the object has. The three checks are independent, and an
 * object of none of these types is left untouched.
 */
package be.obnonia.ocn.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import be.obnonia.ocn.OCNApplication;

public class DaggerInject {
    public static void inject(Object object) {
        if (object instanceof Activity) {
            Activity activity = (Activity) object;
            OCNApplication app = (OCNApplication) activity.getApplication();
            app.getObjectGraph().inject(object);
        }

        if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            // getActivity() must return the hosting activity here, so the fragment has to be
            // attached when this runs.
            OCNApplication app = (OCNApplication) fragment.getActivity().getApplication();
            app.getObjectGraph().inject(object);
        }

        if (object instanceof View) {
            View view = (View) object;
            OCNApplication app = (OCNApplication) view.getContext().getApplicationContext();
            app.getObjectGraph().inject(object);
        }
    }
}
