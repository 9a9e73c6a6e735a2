/*
 * Sits between Home and gender selection. Next opens Genderselect_activity with a fade when a
 * network is connected and shows a connection dialog otherwise. Back finishes the screen. Two
 * banners follow the activity lifecycle. An interstitial loaded in onCreate is offered after back
 * and after a connected next.
 */
package com.zenroro.test.lovecalculator;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Info extends Activity implements View.OnClickListener {
    ImageView img_next,img_back;
    AdView b1,b2;
    InterstitialAd interstitial;
    /**
     * Banners pause before super.onPause and resume after super.onResume, so they run only while
     * this screen is in front.
     */
    @Override
    public void onPause() {
        if (b1 != null) {
            b1.pause();
        }
        if (b2 != null) {
            b2.pause();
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
    }

    /**
     * Banners are destroyed before super.onDestroy so they go away with the activity.
     */
    @Override
    public void onDestroy() {
        if (b1 != null) {
            b1.destroy();
        }
        if (b2 != null) {
            b2.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        b1=(AdView) findViewById(R.id.b1);
        // Each banner request names the same test device through addTestDevice, which has that
        // device served test ads.
        AdRequest adRequest=new AdRequest.Builder().addTestDevice("D5A1A0A3C4B291582E8968A64DDBF830").build();
        b1.loadAd(adRequest);

        b2=(AdView) findViewById(R.id.b2);
        AdRequest adRequest2=new AdRequest.Builder().addTestDevice("D5A1A0A3C4B291582E8968A64DDBF830").build();
        b2.loadAd(adRequest2);

        // The interstitial starts loading from the resource id full when the screen is created, so
        // it may be ready by the first tap.
        this.interstitial = new InterstitialAd(this);
        this.interstitial.setAdUnitId(getString(R.string.full));
        AdRequest interstitialRequest = new AdRequest.Builder().addTestDevice("D5A1A0A3C4B291582E8968A64DDBF830").build();
        this.interstitial.loadAd(interstitialRequest);

        img_next=(ImageView) findViewById(R.id.img_next);
        img_next.setOnClickListener(this);

        img_back=(ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Finishes first, then displayInterstitial shows the ad only if it has already loaded.
            case R.id.img_back:
                Const.VibrateMove(getApplicationContext());
                finish();
                displayInterstitial();
                break;
            case R.id.img_next:
                Const.VibrateMove(getApplicationContext());
                // Offline, only the dialog appears: no screen change and no interstitial.
                if(Const.isNetworkAvailable(getApplicationContext()))
                {
                    startActivity(new Intent(this,Genderselect_activity.class));
                    overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                    // The ad is offered after the next screen has been started, so it appears
                    // above the new screen's opening fade.
                    displayInterstitial();
                }
                else
                    ShowDialogForNet();
                break;
        }
    }

    /**
     * Shows the ad if loaded, then installs a listener that replaces any earlier one. On close,
     * the listener loads a plain new request so later taps can show another ad.
     */
    public void displayInterstitial() {
        if (this.interstitial.isLoaded()) {
            this.interstitial.show();
        }
        this.interstitial.setAdListener(new AdListener() {
            public void onAdOpened() {
                super.onAdOpened();
            }

            public void onAdClosed() {
                Info.this.interstitial.loadAd(new AdRequest.Builder().build());
            }
        });
    }
    /**
     * Cancelable dialog with one Ok button that only cancels it. Next must be tapped again once
     * connected.
     */
    public void ShowDialogForNet()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Info!!!");
        builder.setMessage("Please Connect Internet");
        builder.setCancelable(true);

        builder.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
