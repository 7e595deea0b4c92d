/*
 * Posts a daily reminder that opens StartActivity. A start with no NOTIFY action arms a repeating
 * alarm whose PendingIntent restarts this class with NOTIFY, and that start posts the
 * notification.
 */
package com.obmetra.globle.photorecovery.firebase;

import android.app.*;
import android.content.Intent;
import android.os.IBinder;

import com.obmetra.globle.photorecovery.StartActivity;

import java.util.Calendar;

public class MorningNotifyService extends Service {

    /**
     * Serves as both the alarm hour and the notification id, so morning (9) and evening (21)
     * reminders never overwrite each other.
     */
    int hour() {
        return 9;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if ("NOTIFY".equals(intent.getAction())) {
            NotificationManager nm = getSystemService(NotificationManager.class);
            nm.createNotificationChannel(new NotificationChannel("reminder", "Reminders", NotificationManager.IMPORTANCE_DEFAULT));
            nm.notify(hour(), new Notification.Builder(this, "reminder").setSmallIcon(android.R.drawable.ic_menu_gallery)
                    .setContentTitle("Recover your deleted photos")
                    .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, StartActivity.class), PendingIntent.FLAG_IMMUTABLE)).build());
        } else {
            Calendar time = Calendar.getInstance();
            time.set(Calendar.HOUR_OF_DAY, hour());
            time.set(Calendar.MINUTE, 0);
            time.set(Calendar.SECOND, 0);
            // Example: at 14:30 with hour 9, today's 09:00:00 has already passed, so the first
            // alarm fires tomorrow at 09:00:00.
            if (time.before(Calendar.getInstance())) {
                time.add(Calendar.DATE, 1);
            }
            // getClass() keeps each subclass's alarm separate, and restarting the same class
            // replaces its alarm instead of adding a second one.
            getSystemService(AlarmManager.class).setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
                    PendingIntent.getService(this, 0, new Intent(this, getClass()).setAction("NOTIFY"), PendingIntent.FLAG_IMMUTABLE));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
