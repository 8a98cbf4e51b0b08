/*
 * Plain data holder for one standings row: a team name (equipe) and four int counts, each bound by
 * Jackson to a lowercase JSON key equal to the field name. Jackson builds instances through the
 * empty constructor and the setters, while the five-argument constructor fills all fields at once.
 */
package ch.dravilix.neuchatelxamax1912.modele;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Classement {

    public Classement(){

    }

    public Classement (int _NbButMarque, String _Equipe, int _NbMatchJoue, int _NbPoints, int _NbButEncaisse) {
        nbbutmarque = _NbButMarque;
        equipe = _Equipe;
        nbmatchjoue = _NbMatchJoue;
        nbpoints = _NbPoints;
        nbbutencaisse = _NbButEncaisse;
    }

    /**
     * A key missing from the JSON leaves its int at 0 and leaves equipe null, because only keys
     * that are present are bound.
     */
    @JsonProperty("nbbutmarque")
    private int nbbutmarque;
    public int getNbbutmarque() {
        return nbbutmarque;
    }
    public void setNbbutmarque(int nbbutmarque) {
        this.nbbutmarque = nbbutmarque;
    }

    @JsonProperty("equipe")
    private String equipe;
    public String getEquipe() {
        return equipe;
    }
    public void setEquipe(String equipe) {
        this.equipe = equipe;
    }

    @JsonProperty("nbmatchjoue")
    private int nbmatchjoue;
    public int getNbmatchjoue() {
        return nbmatchjoue;
    }
    public void setNbmatchjoue(int nbmatchjoue) {
        this.nbmatchjoue = nbmatchjoue;
    }

    @JsonProperty("nbpoints")
    private int nbpoints;
    public int getNbpoints() {
        return nbpoints;
    }
    public void setNbpoints(int nbpoints) {
        this.nbpoints = nbpoints;
    }

    @JsonProperty("nbbutencaisse")
    private int nbbutencaisse;
    public int getNbbutencaisse() {
        return nbbutencaisse;
    }
    public void setNbbutencaisse(int nbbutencaisse) {
        this.nbbutencaisse = nbbutencaisse;
    }
}
