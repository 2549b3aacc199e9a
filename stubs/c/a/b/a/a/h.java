// Stand-in for the Google Mobile Ads SDK's entry point (c.a.b.a.a.h): there is no ad server to
// reach, so initialising does nothing.
package c.a.b.a.a;

import android.content.Context;

public class h {

    public static void a(Context context) {
    }
}
