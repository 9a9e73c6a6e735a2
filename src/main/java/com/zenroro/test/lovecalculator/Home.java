/*
 * Start screen. Tapping start shows a progress layout and, after a 3000 ms delay, opens Info if a
 * network is connected or shows a connection dialog if not. Four banners load in onCreate and
 * follow the activity's pause, resume and destroy calls. Back does not leave directly: it opens a
 * rating dialog whose Rate App button opens the store page and whose Later button finishes the
 * activity.
 */
package com.zenroro.test.lovecalculator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Home extends Activity
{
    ImageView btn_start;
    RelativeLayout rel_progress;
    AdView b1,b2,b3,b4;
    // Created on the main thread, so the delayed run() also executes there and may change views
    // and start activities.
    Handler handlerTimer = new Handler();

    /**
     * Banners pause before super.onPause and resume after super.onResume, so they run only while
     * Home is showing.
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
        // Drops any pending start runnable, so a tap made just before destruction cannot start
        // Info or show a dialog on a destroyed activity.
        handlerTimer.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        rel_progress=(RelativeLayout) findViewById(R.id.rel_progress);

        b1=(AdView) findViewById(R.id.b1);
        // Each banner gets its own request; addTestDevice has that device served test ads.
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

        btn_start=(ImageView) findViewById(R.id.btn_start);
        btn_start.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Const.VibrateMove(getApplicationContext());
                // The progress layout appears at once, while the real work waits for the delayed
                // runnable.
                rel_progress.setVisibility(View.VISIBLE);
                // A new tap drops the earlier pending runnable, so tapping start twice within
                // 3000 ms runs this once.
                handlerTimer.removeCallbacksAndMessages(null);
                handlerTimer.postDelayed(new Runnable()
                {
                    public void run()
                    {
                        // The network is checked when the 3000 ms delay ends, not at tap time. A
                        // connection lost in between leads to the dialog.
                        if(Const.isNetworkAvailable(getApplicationContext()))
                        {
                            // The progress layout is hidden before Info starts, so it is not
                            // showing when the user comes back.
                            rel_progress.setVisibility(View.INVISIBLE);
                            startActivity(new Intent(Home.this,Info.class));
                            overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                        }
                        else
                           ShowDialogForNet();
                    }
                }, 3000);
            }
        });

    }

    /**
     * Cancelable dialog with one Ok button that only cancels it. Start must be tapped again to
     * retry.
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
    /**
     * Rating dialog shown from onBackPressed. Rate App opens the store page but leaves Home
     * running. Later is the button that finishes the activity.
     */
    public void ShowDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Thank You");
        builder.setMessage("If you Like This App ?.Please Give 5 Star Review.");
        builder.setCancelable(true);

        builder.setPositiveButton(
                "Rate App",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        String url;
                        String packagename = getPackageName();
                        final Uri marketUri = Uri
                                .parse("market://details?id=" + packagename);
                        // The market scheme needs a store app to handle it. If none is installed,
                        // startActivity throws ActivityNotFoundException and the catch opens the
                        // same page over http.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,marketUri));

                        } catch (ActivityNotFoundException anfe) {
                            // no store app installed, open the store page in a browser
                            url = "http://play.google.com/store/apps/details?id="
                                    + packagename;

                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url)));
                        }
                    }
                });

        builder.setNegativeButton("Later",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * super.onBackPressed is not called, so back alone never closes Home; the user leaves through
     * Later in ShowDialog.
     */
    @Override
    public void onBackPressed()
    {
        ShowDialog();
    }
}
