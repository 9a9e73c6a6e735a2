/*
 * Checks, for each of seven screens, that its layout holds the expected number of banner views. It
 * also checks that the screen survives a pause, resume, pause, stop and destroy sequence with
 * those banners in place.
 */
package com.zenroro.test.lovecalculator;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void everyScreenKeepsItsBannersThroughPauseResumeAndDestroy() {
        int[] banners = {R.id.b1, R.id.b2, R.id.b3, R.id.b4};
        // Each row pairs a screen with how many banners it holds, so a count of 2 checks only b1
        // and b2. Because a row mixes a Class with an Integer it is typed Object[], hence the
        // casts below.
        Object[][] screens = {{Home.class, 4}, {Info.class, 2}, {Genderselect_activity.class, 2}, {EnterName.class, 4},
                {MyscannerView.class, 2}, {ShowResult.class, 4}, {ShareActivity.class, 4}};
        for (Object[] screen : screens) {
            // One intent serves every screen; its "path" extra is the one ShowResult hands
            // ShareActivity in SaveAndShareTest.
            Intent intent = new Intent().putExtra("path", "none.png");
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(Activity.class), intent).setup();
            for (int i = 0; i < (Integer) screen[1]; i++) {
                assertTrue(controller.get().findViewById(banners[i]) instanceof AdView);
            }
            // The test passes only if none of these lifecycle calls throws.
            controller.pause().resume().pause().stop().destroy();
        }
    }
}
