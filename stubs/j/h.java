// Stand-in for AndroidX AppCompatActivity (j.h): the app's screens only need a plain Activity.
package j;

import android.app.Activity;

public class h extends Activity {
}
