// Stand-in for the support library's ActionBarActivity (appcompat-v7), whose AAR this build can't
// link: here it is the platform Activity, so the platform action bar stays in place.
package android.support.v7.app;

public class ActionBarActivity extends android.app.Activity {
}
