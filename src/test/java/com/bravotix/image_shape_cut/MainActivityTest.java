/*
 * Checks the start screen and the back key under Robolectric. The start screen opens full screen
 * with no title bar and shows its load button and an AdView banner, and load starts Cut_editor.
 * The back-key test runs on both screens and sends a repeated key-down first, then a first one.
 */
package com.bravotix.image_shape_cut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void opens_full_screen_without_title_with_load_button_and_banner() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.load_btn).isShown());
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);
        assertTrue(main.findViewById(R.id.adView).isShown());
        assertTrue(main.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // FLAG_FULLSCREEN must be set among the window's flags.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void load_opens_the_editor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.load_btn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Cut_editor.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void first_back_key_down_closes_each_screen_and_repeats_do_nothing() {
        for (Class<? extends AppCompatActivity> screen : new Class[]{MainActivity.class, Cut_editor.class}) {
            AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();
            KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            // changeTimeRepeat gives the event a repeat count of 1, so it counts as a held key,
            // and the screen must stay open.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent.changeTimeRepeat(down, 0, 1));
            assertFalse(screen.getSimpleName(), activity.isFinishing());
            // The plain event has a repeat count of 0, and it must finish the screen.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, down);
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
