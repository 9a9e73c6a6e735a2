/*
 * Shows a result screen with the name from Const.name and a randomly chosen LOVE, MAYBE or HATE
 * label, each with its own shadow color and heart image. Tapping share renders rel_save into a
 * bitmap, writes it as a PNG under PicEditor/Images on external storage and opens ShareActivity
 * with the file's path. From API 23 the save happens only after checkStoragePermission passes;
 * otherwise ShowDialog offers to request the permissions. The return and back buttons and the
 * system back key finish the screen and call displayInterstitial, which shows the interstitial
 * loaded in onCreate when it is ready and reloads it after it closes. Four banners follow the
 * activity lifecycle.
 */
package com.zenroro.test.lovecalculator;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class ShowResult extends AppCompatActivity implements View.OnClickListener {

    ImageView img_share,img_return,img_back,love_images;
    TextView txt_name,love_name;
    InterstitialAd interstitial;
    /**
     * Captured by the share action; its measured size sets the bitmap size.
     */
    RelativeLayout rel_save;
    AdView b1,b2,b3,b4;

    @Override
    public void onPause() {
        if (b1 != null) {
            b1.pause();
        }
        if (b2 != null) {
            b2.pause();
        }
        if (b3 != null) {
            b3.pause();
        }
        if (b4 != null) {
            b4.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (b1 != null) {
            b1.resume();
        }
        if (b2 != null) {
            b2.resume();
        }
        if (b3 != null) {
            b3.resume();
        }
        if (b4 != null) {
            b4.resume();
        }

    }

    @Override
    public void onDestroy() {
        if (b1 != null) {
            b1.destroy();
        }
        if (b2 != null) {
            b2.destroy();
        }
        if (b3 != null) {
            b3.destroy();
        }
        if (b4 != null) {
            b4.destroy();
        }

        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_result);
        b1 = (AdView) findViewById(R.id.b1);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")

                .build();
        b1.loadAd(adRequest);
        b2 = (AdView) findViewById(R.id.b2);
        AdRequest adRequest2= new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")

                .build();
        b2.loadAd(adRequest2);
        b3 = (AdView) findViewById(R.id.b3);
        AdRequest adRequest3= new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")

                .build();
        b3.loadAd(adRequest3);
        b4 = (AdView) findViewById(R.id.b4);
        AdRequest adRequest4= new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")

                .build();
        b4.loadAd(adRequest4);

        //         ------------------------ Interstitial ------------------------------------------------
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.full));
        AdRequest interstitialRequest= new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")

                .build();
        interstitial.loadAd(interstitialRequest);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_name.setShadowLayer(1.5f, 5.0f, 5.0f, Color.parseColor("#FF3D803D"));
        txt_name.setText(Const.name);

        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);

        love_name = (TextView) findViewById(R.id.love_name);
        love_images = (ImageView) findViewById(R.id.love_images);
        Random rand = new Random();

        // nextInt(3) yields 0, 1 or 2 with equal chance, so each label has a one in three chance
        // regardless of the name. A recreated activity draws again and may show another label.
        int n = rand.nextInt(3);

        switch (n) {

            case 0:

                // n==0

                love_name.setText("LOVE");
                love_name.setShadowLayer(1.5f, 5.0f, 5.0f, Color.parseColor("#2ef941"));
                love_images.setImageResource(R.drawable.heart_love);

                break;

            case 1:

                // n==1

                love_name.setText("MAYBE");
                love_name.setShadowLayer(1.5f, 5.0f, 5.0f, Color.parseColor("#f3fb20"));
                love_images.setImageResource(R.drawable.heart_maybe);

                break;

            // This is the last case, so no break is needed.
            case 2:

                love_name.setText("HATE");
                love_name.setShadowLayer(1.5f, 5.0f, 5.0f, Color.parseColor("#f31923"));
                love_images.setImageResource(R.drawable.heart_hate);

        }

        img_share = (ImageView) findViewById(R.id.img_share);
        img_return = (ImageView) findViewById(R.id.img_return);
        img_return.setOnClickListener(this);
        img_share.setOnClickListener(this);
        rel_save = (RelativeLayout) findViewById(R.id.rel_save);


    }

    /**
     * When the ad isn't loaded yet, this only installs the listener, so nothing appears and no
     * reload starts until a shown ad closes. Each call replaces the previous listener.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder()

                        .build();
                interstitial.loadAd(adRequest);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.img_return:
                Const.VibrateMove(getApplicationContext());
                // Unlike img_back, this branch sets no fade transition.
                finish();
                displayInterstitial();
                break;
            case R.id.img_share:
                Const.VibrateMove(getApplicationContext());
              // Saves the captured layout and opens ShareActivity, checking storage permission
              // first on API 23 and later.
              Permission();
                break;
            case R.id.img_back:
                Const.VibrateMove(getApplicationContext());
                finish();
                // Called right after finish so the fade replaces the default exit animation.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                displayInterstitial();
                break;
        }
    }





    @Override
    public void onBackPressed() {
        // The transition is set after super.onBackPressed finishes the activity.
        displayInterstitial();
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    /**
     * Uses the measured size, so rel_save must already be laid out, because createBitmap throws
     * for a zero width or height. ARGB_8888 takes 4 bytes per pixel, so a 1080 by 1500 layout
     * needs 6,480,000 bytes.
     */
    public Bitmap createBitmapFromLayout(RelativeLayout relative_save) {

        Bitmap returnedBitmap = Bitmap.createBitmap(relative_save.getMeasuredWidth(), relative_save.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // Renders the layout and its children into the bitmap through the canvas.
        relative_save.draw(canvas);
        return returnedBitmap;
    }
    /**
     * Below API 23, permissions are granted at install, so it saves directly. From API 23 it saves
     * only if checkStoragePermission passes; otherwise it asks the user first.
     */
    public void Permission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkStoragePermission()) {
                Bitmap b = createBitmapFromLayout(rel_save);
                SaveBitmap(b, getApplicationContext());
            } else {
                ShowDialog();
            }
        } else {
                Bitmap b = createBitmapFromLayout(rel_save);
                SaveBitmap(b, getApplicationContext());
        }
    }

    /**
     * True when either permission is granted; for example, read granted and write denied still
     * returns true.
     */
    public boolean checkStoragePermission() {
        return ((ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED));
    }

    public void requestStoragePermission() {

        // Both permissions are asked for in one system prompt with request code 1.
        ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1);

    }
    public void ShowDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Please Set Runtime Permission For Images Save and Share!!!");
        alert.setMessage("Click the Yes button set permission");
        // Cancelable, so back or a tap outside closes it just like the negative button.
        alert.setCancelable(true);
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Closes this dialog first, then shows the system prompt.
                requestStoragePermission();

            }
        });
        alert.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    public void SaveBitmap(final Bitmap bitmapImage, Context context) {
        // Created when absent; if that fails, opening the stream below throws and the catch logs
        // it.
        File myDir = new File(Environment.getExternalStorageDirectory(), "/PicEditor/Images/");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PicEditor/Images/";
        // The millisecond clock value in the name keeps saves made at different times from
        // overwriting each other.
        final File myImageFile = new File(path + "/", "picEditor" + System.currentTimeMillis() + ".png");


        FileOutputStream out = null;
        try {
            out = new FileOutputStream(myImageFile);
            // PNG is a lossless format, the compression factor (100) is ignored
            if (!bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                // A false from compress becomes an exception, so the success toast and
                // ShareActivity are skipped.
                throw new IOException("PNG not written");
            }
            Log.d("Image", "Saved....");
            Toast.makeText(getApplicationContext(), "Image Saved Successfully", Toast.LENGTH_SHORT).show();

            out.close();

            Intent myIntent = new Intent(ShowResult.this, ShareActivity.class);
            // The absolute path is what ShareActivity reads back as the "path" extra to decode and
            // share.
            myIntent.putExtra("path", myImageFile.getAbsolutePath());
            startActivity(myIntent);
            displayInterstitial();
        } catch (Exception e) {


            // Any failure, such as denied storage access, ends here with only a log entry: no
            // toast is shown and ShareActivity doesn't open.
            Log.e("SAVE_IMAGE", e.getMessage(), e);
        }
    }
}
