// Stand-in for the support library's permission check (b.i.e.a_2): hands on to the host's
// Context.checkSelfPermission.
package b.i.e;

import android.content.Context;

public class a_2 {

    /** The permission's current status: 0 (PERMISSION_GRANTED) when granted. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
