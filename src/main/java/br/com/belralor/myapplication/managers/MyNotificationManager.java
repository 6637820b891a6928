/*
 * IntentService woken by MyAlarmManager's broadcasts that checks the current day and hour and
 * posts a notification that opens MainActivity. The daily alarms fire at 8:30 and 19:30, and the
 * hour checks here match those times: Friday evening, Monday morning and Wednesday morning each
 * produce a message, and other runs post nothing.
 */
package br.com.belralor.myapplication.managers;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import br.com.belralor.myapplication.R;
import br.com.belralor.myapplication.activities.MainActivity;

import java.util.Calendar;

// Classe de serviço que irá gerenciar as notificações.

public class MyNotificationManager extends IntentService
{

    public MyNotificationManager()
    {
        super("NotifyService");
    }

    // Método para realizar a o disparo de uma notificação
    public void showNotification(String title, String text)
    {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        // FLAG_UPDATE_CURRENT reuses the existing PendingIntent for MainActivity, updating its
        // extras rather than creating a second one.
        PendingIntent pending = PendingIntent.getActivity(
                this,
                0,
                new Intent(this, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        builder.setLargeIcon(bitmap)
                .setSmallIcon(R.drawable.ic_stat_logo_notification)
                .setContentTitle(title)
                .setContentText(text);

        builder.setContentIntent(pending);
        builder.setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Every message uses notification id 1, so a new one replaces any earlier one still shown.
        notificationManager.notify(1, builder.build());
    }

    // Método disparado para a disparar uma notificação de acordo com a hora e o dia
    @Override
    protected void onHandleIntent(Intent intent)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Day and hour come from the device's local time when the service runs, so an alarm
        // delivered after the hour has passed, at 20:00 or 9:00 for example, shows nothing.
        if(calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY && calendar.get(Calendar.HOUR_OF_DAY) == 19)
        {
            showNotification("Vai sair hoje a noite?", "Confira os preços pra encher o tanque no lugar mais barato!");
        }
        else if(calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY && calendar.get(Calendar.HOUR_OF_DAY) == 8)
        {
            showNotification("Comece a semana com o pé direito!", "Encontre o posto mais barato no FuelFinder e economize seu dinheiro");
        }
        else if(calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY && calendar.get(Calendar.HOUR_OF_DAY) == 8)
        {
            showNotification("Bom Dia! Ta com o tanque vazio?", "Confira os preços dos combustiveis! Economize e Acumule pontos!");
        }
        // Releases the wake lock taken by startWakefulService in MyAlarmManager; it runs on every
        // path, including when no message matched.
        MyAlarmManager.completeWakefulIntent(intent);
    }



}
