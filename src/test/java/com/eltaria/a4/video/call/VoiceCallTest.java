/*
 * Drives the incoming-call screen (Waiting_Call) and the in-call screen (Accept_Call) on
 * Robolectric's main looper. The tests check the caller details each screen shows, that its
 * ringtone or voice MediaPlayer is replaced each time playback completes and ended on destroy, and
 * where each button sends the user. Every test builds a fresh activity with setup(), so tests
 * share only the per-test sound registration and the looper clock that idle() advances.
 */
package com.eltaria.a4.video.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VoiceCallTest {

    @Before
    public void registerSounds() {
        // Runs before each test, ahead of every activity setup() below.
        TestApps.registerSounds();
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due, which is how
        // playback completions and Chronometer ticks are delivered here; idle(SOUND_MS) lets one
        // whole sound reach its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Takes the view ids as arguments so one check serves both screens: the image's background
     * must come from img_chat and the two texts must equal Chat_name and NumberPhone.
     */
    private static void assertShowsTheCaller(android.app.Activity screen, int image, int name, int number) {
        assertEquals(R.drawable.img_chat,
                shadowOf(screen.findViewById(image).getBackground()).getCreatedFromResId());
        assertEquals(screen.getString(R.string.Chat_name), ((TextView) screen.findViewById(name)).getText().toString());
        assertEquals(screen.getString(R.string.NumberPhone), ((TextView) screen.findViewById(number)).getText().toString());
    }

    @Test
    public void incomingCallShowsTheCallerRingsAgainEachTimeTheRingEndsAndStopsAtDestroy() {
        ActivityController<Waiting_Call> controller = Robolectric.buildActivity(Waiting_Call.class).setup();
        Waiting_Call incoming = controller.get();
        assertShowsTheCaller(incoming, R.id.img_hero_1, R.id.name_hero_1, R.id.num_hero_1);
        // Held to compare identity later: when the ring ends, the screen must swap in a new player
        // rather than restart this one.
        MediaPlayer ring = incoming.ringtonePlayer;
        assertTrue(ring.isPlaying());

        idle(TestApps.SOUND_MS);
        MediaPlayer next = incoming.ringtonePlayer;
        assertNotSame(ring, next);
        assertTrue(next.isPlaying());
        // Destroy must end whichever player is current at that moment, which is next, not the
        // first ring.
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(next).getState());
    }

    @Test
    public void acceptingOpensTheCallAndReleasesTheRing() {
        Waiting_Call incoming = Robolectric.buildActivity(Waiting_Call.class).setup().get();
        MediaPlayer ring = incoming.ringtonePlayer;
        incoming.findViewById(R.id.accept_call).performClick();
        assertEquals(Accept_Call.class.getName(), TestApps.nextStarted(incoming));
        assertEquals(State.END, shadowOf(ring).getState());
        // Accepting ends the ring, nulls the field, starts Accept_Call and finishes the incoming
        // screen.
        assertNull(incoming.ringtonePlayer);
        assertTrue(incoming.isFinishing());
    }

    @Test
    public void refusingReleasesTheRingShowsTheLoadedInterstitialAndCloses() {
        Waiting_Call incoming = Robolectric.buildActivity(Waiting_Call.class).setup().get();
        MediaPlayer ring = incoming.ringtonePlayer;
        // Refusing starts no screen; the dialog checked below is the full-screen one shown by the
        // interstitial.
        incoming.findViewById(R.id.video_refus).performClick();
        assertEquals(State.END, shadowOf(ring).getState());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(TestApps.nextStarted(incoming));
        assertTrue(incoming.isFinishing());
    }

    @Test
    public void acceptedCallShowsTheCallerLoopsTheVoiceRunsTheTimerAndReleasesEachVoice() {
        ActivityController<Accept_Call> controller = Robolectric.buildActivity(Accept_Call.class).setup();
        Accept_Call call = controller.get();
        assertShowsTheCaller(call, R.id.img_hero_2, R.id.name_hero_2, R.id.num_hero_2);
        MediaPlayer voice = call.heroVoicePlayer;
        assertTrue(voice.isPlaying());
        // Robolectric's window never reports itself visible, which a Chronometer waits for.
        call.callTimer.dispatchWindowVisibilityChanged(android.view.View.VISIBLE);
        // Read only after the timer is made visible, so the comparison below sees ticks from the
        // idle alone.
        String start = call.callTimer.getText().toString();

        idle(TestApps.SOUND_MS);
        MediaPlayer next = call.heroVoicePlayer;
        assertNotSame(voice, next);
        assertEquals(State.END, shadowOf(voice).getState());
        assertTrue(next.isPlaying());
        // After one sound length of clock time the text must have changed, proving the timer
        // ticked.
        assertFalse(start.equals(call.callTimer.getText().toString()));
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(next).getState());
    }

    @Test
    public void endingOpensHomeReleasesTheVoiceShowsTheInterstitialAndCloses() {
        Accept_Call call = Robolectric.buildActivity(Accept_Call.class).setup().get();
        MediaPlayer voice = call.heroVoicePlayer;
        call.findViewById(R.id.finish_call).performClick();
        assertEquals(MainActivity.class.getName(), TestApps.nextStarted(call));
        assertEquals(State.END, shadowOf(voice).getState());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(call.isFinishing());
    }

    @Test
    public void addCallStopsTheVoiceAndOpensTheChat() {
        Accept_Call call = Robolectric.buildActivity(Accept_Call.class).setup().get();
        call.findViewById(R.id.add_call).performClick();
        // Add call only stops the voice: the field still holds a player that reports not playing.
        assertFalse(call.heroVoicePlayer.isPlaying());
        assertEquals(Chat_Room.class.getName(), TestApps.nextStarted(call));
    }

    @Test
    public void muteStopsTheVoiceForGood() {
        Accept_Call call = Robolectric.buildActivity(Accept_Call.class).setup().get();
        MediaPlayer voice = call.heroVoicePlayer;
        call.findViewById(R.id.muet).performClick();
        // If the voice still looped, three sound lengths would bring three completions and new
        // players; the same player, not playing, shows mute ends the loop.
        idle(3 * TestApps.SOUND_MS);
        assertSame(voice, call.heroVoicePlayer);
        assertFalse(voice.isPlaying());
    }

    @Test
    public void sendSharesTheStoreLinkWhenAnAppTakesItElseShowsAToast() {
        Accept_Call call = Robolectric.buildActivity(Accept_Call.class).setup().get();
        call.findViewById(R.id.send_app).performClick();
        // With no app handling ACTION_SEND, the click falls back to a toast whose text is compared
        // exactly.
        assertEquals("There is no app availalbe for this task", ShadowToast.getTextOfLatestToast());

        // Once a text/plain ACTION_SEND handler exists, the same click starts the share instead.
        TestApps.install(new Intent(Intent.ACTION_SEND).setType("text/plain"));
        call.findViewById(R.id.send_app).performClick();
        Intent sent = shadowOf(call).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // Only the link's end is checked, so any store prefix before details?id= passes.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + call.getPackageName()));
    }
}
