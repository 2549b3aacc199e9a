// Stand-in for androidx.appcompat's AppCompatActivity, which no reachable registry serves: the
// screens use only Activity's own members, so it is a plain android.app.Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
