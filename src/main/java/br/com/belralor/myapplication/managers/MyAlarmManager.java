package br.com.belralor.myapplication.managers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.WakefulBroadcastReceiver;

import java.util.Calendar;

// Classe de para gerenciar os alarmes do AlarmManager

public class MyAlarmManager extends WakefulBroadcastReceiver
{

    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;

    // Método para realizar a definição de um alarme nativo no horário das 8:30:00
    public void scheduleMorningAlarm(Context context)
    {
        alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, MyAlarmManager.class);
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        // Horário já passado hoje: o primeiro disparo fica para amanhã
        if (calendar.getTimeInMillis() < System.currentTimeMillis())
            calendar.add(Calendar.DAY_OF_MONTH, 1);

        alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        ComponentName rcv = new ComponentName(context, BootManager.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(rcv, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    // Método para realizar a definição de um alarme nativo no horário das 19:30:00
    public void scheduleEveningAlarm(Context context)
    {
        alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, MyAlarmManager.class);
        // Código 1: com o mesmo PendingIntent da manhã, este alarme substituiria aquele
        pendingIntent = PendingIntent.getBroadcast(context, 1, intent, 0);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 19);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        // Horário já passado hoje: o primeiro disparo fica para amanhã
        if (calendar.getTimeInMillis() < System.currentTimeMillis())
            calendar.add(Calendar.DAY_OF_MONTH, 1);

        alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        ComponentName rcv = new ComponentName(context, BootManager.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(rcv, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    // Método para eferenciar o Service de notificação {@link MyNotificationManager}
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Intent callIntent = new Intent(context, MyNotificationManager.class);

        startWakefulService(context, callIntent);
    }
}
