package ch.dravilix.neuchatelxamax1912.modele;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Résumé d'une news: son id, son titre et sa date de publication.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MiniNews {

    /**
     * Unknown JSON fields are ignored. These names must match the JSON keys exactly, including
     * their capitals.
     */
    @JsonProperty("id")
    private long id;
    @JsonProperty("Titre")
    private String Titre;
    @JsonProperty("Pubdate")
    private long Pubdate;

    public long getId() {
        return id;
    }

    public String getTitre() {
        return Titre;
    }

    public long getPubdate() {
        return Pubdate;
    }
}
