/*
 * Drives the start screen under Robolectric. Before each test, MainActivity is fully started, and
 * its RecyclerView, the first child of the content root, is measured and laid out so its rows
 * exist as child views. The tests check the five row titles in order, tap rows by position and
 * read the intent the activity started. They also follow a listed screen's up button back to the
 * start screen and check that the list lets go of its adapter when the activity is destroyed.
 */
package com.ixlerel.dev18615.app773882;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    private ActivityController<MainActivity> controller;
    private RecyclerView list;

    @Before
    public void startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        list = (RecyclerView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        // A RecyclerView creates no row views until it is laid out, so without this getChildAt
        // would return null; the 1600-pixel height gives room for all five rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
    }

    /**
     * Child index stands for list position only because every row fits on screen without
     * scrolling. Each call takes the next recorded intent, which is null if the tap started
     * nothing.
     */
    private Intent tap(int position) {
        list.getChildAt(position).performClick();
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void listsTheFiveSections() {
        String[] titles = {"About", "Wallpapers", "More Wallpapers", "Rate this app", "More apps"};
        // Comparing the row count first makes an extra or missing row fail before any titles are
        // read.
        assertEquals(titles.length, list.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i)).getText().toString());
        }
    }

    @Test
    public void tapOnAScreenStartsIt() {
        assertEquals(Custompage_1591414968_68483f2d7f.class.getName(), tap(0).getComponent().getClassName());
    }

    @Test
    public void tapOnAStoreLinkOpensItsStorePage() {
        // Row 3, "Rate this app", must open the store details page for this app's own package.
        Intent intent = tap(3);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=com.ixlerel.dev18615.app773882"), intent.getData());
    }

    @Test
    public void aListedScreenShowsUpAndUpReturnsToTheStartScreen() {
        Photogallery_1591362293_6026276355_Content gallery =
                Robolectric.buildActivity(Photogallery_1591362293_6026276355_Content.class, tap(1)).setup().get();
        ActionBar actionBar = gallery.getSupportActionBar();
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("Wallpapers", actionBar.getTitle().toString());

        // Up must both finish the gallery and explicitly start MainActivity; the three asserts
        // check each part.
        assertTrue(shadowOf(gallery).clickMenuItem(android.R.id.home));
        assertTrue(gallery.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theListDropsItsAdapterWhenTheStartScreenCloses() {
        assertFalse(list.getAdapter() == null);
        // Running the full teardown is what must clear the adapter; the assert before it shows the
        // adapter was set.
        controller.pause().stop().destroy();
        assertNull(list.getAdapter());
    }
}
