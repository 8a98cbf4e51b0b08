/*
 * Contract for the data the app reads from its remote services: single matches, app information,
 * league standings, match lists, news summaries, players and full news articles. The
 * implementation shown returns null from any of these when its request fails.
 */
package ch.dravilix.neuchatelxamax1912.services;

import ch.dravilix.neuchatelxamax1912.modele.Classement;
import ch.dravilix.neuchatelxamax1912.modele.InformationsApplication;
import ch.dravilix.neuchatelxamax1912.modele.Joueur;
import ch.dravilix.neuchatelxamax1912.modele.Match;
import ch.dravilix.neuchatelxamax1912.modele.MiniNews;
import ch.dravilix.neuchatelxamax1912.modele.News;

import java.util.List;

public interface IApplicationServices {

    public Match getDernierMatch();

    public Match getProchainMatch();

    public InformationsApplication getInformationsApplication();

    public List<Classement> getMiniClassement();

    /**
     * The implementation shown sends both values as the ligue and periode query parameters.
     */
    public List<Classement> getClassement(String periode, String ligue);

    public List<Match> getMatchsXamax();

    public List<MiniNews> getMinisNews();

    public List<Match> getDerniersResultats();

    public List<Match> getNouvellesDates();

    public List<Joueur> getJoueurs();

    public List<News> getActualites();

    public News getDetailsNews(String id);

}
