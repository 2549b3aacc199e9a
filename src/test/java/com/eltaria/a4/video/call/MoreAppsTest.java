/*
 * Tests MoreApps, which has ten app slots. A slot is shown only when its package_name_app_N string
 * is non-empty. Its install button opens the store developer page for that string, and back opens
 * the home screen.
 */
package com.eltaria.a4.video.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    private MoreApps more;

    @Before
    public void openMoreApps() {
        more = Robolectric.buildActivity(MoreApps.class).setup().get();
    }

    @Test
    public void aSlotWithAnIdShowsAndAnEmptyOneIsGone() {
        View[] slots = {more.adLayout1, more.adLayout2, more.adLayout3, more.adLayout4, more.adLayout5,
                more.adLayout6, more.adLayout7, more.adLayout8, more.adLayout9, more.adLayout10};
        // Slot N pairs with adLayoutN, at index N-1, and with the string package_name_app_N. An
        // empty string means GONE and any other value means VISIBLE.
        for (int slot = 1; slot <= 10; slot++) {
            String id = more.getString(more.getResources().getIdentifier(
                    "package_name_app_" + slot, "string", more.getPackageName()));
            assertEquals(id.isEmpty() ? View.GONE : View.VISIBLE, slots[slot - 1].getVisibility());
        }
        // With the current resources, slot 1 has an id and slot 3 has none, so both branches are
        // used.
        assertEquals(View.VISIBLE, more.adLayout1.getVisibility());
        assertEquals(View.GONE, more.adLayout3.getVisibility());
    }

    @Test
    public void installOpensTheSlotsStorePageWhenAnAppTakesItElseShowsAToast() {
        more.findViewById(R.id.install_app1).performClick();
        assertEquals("There is no app available for this task", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(more).getNextStartedActivity());

        // The slot's string goes after "developer?id=", and only this exact URI is given a
        // handler.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/apps/developer?id=" + more.getString(R.string.package_name_app_1)));
        TestApps.install(store);
        more.findViewById(R.id.install_app1).performClick();
        Intent opened = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(store.getData(), opened.getData());
    }

    @Test
    public void backToHomeOpensTheHomeScreen() {
        more.findViewById(R.id.back_to_home).performClick();
        assertEquals(MainActivity.class.getName(), TestApps.nextStarted(more));
    }
}
