// Stand-in for the Google consent SDK's answer listener.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    /** The consent status that the request found. */
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    /** The request failed. */
    void onFailedToUpdateConsentInfo(String errorDescription);
}
