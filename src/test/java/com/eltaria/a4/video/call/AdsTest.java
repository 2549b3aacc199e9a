/*
 * Robolectric tests of the banner and interstitial ads on the chat and home screens, for AdMob,
 * Facebook and neither network. chatOn chooses the network before setup runs onCreate. It puts the
 * configured network name into at most one of the two name fields and "none" into the other. A
 * shown interstitial is checked through the latest dialog Robolectric recorded. To check lifecycle
 * order, ad objects are swapped after setup for subclasses that append to the calls list, so only
 * the later lifecycle calls are recorded.
 */
package com.eltaria.a4.video.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The ad jobs that every screen shares, run through the home and chat screens. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Filled by the overridden destroy, pause and resume methods. JUnit makes a new test instance
     * for each method, so the list starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void registerSounds() {
        // Lets MediaPlayer open the app's raw sounds while the screens are being set up.
        TestApps.registerSounds();
    }

    /** The chat screen with the Network_ads_name string taken as the given network's name. */
    private ActivityController<Chat_Room> chatOn(String network) {
        ActivityController<Chat_Room> controller = Robolectric.buildActivity(Chat_Room.class);
        String configured = RuntimeEnvironment.getApplication().getString(R.string.Network_ads_name);
        // The fields are set on the built but not yet created activity, so onCreate sees them. Any
        // name other than "admob" or "facebook" leaves both fields at "none".
        controller.get().admobNetworkName = network.equals("admob") ? configured : "none";
        controller.get().facebookNetworkName = network.equals("facebook") ? configured : "none";
        return controller.setup();
    }

    private static Dialog shownAd() {
        Dialog ad = ShadowDialog.getLatestDialog();
        // Returns null both when no dialog was recorded and when the latest one has been
        // dismissed, so an ad that was already closed does not count as shown.
        return ad != null && ad.isShowing() ? ad : null;
    }

    @Test
    public void admobInterstitialShowsOnceLoadedAndIsLoadedAgainWhenTheShownAdCloses() {
        Chat_Room chat = chatOn("admob").get();
        assertTrue(chat.admobInterstitial.isLoaded());
        chat.showInterstitial();
        Dialog first = shownAd();
        assertFalse(chat.admobInterstitial.isLoaded());

        first.dismiss();
        // Dismissing fires the ad's close handling. Running the main looper lets the posted reload
        // finish before loaded is checked again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.admobInterstitial.isLoaded());
        chat.showInterstitial();
        // A different dialog shows that the second show came from the reloaded ad, not the first
        // one.
        assertNotSame(first, shownAd());
    }

    @Test
    public void admobHomeBannerPausesResumesAndIsDestroyedWithTheScreen() {
        // With consent already given, the home screen adds the AdMob banner during setup instead
        // of waiting on the consent dialog.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.PERSONALIZED);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        assertEquals(home.adMobBanner, ((ViewGroup) home.findViewById(R.id.Relative_view)).getChildAt(0));

        home.adMobBanner = new AdView(home) {
            @Override public void destroy() { calls.add("destroy"); }
            @Override public void pause() { calls.add("pause"); }
            @Override public void resume() { calls.add("resume"); }
        };
        // Stop adds no entry, so the five lifecycle steps give four recorded calls.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(List.of("pause", "resume", "pause", "destroy"), calls);
    }

    @Test
    public void facebookBannerAndInterstitialShowAndAreDestroyedWithTheScreen() {
        ActivityController<Chat_Room> controller = chatOn("facebook");
        Chat_Room chat = controller.get();
        assertNull(chat.admobInterstitial);
        ViewGroup container = chat.findViewById(R.id.Relative_view);
        assertEquals(chat.facebookBanner, container.getChildAt(0));
        float density = chat.getResources().getDisplayMetrics().density;
        // The banner is 50 dp high in pixels. At density 2.0 that is 100 px, and at 1.0 it is 50
        // px.
        assertEquals(Math.round(50 * density), chat.facebookBanner.getLayoutParams().height);

        assertTrue(chat.facebookInterstitial.isAdLoaded());
        chat.showInterstitial();
        assertTrue(shownAd() != null);
        assertFalse(chat.facebookInterstitial.isAdLoaded());

        Context context = chat;
        // The replacements are built with empty placement ids. Only their destroy methods matter
        // here.
        chat.facebookBanner = new com.facebook.ads.AdView(context, "", AdSize.BANNER_HEIGHT_50) {
            @Override public void destroy() { calls.add("banner"); }
        };
        chat.facebookInterstitial = new InterstitialAd(context, "") {
            @Override public void destroy() { calls.add("interstitial"); }
        };
        controller.pause().stop().destroy();
        // Destroying the screen destroys the Facebook banner first, then the interstitial.
        assertEquals(List.of("banner", "interstitial"), calls);
    }

    @Test
    public void anyOtherNetworkLoadsNothingAndShowsNothing() {
        Chat_Room chat = chatOn("none").get();
        // With neither network named, the banner container stays empty and neither interstitial is
        // created, so showInterstitial has nothing to show.
        assertEquals(0, ((ViewGroup) chat.findViewById(R.id.Relative_view)).getChildCount());
        assertNull(chat.admobInterstitial);
        assertNull(chat.facebookInterstitial);
        chat.showInterstitial();
        assertNull(shownAd());
    }
}
