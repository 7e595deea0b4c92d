/*
 * Starts both reminder services with no action, so each re-arms its daily alarm. The received
 * intent's action is never checked.
 */
package com.obmetra.globle.photorecovery.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, MorningNotifyService.class));
        context.startService(new Intent(context, EveningNotifyService.class));
    }
}
