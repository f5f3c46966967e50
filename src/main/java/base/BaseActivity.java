package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's screens; TableControllerMusic opens its database with one.
 */
public class BaseActivity extends AppCompatActivity {
}
