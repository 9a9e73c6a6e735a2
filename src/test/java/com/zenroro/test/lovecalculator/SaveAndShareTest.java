/*
 * Tests sharing from the result screen. With storage permission, tapping share saves a PNG of the
 * result layout under external storage. It then opens ShareActivity with the file's path, which
 * shows the image and offers it through a chooser. Without permission, a dialog explains the need,
 * and only its Yes button requests the permissions. result() fixes the static Const.name before
 * building ShowResult.
 */
package com.zenroro.test.lovecalculator;

import static com.zenroro.test.lovecalculator.ChoiceScreensTest.tap;
import static com.zenroro.test.lovecalculator.Screens.app;
import static com.zenroro.test.lovecalculator.Screens.clickDialogButton;
import static com.zenroro.test.lovecalculator.Screens.follow;
import static com.zenroro.test.lovecalculator.Screens.nextStarted;
import static com.zenroro.test.lovecalculator.Screens.shownDialog;
import static com.zenroro.test.lovecalculator.Screens.shownDialogMessage;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveAndShareTest {
    static ShowResult result() {
        // Const.name is static and outlives each test, so it is set here to make the shown name
        // independent of test order.
        Const.name = "Sam & Ann";
        return Robolectric.buildActivity(ShowResult.class).setup().get();
    }

    @Test
    public void shareSavesTheVerdictAsAPngAndSharesThatFile() {
        // Permission is granted before the screen is built, so the share tap saves at once instead
        // of showing the permission dialog.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShowResult result = result();
        tap(result, R.id.img_share);
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());

        ShareActivity share = follow(result, ShareActivity.class);
        // The "path" extra is the only link from the saved file to the share screen.
        File saved = new File(share.getIntent().getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "PicEditor/Images"), saved.getParentFile());
        // The file name is "picEditor", then digits, then ".png", for example picEditor1234.png.
        assertTrue(saved.getName().matches("picEditor\\d+\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // Matching width and height show the PNG is a capture of the rel_save layout.
        assertEquals(result.findViewById(R.id.rel_save).getWidth(), png.getWidth());
        assertEquals(result.findViewById(R.id.rel_save).getHeight(), png.getHeight());
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.save_img_view)).getDrawable()).getBitmap();
        // sameAs compares size, pixel configuration and every pixel.
        assertTrue(png.sameAs(shown));

        tap(share, R.id.img_share);
        Intent chooser = nextStarted(share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Choose an app", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The ACTION_SEND intent travels inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Only the end of the text is checked: the store's https link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.zenroro.test.lovecalculator"));

        tap(share, R.id.img_back);
        assertTrue(share.isFinishing());
    }

    @Test
    public void withoutPermissionYesAsksForBothAndCancleOnlyCloses() {
        ShowResult result = result();
        tap(result, R.id.img_share);
        // No permission was granted in this test, so share shows this dialog instead of saving.
        assertEquals("Click the Yes button set permission", shownDialogMessage());
        // The negative button closes the dialog without asking for anything.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shownDialog());
        assertNull(shadowOf(result).getLastRequestedPermission());

        tap(result, R.id.img_share);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(result).getLastRequestedPermission();
        // Yes requests both storage permissions, read then write, with request code 1.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
    }
}
