/*
 * Robolectric tests of the main screen against the local club service that TestSupport starts,
 * with AsyncTasks running inline. start builds MainActivity through its full setup, which already
 * loads the home screen. select clicks a drawer row and idles the main looper so the posted
 * adapter is attached before assertions. Each test checks which adapter class a screen binds and
 * reads rendered rows through TestSupport.row and text. One test cuts the service to check that a
 * failed load leaves the list without an adapter.
 */
package ch.dravilix.neuchatelxamax1912.activites;

import static ch.dravilix.neuchatelxamax1912.TestSupport.row;
import static ch.dravilix.neuchatelxamax1912.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import ch.dravilix.neuchatelxamax1912.R;
import ch.dravilix.neuchatelxamax1912.TestSupport;
import ch.dravilix.neuchatelxamax1912.adapteurs.ClassementAdapter;
import ch.dravilix.neuchatelxamax1912.adapteurs.DerniersMatchsAdapter;
import ch.dravilix.neuchatelxamax1912.adapteurs.JoueurAdapter;
import ch.dravilix.neuchatelxamax1912.adapteurs.MatchAdapter;
import ch.dravilix.neuchatelxamax1912.services.ImplApplicationServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ListView drawer;
    private ListView content;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each starts with the service answering; the
        // unreachable-service test calls cutClubService after this.
        TestSupport.useClubService();
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = activity.findViewById(R.id.left_drawer);
        content = activity.findViewById(R.id.content_list);
    }

    private void select(int position) {
        // With a null view the click goes straight to the drawer's listener, which calls
        // selectItem(position); that listener ignores the id argument.
        drawer.performItemClick(null, position, position);
        // The inline executor runs doInBackground at once, but the result is posted to the main
        // looper; idling delivers it so the adapter is set.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTheMenuAndTheLatestResults() {
        // No explicit idle: the assertions rely on setup having already delivered the home
        // screen's result.
        start();

        String[] titles = {"Accueil", "News", "Championnat", "Classement", "Club", "Chat", "SFL", "Info"};
        // Eight entries but only five screens; positions 5 to 7 have no list of their own.
        assertEquals(titles.length, drawer.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(row(drawer, i), R.id.titleMenu));
        }
        assertTrue(content.getAdapter() instanceof DerniersMatchsAdapter);
        assertEquals(3, content.getAdapter().getCount());
        assertEquals("NE XAMAX FCS - FC LE MONT/LS", text(row(content, 0), R.id.matchMini_txtEquipesMatch));
        assertEquals("Servette FC - NE XAMAX FCS", text(row(content, 1), R.id.matchMini_txtEquipesMatch));
        assertEquals("NE XAMAX FCS - FC WIL 1900", text(row(content, 2), R.id.matchMini_txtEquipesMatch));
    }

    @Test
    public void championnatShowsAllTheClubsMatchesByDate() {
        start();
        select(2);

        assertTrue(content.getAdapter() instanceof MatchAdapter);
        // Five matches; row 3's time field reads "-", the same placeholder AdaptersTest expects
        // for its match without a result.
        assertEquals(5, content.getAdapter().getCount());
        assertEquals("NE XAMAX FCS - FC WIL 1900", text(row(content, 0), R.id.matchMini_txtEquipesMatch));
        assertEquals("FC Wil 1900 - NE XAMAX FCS", text(row(content, 3), R.id.matchMini_txtEquipesMatch));
        assertEquals("-", text(row(content, 3), R.id.matchMini_txtHeureMatch));
        assertEquals("NE XAMAX FCS - SERVETTE FC", text(row(content, 4), R.id.matchMini_txtEquipesMatch));
    }

    @Test
    public void classementShowsTheStandingsBestFirst() {
        start();
        select(3);

        assertTrue(content.getAdapter() instanceof ClassementAdapter);
        // Each row is club, points, then goals for and against, each right-aligned to two
        // characters, e.g. 6 and 2 give " 6: 2".
        String[][] expected = {{"Neuchatel Xamax FCS", "7", " 6: 2"}, {"Servette FC", "5", " 3: 1"},
                {"FC Wil 1900", "4", " 3: 3"}, {"FC Le Mont/LS", "0", " 1: 7"}};
        assertEquals(expected.length, content.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], text(row(content, i), R.id.fragment_classement_club));
            assertEquals(expected[i][1], text(row(content, i), R.id.fragment_classement_pts));
            assertEquals(expected[i][2], text(row(content, i), R.id.fragment_classement_buts));
        }
        // The club's own row, first here, has a red line block.
        assertEquals(activity.getColor(R.color.red),
                ((ColorDrawable) row(content, 0).findViewById(R.id.fragment_classement_line_block).getBackground()).getColor());
    }

    @Test
    public void clubShowsThePlayers() {
        start();
        select(4);

        assertTrue(content.getAdapter() instanceof JoueurAdapter);
        assertEquals(3, content.getAdapter().getCount());
        assertEquals("Da Silva Ricardo", text(row(content, 1), R.id.joueur_list_title));
    }

    @Test
    public void screensWithoutOwnListChangeNothing() {
        start();
        ListAdapter accueil = content.getAdapter();
        // Position 7 is past ECRAN_CLUB, so selectItem returns before clearing the list and the
        // home adapter instance stays.
        select(7);

        assertSame(accueil, content.getAdapter());
    }

    @Test
    public void unreachableServiceLeavesTheScreenEmpty() throws Exception {
        // Must run before start, because the home screen loads during setup.
        TestSupport.cutClubService();
        start();

        // The failed home load hands a null adapter to the list.
        assertNull(content.getAdapter());
        // The service getters return null rather than throwing when the service cannot be reached.
        assertNull(ImplApplicationServices.getInstance().getMatchsXamax());
        assertNull(ImplApplicationServices.getInstance().getDernierMatch());
    }
}
