/*
 * Shared base type extending AppCompatActivity that adds no members or behavior.
 */
package be.obnonia.ocn.core.view;

import android.support.v7.app.AppCompatActivity;

public class CoreActivity extends AppCompatActivity {
}
