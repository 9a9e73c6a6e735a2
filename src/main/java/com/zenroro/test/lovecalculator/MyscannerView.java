/*
 * Runs a press-and-hold scan screen that shows the name from Const.name and, after a long enough
 * hold, opens the result screen. Touching img starts a frame animation and posts runnable on
 * handler with a 1900 ms delay, and releasing or cancelling first removes it and resets the
 * images. When runnable fires, it stops the animation, shows the wait dialog and blocks touches on
 * img. It then waits 2000 ms through waitHandler before restoring the touch logic, starting
 * ShowResult and calling displayInterstitial. handler, frameAnimation and progressDialog are
 * fields shared by the touch listeners, runnable and onDestroy, and two banners follow the
 * activity lifecycle.
 */
package com.zenroro.test.lovecalculator;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MyscannerView extends AppCompatActivity {
    TextView txt_name;
    AdView b1,b2;
    InterstitialAd interstitial;
    ImageView img,img_back,img_top;
    /**
     * Taken from img on every press, so it is the animation that the release branch and runnable
     * must stop; it stays null until the first press.
     */
    AnimationDrawable frameAnimation;
    /**
     * Built once in onCreate and not cancelable, so only the wait task or onDestroy closes it.
     */
    ProgressDialog progressDialog;
    /**
     * Each AdView is paused before super.onPause, resumed after super.onResume and destroyed
     * before super.onDestroy. The null checks skip any view that was never assigned. Destroy also
     * drops a pending scan and its wait, and closes the wait dialog.
     */
    @Override
    public void onPause() {
        if (b1 != null) {
            b1.pause();
        }
        if (b2 != null) {
            b2.pause();
        }super.onPause();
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
    }
    @Override
    public void onDestroy() {
        if (b1 != null) {
            b1.destroy();
        }
        if (b2 != null) {
            b2.destroy();
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (waitHandler != null) {
            // Passing null clears every callback and message on waitHandler, which covers the
            // anonymous wait task that no field refers to.
            waitHandler.removeCallbacksAndMessages(null);
        }
        progressDialog.dismiss();
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myscanner_view);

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
//         ------------------------ Interstitial ------------------------------------------------
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.full));
        AdRequest interstitialRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")

                .build();
        interstitial.loadAd(interstitialRequest);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_name.setShadowLayer(1.5f, 5.0f, 5.0f, Color.parseColor("#FF3D803D"));
        // Const.name is read once at creation; later changes to it don't reach this text.
        txt_name.setText(Const.name);
        img = (ImageView) findViewById(R.id.img);
        img_top = (ImageView) findViewById(R.id.img_top);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        // Returning true for every event keeps the rest of the gesture, including ACTION_UP and
        // ACTION_CANCEL, coming to this listener, which the hold timing depends on.
        img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Vibrates on every event, moves included, not only on press and release.
                Const.Vibrate(getApplicationContext());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each press makes a new Handler and posts runnable. Example: pressing at
                        // 0 ms and releasing at 1500 ms removes runnable before its 1900 ms delay,
                        // so nothing happens, while holding past 1900 ms runs the scan.
                        handler = new Handler();
                        handler.postDelayed(runnable, 1900);
                        img.setImageResource(R.drawable.scaldrawable);
                        img_top.setImageResource(R.drawable.s_blue);
                        // The cast relies on scaldrawable, just set on img, inflating to an
                        // AnimationDrawable.
                        frameAnimation = (AnimationDrawable) img.getDrawable();
                        // The second true restarts the animation from its first frame, so each
                        // press plays it from the start.
                        frameAnimation.setVisible(true, true);

                        frameAnimation.start();
                        break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        handler.removeCallbacks(runnable);
                        frameAnimation.stop();
                        img.setImageResource(R.drawable.s_dark);
                        img_top.setImageResource(0);

                        break;
                }
                return true;
            }

        });
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                Const.VibrateMove(getApplicationContext());
                // finish runs whether or not an ad was ready to show.
                displayInterstitial();
                finish();


            }
        });

    }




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
    /**
     * Runs once a hold lasts 1900 ms. It blocks further scans while the result is pending by
     * swapping img's touch listener for an inert one and making img unclickable, and the wait task
     * undoes both.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            progressDialog.show();
            // The posting that is running is already off the queue, so this only drops another
            // posting of runnable on the current handler.
            handler.removeCallbacks(runnable);
            frameAnimation.stop();
            img.setImageResource(R.drawable.s_dark);
            img_top.setImageResource(0);
            img.setClickable(false);
            // Returns false and does nothing, so presses during the wait neither vibrate nor start
            // a scan.
            img.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {


                    return false;
                }
            });

            // Example: with a hold from 0 ms, the scan fires at 1900 ms and the result screen
            // opens at about 3900 ms.
            waitHandler=new Handler();
            waitHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    img.setClickable(true);
                    // Reinstalls the same press-and-hold logic as onCreate, so a new scan is
                    // possible after coming back from ShowResult.
                    img.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            Const.Vibrate(getApplicationContext());
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    handler = new Handler();
                                    handler.postDelayed(runnable, 1900);
                                    img.setImageResource(R.drawable.scaldrawable);
                                    img_top.setImageResource(R.drawable.s_blue);
                                    frameAnimation = (AnimationDrawable) img.getDrawable();
                                    frameAnimation.setVisible(true, true);

                                    frameAnimation.start();

                                    break;

                                case MotionEvent.ACTION_CANCEL:
                                case MotionEvent.ACTION_UP:
                                    handler.removeCallbacks(runnable);
                                    frameAnimation.stop();
                                    img.setImageResource(R.drawable.s_dark);
                                    img_top.setImageResource(0);

                                    break;
                            }
                            return true;
                        }

                    });
                    startActivity(new Intent(MyscannerView.this, ShowResult.class));
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    displayInterstitial();
                }
            },2000);

        }
    };
    /**
     * Reassigned on each press; the release branch, runnable and onDestroy all act on the latest
     * one.
     */
    Handler handler;
    /**
     * Holds the 2000 ms wait; stays null until the first scan.
     */
    Handler waitHandler;
}
