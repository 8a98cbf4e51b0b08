/*
 * Robolectric tests of the list adapters on their own. Each builds rows with getView under a plain
 * FrameLayout and reads the rendered texts, colours and drawables. Several tests pass an earlier
 * row back as convertView to check that an adapter rewrites every field it sets rather than
 * keeping the previous item's values.
 */
package ch.dravilix.neuchatelxamax1912.adapteurs;

import static ch.dravilix.neuchatelxamax1912.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ch.dravilix.neuchatelxamax1912.R;
import ch.dravilix.neuchatelxamax1912.modele.Classement;
import ch.dravilix.neuchatelxamax1912.modele.Joueur;
import ch.dravilix.neuchatelxamax1912.modele.Match;

import java.util.Arrays;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(context);

    /**
     * Casts to ColorDrawable, so the assertion also fails if the background is not a plain colour.
     */
    private static int background(View row, int id) {
        return ((ColorDrawable) row.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void standingsRowRankGoalsAndClubColour() {
        // As the asserted texts show, the Classement arguments are goals for, club, matches,
        // points and goals against: 12 for, 5 played, 13 points, 4 against.
        ClassementAdapter adapter = new ClassementAdapter(context, R.layout.fragment_classements_item, Arrays.asList(
                new Classement(12, "Neuchatel Xamax FCS", 5, 13, 4), new Classement(3, "FC Wil 1900", 5, 4, 10)));

        View row = adapter.getView(0, null, parent);
        // The rank is the list position plus one: position 0 gives "1", position 1 gives "2".
        assertEquals("1", text(row, R.id.fragment_classement_numero));
        assertEquals("Neuchatel Xamax FCS", text(row, R.id.fragment_classement_club));
        assertEquals("5", text(row, R.id.fragment_classement_match));
        // Goals for and against are each right-aligned to two characters: 12 and 4 give "12: 4",
        // while 3 and 10 give " 3:10".
        assertEquals("12: 4", text(row, R.id.fragment_classement_buts));
        assertEquals("13", text(row, R.id.fragment_classement_pts));
        assertEquals(context.getColor(R.color.red), background(row, R.id.fragment_classement_line_block));

        // the club's recycled row takes the other team's rank, goals and colour
        assertEquals(row, adapter.getView(1, row, parent));
        assertEquals("2", text(row, R.id.fragment_classement_numero));
        assertEquals(" 3:10", text(row, R.id.fragment_classement_buts));
        // Another club gets R.color.dark, so the recycled row does not keep the red.
        assertEquals(context.getColor(R.color.dark), background(row, R.id.fragment_classement_line_block));
    }

    @Test
    public void compactAndFullMatchRows() {
        // GregorianCalendar months are zero-based, so 7 is the eighth month; a played match, 3 to
        // 0, with the club named in the second team field.
        Match joue = new Match(1, "Championnat", "3", "2016-2017", 3, 0, 3900, "FC Le Mont/LS", "Neuchatel Xamax FCS",
                "Maladière", new GregorianCalendar(2016, 7, 6, 17, 45).getTime());
        // One score of -1 is enough for both score fields and the compact time field to read "-",
        // while the full row's date still shows 00:00.
        Match sansResultat = new Match(2, "Coupe", "1", "2016-2017", 2, -1, 0, "ne xamax", "FC Wil 1900",
                "Bergholz", new GregorianCalendar(2016, 7, 13, 0, 0).getTime());
        ArrayAdapter<?>[] adapters = {
                new DerniersMatchsAdapter(context, R.layout.fragment_calendrier_mini_item, Arrays.asList(joue, sansResultat)),
                new MatchAdapter(context, R.layout.fragment_calendrier_item, Arrays.asList(joue, sansResultat))};

        // Both layouts use the same ids for the compact fields, so each adapter gets the same
        // checks.
        for (ArrayAdapter<?> adapter : adapters) {
            View row = adapter.getView(0, null, parent);
            assertEquals("Sat 06-08-2016", text(row, R.id.matchMini_txtDateMatch_top));
            assertEquals("17:45", text(row, R.id.matchMini_txtHeureMatch));
            assertEquals("NE XAMAX FCS - FC LE MONT/LS", text(row, R.id.matchMini_txtEquipesMatch));
            assertEquals("3", text(row, R.id.matchMini_txtScoreHomeMatch));
            assertEquals("0", text(row, R.id.matchMini_txtScoreVisiteurMatch));

            // Reusing row checks that the second match overwrites every text of the first.
            adapter.getView(1, row, parent);
            assertEquals("-", text(row, R.id.matchMini_txtHeureMatch));
            assertEquals("FC Wil 1900 - NE XAMAX FCS", text(row, R.id.matchMini_txtEquipesMatch));
            assertEquals("-", text(row, R.id.matchMini_txtScoreHomeMatch));
            assertEquals("-", text(row, R.id.matchMini_txtScoreVisiteurMatch));
        }
        // A fresh full row checks the extra fields: place, competition with season, and the date
        // with day name and time.
        View full = adapters[1].getView(1, null, parent);
        assertEquals("Bergholz", text(full, R.id.txtLieuMatch));
        assertEquals("Coupe 2016-2017", text(full, R.id.txtInfosMatch));
        assertEquals("Sat, 13-08-2016 - 00:00", text(full, R.id.txtDateMatch));
    }

    @Test
    public void playerRowLabelsThenValues() {
        // As the assertions show, the arguments are name, first name, birth date, shirt number,
        // nationality and position.
        Joueur joueur = new Joueur("Da Silva", "Ricardo", new GregorianCalendar(1993, 10, 2).getTime(), "5", "Portugal", "Défenseur");
        View row = new JoueurAdapter(context, R.layout.fragment_joueurs_item, Arrays.asList(joueur)).getView(0, null, parent);

        assertEquals("Da Silva Ricardo", text(row, R.id.joueur_list_title));
        // Each detail is a label string resource followed directly by its value, with no separator
        // added.
        assertEquals(context.getString(R.string.joueur_adapter_date) + "02-11-1993", text(row, R.id.joueur_list_dateNaissance));
        assertEquals(context.getString(R.string.joueur_adapter_nationalite) + "Portugal", text(row, R.id.joueur_list_nationalite));
        assertEquals(context.getString(R.string.joueur_adapter_position) + "Défenseur", text(row, R.id.joueur_list_position));
        assertEquals(context.getString(R.string.joueur_adapter_maillot) + "5", text(row, R.id.joueur_list_numeroMaillot));
    }

    @Test
    public void drawerRowTitleAndIconOfItsPosition() {
        String[] titles = context.getResources().getStringArray(R.array.menu_drawer);
        // Expected icons in menu order, one per title.
        int[] icons = {R.drawable.menu_drawer_accueil, R.drawable.menu_drawer_news, R.drawable.menu_drawer_championnat,
                R.drawable.menu_drawer_classement, R.drawable.menu_drawer_club, R.drawable.menu_drawer_chat,
                R.drawable.menu_drawer_sfl, R.drawable.menu_drawer_info};
        MenuDrawerAdapter adapter = new MenuDrawerAdapter(context, titles);

        // Feeding each row back as convertView checks that a recycled drawer row gets the new
        // position's title and icon.
        View row = null;
        for (int position = 0; position < icons.length; position++) {
            row = adapter.getView(position, row, parent);
            assertEquals(titles[position], text(row, R.id.titleMenu));
            ImageView icon = row.findViewById(R.id.imgMenu);
            assertEquals(icons[position], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }
}
