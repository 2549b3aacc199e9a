package com.eltaria.a4.video.call;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Test helpers: other apps on the device, the app's sounds, and what an activity started. */
final class TestApps {
    /**
     * Each registered sound lasts this long in looper time; idling this long brings a sound to its
     * end.
     */
    static final int SOUND_MS = 1000;

    private TestApps() {
    }

    /** Installs an app that takes the intent. */
    static void install(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // Only the intent match counts; the handler package and class need not exist.
        info.activityInfo.packageName = "com.example.other";
        info.activityInfo.name = "com.example.other.Handler";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(intent, info);
    }

    /** Lets MediaPlayer open the raw sounds, each SOUND_MS long. */
    static void registerSounds() {
        String base = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/";
        for (int sound : new int[] {R.raw.ring, R.raw.ring_video, R.raw.ring_msg, R.raw.hero_voice}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + sound),
                    new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
        }
    }

    /** The class that the activity's next started intent opens, or null. */
    static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Intents with no component, such as implicit ones, also give null.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
