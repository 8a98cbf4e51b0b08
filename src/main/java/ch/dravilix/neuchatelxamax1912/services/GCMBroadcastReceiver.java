package ch.dravilix.neuchatelxamax1912.services;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Reçoit les messages GCM et les passe à GCMIntentService en gardant l'appareil éveillé.
 */
public class GCMBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Targets GCMIntentService in this package explicitly. startWakefulService holds a wake
        // lock that the service has to release through completeWakefulIntent.
        ComponentName comp = new ComponentName(context.getPackageName(), GCMIntentService.class.getName());
        startWakefulService(context, intent.setComponent(comp));
        // Reports the broadcast as handled.
        setResultCode(Activity.RESULT_OK);
    }
}
