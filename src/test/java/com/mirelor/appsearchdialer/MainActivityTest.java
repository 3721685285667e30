/*
 * Drives MainActivity under Robolectric. Fake packages go into the shadow package manager and text
 * is typed into the autocomplete field. Results are then read from the suggestion adapter, started
 * intents, toasts and the drawn window. Each test that installs packages does so before
 * setupActivity.
 */
package com.mirelor.appsearchdialer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	/**
	 * Registers packageName with the given label. With launcher true it also adds an activity
	 * named packageName plus ".Main" with a MAIN/LAUNCHER filter, so "com.example.mail" gets
	 * "com.example.mail.Main". With false the package is installed but has no launchable entry.
	 */
	private static void install(String packageName, CharSequence label, boolean launcher) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.nonLocalizedLabel = label;
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.installPackage(info);
		if (launcher) {
			ComponentName main = new ComponentName(packageName, packageName + ".Main");
			pm.addActivityIfNotPresent(main);
			IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
			filter.addCategory(Intent.CATEGORY_LAUNCHER);
			pm.addIntentFilterForActivity(main, filter);
		}
	}

	private static AutoCompleteTextView type(MainActivity activity, String text) {
		AutoCompleteTextView field = activity.findViewById(R.id.autoCompleteTextView1);
		field.setText(text);
		// Runs work queued on the main looper, such as filtering, before the caller reads the
		// adapter.
		shadowOf(Looper.getMainLooper()).idle();
		return field;
	}

	// Robolectric filters at once: the dropdown keeps its own copy of the item.
	private static AutoCompleteTextView pickFirst(MainActivity activity, String text) {
		AutoCompleteTextView field = type(activity, text);
		ListView dropdown = new ListView(activity);
		// Wraps the first suggestion in a one-item list, so the listener below is handed a parent
		// whose position 0 holds it.
		dropdown.setAdapter(new ArrayAdapter<>(activity, 0, new Object[] {field.getAdapter().getItem(0)}));
		// Calls the click listener directly with position and id 0 and no row view, instead of
		// opening the popup.
		field.getOnItemClickListener().onItemClick(dropdown, null, 0, 0);
		return field;
	}

	@Test
	public void opensEmptySuggestingLabelsFromFirstCharacterUnderBlueBar() {
		install("com.example.mail", "Mail", true);
		install("com.example.maps", "Maps", true);
		install("com.example.music", "Music", false);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		AutoCompleteTextView field = activity.findViewById(R.id.autoCompleteTextView1);
		assertEquals("", field.getText().toString());
		type(activity, "M");
		assertTrue(field.enoughToFilter());
		// Music was installed with no launcher entry and is not expected among the two matches.
		assertEquals(2, field.getAdapter().getCount());
		assertEquals("Mail", field.getAdapter().getItem(0));
		assertEquals("Maps", field.getAdapter().getItem(1));

		View decor = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screen));
		int[] bar = new int[2];
		// The platform action bar container is found by its framework id name. The pixel two in
		// from its top-left corner must be the bar colour.
		decor.findViewById(activity.getResources().getIdentifier("action_bar_container", "id", "android"))
				.getLocationInWindow(bar);
		assertEquals(Color.parseColor("#3366FF"), screen.getPixel(bar[0] + 2, bar[1] + 2));
	}

	@Test
	public void pickingALabelStartsOneAppWithItAndClearsTheField() {
		// Two packages share the label Mail, one as a SpannedString. Picking it must start exactly
		// one activity, for com.example.mail, which the null check below confirms.
		install("com.example.mail", new android.text.SpannedString("Mail"), true);
		install("com.example.mail2", "Mail", true);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("", pickFirst(activity, "Mail").getText().toString());
		assertEquals("com.example.mail", shadowOf(activity).getNextStartedActivity().getPackage());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void pickingAnAppWithNoLauncherEntryToastsAndClearsTheField() {
		install("com.example.notes", "Notes", true);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Removing the Main activity after setup leaves Notes suggested but with nothing to
		// launch, so a toast is expected instead of an intent.
		shadowOf(activity.getPackageManager()).removeActivity(new ComponentName("com.example.notes", "com.example.notes.Main"));
		assertEquals("", pickFirst(activity, "Notes").getText().toString());
		assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void settingsFromTheMenuClearsTheFieldAndOpensSettings() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		AutoCompleteTextView field = type(activity, "Ma");
		shadowOf(activity).clickMenuItem(R.id.action_settings);
		assertEquals("", field.getText().toString());
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
		// Starting SettingsActivity with the captured intent must give it the title Settings.
		assertEquals("Settings", Robolectric.buildActivity(SettingsActivity.class, settings).setup().get().getTitle());
	}
}
