/*
 * Checks that the singleton from ImplApplicationServices.getInstance() answers each of its calls
 * after TestSupport.useClubService() has run: the last and next match, the application
 * information, the short standings, the short news list and the upcoming dates.
 */
package ch.dravilix.neuchatelxamax1912.services;

import static org.junit.Assert.assertEquals;

import ch.dravilix.neuchatelxamax1912.TestSupport;
import ch.dravilix.neuchatelxamax1912.modele.Classement;
import ch.dravilix.neuchatelxamax1912.modele.InformationsApplication;
import ch.dravilix.neuchatelxamax1912.modele.Match;
import ch.dravilix.neuchatelxamax1912.modele.MiniNews;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImplApplicationServicesTest {

    @Test
    public void callsThatNoScreenMakesAreAnswered() throws Exception {
        TestSupport.useClubService();
        IApplicationServices services = ImplApplicationServices.getInstance();

        Match dernier = services.getDernierMatch();
        assertEquals(5, dernier.getId());
        assertEquals(3, dernier.getScoreMaison());
        assertEquals("FC Le Mont/LS", dernier.getEquipeVisiteur());
        Match prochain = services.getProchainMatch();
        assertEquals(7, prochain.getId());
        // A score of -1 marks a match not yet played, the same sign that isPlayed in ClubApiServer
        // tests for, so the next match has no visiting score.
        assertEquals(-1, prochain.getScoreVisiteur());

        InformationsApplication informations = services.getInformationsApplication();
        assertEquals("Bienvenue sur l'application du club", informations.getTopmessage());
        assertEquals("video", informations.getYoutubenexamax());

        List<Classement> mini = services.getMiniClassement();
        assertEquals(3, mini.size());
        assertEquals("Neuchatel Xamax FCS", mini.get(0).getEquipe());
        assertEquals("FC Wil 1900", mini.get(2).getEquipe());

        List<MiniNews> miniNews = services.getMinisNews();
        // The short news list comes newest first: id 103 at index 0 down to 101 at index 2.
        assertEquals(3, miniNews.size());
        assertEquals(103, miniNews.get(0).getId());
        assertEquals("Large succès contre Le Mont", miniNews.get(0).getTitre());
        assertEquals(101, miniNews.get(2).getId());

        List<Match> nouvellesDates = services.getNouvellesDates();
        // Upcoming dates come oldest first, so match 7 here is also the match that
        // getProchainMatch returned.
        assertEquals(2, nouvellesDates.size());
        assertEquals(7, nouvellesDates.get(0).getId());
        assertEquals(9, nouvellesDates.get(1).getId());
    }
}
