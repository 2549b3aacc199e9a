// Stand-in for the Google consent SDK's answer listener.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    /** The consent status that the request found. */
    void a(ConsentStatus consentStatus);

    /** The request failed. */
    void a(String errorDescription);
}
