/*
 * Plain data holder for one player, deserialised by Jackson from JSON whose keys are capitalised
 * exactly like the fields (IDJoueur, Nom, Prenom and so on). The six-argument constructor covers
 * every field except IDJoueur, which is set only through its setter or from JSON.
 */
package ch.dravilix.neuchatelxamax1912.modele;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class Joueur {
    public String getIDJoueur() {
        return IDJoueur;
    }

    public void setIDJoueur(String IDJoueur) {
        this.IDJoueur = IDJoueur;
    }

    public Joueur() {
    }

    /**
     * IDJoueur is not a parameter, so objects built here keep it null until setIDJoueur is called.
     */
    public Joueur(String _nom, String _prenom, Date _DateNaissance, String _NumeroMaillot, String _Nationalite, String _Poste) {
        Nom=_nom;
        Prenom=_prenom;
        DateNaissance=_DateNaissance;
        NumeroMaillot=_NumeroMaillot;
        Nationalite=_Nationalite;
        Poste=_Poste;
    }

    @JsonProperty("IDJoueur")
    private String IDJoueur;

    @JsonProperty("Nom")
    private String Nom;
    public String getNom() {
        return Nom;
    }
    public void setNom(String nom) {
        this.Nom = nom;
    }

    @JsonProperty("Prenom")
    private String Prenom;
    public String getPrenom() {
        return Prenom;
    }
    public void setPrenom(String prenom) {
        this.Prenom = prenom;
    }

    @JsonProperty("DateNaissance")
    private Date DateNaissance;
    public Date getDateNaissance() {
        return DateNaissance;
    }
    public void setDateNaissance(Date dateNaissance) {
        this.DateNaissance = dateNaissance;
    }

    /**
     * Held as a String rather than a number, so a value keeps any leading zeros or letters exactly
     * as sent.
     */
    @JsonProperty("NumeroMaillot")
    private String NumeroMaillot;
    public String getNumeroMaillot() {
        return NumeroMaillot;
    }
    public void setNumeroMaillot(String numeroMaillot) {
        this.NumeroMaillot = numeroMaillot;
    }

    @JsonProperty("Nationalite")
    private String Nationalite;
    public String getNationalite() {
        return Nationalite;
    }
    public void setNationalite(String nationalite) {
        this.Nationalite = nationalite;
    }

    @JsonProperty("Poste")
    private String Poste;
    public String getPoste() {
        return Poste;
    }
    public void setPoste(String poste) {
        this.Poste = poste;
    }

    public int describeContents() {
        return 0;
    }
}
