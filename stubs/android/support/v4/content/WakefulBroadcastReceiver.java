// Stand-in for the support library's WakefulBroadcastReceiver: starts a service
// under a partial wake lock, which the service releases when its work is done.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;

public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {

    /** The int extra that carries the wake lock's id to the service. */
    public static final String EXTRA_WAKE_LOCK_ID = "android.support.content.wakelockid";

    private static final Map<Integer, PowerManager.WakeLock> wakeLocks = new HashMap<>();
    private static int nextId = 1;

    /** Starts the service under a wake lock, held for at most 60 s. */
    public static ComponentName startWakefulService(Context context, Intent intent) {
        synchronized (wakeLocks) {
            int id = nextId++;
            if (nextId <= 0) {
                nextId = 1;
            }
            intent.putExtra(EXTRA_WAKE_LOCK_ID, id);
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK, "wakeful:" + id);
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire(60 * 1000);
            wakeLocks.put(id, wakeLock);
            ComponentName component = context.startService(intent);
            if (component == null) {
                wakeLocks.remove(id);
                wakeLock.release();
            }
            return component;
        }
    }

    /** Releases the wake lock the intent carries; false when there is none. */
    public static boolean completeWakefulIntent(Intent intent) {
        int id = intent == null ? 0 : intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
        if (id == 0) {
            return false;
        }
        synchronized (wakeLocks) {
            PowerManager.WakeLock wakeLock = wakeLocks.remove(id);
            if (wakeLock == null) {
                return false;
            }
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            return true;
        }
    }
}
