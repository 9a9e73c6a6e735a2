package com.zenroro.test.lovecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void goOffline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The message of the dialog shown last, or null when none shows. */
    static String shownDialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    Home launch() throws Exception {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<?> main = Class.forName(launcher.getComponent().getClassName());
        return (Home) Robolectric.buildActivity(main.asSubclass(Activity.class), launcher).setup().get();
    }

    @Test
    public void startOpensInfoAfterThreeSecondsWhenOnline() throws Exception {
        Home home = launch();
        View progress = home.findViewById(R.id.rel_progress);
        assertTrue(home.findViewById(R.id.b4).isShown());

        home.findViewById(R.id.btn_start).performClick();
        assertEquals(30, shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(View.VISIBLE, progress.getVisibility());
        wait(2999);
        assertNull(nextStarted(home));

        wait(1);
        assertEquals(Info.class.getName(), nextStarted(home).getComponent().getClassName());
        assertEquals(View.INVISIBLE, progress.getVisibility());
    }

    @Test
    public void startOfflineAsksForInternetAndKeepsTheOverlay() throws Exception {
        Home home = launch();
        goOffline();
        home.findViewById(R.id.btn_start).performClick();
        wait(3000);
        assertEquals("Please Connect Internet", shownDialogMessage());
        assertNull(nextStarted(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rel_progress).getVisibility());
    }
}
