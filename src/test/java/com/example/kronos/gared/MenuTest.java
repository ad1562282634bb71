/*
 * Robolectric tests that drive the menu activity through its buttons, seek bars, navigation
 * drawer, back key and lifecycle, then check the shadowed media players, drawables, toasts and
 * started intents. Each test first calls open, which builds the activity and sets its dura field
 * before setup. Private players are read by reflection, using the names in the first column of
 * SOUNDS. The After hook tears down any activity a test left alive. Drawer changes are pushed
 * through simulated frames so that open and closed states settle before they are asserted.
 */
package com.example.kronos.gared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /** Player field, button id, bar id and off image of each of the fourteen sounds. */
    private static final Object[][] SOUNDS = {
            {"rain", R.id.rain_image, R.id.rain_seekbar, R.drawable.rainstop},
            {"simsek", R.id.simsek_buton, R.id.simsek_seekbar, R.drawable.simsekpng},
            {"ocean_ses", R.id.oceanimage, R.id.oceanseekbar, R.drawable.oceanoff},
            {"ates_ses", R.id.pervanebuton, R.id.pervaneseekbar, R.drawable.fireoff},
            {"orman_ses", R.id.ormanbuton, R.id.ormanseekbar, R.drawable.birdoff},
            {"owl_ses", R.id.owlbuton, R.id.owlseekbar, R.drawable.owloff},
            {"roof_ses", R.id.roofbuton, R.id.roofseek, R.drawable.roofrainoff},
            {"wind_ses", R.id.windbuton, R.id.wind_seekbar, R.drawable.windoff},
            {"stream_ses", R.id.waterstreambuton, R.id.waterstreamseek, R.drawable.waterstreamoff},
            {"drop_ses", R.id.waterdropbuton, R.id.waterdropseek, R.drawable.waterdropoff},
            {"piano_ses", R.id.pianobuton, R.id.pianoseek, R.drawable.pianooff},
            {"cafe_ses", R.id.cafebutton, R.id.cafeseek, R.drawable.cafeoff},
            {"tren_ses", R.id.trenbuton, R.id.trenseek, R.drawable.trainoff},
            {"marti_ses", R.id.martibuton, R.id.martiseek, R.drawable.martioff},
    };

    /**
     * Kept so that close can drive the same activity through pause, stop and destroy.
     */
    private ActivityController<menu> controller;
    private menu activity;

    @Before
    public void answerTheAudioDevice() {
        // Gives any data source a 500 ms duration and zero preparation delay, so the shadow player
        // has media info for every sound the activity loads.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /**
     * dura is written on the unstarted instance from controller.get() before setup runs create,
     * start and resume, so the activity already sees the value when its lifecycle starts.
     */
    private void open(int dura) {
        controller = Robolectric.buildActivity(menu.class);
        controller.get().dura = dura;
        activity = controller.setup().get();
    }

    @After
    public void close() {
        // Written back to 12000 before teardown, whatever value open was given.
        activity.dura = 12000;
        // The destroy test has already destroyed the activity, so tearing it down a second time is
        // skipped.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private MediaPlayer sound(String field) throws Exception {
        // Throws NoSuchFieldException if a name in SOUNDS does not match a declared field of menu.
        Field f = menu.class.getDeclaredField(field);
        f.setAccessible(true);
        return (MediaPlayer) f.get(activity);
    }

    private ShadowMediaPlayer player(String field) throws Exception {
        return shadowOf(sound(field));
    }

    private int image(int buttonId) {
        // getCreatedFromResId returns the drawable resource the background was loaded from, so it
        // can be compared directly with R.drawable ids.
        return shadowOf(activity.findViewById(buttonId).getBackground()).getCreatedFromResId();
    }

    private SeekBar bar(int id) {
        return activity.findViewById(id);
    }

    private int colour(int id) {
        // Resolves the colour resource to its ARGB int, the same form ColorDrawable.getColor
        // returns.
        return activity.getResources().getColor(id);
    }

    private int background() {
        // Expects the layout background to be a ColorDrawable; any other drawable type fails the
        // cast.
        return ((ColorDrawable) activity.findViewById(R.id.arkaplanlayout).getBackground()).getColor();
    }

    private DrawerLayout drawer() {
        return activity.findViewById(R.id.drawer_layout);
    }

    /** The drawer only moves while it is drawn: idle and draw frame by frame. */
    private void settleDrawer() {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 100 frames of 16 ms move the main looper about 1.6 s forward, drawing after each step so
        // the drawer animation keeps running.
        for (int frame = 0; frame < 100; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    private void select(int itemId) {
        // Opened without animation so the navigation items can be acted on at once;
        // performIdentifierAction then fires the item's listener, and settleDrawer lets any close
        // animation finish.
        drawer().openDrawer(GravityCompat.START, false);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        settleDrawer();
    }

    @Test
    public void screenOpensWithBarsHiddenTransparentToolbarFadeAndAd() {
        open(12000);
        for (Object[] sound : SOUNDS) {
            assertEquals(View.GONE, bar((int) sound[2]).getVisibility());
            assertEquals(sound[3], image((int) sound[1]));
        }
        assertEquals(0, activity.findViewById(R.id.toolbar).getBackground().getAlpha());
        assertEquals(colour(R.color.renk2), background());
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void aPressTogglesItsSoundAndTwoSoundsPlayAtOnce() throws Exception {
        open(12000);
        Button rain = activity.findViewById(R.id.rain_image);
        rain.performClick();
        ShadowMediaPlayer player = player("rain");
        assertEquals("Rain : on", ShadowToast.getTextOfLatestToast());
        assertEquals(State.STARTED, player.getState());
        assertTrue(sound("rain").isLooping());
        assertEquals(View.VISIBLE, bar(R.id.rain_seekbar).getVisibility());
        // A newly shown bar sits at 99, which the next two assertions pair with full volume on
        // both channels.
        assertEquals(99, bar(R.id.rain_seekbar).getProgress());
        assertEquals(1f, player.getLeftVolume(), 1e-6);
        assertEquals(1f, player.getRightVolume(), 1e-6);
        assertEquals(R.drawable.rainon, image(R.id.rain_image));

        activity.findViewById(R.id.simsek_buton).performClick();
        // For this sound the shown image after switching it on is simsekoff; its off image in
        // SOUNDS is simsekpng.
        assertEquals(R.drawable.simsekoff, image(R.id.simsek_buton));
        assertEquals(State.STARTED, player("simsek").getState());
        assertEquals(State.STARTED, player.getState());

        rain.performClick();
        assertEquals(State.PAUSED, player.getState());
        assertEquals(R.drawable.rainstop, image(R.id.rain_image));
        assertEquals(View.GONE, bar(R.id.rain_seekbar).getVisibility());
        assertEquals(State.STARTED, player("simsek").getState());
    }

    @Test
    public void aBarSetsItsGainOnALogCurveAndKeepsItsPlace() throws Exception {
        open(12000);
        View train = activity.findViewById(R.id.trenbuton);
        train.performClick();
        ShadowMediaPlayer player = player("tren_ses");
        SeekBar bar = bar(R.id.trenseek);
        // The three points fit gain = 1 - ln(100 - p) / ln(100): p = 0 gives 1 - 1 = 0, p = 99
        // gives 1 - 0 = 1, and p = 90 gives 1 - ln10 / ln100 = 0.5.
        bar.setProgress(0);
        assertEquals(0f, player.getLeftVolume(), 1e-6);
        bar.setProgress(99);
        assertEquals(1f, player.getLeftVolume(), 1e-6);
        bar.setProgress(90);
        assertEquals(0.5f, player.getLeftVolume(), 1e-6);

        // Switching the sound off and on again must keep the bar at 90 and the gain at 0.5 instead
        // of going back to 99 and full volume.
        train.performClick();
        train.performClick();
        assertEquals(90, bar.getProgress());
        assertEquals(0.5f, player.getLeftVolume(), 1e-6);
    }

    @Test
    public void stopAllPausesEverySoundAndClosesTheDrawer() throws Exception {
        open(12000);
        for (Object[] sound : SOUNDS) {
            // The owl is left alone so the test also covers a sound that was prepared but never
            // started; stop all must leave it PREPARED and pause the other thirteen.
            if (!sound[0].equals("owl_ses")) {
                activity.findViewById((int) sound[1]).performClick();
            }
        }

        select(R.id.stop_all_music);
        for (Object[] sound : SOUNDS) {
            State left = sound[0].equals("owl_ses") ? State.PREPARED : State.PAUSED;
            assertEquals((String) sound[0], left, player((String) sound[0]).getState());
            assertEquals(sound[3], image((int) sound[1]));
            assertEquals(View.GONE, bar((int) sound[2]).getVisibility());
        }
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void eachLinkOpensItsPageAndClosesTheDrawer() {
        open(12000);
        Object[][] links = {
                {R.id.nav_web_page, "http://ambientapp.example"},
                {R.id.nav_youtube, "https://www.youtube.com/channel/example-channel"},
                {R.id.nav_facebook, "https://www.facebook.com/ambientapplication"},
                {R.id.nav_instagram, "https://www.instagram.com/example.user"},
                {R.id.nav_twitter, "https://www.twitter.com/ambientapp"},
        };
        for (Object[] link : links) {
            select((int) link[0]);
            // getNextStartedActivity removes the intent from the queue, so each pass reads only
            // the intent its own link started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(link[1], started.getDataString());
            assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void backClosesAnOpenDrawerElseFinishes() {
        open(12000);
        drawer().openDrawer(GravityCompat.START, false);
        // The first back press only closes the open drawer; with the drawer closed, the second
        // press finishes the activity.
        activity.onBackPressed();
        settleDrawer();
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBackgroundFadesThroughTheFourColoursInTurn() throws Exception {
        // A dura of 1000 is used instead of the 12000 given by the other tests.
        open(1000);
        assertEquals(colour(R.color.renk2), background());
        // Five stages starting from renk2 cover one full cycle through the four colours plus one
        // step past the wrap back to renk2.
        int[] stages = {R.color.renk3, R.color.renk4, R.color.renk1, R.color.renk2, R.color.renk3};
        for (int stage : stages) {
            long end = System.currentTimeMillis() + 5000;
            // Real time is polled for up to 5 s per stage, sleeping 20 ms and then idling the main
            // looper, so work posted from activity.t is run while it waits.
            while (background() != colour(stage) && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(colour(stage), background());
        }
    }

    @Test
    public void destroyingTheScreenReleasesEverySoundAndEndsTheFade() throws Exception {
        open(12000);
        activity.findViewById(R.id.waterdropbuton).performClick();
        activity.findViewById(R.id.rain_image).performClick();
        controller.pause().stop().destroy();
        for (Object[] sound : SOUNDS) {
            // Every player must reach END after destroy, including the twelve that were never
            // started.
            assertEquals((String) sound[0], State.END, player((String) sound[0]).getState());
        }
        // Waits up to 2 s for activity.t to end; isAlive then confirms it stopped rather than the
        // join timing out.
        activity.t.join(2000);
        assertFalse(activity.t.isAlive());
    }
}
