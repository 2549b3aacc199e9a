// Stand-in for the Google consent SDK's ConsentInformation. No consent server can be reached: the
// status is kept on the device in SharedPreferences, UNKNOWN until one is stored, and the
// request's location counts as unknown, so isRequestLocationInEeaOrUnknown() is true.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
    private static ConsentInformation instance;

    private final Context context;
    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    /** The app's one instance. */
    public static synchronized ConsentInformation getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new ConsentInformation(application);
        }
        return instance;
    }

    /** Asks for the consent status; the listener hears the stored one at once. */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(ConsentStatus.valueOf(
                preferences.getString("status", ConsentStatus.UNKNOWN.name())));
    }

    /** Stores the consent status. */
    public void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString("status", status.name()).apply();
    }

    /** Whether the request's location is in the EEA or unknown. */
    public boolean isRequestLocationInEeaOrUnknown() {
        // Always true here; the SDK decides this from the server's answer.
        return true;
    }
}
