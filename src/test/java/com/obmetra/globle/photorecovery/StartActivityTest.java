/*
 * Robolectric tests that drive StartActivity and the reminder classes, then check what they leave
 * behind: started activities and services, alarms, notifications, dialogs and the ad container.
 * FastSave flags saved by start() persist within a test, so each later start adds to the earlier
 * flags rather than replacing them.
 */
package com.obmetra.globle.photorecovery;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.obmetra.globle.photorecovery.firebase.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    StartActivity activity;

    /**
     * Sets each flag to true, then creates, starts and resumes a fresh activity that replaces the
     * field.
     */
    StartActivity start(String... flags) {
        for (String flag : flags) {
            FastSave.getInstance().saveBoolean(flag, true);
        }
        return activity = Robolectric.setupActivity(StartActivity.class);
    }

    /**
     * Explicit intents give the package-relative class name, such as .InfoActivity, and implicit
     * ones give their action.
     */
    String name(Intent intent) {
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getShortClassName();
    }

    /**
     * If the click starts nothing, the popped intent is null and name throws.
     */
    String click(int id) {
        activity.findViewById(id).performClick();
        return name(shadowOf(activity).getNextStartedActivity());
    }

    void press(int button) {
        // Button clicks reach their listener through the main looper, so idling it runs the
        // listener before the test checks the result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * This is a second resume after the one in setupActivity, so a count of 1 shows ads are not
     * stacked. Null extras mean a personalised request.
     */
    String ads() {
        activity.onResume();
        android.view.ViewGroup ads = activity.findViewById(R.id.ad_layout);
        return !ads.isShown() ? "hidden" : ads.getChildCount() + " " + activity.banner_adRequest.getNetworkExtrasBundle(AdMobAdapter.class);
    }

    @Test
    public void startRegistersRemindersAgainAfterBootUnlessAdsRemoved() {
        start();
        assertEquals(1, app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, ReBootReceiver.class)));
        new ReBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The first pair comes from StartActivity and the second from the receiver, since started
        // services are popped in the order they were started.
        for (int i = 0; i < 2; i++) {
            assertEquals(".firebase.MorningNotifyService", name(shadowOf(app).getNextStartedService()));
            assertEquals(".firebase.EveningNotifyService", name(shadowOf(app).getNextStartedService()));
        }
        start("REMOVE_ADS");
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void reminderAlarmsDailyAtItsHourAndOpensStart() {
        // An empty intent lacks NOTIFY, so this start only schedules. Replaying the alarm's saved
        // intent then posts the reminder.
        Robolectric.buildService(EveningNotifyService.class, new Intent()).startCommand(0, 0);
        var alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(21, new java.util.Date(alarm.getTriggerAtMs()).getHours());
        Robolectric.buildService(EveningNotifyService.class, shadowOf(alarm.operation).getSavedIntent()).startCommand(0, 0);
        var reminder = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(".StartActivity", name(shadowOf(reminder.contentIntent).getSavedIntent()));
    }

    @Test
    public void buttonsOpenScreensStartAndGalleryOnlyWithStorage() {
        start();
        assertEquals(".InfoActivity", click(R.id.img_info));
        // Without storage permissions, the start button yields Android's permission request rather
        // than a screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", click(R.id.img_start));
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        assertEquals(".HomeActivity", click(R.id.img_start));
        assertEquals(".gallary.GalleryActivity", click(R.id.img_gallery));
    }

    @Test
    public void oneAdOnResumeOnlyWhenAllowedAndConsented() {
        start("GOOGLE_PLAY_STORE_USERS_ONLY");
        var net = shadowOf(app.getSystemService(android.net.ConnectivityManager.class).getActiveNetworkInfo());
        net.setConnectionStatus(false);
        assertEquals("hidden", ads());
        net.setConnectionStatus(true);
        assertEquals("1 null", ads());
        // The earlier flag and the network stay set. Answering No in the consent dialog adds npa=1
        // extras.
        start("EEA_USER");
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1 Bundle[{npa=1}]", ads());
        start("REMOVE_ADS");
        assertEquals("hidden", ads());
    }

    @Test
    public void backOpensExitScreenOrAsksBeforeExit() {
        start("GOOGLE_PLAY_STORE_USERS_ONLY").onBackPressed();
        assertTrue(activity.isFinishing());
        // With REMOVE_ADS added, back asks first: Cancel keeps the activity and OK finishes it.
        start("REMOVE_ADS").onBackPressed();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
