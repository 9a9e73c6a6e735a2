/*
 * Tests the scanner and result screens. Holding down on the scanner image starts an animation;
 * about 1.9 s later a "Please wait..." dialog appears, and 2 s after that it closes and ShowResult
 * opens. Releasing early or closing the scanner stops that chain. ShowResult shows one of three
 * verdicts, each with its own heart image, and closes on return or back. The helpers build touch
 * events, fix Const.name and read the text of a TextView.
 */
package com.zenroro.test.lovecalculator;

import static com.zenroro.test.lovecalculator.ChoiceScreensTest.shownImage;
import static com.zenroro.test.lovecalculator.ChoiceScreensTest.tap;
import static com.zenroro.test.lovecalculator.Screens.elapse;
import static com.zenroro.test.lovecalculator.Screens.follow;
import static com.zenroro.test.lovecalculator.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScanAndResultTest {
    static void touch(ImageView view, int action) {
        // The MotionEvent.obtain arguments are down time, event time, action, x, y and meta state.
        // The point (10,10) lands inside the view, and dispatchTouchEvent delivers it to the
        // view's touch handling.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    static MyscannerView scanner() {
        // Const.name is static, so it is set here before the scanner reads it.
        Const.name = "Sam & Ann";
        return Robolectric.buildActivity(MyscannerView.class).setup().get();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void holdingTheScannerShowsAWaitThenTheResult() {
        MyscannerView scanner = scanner();
        assertEquals("Sam & Ann", text(scanner, R.id.txt_name));
        ImageView img = scanner.findViewById(R.id.img);

        touch(img, MotionEvent.ACTION_DOWN);
        // A press swaps in a running AnimationDrawable and puts s_blue on the top image.
        assertTrue(((AnimationDrawable) img.getDrawable()).isRunning());
        assertEquals(R.drawable.s_blue, shownImage(scanner, R.id.img_top));
        // At 1900 ms the wait dialog shows, but no screen has started yet.
        elapse(1900);
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals("Please wait...", shadowOf(wait).getMessage().toString());
        assertNull(nextStarted(scanner));

        // At 3900 ms in total the wait dialog is gone and ShowResult has been started.
        elapse(2000);
        assertFalse(wait.isShowing());
        ShowResult result = follow(scanner, ShowResult.class);
        assertEquals("Sam & Ann", text(result, R.id.txt_name));

        tap(scanner, R.id.img_back);
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void releasingEarlyStopsTheScan() {
        MyscannerView scanner = scanner();
        ImageView img = scanner.findViewById(R.id.img);
        touch(img, MotionEvent.ACTION_DOWN);
        AnimationDrawable animation = (AnimationDrawable) img.getDrawable();
        // 1800 ms is still short of the 1900 ms at which the wait dialog appears.
        elapse(1800);
        touch(img, MotionEvent.ACTION_UP);

        assertFalse(animation.isRunning());
        // Release stops the animation, shows the dark frame and clears the top image.
        assertEquals(R.drawable.s_dark, shownImage(scanner, R.id.img));
        assertNull(((ImageView) scanner.findViewById(R.id.img_top)).getDrawable());
        // 5000 ms later, well past the 3900 ms mark, no dialog and no screen has appeared.
        elapse(5000);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertNull(nextStarted(scanner));
    }

    @Test
    public void closingTheScannerDuringTheWaitOpensNothing() {
        // Built without scanner(), so Const.name is whatever an earlier test left; only the timing
        // matters here.
        ActivityController<MyscannerView> controller = Robolectric.buildActivity(MyscannerView.class).setup();
        MyscannerView scanner = controller.get();
        touch(scanner.findViewById(R.id.img), MotionEvent.ACTION_DOWN);
        elapse(1900);
        controller.pause().stop().destroy();

        // The progressDialog field is read directly and must be closed by the shutdown.
        assertFalse(scanner.progressDialog.isShowing());
        // The span that would have opened the result passes with nothing started.
        elapse(2000);
        assertNull(nextStarted(scanner));
    }

    @Test
    public void eachVerdictShowsItsHeartAndAllThreeCome() {
        Map<String, Integer> hearts = new HashMap<>();
        // Builds fresh result screens until three different verdict texts have appeared, or 60
        // screens have been built. A repeated verdict overwrites its entry with the image shown
        // that time.
        for (int i = 0; i < 60 && hearts.size() < 3; i++) {
            ShowResult result = Robolectric.buildActivity(ShowResult.class).setup().get();
            hearts.put(text(result, R.id.love_name), shownImage(result, R.id.love_images));
        }
        Map<String, Integer> expected = new HashMap<>();
        expected.put("LOVE", R.drawable.heart_love);
        expected.put("MAYBE", R.drawable.heart_maybe);
        expected.put("HATE", R.drawable.heart_hate);
        // This passes only if exactly the three verdicts were seen, each with its own heart image.
        assertEquals(expected, hearts);
    }

    @Test
    public void resultReturnAndBackFinish() {
        ShowResult result = Robolectric.buildActivity(ShowResult.class).setup().get();
        // Return closes the screen just as back does.
        tap(result, R.id.img_return);
        assertTrue(result.isFinishing());

        ShowResult other = Robolectric.buildActivity(ShowResult.class).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
