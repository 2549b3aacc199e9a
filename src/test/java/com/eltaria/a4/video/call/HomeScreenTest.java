/*
 * Robolectric tests of the home screen. The consent dialog comes before any banner on the first
 * launch. The privacy link, rate, share and more-apps buttons are tested. The three call buttons
 * need the camera permission. Each asks with its own request code, 1 to 3 in button order, and
 * opens its screen on a grant. An interrupted request keeps the screen, and a denial closes it.
 * launch creates and resumes a fresh MainActivity each time. bannerCount counts the children of
 * the banner container.
 */
package com.eltaria.a4.video.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private int bannerCount(MainActivity home) {
        return ((ViewGroup) home.findViewById(R.id.Relative_view)).getChildCount();
    }

    @Test
    public void firstLaunchAsksForConsentBeforeAnyBannerAndALaterLaunchDoesNot() {
        MainActivity first = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertFalse(shadowOf(consent).isCancelable());
        // No banner is added until the consent dialog is answered.
        assertEquals(0, bannerCount(first));

        // "Yes" closes the dialog and adds an AdMob banner.
        consent.findViewById(R.id.button_yes).performClick();
        assertFalse(consent.isShowing());
        assertTrue(((ViewGroup) first.findViewById(R.id.Relative_view)).getChildAt(0)
                instanceof com.google.android.gms.ads.AdView);

        // Clearing the recorded dialogs means a null below shows that the later launch opened
        // none, since the answer from the first launch is kept.
        ShadowDialog.reset();
        MainActivity later = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, bannerCount(later));
    }

    @Test
    public void consentLinkOpensThePrivacyPolicyOnlyWhenAnAppTakesIt() {
        launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.consent).performClick();
        assertEquals("There is no app availalbe for this task", ShadowToast.getTextOfLatestToast());
        // Without a handler the link shows a toast and starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        Intent policy = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.privacy_policy)));
        TestApps.install(policy);
        consent.findViewById(R.id.consent).performClick();
        assertEquals(policy.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void callChatAndVideoOpenTheirScreensWhenTheCameraIsGranted() {
        // The grant comes before launch, so each click starts its screen at once.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity home = launch();
        home.findViewById(R.id.StartCall).performClick();
        assertEquals(Waiting_Call.class.getName(), TestApps.nextStarted(home));
        home.findViewById(R.id.StartChat).performClick();
        assertEquals(Chat_Room.class.getName(), TestApps.nextStarted(home));
        home.findViewById(R.id.start_call_video).performClick();
        assertEquals(Waiting_video.class.getName(), TestApps.nextStarted(home));
    }

    @Test
    public void withoutTheCameraEachButtonAsksWithItsCodeAndAGrantOpensItsScreen() {
        int[] buttons = {R.id.StartCall, R.id.StartChat, R.id.start_call_video};
        Class<?>[] screens = {Waiting_Call.class, Chat_Room.class, Waiting_video.class};
        // Each button gets a fresh screen. StartCall asks with code 1, StartChat with 2,
        // start_call_video with 3.
        for (int i = 0; i < buttons.length; i++) {
            MainActivity home = launch();
            home.findViewById(buttons[i]).performClick();
            assertNull(TestApps.nextStarted(home));
            PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
            assertEquals(i + 1, request.requestCode);
            assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
            // A result of 0 is PERMISSION_GRANTED. The screen opens the target for this code and
            // stays open.
            home.onRequestPermissionsResult(i + 1, request.requestedPermissions, new int[] {0});
            assertEquals(screens[i].getName(), TestApps.nextStarted(home));
            assertFalse(home.isFinishing());
            // The camera is denied again so the next pass starts without it.
            shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        }
    }

    @Test
    public void anInterruptedRequestKeepsTheHomeScreenAndADeniedCameraClosesIt() {
        MainActivity home = launch();
        home.findViewById(R.id.StartCall).performClick();
        // Empty arrays stand for an interrupted request, which leaves the screen open. A result of
        // -1 is PERMISSION_DENIED, which shows a toast, starts nothing and finishes the screen.
        home.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertFalse(home.isFinishing());
        home.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA}, new int[] {-1});
        assertEquals("Opps..Permission Denied", ShadowToast.getTextOfLatestToast());
        assertNull(TestApps.nextStarted(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheStoreWebPage() {
        MainActivity home = launch();
        home.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());

        // From here, starting an intent with no handler throws. The store app link fails and the
        // screen falls back to the installed web page intent.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        TestApps.install(web);
        home.findViewById(R.id.rate).performClick();
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void shareSendsTheStoreLinkWhenAnAppTakesItElseShowsAToast() {
        MainActivity home = launch();
        home.findViewById(R.id.iShare_App).performClick();
        assertEquals("There is no app availalbe for this task", ShadowToast.getTextOfLatestToast());

        // The installed handler matches a SEND of text/plain, which is the type the share intent
        // uses.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        TestApps.install(send);
        home.findViewById(R.id.iShare_App).performClick();
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // The shared text is the app name followed by the store link for this package.
        assertEquals(app.getString(R.string.app_name)
                + " ** Install from this link : https://play.google.com/store/apps/details?id="
                + app.getPackageName(), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsOpensTheMoreAppsScreen() {
        MainActivity home = launch();
        home.findViewById(R.id.more_app).performClick();
        assertEquals(MoreApps.class.getName(), TestApps.nextStarted(home));
    }
}
