// Stand-in for androidx.core's ContextCompat: hands on to the host's Context.checkSelfPermission.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    /** The permission's current status: PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
