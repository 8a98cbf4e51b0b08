/*
 * Checks the hourly news refresh from end to end under Robolectric. Setting up MainActivity
 * schedules a repeating alarm. Firing that alarm's PendingIntent leads to NewsUpdateService being
 * started, and the service's run replaces the rows that XamaxProvider holds. refresh() drives one
 * such cycle by hand, because the test must run both the broadcast and the started service itself.
 * storedNews() reads the table back as one "id title image" string per row.
 */
package ch.dravilix.neuchatelxamax1912.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import ch.dravilix.neuchatelxamax1912.TestSupport;
import ch.dravilix.neuchatelxamax1912.activites.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NewsRefreshTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Fires the alarm's broadcast, then runs the service that the receiver started. */
    private void refresh(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        alarm.operation.send();
        // Runs the queued broadcast on the main looper, so the receiver has started the service
        // before the next line looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NewsUpdateService.class.getName(), started.getComponent().getClassName());
        // handleIntent runs the service's work on this thread, so the provider is updated when
        // refresh returns.
        Robolectric.buildIntentService(NewsUpdateService.class, started).create().handleIntent();
    }

    private List<String> storedNews() {
        List<String> rows = new ArrayList<>();
        // Sorting by pubdate DESC gives the expected order: 103, then 102, then 101.
        try (Cursor c = app.getContentResolver().query(XamaxProvider.CONTENT_URI, null, null, null, "pubdate DESC")) {
            while (c.moveToNext()) {
                rows.add(c.getString(c.getColumnIndex("_id_news")) + " " + c.getString(c.getColumnIndex("titre"))
                        + " " + c.getString(c.getColumnIndex("link_image")));
            }
        }
        return rows;
    }

    @Test
    public void hourlyAlarmReplacesTheStoredNewsWithTheServices() throws Exception {
        TestSupport.useClubService();
        // A row with id 1 that the service would never fetch; the final list shows that a refresh
        // drops it rather than keeping it.
        ContentValues ancienne = new ContentValues();
        ancienne.put("_id_news", "1");
        ancienne.put("titre", "Ancienne news");
        app.getContentResolver().insert(XamaxProvider.CONTENT_URI, ancienne);

        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_HOUR, alarm.interval);
        refresh(alarm);
        // A second refresh still leaves three rows, so running again replaces the news and does
        // not add duplicates.
        refresh(alarm);

        List<String> expected = Arrays.asList(
                "103 Large succès contre Le Mont http://images.example/xamaxfcs/img/news/news-103.png",
                "102 Nul à Genève http://images.example/xamaxfcs/img/news/news-102.png",
                "101 Victoire pour la reprise http://images.example/xamaxfcs/img/news/news-101.png");
        assertEquals(expected, storedNews());

        // With the service cut off, a refresh must leave the stored news exactly as it was.
        TestSupport.cutClubService();
        refresh(alarm);
        assertEquals(expected, storedNews());
    }
}
