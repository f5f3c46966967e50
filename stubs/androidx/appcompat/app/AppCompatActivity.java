// Stand-in for AndroidX AppCompatActivity: the app's screens only need a plain Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Extends plain Activity here, unlike AndroidX, where AppCompatActivity extends FragmentActivity
 * and adds app compat theming and action bar support.
 */
public class AppCompatActivity extends Activity {
}
