/*
 * Builds a searchable app launcher. On creation it collects the installed apps that have a
 * launcher activity, feeds their labels to an autocomplete field, and starts the app whose label
 * the user picks. The click listener matches the picked label against the installed-app list
 * captured in onCreate. setUI colors the action bar, and the settings menu item clears the field
 * before opening SettingsActivity.
 */
package com.mirelor.appsearchdialer;

import android.app.ActionBar;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ActionBarActivity {
	/**
	 * AppNames and PackageNames are filled together, so index i in each refers to the same
	 * launchable app.
	 */
	private ArrayList AppNames = new ArrayList();
	private ArrayList PackageNames = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		PackageManager pm = this.getPackageManager();
		// get a list of installed apps.
		final List<ApplicationInfo> packages = pm
				.getInstalledApplications(PackageManager.GET_META_DATA);

		setUI();

		AutoCompleteTextView actv = findViewById(R.id.autoCompleteTextView1);

		// One MAIN/LAUNCHER intent is reused; setPackage overwrites its target on each pass, so
		// each query asks only about the current package.
		Intent main = new Intent(Intent.ACTION_MAIN, null);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		for (ApplicationInfo packageInfo : packages) {
			// Packages with no launcher activity give an empty result and are left out of the
			// suggestions.
			if (!pm.queryIntentActivities(main.setPackage(packageInfo.packageName), 0).isEmpty()) {
				AppNames.add(packageInfo.loadLabel(pm).toString());
				PackageNames.add(packageInfo.packageName);
			}
		}
		// With a threshold of 1, suggestions appear after the first typed character.
		actv.setThreshold(1);
		actv.setText("");
		actv.setAdapter(new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, AppNames));
		actv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PackageManager pm = getPackageManager();
				// Labels can repeat. If starting one matching app fails, a toast is shown and the
				// loop goes on to the next app with the same label.
				for (ApplicationInfo packageInfo : packages) {
					// Matches by visible label; the first app with it that starts ends the loop.
					if (parent.getItemAtPosition(position).equals(packageInfo.loadLabel(pm).toString())) {
						Intent intentOpenActivity = getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
						try {
							// The finally block clears the field after every attempt, whether it
							// succeeded or failed.
							startActivity(intentOpenActivity);
							break;

						} catch (ActivityNotFoundException e) {
							Toast.makeText(MainActivity.this.getBaseContext(),
									"Something went wrong!", Toast.LENGTH_SHORT)
									.show();
						} catch (NullPointerException e) {
							Toast.makeText(MainActivity.this.getBaseContext(),
									"Something went wrong!", Toast.LENGTH_SHORT)
									.show();
					}catch (Exception e) {
							Toast.makeText(MainActivity.this.getBaseContext(),
									"Something went wrong!", Toast.LENGTH_SHORT)
									.show();
						} finally {
							((AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1)).setText("");
						}
					}
				}
			}
		});
	}

	public void setUI() {
		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3366FF")));

		// Looks up the framework's action bar title view by resource name so its text can be made
		// white where that view is found.
		int titleId = Resources.getSystem().getIdentifier("action_bar_title",
				"id", "android");
		TextView titleView = findViewById(titleId);
		if (titleView != null) {
			titleView.setTextColor(Color.WHITE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		boolean result;
		// The search field is cleared before leaving, so it is empty when the user returns.
		if (id == R.id.action_settings) {
			((AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1))
					.setText("");
			Intent settings = new Intent(this, SettingsActivity.class);
			startActivity(settings);
			result = true;
		} else {
			// Any other menu item is left to the superclass, and its return value is passed back.
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	
}
