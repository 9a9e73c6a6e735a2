/*
 * Lets the user pick male or female and swaps the two images to mark the choice. Next opens
 * EnterName once a gender has been picked and a network is connected. The choice lives only in the
 * flag field and is not put into the intent. Two banners follow the activity lifecycle. An
 * interstitial loaded in onCreate is offered by displayInterstitial after back and after a
 * connected next tap.
 */
package com.zenroro.test.lovecalculator;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Genderselect_activity extends Activity implements View.OnClickListener {
    ImageView img_next,img_male,img_female,img_back;
    AdView b1,b2;
    InterstitialAd interstitial;
    /**
     * Banners pause before super.onPause and resume after super.onResume, so they are active only
     * while this screen is showing.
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
     * Banners are destroyed ahead of super.onDestroy so they are released with the activity.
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
        setContentView(R.layout.activity_genderselect_activity);
        b1=(AdView) findViewById(R.id.b1);
        // Each banner has its own request; addTestDevice makes that device receive test ads.
        AdRequest adRequest=new AdRequest.Builder().addTestDevice("D5A1A0A3C4B291582E8968A64DDBF830").build();
        b1.loadAd(adRequest);

        b2=(AdView) findViewById(R.id.b2);
        AdRequest adRequest2=new AdRequest.Builder().addTestDevice("D5A1A0A3C4B291582E8968A64DDBF830").build();
        b2.loadAd(adRequest2);

        // The interstitial loads from the resource id full as soon as the screen is created, so it
        // can be ready when back or next is tapped.
        this.interstitial = new InterstitialAd(this);
        this.interstitial.setAdUnitId(getString(R.string.full));
        AdRequest interstitialRequest = new AdRequest.Builder().addTestDevice("D5A1A0A3C4B291582E8968A64DDBF830").build();
        this.interstitial.loadAd(interstitialRequest);

        img_next=(ImageView) findViewById(R.id.img_next);
        img_male=(ImageView) findViewById(R.id.img_male);
        img_female=(ImageView) findViewById(R.id.img_female);
        img_next.setOnClickListener(this);
        img_male.setOnClickListener(this);
        img_female.setOnClickListener(this);

        img_back=(ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
    }
    // set to 1 once a gender has been picked
    int flag=0;
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // The activity is finished before displayInterstitial, which shows the ad only if it
            // has loaded.
            case R.id.img_back:
                Const.VibrateMove(getApplicationContext());
                finish();
                displayInterstitial();
                break;
            case R.id.img_next:
                // Here the vibration comes before the network check, so a tap buzzes even when
                // offline.
                Const.VibrateMove(getApplicationContext());
                if(Const.isNetworkAvailable(getApplicationContext()))
                {
                    // Example: tapping next before either image shows the toast "select gender"
                    // and stays on this screen. After one pick, flag is 1 and next opens
                    // EnterName.
                    if(flag==1)
                    {
                        startActivity(new Intent(this,EnterName.class));
                        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                    }
                    else
                        Toast.makeText(Genderselect_activity.this,"select gender",Toast.LENGTH_SHORT).show();
                    // The interstitial is offered only on the connected path, whether or not a
                    // gender was picked.
                    displayInterstitial();
                }
                else
                    ShowDialogForNet();
                break;
            // Picking male highlights male_select and resets the female image. Picking female does
            // the reverse, so only one looks selected. flag stays 1 once set and cannot return to
            // 0.
            case R.id.img_male:
                Const.VibrateMove(getApplicationContext());
                flag=1;
                img_male.setImageResource(R.drawable.male_select);
                img_female.setImageResource(R.drawable.female);
                break;
            case R.id.img_female:
                Const.VibrateMove(getApplicationContext());
                flag=1;
                img_male.setImageResource(R.drawable.male);
                img_female.setImageResource(R.drawable.female_select);
                break;
        }

    }

    /**
     * Shows the ad if it has loaded, then replaces the listener. On close, the listener loads a
     * new plain request so the next call has an ad to show.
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
                Genderselect_activity.this.interstitial.loadAd(new AdRequest.Builder().build());
            }
        });
    }
    /**
     * Builds a cancelable dialog with one Ok button that only cancels it. Next must be tapped
     * again to retry.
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
