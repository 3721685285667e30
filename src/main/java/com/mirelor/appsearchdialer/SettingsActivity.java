/*
 * Screen with no code of its own, opened from MainActivity's settings menu item.
 */
package com.mirelor.appsearchdialer;

import android.support.v7.app.ActionBarActivity;

public class SettingsActivity extends ActionBarActivity {
}
