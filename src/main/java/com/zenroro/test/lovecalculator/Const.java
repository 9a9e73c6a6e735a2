/*
 * Holds app-wide static values and helper methods for the screens. The screens call VibrateMove to
 * give a 30 ms buzz on each tap, and isNetworkAvailable to decide whether to move on or show a
 * connection dialog.
 */
package com.zenroro.test.lovecalculator;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;

public class Const
{
    public static int temp=1;
    public static String pos="pos";
    public static String path="";
    public static String URI_WALL_PATH;
    public static String URI_THUMB_PATH;
    /**
     * Shared mutable state: EnterName writes the joined couple names here before starting the next
     * screen.
     */
    public static String name="";
    public static String Timeformat="timeformat";
    public static String lockonoff="lock2";

    /**
     * Vibrate and VibrateMove do the same thing: both ask the system vibrator for one 30 ms pulse.
     */
    public static void Vibrate(Context context)
    {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(30);
    }
    public static void VibrateMove(Context context)
    {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(30);
    }
    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        // Gives false both when there is no active network, because getActiveNetworkInfo returned
        // null, and when one exists but is not yet connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
