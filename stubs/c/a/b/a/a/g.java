// Stand-in for the Google Mobile Ads SDK's interstitial (c.a.b.a.a.g). There is no ad server: a
// load is answered at once with a blank ad, which c() shows as a plain full-screen dialog and uses
// up; the listener's a() runs as that dialog closes.
package c.a.b.a.a;

import android.app.Dialog;
import android.content.Context;

public class g {
    private final Context context;
    private b_2 listener;
    private boolean loaded;

    public g(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Loads an ad. */
    public void a(d request) {
        loaded = true;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void c() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Dialog ad = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ad.setOnDismissListener(dialog -> {
            if (listener != null) {
                listener.a();
            }
        });
        ad.show();
    }
}
