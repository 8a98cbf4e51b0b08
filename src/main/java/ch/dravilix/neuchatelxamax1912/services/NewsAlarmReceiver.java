/*
 * On every broadcast it receives, starts NewsUpdateService with an explicit intent, ignoring the
 * incoming action and extras; the refresh itself runs in that service.
 */
package ch.dravilix.neuchatelxamax1912.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Permet d'effectuer un refresh périodiques des actualités
 */
public class NewsAlarmReceiver extends BroadcastReceiver {
    public static final String ACTION_REFRESH_NEWS_ALARM = "ch.dravilix.neuchatelxamax1912.ACTION_REFRESH_NEWS_ALARM";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, NewsUpdateService.class);
        context.startService(i);
    }
}
