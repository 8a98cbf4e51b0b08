/*
 * Plain data holder for app-wide settings: a top message with its link and image link, plus four
 * YouTube-related strings. Each private field is bound by Jackson to the lowercase JSON key
 * written on it, and deserialisation goes through the empty constructor and the setters. The
 * seven-argument constructor sets every field directly.
 */
package ch.dravilix.neuchatelxamax1912.modele;

import com.fasterxml.jackson.annotation.JsonProperty;

public class InformationsApplication {
    public InformationsApplication(){

    }
    /**
     * The last two parameter names differ from the fields: YoutubeChaineNxMX is stored in
     * youtubechainexamax and YoutubeVideoNxMX in youtubenexamax, so callers must pass them in that
     * order.
     */
    public InformationsApplication(String TopMessage, String TopLinkMessage, String TopLinkImage, String YoutubeSemaine, String YoutubeSaison,String YoutubeChaineNxMX,String YoutubeVideoNxMX) {
        topmessage=TopMessage;
        toplinkmessage=TopLinkMessage;
        toplinkimage=TopLinkImage;
        youtubesemaine=YoutubeSemaine;
        youtubesaison=YoutubeSaison;
        youtubechainexamax=YoutubeChaineNxMX;
        youtubenexamax=YoutubeVideoNxMX;
    }

    /**
     * Keys missing from the JSON leave the matching field null.
     */
    @JsonProperty("topmessage")
    private String topmessage;
    public String getTopmessage() {
        return topmessage;
    }
    public void setTopmessage(String topmessage) {
        this.topmessage = topmessage;
    }

    @JsonProperty("toplinkmessage")
    private String toplinkmessage;
    public String getToplinkmessage() {
        return toplinkmessage;
    }
    public void setToplinkmessage(String toplinkmessage) {
        this.toplinkmessage = toplinkmessage;
    }

    @JsonProperty("toplinkimage")
    private String toplinkimage;
    public String getToplinkimage() {
        return toplinkimage;
    }
    public void setToplinkimage(String toplinkimage) {
        this.toplinkimage = toplinkimage;
    }

    @JsonProperty("youtubesemaine")
    private String youtubesemaine;
    public String getYoutubesemaine() {
        return youtubesemaine;
    }
    public void setYoutubesemaine(String youtubesemaine) {
        this.youtubesemaine = youtubesemaine;
    }

    @JsonProperty("youtubesaison")
    private String youtubesaison;
    public String getYoutubesaison() {
        return youtubesaison;
    }
    public void setYoutubesaison(String youtubesaison) {
        this.youtubesaison = youtubesaison;
    }

    @JsonProperty("youtubechainexamax")
    private String youtubechainexamax;
    public String getYoutubechainexamax() {
        return youtubechainexamax;
    }
    public void setYoutubechainexamax(String youtubechainexamax) {
        this.youtubechainexamax = youtubechainexamax;
    }

    @JsonProperty("youtubenexamax")
    private String youtubenexamax;
    public String getYoutubenexamax() {
        return youtubenexamax;
    }
    /**
     * The parameter name differs from the field and the JSON key; binding uses the method and the
     * annotated field name youtubenexamax, not the parameter.
     */
    public void setYoutubenexamax(String youtubevideonexamax) {
        this.youtubenexamax = youtubevideonexamax;
    }
}
