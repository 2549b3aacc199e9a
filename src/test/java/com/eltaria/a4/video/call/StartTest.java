/*
 * Checks that the launch intent for the package names MainActivity. Starting the class it names,
 * with that intent, shows the six home buttons and the consent dialog with its yes button.
 */
package com.eltaria.a4.video.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as a phone's launcher does: the manifest's MAIN/LAUNCHER activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeScreenWithItsButtonsAndTheConsentDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This resolves the manifest's launcher activity. If none were declared it would be null
        // and the next line would throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // The class is loaded from the name in the intent, so the test starts whatever the
        // manifest names.
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
                launch).setup().get();

        for (int id : new int[] {R.id.StartCall, R.id.StartChat, R.id.start_call_video, R.id.rate,
                R.id.more_app, R.id.iShare_App}) {
            // isShown is true only when the view and all its ancestors are visible and attached.
            assertTrue(home.findViewById(id).isShown());
        }
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertTrue(consent.findViewById(R.id.button_yes).isShown());
    }
}
