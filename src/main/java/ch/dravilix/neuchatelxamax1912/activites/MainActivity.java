/*
 * Shows one list at a time in a content ListView, chosen from a navigation drawer whose row
 * positions are the ECRAN_* values. onCreate wires both lists, schedules the hourly news refresh
 * broadcast, then opens the home screen. selectItem records the screen in ecranCourant and clears
 * the list. For news it binds a cursor over the locally stored rows at once. For the other screens
 * it fetches data through ImplApplicationServices on a background AsyncTask and binds the
 * resulting adapter on the main thread. A row click opens an article only while the news screen is
 * current.
 */
package ch.dravilix.neuchatelxamax1912.activites;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import ch.dravilix.neuchatelxamax1912.R;
import ch.dravilix.neuchatelxamax1912.adapteurs.ClassementAdapter;
import ch.dravilix.neuchatelxamax1912.adapteurs.DerniersMatchsAdapter;
import ch.dravilix.neuchatelxamax1912.adapteurs.JoueurAdapter;
import ch.dravilix.neuchatelxamax1912.adapteurs.MatchAdapter;
import ch.dravilix.neuchatelxamax1912.adapteurs.MenuDrawerAdapter;
import ch.dravilix.neuchatelxamax1912.adapteurs.NewsCursorAdapter;
import ch.dravilix.neuchatelxamax1912.fragments.ArticleDetailFragment;
import ch.dravilix.neuchatelxamax1912.modele.Classement;
import ch.dravilix.neuchatelxamax1912.modele.Joueur;
import ch.dravilix.neuchatelxamax1912.modele.Match;
import ch.dravilix.neuchatelxamax1912.services.IApplicationServices;
import ch.dravilix.neuchatelxamax1912.services.ImplApplicationServices;
import ch.dravilix.neuchatelxamax1912.services.NewsAlarmReceiver;
import ch.dravilix.neuchatelxamax1912.services.XamaxProvider;

import java.util.List;

/**
 * Écran principal: le menu du tiroir choisit la liste affichée (accueil, news, championnat,
 * classement, club).
 */
public class MainActivity extends Activity {

    /**
     * Drawer positions double as screen ids: selectItem compares the clicked position directly
     * with these values, so their order must match the order of the entries in
     * R.array.menu_drawer.
     */
    private static final int ECRAN_ACCUEIL = 0;
    private static final int ECRAN_NEWS = 1;
    private static final int ECRAN_CHAMPIONNAT = 2;
    private static final int ECRAN_CLASSEMENT = 3;
    private static final int ECRAN_CLUB = 4;

    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ListView contentList;
    /**
     * Screen last opened through selectItem; the content click listener reads it to decide whether
     * a row is a news item.
     */
    private int ecranCourant;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);
        contentList = (ListView) findViewById(R.id.content_list);

        drawerList.setAdapter(new MenuDrawerAdapter(this, getResources().getStringArray(R.array.menu_drawer)));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        contentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only news rows have a detail page; the row id from the list adapter is forwarded
                // as ARG_ITEM_ID, and ArticleDetailActivity copies it into the fragment's
                // arguments.
                if (ecranCourant == ECRAN_NEWS) {
                    Intent intent = new Intent(MainActivity.this, ArticleDetailActivity.class);
                    intent.putExtra(ArticleDetailFragment.ARG_ITEM_ID, id);
                    startActivity(intent);
                }
            }
        });

        // The alarm is set before the first screen is shown, so news refreshes whichever screen
        // the user opens; the home screen is the default.
        programmerRefreshNews();
        selectItem(ECRAN_ACCUEIL);
    }

    /**
     * Rafraîchit les news toutes les heures, la première fois tout de suite.
     */
    private void programmerRefreshNews() {
        Intent intent = new Intent(this, NewsAlarmReceiver.class);
        intent.setAction(NewsAlarmReceiver.ACTION_REFRESH_NEWS_ALARM);
        // Request code 0 with the same intent yields the same PendingIntent on every launch, so
        // setting the alarm again replaces the earlier one instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // ELAPSED_REALTIME with a start of now makes the first refresh due immediately, though
        // inexactly, and does not wake a sleeping device; later ones follow about every
        // INTERVAL_HOUR.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(),
                AlarmManager.INTERVAL_HOUR, pendingIntent);
    }

    /**
     * Positions past ECRAN_CLUB (5 to 7 in the eight-entry menu the tests check) return before
     * anything changes, so the drawer stays open and the current list keeps its adapter.
     */
    private void selectItem(final int position) {
        // Chat, SFL et Info n'ont pas d'écran
        if (position > ECRAN_CLUB) {
            return;
        }
        ecranCourant = position;
        drawerLayout.closeDrawer(drawerList);
        // The old adapter is dropped first so the previous screen's rows never show while the new
        // data loads; if the load yields null, the list stays empty.
        contentList.setAdapter(null);

        if (position == ECRAN_NEWS) {
            // News come from the local provider, not from the web service, newest first; this
            // query runs on the main thread and startManagingCursor ties the cursor to the
            // activity lifecycle.
            Cursor news = getContentResolver().query(XamaxProvider.CONTENT_URI, null, null, null, "pubdate DESC");
            startManagingCursor(news);
            contentList.setAdapter(new NewsCursorAdapter(this, news));
            return;
        }

        // position is final so the anonymous task can read it; THREAD_POOL_EXECUTOR keeps the task
        // from queuing behind other AsyncTasks on the serial executor.
        new AsyncTask<Void, Void, ListAdapter>() {
            @Override
            protected ListAdapter doInBackground(Void... params) {
                IApplicationServices services = ImplApplicationServices.getInstance();
                switch (position) {
                    case ECRAN_ACCUEIL:
                        List<Match> resultats = services.getDerniersResultats();
                        // Each branch maps a null list from the service, for example when it
                        // cannot be reached, to a null adapter, which onPostExecute then sets.
                        return resultats == null ? null
                                : new DerniersMatchsAdapter(MainActivity.this, R.layout.fragment_calendrier_mini_item, resultats);
                    case ECRAN_CHAMPIONNAT:
                        List<Match> matchs = services.getMatchsXamax();
                        return matchs == null ? null
                                : new MatchAdapter(MainActivity.this, R.layout.fragment_calendrier_item, matchs);
                    case ECRAN_CLASSEMENT:
                        List<Classement> classement = services.getClassement("2016-2017", "CHL");
                        return classement == null ? null
                                : new ClassementAdapter(MainActivity.this, R.layout.fragment_classements_item, classement);
                    // default is reached only for ECRAN_CLUB: news returned earlier, and positions
                    // above ECRAN_CLUB never start the task.
                    default:
                        List<Joueur> joueurs = services.getJoueurs();
                        return joueurs == null ? null
                                : new JoueurAdapter(MainActivity.this, R.layout.fragment_joueurs_item, joueurs);
                }
            }

            @Override
            protected void onPostExecute(ListAdapter adapter) {
                // Runs on the main thread, so the adapter built in the background is attached to
                // the view there.
                contentList.setAdapter(adapter);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
