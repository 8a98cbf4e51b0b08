/*
 * Checks how GCMIntentService turns a pushed GCM broadcast into a notification. push() sends the
 * RECEIVE broadcast and idles the main looper so that the service gets started. It then runs that
 * service on this thread and returns what NotificationManager holds under
 * GCMIntentService.NOTIFICATION_ID, or null when nothing was posted there. The tests cover the
 * default notification with its share action, and the vibration and LED colour read from the
 * default SharedPreferences. They also cover the message types that post nothing, and the
 * notifications checkbox turned off on SettingsActivity through its screen.
 */
package ch.dravilix.neuchatelxamax1912.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import ch.dravilix.neuchatelxamax1912.R;
import ch.dravilix.neuchatelxamax1912.TestSupport;
import ch.dravilix.neuchatelxamax1912.activites.MainActivity;
import ch.dravilix.neuchatelxamax1912.activites.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A GCM broadcast, through the receiver and the service it starts; the notification it shows. */
    private Notification push(String messageType) {
        return push(messageType, "Xamax - Wil", "Coup d'envoi à 17h45");
    }

    private Notification push(String messageType, String title, String subtitle) {
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("title", title).putExtra("subtitle", subtitle)
                .putExtra("tickertext", "Match ce soir");
        // With no type given, the extra is left out, and the GoogleCloudMessaging stub then
        // reports MESSAGE_TYPE_MESSAGE ("gcm"), a plain message.
        if (messageType != null) {
            gcm.putExtra("message_type", messageType);
        }
        app.sendOrderedBroadcast(gcm, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(GCMIntentService.class, started).create().handleIntent();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(GCMIntentService.NOTIFICATION_ID);
    }

    @Test
    public void messageShowsANotificationWithShareAction() {
        Notification notification = push(null);

        assertEquals("Xamax - Wil", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Coup d'envoi à 17h45", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Match ce soir", notification.tickerText.toString());
        assertEquals("Partager", notification.actions[0].title.toString());
        // No preferences are set in this test, so the defaults apply: no vibration pattern and a
        // green LED.
        assertNull(notification.vibrate);
        assertEquals(Color.GREEN, notification.ledARGB);

        // This notification is posted under the same NOTIFICATION_ID, so it is the one returned;
        // its share action carries the text "title : subtitle - " and then more, so only that
        // prefix is checked, e.g. "Fin du match : Victoire 2-1 - ".
        Notification later = push(null, "Fin du match", "Victoire 2-1");
        String shared = shadowOf(later.actions[0].actionIntent).getSavedIntent().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("Fin du match : Victoire 2-1 - "));
    }

    @Test
    public void preferencesSetVibrationAndLightColour() {
        // commit() writes the preferences at once, before the service reads them; here "colors"
        // set to "1" should give Color.RED, and vibration on should give the pattern 100, 100, 500
        // ms.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("notifications_new_message_vibrate", true).putString("colors", "1").commit();
        Notification notification = push(null);

        assertArrayEquals(new long[]{100, 100, 500}, notification.vibrate);
        assertEquals(Color.RED, notification.ledARGB);
    }

    @Test
    public void deletedMessagesAndSendErrorsShowNone() {
        // Each test starts from a fresh application, so null means that neither message type
        // posted anything.
        assertNull(push("deleted_messages"));
        assertNull(push("send_error"));
    }

    @Test
    public void notificationsTurnedOffOnTheSettingsScreenShowNone() throws Exception {
        TestSupport.useClubService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the settings from the menu only records the started intent; the next statement
        // builds SettingsActivity from that same intent.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        CheckBoxPreference notifications = (CheckBoxPreference) settings.findPreference("notifications_new_message");
        assertEquals(true, notifications.isChecked());
        // Clicking the checkbox's row toggles it from checked to unchecked, as a tap would, so
        // push() should then find no notification.
        settings.getPreferenceScreen().onItemClick(null, null, notifications.getOrder(), 0);

        assertNull(push(null));
    }
}
