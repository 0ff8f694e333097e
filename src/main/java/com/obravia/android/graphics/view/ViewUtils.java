/*
 * Hides the soft keyboard for the window a given view belongs to, through InputMethodManager. The
 * one-argument form takes the Context from the view.
 */
package com.obravia.android.graphics.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ViewUtils {
    public static void hideKeyboard(@NonNull View view) {
        hideKeyboard(view.getContext(), view);
    }
    
    public static void hideKeyboard(@NonNull Context context, @NonNull View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags of 0 hide the keyboard however it was shown, using the token of the view's window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
