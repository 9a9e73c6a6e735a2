/*
 * Tests the launcher screen. Its start button vibrates, shows a progress overlay, and after a
 * three-second delay opens Info or, when offline, an internet dialog. Back asks for a rating
 * through a dialog whose buttons open the store or close the screen. Home is reached through the
 * manifest's launch intent, and elapse advances the main looper clock across the delay.
 */
package com.zenroro.test.lovecalculator;

import static com.zenroro.test.lovecalculator.Screens.app;
import static com.zenroro.test.lovecalculator.Screens.clickDialogButton;
import static com.zenroro.test.lovecalculator.Screens.follow;
import static com.zenroro.test.lovecalculator.Screens.goOffline;
import static com.zenroro.test.lovecalculator.Screens.nextStarted;
import static com.zenroro.test.lovecalculator.Screens.shownDialogMessage;
import static com.zenroro.test.lovecalculator.Screens.elapse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** Starts the app as its host does: the manifest's launcher activity. */
    static Home launch() throws Exception {
        // The package manager resolves the manifest's launcher activity; the cast to Home fails if
        // that activity is anything else.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<?> main = Class.forName(launcher.getComponent().getClassName());
        return (Home) Robolectric.buildActivity(main.asSubclass(Activity.class), launcher).setup().get();
    }

    @Test
    public void startOpensInfoAfterThreeSecondsWhenOnline() throws Exception {
        Home home = launch();
        View progress = home.findViewById(R.id.rel_progress);
        // isShown is true only when the banner and all its ancestors are visible.
        assertTrue(home.findViewById(R.id.b4).isShown());

        home.findViewById(R.id.btn_start).performClick();
        // The vibrator shadow records the length of the last vibration, which here is 30 ms.
        assertEquals(30, shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(View.VISIBLE, progress.getVisibility());
        // 2999 ms is one short of the delay, so nothing has started yet; the next 1 ms reaches
        // 3000.
        elapse(2999);
        assertNull(nextStarted(home));

        elapse(1);
        follow(home, Info.class);
        // The overlay is hidden once Info is opened.
        assertEquals(View.INVISIBLE, progress.getVisibility());
    }

    @Test
    public void startOfflineAsksForInternetAndKeepsTheOverlay() throws Exception {
        Home home = launch();
        // The connection is dropped only after launch, so the start flow itself is what meets the
        // offline state.
        goOffline();
        home.findViewById(R.id.btn_start).performClick();
        elapse(3000);
        assertEquals("Please Connect Internet", shownDialogMessage());
        assertNull(nextStarted(home));
        // Offline, the overlay stays up behind the dialog.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rel_progress).getVisibility());
    }

    @Test
    public void backAsksForRatingThenRateAppOpensTheStoreAndLaterFinishes() throws Exception {
        Home home = launch();
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // clickDialogButton also idles the looper, so work the button posts has run before the
        // checks.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent rate = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.zenroro.test.lovecalculator", rate.getDataString());
        // Rating does not close Home; only the negative button does.
        assertFalse(home.isFinishing());

        home.onBackPressed();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateAppFallsBackToTheWebStoreWithoutAStoreApp() throws Exception {
        Home home = launch();
        String web = "http://play.google.com/store/apps/details?id=com.zenroro.test.lovecalculator";
        // With activity checking on, startActivity throws ActivityNotFoundException for an intent
        // no activity resolves, so the market link fails here.
        shadowOf(app()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web store link resolves, to a made-up browser entry, so Home's fallback is the
        // only start that can succeed.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);

        home.onBackPressed();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(web, nextStarted(home).getDataString());
    }
}
