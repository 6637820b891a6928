package br.com.belralor.myapplication.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Receptor que agenda novamente os dois alarmes depois que o aparelho é reiniciado.
// Fica desativado no manifesto até que o MyAlarmManager o ative.

public class BootManager extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()))
        {
            MyAlarmManager alarmManager = new MyAlarmManager();
            alarmManager.scheduleMorningAlarm(context);
            alarmManager.scheduleEveningAlarm(context);
        }
    }
}
