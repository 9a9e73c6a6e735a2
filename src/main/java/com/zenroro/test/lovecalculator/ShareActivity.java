/*
 * Displays an image file whose path arrives in the intent extra "path", and lets the user share it
 * through an app chooser or go back. onCreate reads the path, decodes the file into save_img_view
 * and loads four banners, which are paused, resumed and destroyed with the activity. The path
 * field links onCreate to the share action, which turns it into a file Uri, and onClick tells the
 * two buttons apart by view id.
 */
package com.zenroro.test.lovecalculator;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener{
    Bundle extras;
    ImageView img_share, img_back,save_img_view;
    /**
     * Set in onCreate from the "path" extra that ShowResult puts on its intent.
     */
    String path;
    AdView b1, b2, b3, b4;

    /**
     * Null checks skip any banner that onCreate never assigned, and each banner is paused before
     * super.onPause.
     */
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
        setContentView(R.layout.activity_share);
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
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        img_share = (ImageView) findViewById(R.id.img_share);
        img_share.setOnClickListener(this);


        save_img_view = (ImageView) findViewById(R.id.save_img_view);

        extras = getIntent().getExtras();
        path = extras.getString("path");
        // decodeFile returns null when the file can't be read or decoded, and setImageBitmap(null)
        // then leaves the view blank instead of throwing.
        Bitmap myBitmap = BitmapFactory.decodeFile(path);
        save_img_view.setImageBitmap(myBitmap);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.img_share:
                Const.VibrateMove(getApplicationContext());
                Toast.makeText(ShareActivity.this, "Please Wait...", Toast.LENGTH_SHORT).show();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // Uri.fromFile builds a file Uri from path, and the read-grant flag added below
                // goes with the intent to the chosen app.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                // The text links to this app's store listing, built from getPackageName.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "\n\nFor the Best Love \n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // createChooser asks the user to pick a target each time rather than using a
                // default app.
                startActivity(Intent.createChooser(shareIntent, "Choose an app"));

                break;
            case R.id.img_back:
                Const.VibrateMove(getApplicationContext());
               // Only closes this screen; nothing is returned to the caller.
               finish();

                break;
        }
    }
}
