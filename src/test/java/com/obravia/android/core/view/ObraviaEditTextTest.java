/*
 * Checks validate on ObraviaEditText and ObraviaAutoCompleteTextView. A field given
 * nullable_error_resource_id fails when empty or whitespace-only and shows the referenced string
 * as its error. Once filled, it passes and its error is cleared. A field without that attribute,
 * and an auto-complete field built in code, both pass while empty.
 */
package com.obravia.android.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.AttributeSet;

import com.obravia.android.autocomplete.BindableViewAutoCompleteAdapter;
import com.obravia.android.autocomplete.ObraviaAutoCompleteTextView;
import com.obravia.android.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The check the contact form runs on each field before it saves. */
@RunWith(RobolectricTestRunner.class)
public class ObraviaEditTextTest {

    @Test
    public void validateRejectsAnEmptyFieldWithItsErrorAndAcceptsAFilledOne() {
        Application app = RuntimeEnvironment.getApplication();
        // The attribute holds a string resource reference; the assertion below compares the error
        // with the resolved text, not the reference.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.nullable_error_resource_id, "@android:string/cancel")
                .build();
        ObraviaEditText field = new ObraviaEditText(app, attrs);

        assertFalse(field.validate());
        assertEquals(app.getString(android.R.string.cancel), String.valueOf(field.getError()));

        // Three spaces still fail, so validation treats whitespace-only text as empty.
        field.setText("   ");
        assertFalse(field.validate());

        field.setText("Anna");
        assertTrue(field.validate());
        // A passing validate also clears the error left by the earlier failure.
        assertNull(field.getError());

        // Without the attribute a field may stay empty.
        ObraviaEditText optional = new ObraviaEditText(app, Robolectric.buildAttributeSet().build());
        assertTrue(optional.validate());
    }

    @Test
    public void anAutoCompleteFieldBuiltInCodeMayStayEmpty() {
        // The subclass supplies no adapter, so validate runs on a field built in code with nothing
        // attached.
        ObraviaAutoCompleteTextView field = new ObraviaAutoCompleteTextView(RuntimeEnvironment.getApplication()) {
            public BindableViewAutoCompleteAdapter getAutoCompleteAdapter() {
                return null;
            }
        };

        assertTrue(field.validate());
    }
}
