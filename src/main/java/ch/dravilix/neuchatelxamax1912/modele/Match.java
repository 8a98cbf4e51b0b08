/*
 * Plain data holder for one match: teams, stadium, scores, attendance, date and time, and two
 * descriptive strings. Every field is private and carries a lowercase JSON key, while the Java
 * names are camel-case, so the annotations are what tie a key such as scoremaison to scoreMaison.
 * Jackson can build an instance through the empty constructor and the setters, and the
 * eleven-argument constructor sets all fields at once.
 */
package ch.dravilix.neuchatelxamax1912.modele;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

@SuppressWarnings("serial")
public class Match {

    /**
     * A primitive long, so it is 0 when the JSON has no id key.
     */
    @JsonProperty("id")
    private long id;

    @JsonProperty("typematch")
    private String typeMatch;

    @JsonProperty("numerojournee")
    private String numeroJournee;

    /**
     * A single java.util.Date holds both the day and the time of the match.
     */
    @JsonProperty("dateheurematch")
    private Date dateHeureMatch;

    @JsonProperty("periode")
    private String periode;

    /**
     * scoreMaison, scoreVisiteur and nbSpectateurs are primitive ints, so a key missing from the
     * JSON leaves them at 0, which cannot be told apart from a real zero.
     */
    @JsonProperty("scoremaison")
    private int scoreMaison;

    @JsonProperty("scorevisiteur")
    private int scoreVisiteur;

    @JsonProperty("nbspectateurs")
    private int nbSpectateurs;

    @JsonProperty("equipevisiteur")
    private String equipeVisiteur;

    @JsonProperty("equipemaison")
    private String equipeMaison;

    @JsonProperty("stade")
    private String stade;

    public Match() {
    }

    /**
     * Parameters use the lowercase key names with a trailing p, except the last one. That
     * parameter, dateHeureMatch, shadows the field and is assigned through this; it comes last
     * even though the field is declared fourth.
     */
    public Match(long idp, String typematchp, String numerojourneep, String periodep, int scoremaisonp, int scorevisiteurp, int nbspectateursp, String equipevisiteurp, String equipemaisonp, String stadep, Date dateHeureMatch){
        id = idp;
        typeMatch = typematchp;
        numeroJournee = numerojourneep;
        this.dateHeureMatch = dateHeureMatch;
        periode = periodep;
        scoreMaison = scoremaisonp;
        scoreVisiteur = scorevisiteurp;
        nbSpectateurs = nbspectateursp;
        equipeVisiteur = equipevisiteurp;
        equipeMaison = equipemaisonp;
        stade = stadep;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTypeMatch() {
        return typeMatch;
    }

    public void setTypeMatch(String typeMatch) {
        this.typeMatch = typeMatch;
    }

    public String getNumeroJournee() {
        return numeroJournee;
    }

    public void setNumeroJournee(String numeroJournee) {
        this.numeroJournee = numeroJournee;
    }

    public Date getDateHeureMatch() {
        return dateHeureMatch;
    }

    public void setDateHeureMatch(Date dateHeureMatch) {
        this.dateHeureMatch = dateHeureMatch;
    }

    public String getPeriode() {
        return periode;
    }

    public void setPeriode(String periode) {
        this.periode = periode;
    }

    public int getScoreMaison() {
        return scoreMaison;
    }

    public void setScoreMaison(int scoreMaison) {
        this.scoreMaison = scoreMaison;
    }

    public int getScoreVisiteur() {
        return scoreVisiteur;
    }

    public void setScoreVisiteur(int scoreVisiteur) {
        this.scoreVisiteur = scoreVisiteur;
    }

    public int getNbSpectateurs() {
        return nbSpectateurs;
    }

    public void setNbSpectateurs(int nbSpectateurs) {
        this.nbSpectateurs = nbSpectateurs;
    }

    public String getEquipeVisiteur() {
        return equipeVisiteur;
    }

    public void setEquipeVisiteur(String equipeVisiteur) {
        this.equipeVisiteur = equipeVisiteur;
    }

    public String getEquipeMaison() {
        return equipeMaison;
    }

    public void setEquipeMaison(String equipeMaison) {
        this.equipeMaison = equipeMaison;
    }

    public String getStade() {
        return stade;
    }

    public void setStade(String stade) {
        this.stade = stade;
    }

}
