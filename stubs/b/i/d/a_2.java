// Stand-in for the support library's permission request (b.i.d.a_2): hands on to the host's
// Activity.requestPermissions.
package b.i.d;

import android.app.Activity;

public class a_2 {

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
