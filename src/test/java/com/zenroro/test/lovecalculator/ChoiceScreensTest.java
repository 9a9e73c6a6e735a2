/*
 * Drives Info, the gender choice and the name entry screens by tapping their image buttons. It
 * checks which screen each one starts, which toast or dialog appears, and which images are
 * swapped. Moving to the next screen goes through Screens: nextStarted returns the intent last
 * started, and follow asserts its target and builds that screen from it. The tap, shownImage and
 * type helpers are static and package-visible, so SaveAndShareTest and ScanAndResultTest reuse
 * them.
 */
package com.zenroro.test.lovecalculator;

import static com.zenroro.test.lovecalculator.Screens.follow;
import static com.zenroro.test.lovecalculator.Screens.goOffline;
import static com.zenroro.test.lovecalculator.Screens.nextStarted;
import static com.zenroro.test.lovecalculator.Screens.shownDialog;
import static com.zenroro.test.lovecalculator.Screens.shownDialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Info, the gender choice and the names: the screens between Home and the scanner. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceScreensTest {
    /**
     * performClick runs the view's click listener at once, so its effects can be asserted on the
     * next line.
     */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Reads back the drawable resource id the ImageView was last given, to compare with R.drawable
     * ids. A view that is not an ImageView throws ClassCastException.
     */
    static int shownImage(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Fills both name fields; an empty string counts as a missing name, as anEmptyNameOpensNothing
     * shows.
     */
    static void type(EnterName names, String male, String female) {
        ((EditText) names.findViewById(R.id.male_name)).setText(male);
        ((EditText) names.findViewById(R.id.female_name)).setText(female);
    }

    @Test
    public void infoNextOpensTheGenderChoiceAndBackFinishes() {
        Info info = Robolectric.buildActivity(Info.class).setup().get();
        tap(info, R.id.img_next);
        follow(info, Genderselect_activity.class);

        // Back closes Info instead of opening anything.
        tap(info, R.id.img_back);
        assertTrue(info.isFinishing());
    }

    @Test
    public void genderTapsSwapTheImagesAndNextNeedsAPick() {
        Genderselect_activity gender = Robolectric.buildActivity(Genderselect_activity.class).setup().get();
        // Before any gender is picked, next only shows a toast and starts no screen.
        tap(gender, R.id.img_next);
        assertEquals("select gender", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(gender));

        // Each pick shows its own selected image and resets the other one, so a second tap moves
        // the pick across.
        tap(gender, R.id.img_male);
        assertEquals(R.drawable.male_select, shownImage(gender, R.id.img_male));
        assertEquals(R.drawable.female, shownImage(gender, R.id.img_female));
        tap(gender, R.id.img_female);
        assertEquals(R.drawable.male, shownImage(gender, R.id.img_male));
        assertEquals(R.drawable.female_select, shownImage(gender, R.id.img_female));

        // With a pick made, next now opens the name screen.
        tap(gender, R.id.img_next);
        follow(gender, EnterName.class);
        tap(gender, R.id.img_back);
        assertTrue(gender.isFinishing());
    }

    @Test
    public void namesJoinIntoConstNameAndOpenTheScanner() {
        EnterName names = Robolectric.buildActivity(EnterName.class).setup().get();
        type(names, "Sam", "Ann");
        tap(names, R.id.img_next);
        // The two names are joined as "male & female" into the static Const.name, which later
        // screens read.
        assertEquals("Sam & Ann", Const.name);
        follow(names, MyscannerView.class);

        tap(names, R.id.img_back);
        assertTrue(names.isFinishing());
    }

    @Test
    public void anEmptyNameOpensNothing() {
        EnterName names = Robolectric.buildActivity(EnterName.class).setup().get();
        // One empty field is enough to block next.
        type(names, "Sam", "");
        tap(names, R.id.img_next);
        assertEquals("Please Enter Detail.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(names));
    }

    @Test
    public void nextOfflineAsksForInternetOnEveryScreen() {
        // The active network stays null for the rest of this test, so every screen built after
        // this line sees no connection.
        goOffline();
        Info info = Robolectric.buildActivity(Info.class).setup().get();
        tap(info, R.id.img_next);
        assertEquals("Please Connect Internet", shownDialogMessage());
        assertNull(nextStarted(info));
        // Dismissing the dialog keeps shownDialogMessage from reporting this stale message if the
        // next screen shows no dialog of its own.
        shownDialog().dismiss();

        Genderselect_activity gender = Robolectric.buildActivity(Genderselect_activity.class).setup().get();
        // A gender is picked so that next gets past the "select gender" toast and reaches the
        // connection check.
        tap(gender, R.id.img_male);
        tap(gender, R.id.img_next);
        assertEquals("Please Connect Internet", shownDialogMessage());
        assertNull(nextStarted(gender));
        shownDialog().dismiss();

        EnterName names = Robolectric.buildActivity(EnterName.class).setup().get();
        // Both names are filled so the empty-name toast does not come first.
        type(names, "Sam", "Ann");
        tap(names, R.id.img_next);
        assertEquals("Please Connect Internet", shownDialogMessage());
        assertNull(nextStarted(names));
    }
}
