/*
 * Turns push messages into a status-bar notification. Each intent handed over by
 * GCMBroadcastReceiver reaches onHandleIntent, which IntentService runs one at a time on a worker
 * thread. Only intents whose message type is a plain message, and only when the user's
 * notification preference is on, reach sendNotification. That method builds a notification from
 * the title, subtitle and tickertext extras: a tap reopens MainActivity and a Partager action
 * shares the text, with sound, optional vibration and LED colour taken from the default shared
 * preferences. The receiver's wake lock is released after every intent, whatever branch was taken.
 */
package ch.dravilix.neuchatelxamax1912.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import ch.dravilix.neuchatelxamax1912.R;
import ch.dravilix.neuchatelxamax1912.activites.MainActivity;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GCMIntentService extends IntentService {
    /**
     * Fixed id passed to notify, so each new message replaces the previous notification instead of
     * adding another one.
     */
    public static final int NOTIFICATION_ID = 2;
    NotificationCompat.Builder builder;

    static final String TAG = "GCMXamax";

    /**
     * Fetched again at the start of every sendNotification call.
     */
    private NotificationManager mNotificationManager;

    /**
     * The system instantiates services through a public no-argument constructor; the name given to
     * super labels the IntentService worker thread.
     */
    public GCMIntentService() {
        super("GCMIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // Each of these is null when the extra is absent; they are handed to the builder and share
        // text as they are.
        String title = intent.getStringExtra("title");
        String subtitle = intent.getStringExtra("subtitle");
        String tikertext = intent.getStringExtra("tickertext");

        // getMessageType classifies the intent from its extras; the result drives the filter
        // below.
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // Intents with no extras go straight to the wake-lock release, as do send-error and
        // deleted-message types, which are accepted but produce nothing.
        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
        /*
         * Filter messages based on message type. Since it is likely that GCM
         * will be extended in the future with new message types, just ignore
         * any message types you're not interested in, or that you don't
         * recognize.
         */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
                    .equals(messageType)) {
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
                    .equals(messageType)) {
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.
                    equals(messageType)) {
        /*
         * If a GCM message is received, a notification is shown when the user enabled them
         */
                Context context = getApplicationContext();
                // The preference defaults to true, so notifications are shown until the user
                // switches them off.
                SharedPreferences prefs = PreferenceManager
                        .getDefaultSharedPreferences(context);
                boolean notificationChecked = prefs.getBoolean(
                        "notifications_new_message", true);

                if (notificationChecked) {
                    try {
                        sendNotification(title, subtitle, tikertext);
                    } catch (Exception e) {
                        // Any failure while building or posting the notification, such as a
                        // non-numeric colour preference, is printed and swallowed, so the wake
                        // lock below is still released.
                        e.printStackTrace();
                    }
                }
            }
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GCMBroadcastReceiver.completeWakefulIntent(intent);

    }

    /**
     * Builds and posts one notification. Both PendingIntents use request code 0 but wrap different
     * intents, so they stay distinct. FLAG_UPDATE_CURRENT makes a later message overwrite the
     * extras of an existing matching PendingIntent, which keeps the share text current.
     */
    private void sendNotification(String title, String subtitle, String tikerText) {
        mNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(this,MainActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK; the pair clears the app's existing
        // task so MainActivity starts as its root.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        this,
                        0,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        Intent share = new Intent();
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.main_activity_share_sujet));
        // Example: title Victoire and subtitle 2-1 give the share text Victoire : 2-1, followed by
        // the download sentence.
        String shareText = title + " : " + subtitle;
        shareText = shareText + " - T\u00e9l\u00e9charge l'application sur : https://play.google.com/store/apps/details?id=ch.dravilix.neuchatelxamax1912 \n\n";
        share.putExtra(Intent.EXTRA_TEXT, shareText);
        share.setAction(android.content.Intent.ACTION_SEND);
        // Restricting the intent to one package sends the share straight to that app instead of
        // showing a chooser.
        share.setPackage("com.whatsapp"); // whatsapp

        PendingIntent piShare = PendingIntent.getActivity(this,
                0, share, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder;


        // The two builders differ only in the small icon: Lollipop and later get ic_stat_x, and
        // older versions get the launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder =
                    new NotificationCompat.Builder(this)
                            .setAutoCancel(true)
                            .setSmallIcon(R.drawable.ic_stat_x)
                            .setContentTitle(title)
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(subtitle))
                            .setContentText(subtitle)
                            .setTicker(tikerText)
                            .addAction(R.drawable.speech_bubble, "Partager", piShare);
        } else {
            mBuilder =
                    new NotificationCompat.Builder(this)
                            .setAutoCancel(true)
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setContentTitle(title)
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(subtitle))
                            .setContentText(subtitle)
                            .setTicker(tikerText)
                            .addAction(R.drawable.speech_bubble, "Partager", piShare);

        }


        // Preferences are read again here for the vibration and LED colour options.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Vibration is off unless the user enabled it.
        boolean notificationVibrateChecked = prefs.getBoolean("notifications_new_message_vibrate", false);
        Uri ringURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The default notification sound is always set; only vibration depends on a preference.
        mBuilder.setSound(ringURI);
        int dureeVibration = 500;
        if (notificationVibrateChecked) {
            // Android reads the pattern as alternating off and on durations in milliseconds: wait
            // 100, vibrate 100, then stay off 500.
            long[] vibrate = {100, 100, dureeVibration};
            mBuilder.setVibrate(vibrate);
        }
        // The colour is stored as a string, and parseInt throws on non-numeric text; the exception
        // reaches the catch in onHandleIntent and no notification is posted. Example: "2" parses
        // to 2 and maps to Color.BLUE; the default "3" gives green.
        int c = Integer.parseInt(prefs.getString("colors", "3"));
        switch (c) {
            case 1:
                c = Color.RED;
                break;
            case 2:
                c = Color.BLUE;
                break;
            case 3:
                c = Color.GREEN;
                break;
            case 4:
                c = Color.YELLOW;
                break;
            default:
                break;
        }

        // mise en place de la couleur de la led d'affichage de la notification
        mBuilder.setLights(c, dureeVibration, dureeVibration);
        // The LED colour set just above blinks with dureeVibration for both phases, 500 ms on and
        // 500 ms off. Tapping the notification fires resultPendingIntent, and setAutoCancel then
        // removes the notification.
        mBuilder.setContentIntent(resultPendingIntent);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

}
