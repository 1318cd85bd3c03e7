/*
 * Opens the launcher screen against a fresh stub server and checks that the drawer, the sell
 * button and the home fragment appear.
 */
package com.pk.tiktakbook;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pk.tiktakbook.Activity.MainActivity;
import com.pk.tiktakbook.Fragments.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends ServerTestBase {
    @Test
    public void launcherShowsDrawerAddButtonAndHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.drawer));
        assertTrue(activity.findViewById(R.id.fabSellBook).isShown());
        // Home must already fill flContent once setup() returns.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof HomeFragment);
    }
}
