/*
 * Collects a name and age for each partner. On next, if a network is connected and both names are
 * filled, it joins the names into Const.name and opens MyscannerView. Four banners load in
 * onCreate and are paused, resumed and destroyed along with the activity. An interstitial that
 * starts loading in onCreate is offered through displayInterstitial after back and next taps, and
 * is reloaded when closed. Without a network, next shows a dialog instead of moving on.
 */
package com.zenroro.test.lovecalculator;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class EnterName extends Activity implements View.OnClickListener {
    ImageView img_next,img_back;
    EditText male_name,male_age,female_name,female_age;
    AdView b1,b2,b3,b4;
    InterstitialAd interstitial;
    /**
     * Banners are paused before super.onPause and resumed after super.onResume, so they run only
     * while the screen is in front. The null checks skip any banner that was not assigned.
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

    /**
     * Each banner is destroyed before super.onDestroy, so none outlives the activity.
     */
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
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_name);
        b1=(AdView) findViewById(R.id.b1);
        // Each banner gets its own request built the same way. addTestDevice marks the given
        // device to receive test ads instead of live ones.
        AdRequest adRequest=new AdRequest.Builder().addTestDevice("D5A1A0A3C4B291582E8968A64DDBF830").build();
        b1.loadAd(adRequest);

        b2=(AdView) findViewById(R.id.b2);
        AdRequest adRequest2=new AdRequest.Builder().addTestDevice("D5A1A0A3C4B291582E8968A64DDBF830").build();
        b2.loadAd(adRequest2);

        b3=(AdView) findViewById(R.id.b3);
        AdRequest adRequest3=new AdRequest.Builder().addTestDevice("D5A1A0A3C4B291582E8968A64DDBF830").build();
        b3.loadAd(adRequest3);

        b4=(AdView) findViewById(R.id.b4);
        AdRequest adRequest4=new AdRequest.Builder().addTestDevice("D5A1A0A3C4B291582E8968A64DDBF830").build();
        b4.loadAd(adRequest4);


        // The ad unit id comes from the string resource full. Loading starts here so the ad may be
        // ready by the first tap.
        this.interstitial = new InterstitialAd(this);
        this.interstitial.setAdUnitId(getString(R.string.full));
        AdRequest interstitialRequest = new AdRequest.Builder().addTestDevice("D5A1A0A3C4B291582E8968A64DDBF830").build();
        this.interstitial.loadAd(interstitialRequest);


        img_next=(ImageView) findViewById(R.id.img_next);
        img_next.setOnClickListener(this);

        male_name=(EditText) findViewById(R.id.male_name);
        male_age=(EditText) findViewById(R.id.male_age);
        female_name=(EditText) findViewById(R.id.female_name);
        female_age=(EditText) findViewById(R.id.female_age);

        img_back=(ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.img_back:
                // The screen is finished first. displayInterstitial then shows the ad only if it
                // has already loaded.
                Const.VibrateMove(getApplicationContext());
                finish();
                displayInterstitial();
                break;
            case R.id.img_next:
                // The network is checked before anything else, so with no connection there is no
                // vibration and the names are not read.
                if(Const.isNetworkAvailable(getApplicationContext()))
                {
                    Const.VibrateMove(getApplicationContext());
                    // Only the two names are checked, and only for being empty; a name of spaces
                    // passes, and the ages are never read. Example: "Ann" and "Bob" store "Ann &
                    // Bob" in Const.name.
                    if(!male_name.getText().toString().equals("") && !female_name.getText().toString().equals(""))
                    {
                        Const.name=male_name.getText().toString() + " & "+ female_name.getText().toString();
                        startActivity(new Intent(this,MyscannerView.class));
                        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                    }
                    else
                        Toast.makeText(EnterName.this,"Please Enter Detail.",Toast.LENGTH_SHORT).show();
                }
                else
                    ShowDialogForNet();
                // Runs after every next tap: after starting the next screen, after the toast, or
                // after the network dialog.
                displayInterstitial();
                break;
        }

    }

    /**
     * Shows the interstitial only if it has loaded; otherwise nothing appears this time. The
     * listener is set again on each call, replacing the earlier one. Its onAdClosed loads a fresh
     * request without the test device, so a later call can show an ad again.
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
                EnterName.this.interstitial.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Builds a cancelable dialog whose single Ok button just cancels it. The user has to tap next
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
