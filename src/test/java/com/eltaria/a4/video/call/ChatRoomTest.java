/*
 * Robolectric tests of the chat screen. They cover its fifteen message pairs, each revealed by a
 * tap with a delayed reply and sound, and the replay dialog. They also cover the call, video and
 * about buttons, the tenth reply's store link and the ads loaded on opening. openChat opens a
 * fresh Chat_Room before each test. view and visible find a pair's views by resource name plus
 * pair number, so "mdiscussion" with 3 looks up R.id.mdiscussion3. idle moves the main looper
 * clock forward so that delayed replies run.
 */
package com.eltaria.a4.video.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {
    private ActivityController<Chat_Room> controller;
    private Chat_Room chat;

    @Before
    public void openChat() {
        TestApps.registerSounds();
        controller = Robolectric.buildActivity(Chat_Room.class).setup();
        chat = controller.get();
    }

    /**
     * An unknown name makes getIdentifier return 0, findViewById then gives null, and visible
     * would throw a NullPointerException.
     */
    private View view(String name, int pair) {
        return chat.findViewById(chat.getResources().getIdentifier(name + pair, "id", chat.getPackageName()));
    }

    private boolean visible(String name, int pair) {
        return view(name, pair).getVisibility() == View.VISIBLE;
    }

    private static void idle(long ms) {
        // Runs every task due within the next ms milliseconds. idle(0) runs only what is already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * A tap hides the pair's frame and shows the sent message at once. The reply and its sound
     * come only after 500 ms. The animated flag states whether myAnimation has started by then.
     */
    private void tapAndCheckThePair(int pair, boolean animated) {
        view("mesg", pair).performClick();
        assertFalse(visible("Frame", pair));
        assertTrue(visible("mdiscussion", pair));
        assertFalse(visible("fdiscussion", pair));

        idle(500);
        assertTrue(visible("fdiscussion", pair));
        assertTrue(chat.messagePlayer.isPlaying());
        assertEquals(animated, chat.myAnimation.hasStarted());
    }

    @Test
    public void tappingAMessageShowsItAndHalfASecondLaterItsReplyWithASound() {
        // Robolectric draws no frames, which a smooth scroll waits for.
        ((android.widget.ScrollView) chat.findViewById(R.id.ScrollRoom)).setSmoothScrollingEnabled(false);
        // Pair 15 is tapped first and does not start the animation. Pair 1 does.
        tapAndCheckThePair(15, false);
        tapAndCheckThePair(1, true);
        MediaPlayer reply = chat.messagePlayer;
        // After 1000 ms, which is TestApps.SOUND_MS, the reply sound has finished. END means the
        // player was released.
        idle(1000);
        assertEquals(State.END, shadowOf(reply).getState());
        View content = ((ViewGroup) chat.roomScroll).getChildAt(0);
        // The scroll ends at its bottom, which is the content height minus the viewport height, so
        // 2000 and 800 give a scrollY of 1200.
        assertEquals(content.getHeight() - chat.roomScroll.getHeight(), chat.roomScroll.getScrollY());
        // Pairs that were not tapped keep their frame and show neither message.
        for (int pair = 2; pair <= 14; pair++) {
            assertTrue(visible("Frame", pair));
            assertFalse(visible("mdiscussion", pair));
            assertFalse(visible("fdiscussion", pair));
        }
        tapAndCheckThePair(2, true);
        reply = chat.messagePlayer;
        // Destroying the screen while a reply sound plays releases that player too.
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(reply).getState());
    }

    @Test
    public void replayYesResetsEveryPairAndShowsTheInterstitialAndNoChangesNothing() {
        chat.findViewById(R.id.mesg1).performClick();
        idle(500);
        chat.findViewById(R.id.StartChatAgain).performClick();
        AlertDialog replay = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Replay Chat ?", shadowOf(replay).getMessage().toString());
        // The dialog cannot be cancelled, so only its two buttons close it.
        assertFalse(shadowOf(replay).isCancelable());
        // "No" closes the dialog. Pair 1 stays shown and the interstitial is still loaded, so
        // nothing was shown.
        replay.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(replay.isShowing());
        assertTrue(visible("mdiscussion", 1));
        assertTrue(chat.admobInterstitial.isLoaded());

        chat.findViewById(R.id.StartChatAgain).performClick();
        // "Yes" hides every message again. Because the interstitial is no longer loaded, it was
        // shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        for (int pair = 1; pair <= 15; pair++) {
            assertTrue(visible("Frame", pair));
            assertFalse(visible("mdiscussion", pair));
            assertFalse(visible("fdiscussion", pair));
        }
        assertFalse(chat.admobInterstitial.isLoaded());
    }

    @Test
    public void callOpensTheIncomingCallWithTheInterstitialAndVideoLeavesTheChat() {
        chat.findViewById(R.id.call_famous).performClick();
        assertEquals(Waiting_Call.class.getName(), TestApps.nextStarted(chat));
        // The call button shows a dialog along with starting the incoming call, and the chat stays
        // open. The video button finishes it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(chat.isFinishing());

        chat.findViewById(R.id.video_famous).performClick();
        assertEquals(Waiting_video.class.getName(), TestApps.nextStarted(chat));
        assertTrue(chat.isFinishing());
    }

    @Test
    public void aboutDialogLinksToThePrivacyPolicyAndTheFeedbackEmail() {
        chat.findViewById(R.id.about_famous).performClick();
        View about = chat.aboutDialog.findViewById(R.id.about_privacy_poilicy);
        about.performClick();
        // With no app for the privacy link, a toast is shown. After an app is installed for that
        // exact intent, the link is started.
        assertEquals("There is no app availalbe for this task", ShadowToast.getTextOfLatestToast());
        Intent policy = new Intent(Intent.ACTION_VIEW, Uri.parse(chat.getString(R.string.privacy_policy)));
        TestApps.install(policy);
        about.performClick();
        assertEquals(policy.getData(), shadowOf(chat).getNextStartedActivity().getData());

        View feedback = chat.aboutDialog.findViewById(R.id.feedback_email);
        feedback.performClick();
        assertNull(shadowOf(chat).getNextStartedActivity());
        // The feedback click starts nothing and adds a second toast, after the privacy link's one.
        assertEquals(2, ShadowToast.shownToastCount());
        TestApps.install(new Intent(Intent.ACTION_SEND).setType("plain/text"));
        feedback.performClick();
        Intent chooser = shadowOf(chat).getNextStartedActivity();
        // Only one intent is started: a chooser that wraps the email SEND intent to the configured
        // address.
        assertNull(shadowOf(chat).getNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals(chat.getString(R.string.Email), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void tenthReplyOpensTheStoreAppOrElseTheStoreWebPage() {
        // Robolectric records this start without checking handlers, so the store app link is what
        // gets started.
        chat.findViewById(R.id.fdiscussion10).performClick();
        assertEquals("market://details?id=" + chat.getPackageName(),
                shadowOf(chat).getNextStartedActivity().getDataString());

        // From here, starting an intent with no handler throws. The store app link then fails and
        // the screen falls back to the installed web page intent.
        shadowOf(chat.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + chat.getPackageName()));
        TestApps.install(web);
        chat.findViewById(R.id.fdiscussion10).performClick();
        assertEquals(web.getData(), shadowOf(chat).getNextStartedActivity().getData());
    }

    @Test
    public void openingTheChatLoadsTheBannerAndTheInterstitial() {
        ViewGroup banner = chat.findViewById(R.id.Relative_view);
        // Without chatOn's override, the chat uses the AdMob banner and interstitial, and the
        // Facebook banner stays null.
        assertSame(chat.adMobBanner, banner.getChildAt(0));
        assertTrue(chat.admobInterstitial.isLoaded());
        assertNull(chat.facebookBanner);
    }
}
