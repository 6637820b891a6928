/*
 * Checks the daily reminder chain: starting MainActivity or a boot broadcast schedules repeating
 * alarms, a fired alarm starts MyNotificationManager under a wake lock, and that service posts a
 * notification that depends on the weekday and hour. notify sets the clock before running the
 * service, so the day and hour the service sees are the test's. alarmTimes checks the shape of
 * every scheduled alarm and returns their trigger times sorted, so tests compare schedules without
 * depending on scheduling order.
 */
package br.com.belralor.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;

import br.com.belralor.myapplication.activities.MainActivity;
import br.com.belralor.myapplication.managers.BootManager;
import br.com.belralor.myapplication.managers.MyAlarmManager;
import br.com.belralor.myapplication.managers.MyNotificationManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPowerManager;

import server.FuelServer;

/** The managers package is instrumented so that it reads Robolectric's clock, which a test sets. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "br.com.belralor.myapplication.managers")
public class NotificationsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Enabled state of this component shows whether the boot receiver is active.
     */
    private final ComponentName boot = new ComponentName(app, BootManager.class);

    private AlarmManager alarms() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    private List<String> alarmTimes() {
        List<String> times = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(alarms()).getScheduledAlarms()) {
            // Each alarm must be a wall-clock RTC alarm that repeats daily and targets
            // MyAlarmManager.
            assertEquals(AlarmManager.RTC, alarm.getType());
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            assertEquals(MyAlarmManager.class.getName(),
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            // Hour is unpadded while minute and second use two digits, giving strings such as
            // 8:30:00.
            times.add(String.format("%d:%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), at.get(Calendar.SECOND)));
        }
        // String sorting puts "19:30:00" before "8:30:00" because '1' sorts before '8', which is
        // why the expected lists read evening first.
        times.sort(null);
        return times;
    }

    private static void setClock(int dayOfWeek, int hour) {
        Calendar at = Calendar.getInstance();
        // Minute 30 and second 0 are fixed, then DAY_OF_WEEK moves the date to the requested
        // weekday within the same week while keeping the hour.
        at.set(2025, Calendar.JUNE, 1, hour, 30, 0);
        at.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        // setCurrentTimeMillis reports whether the clock was changed; the assertion stops a test
        // that would otherwise run at the previous time.
        assertTrue(SystemClock.setCurrentTimeMillis(at.getTimeInMillis()));
    }

    private List<Notification> notify(int dayOfWeek, int hour) {
        setClock(dayOfWeek, hour);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling first leaves only what this service run posts, since one test calls notify
        // several times.
        notifications.cancelAll();
        Intent intent = new Intent(app, MyNotificationManager.class);
        // handleIntent runs the service's work on the test thread, so notifications are posted by
        // the time it returns.
        Robolectric.buildIntentService(MyNotificationManager.class, intent).create().handleIntent();
        return shadowOf(notifications).getAllNotifications();
    }

    private static String title(List<Notification> posted) {
        // A title is read only when exactly one notification was posted.
        assertEquals(1, posted.size());
        return posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    @Test
    public void mainStartSchedulesBothAlarmsAndEnablesBoot() {
        FuelServer server = TestSupport.startServer();
        try {
            // Building the activity through setup is enough to schedule both alarms and enable the
            // boot receiver.
            Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals(List.of("19:30:00", "8:30:00"), alarmTimes());
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    app.getPackageManager().getComponentEnabledSetting(boot));
        } finally {
            server.stop();
        }
    }

    @Test
    public void alarmStartsTheNotifierUnderAWakeLock() {
        new MyAlarmManager().scheduleMorningAlarm(app);
        // Firing the alarm delivers its broadcast; idling the main looper lets the receiver run
        // and start the service.
        shadowOf(alarms()).fireAlarm(shadowOf(alarms()).getScheduledAlarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyNotificationManager.class.getName(), started.getComponent().getClassName());
        // The wake lock taken when the service is started must stay held until handleIntent
        // finishes, then be released.
        var lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        Robolectric.buildIntentService(MyNotificationManager.class, started).create().handleIntent();
        assertFalse(lock.isHeld());
    }

    @Test
    public void mondayPostsItsNotificationWhichOpensMain() {
        // Monday at 8 posts one notification whose tap opens MainActivity.
        List<Notification> posted = notify(Calendar.MONDAY, 8);
        assertEquals("Comece a semana com o pé direito!", title(posted));
        Notification n = posted.get(0);
        assertEquals("Encontre o posto mais barato no FuelFinder e economize seu dinheiro",
                n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(shadowOf(n.contentIntent).isActivityIntent());
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void onlyMondayWednesdayAndFridayEveningNotify() {
        // Tuesday evening and Friday morning post nothing, while Wednesday morning and Friday
        // evening each post their own title.
        assertTrue(notify(Calendar.TUESDAY, 19).isEmpty());
        assertEquals("Bom Dia! Ta com o tanque vazio?", title(notify(Calendar.WEDNESDAY, 8)));
        assertTrue(notify(Calendar.FRIDAY, 8).isEmpty());
        assertEquals("Vai sair hoje a noite?", title(notify(Calendar.FRIDAY, 19)));
    }

    @Test
    public void bootSchedulesBothAlarmsAgain() {
        new MyAlarmManager().scheduleMorningAlarm(app);
        // The morning alarm is cancelled before the broadcast, so the times checked below were
        // scheduled again by the boot handling.
        alarms().cancel(shadowOf(alarms()).getScheduledAlarms().get(0).operation);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("19:30:00", "8:30:00"), alarmTimes());
    }
}
