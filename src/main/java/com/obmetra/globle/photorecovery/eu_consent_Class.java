/*
 * Static helpers for screens: an online check, an ad consent question whose answer is stored in
 * FastSave, and an exit confirmation.
 */
package com.obmetra.globle.photorecovery;

import android.app.*;
import android.content.*;
import android.net.*;

import com.appizona.yehiahd.fastsave.FastSave;

public class eu_consent_Class {

    /**
     * False when no network is active, because the info is then null, or when the active network
     * is not connected.
     */
    public static boolean isOnline(Context context) {
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void DoConsentProcess(Context context, Activity activity) {
        DialogInterface.OnClickListener answer = (dialog, which) -> {
            // No stores true and Yes stores false for non-personalised ads, and either button
            // marks consent as set. Dismissing the dialog without pressing a button saves nothing.
            FastSave.getInstance().saveBoolean("SHOW_NON_PERSONALIZE_ADS", which == DialogInterface.BUTTON_NEGATIVE);
            FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", true);
        };
        new AlertDialog.Builder(context).setMessage("Show ads that fit your interests?")
                .setPositiveButton("Yes", answer).setNegativeButton("No, general ads", answer).show();
    }

    public static void ExitDialog(Context context, Activity activity) {
        new AlertDialog.Builder(context).setMessage("Exit Photo Recovery?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finish())
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
