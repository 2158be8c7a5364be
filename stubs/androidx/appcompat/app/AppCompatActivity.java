package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;
import android.widget.Toolbar;

/**
 * Stand-in for androidx.appcompat's AppCompatActivity, which is not served here: the platform
 * Activity, whose support action bar is its platform action bar.
 */
public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
