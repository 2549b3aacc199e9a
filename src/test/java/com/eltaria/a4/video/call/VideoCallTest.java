/*
 * Robolectric tests of the incoming video call screen and the video call screen. The incoming
 * screen rings in a loop by making a new player each time a sound ends. Accepting or refusing
 * releases the ring. The call screen loops the intro clip and previews the front camera while its
 * surface exists. It copes with no camera and opens the chat when the call ends. addFrontCamera
 * registers one front camera with ShadowCamera. preview returns the fake surface holder, so tests
 * can send surface callbacks themselves.
 */
package com.eltaria.a4.video.call;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowVideoView;

import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    @Before
    public void registerSounds() {
        TestApps.registerSounds();
    }

    private static void addFrontCamera() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Only index 0 is registered. Tests that skip this have no camera, and Accept_Video.camera
        // stays null.
        ShadowCamera.addCameraInfo(0, front);
    }

    private static ShadowSurfaceView.FakeSurfaceHolder preview(Accept_Video video) {
        return ((ShadowSurfaceView) shadowOf(video.camPreview)).getFakeSurfaceHolder();
    }

    @Test
    public void incomingVideoCallRingsInALoopUntilDestroyed() {
        ActivityController<Waiting_video> controller = Robolectric.buildActivity(Waiting_video.class).setup();
        Waiting_video incoming = controller.get();
        MediaPlayer ring = incoming.ringtonePlayer;
        assertTrue(ring.isPlaying());
        // After one SOUND_MS of 1000 ms the ring ends and a new player replaces it and plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TestApps.SOUND_MS));
        MediaPlayer next = incoming.ringtonePlayer;
        assertNotSame(ring, next);
        assertTrue(next.isPlaying());
        controller.pause().stop().destroy();
        // Destroying the screen releases whichever ring player is current.
        assertEquals(State.END, shadowOf(next).getState());
    }

    @Test
    public void acceptingOpensTheVideoCallReleasesTheRingAndShowsTheInterstitial() {
        Waiting_video incoming = Robolectric.buildActivity(Waiting_video.class).setup().get();
        MediaPlayer ring = incoming.ringtonePlayer;
        incoming.findViewById(R.id.video_accpt).performClick();
        assertEquals(Accept_Video.class.getName(), TestApps.nextStarted(incoming));
        // Accepting releases the ring before leaving, shows a dialog and finishes the incoming
        // screen.
        assertEquals(State.END, shadowOf(ring).getState());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(incoming.isFinishing());
    }

    @Test
    public void refusingGoesHomeAndReleasesTheRing() {
        Waiting_video incoming = Robolectric.buildActivity(Waiting_video.class).setup().get();
        MediaPlayer ring = incoming.ringtonePlayer;
        incoming.findViewById(R.id.video_refus).performClick();
        assertEquals(MainActivity.class.getName(), TestApps.nextStarted(incoming));
        assertEquals(State.END, shadowOf(ring).getState());
        // Refusing shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(incoming.isFinishing());
    }

    @Test
    public void videoCallLoopsTheAppsIntroClip() throws Exception {
        Accept_Video video = Robolectric.buildActivity(Accept_Video.class).setup().get();
        ShadowVideoView player = shadowOf(video.videoView);
        String uri = "android.resource://" + video.getPackageName() + "/" + R.raw.intro;
        assertEquals(uri, player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // The video URI opens the same bytes as R.raw.intro.
        try (InputStream played = video.getContentResolver().openInputStream(Uri.parse(uri));
             InputStream intro = video.getResources().openRawResource(R.raw.intro)) {
            assertArrayEquals(intro.readAllBytes(), played.readAllBytes());
        }

        MediaPlayer prepared = new MediaPlayer();
        // The prepared listener sets looping on whatever player it is given.
        player.getOnPreparedListener().onPrepared(prepared);
        assertTrue(prepared.isLooping());
    }

    @Test
    public void frontCameraPreviewsWhileTheSurfaceIsShownAndIsReleasedAtTheEnd() {
        addFrontCamera();
        ActivityController<Accept_Video> controller = Robolectric.buildActivity(Accept_Video.class).setup();
        Accept_Video video = controller.get();
        ShadowCamera camera = shadowOf(video.camera);

        // A surface change of 480 by 640 sets the preview size to the first supported size, turns
        // the display by 90 degrees and starts the preview.
        preview(video).emitSurfaceChanged(0, 480, 640);
        Camera.Size first = video.camera.getParameters().getSupportedPreviewSizes().get(0);
        assertEquals(first, video.camera.getParameters().getPreviewSize());
        assertEquals(90, camera.getDisplayOrientation());
        assertTrue(camera.isPreviewing());

        // Pausing stops the preview, and destroying releases the camera.
        controller.pause();
        assertFalse(camera.isPreviewing());
        controller.stop().destroy();
        assertTrue(camera.isReleased());
    }

    @Test
    public void withoutACameraTheSurfaceStaysEmptyAndNothingThrows() {
        ActivityController<Accept_Video> controller = Robolectric.buildActivity(Accept_Video.class).setup();
        Accept_Video video = controller.get();
        assertNull(video.camera);
        // With a null camera, the create and change callbacks and the lifecycle end must all run
        // without throwing.
        video.surfaceCreated(preview(video));
        preview(video).emitSurfaceChanged(0, 480, 640);
        controller.pause().stop().destroy();
    }

    @Test
    public void endingOpensTheChatShowsTheInterstitialAndCloses() {
        Accept_Video video = Robolectric.buildActivity(Accept_Video.class).setup().get();
        video.findViewById(R.id.finish_video).performClick();
        assertEquals(Chat_Room.class.getName(), TestApps.nextStarted(video));
        // Ending the call starts the chat, shows a dialog and finishes the call screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(video.isFinishing());
    }
}
