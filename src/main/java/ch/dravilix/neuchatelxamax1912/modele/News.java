/*
 * News article model used both for Jackson deserialisation and, as a Parcelable, for passing
 * between Android components. Unknown JSON keys are ignored, and the keys mix styles: id and
 * postID, capitalised names such as Titre, and snake-case previous_url and next_url. The Parcel
 * constructor and writeToParcel move all twelve fields in one fixed order, so the two must change
 * together. Message carries no JSON key; the article detail fragment fills it with the fetched
 * body.
 */
package ch.dravilix.neuchatelxamax1912.modele;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Lets a payload whose keys are not mapped here still deserialise instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings("serial")
public class News implements Parcelable {


    public long getPostID() {
        return PostID;
    }

    public void setPostID(long postID) {
        PostID = postID;
    }

    /**
     * Uses a lower camel-case key, unlike the capitalised keys further down.
     */
    @JsonProperty("postID")
    private long PostID;

    public String getPreviousUrl() {
        return PreviousUrl;
    }

    public void setPreviousUrl(String previousUrl) {
        PreviousUrl = previousUrl;
    }

    public String getNextUrl() {
        return NextUrl;
    }

    public void setNextUrl(String nextUrl) {
        NextUrl = nextUrl;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    /**
     * Snake-case keys; when absent from the JSON these fields stay null.
     */
    @JsonProperty("previous_url")
    private String PreviousUrl;
    @JsonProperty("next_url")
    private String NextUrl;
    @JsonProperty("content")
    private String Content;

    public News() {
    }

    /**
     * Message, PreviousUrl, NextUrl and Content stay null.
     */
    public News(long ip, String titlep, String resumep, long datep, String linkp, String linkimagep, String categoriep, long postIDp) {
        this.id = ip;
        Titre = titlep;
        Description = resumep;
        Link = linkp;
        Pubdate = datep;
        LinkImage = linkimagep;
        Categorie = categoriep;
        PostID = postIDp;
    }

    /**
     * Same as the eight-argument form plus the three page fields; Message still starts null.
     */
    public News(long ip, String titlep, String resumep, long datep, String linkp, String linkimagep, String categoriep, long postIDp, String PreviousUrl, String NextUrl, String Content) {
        this.id = ip;
        Titre = titlep;
        Description = resumep;
        Link = linkp;
        Pubdate = datep;
        LinkImage = linkimagep;
        Categorie = categoriep;
        PostID = postIDp;
        this.PreviousUrl = PreviousUrl;
        this.NextUrl = NextUrl;
        this.Content = Content;
    }

    @JsonProperty("id")
    private long id;
    @JsonProperty("Titre")
    private String Titre;
    @JsonProperty("Description")
    private String Description;
    @JsonProperty("Link")
    private String Link;
    @JsonProperty("Pubdate")
    private long Pubdate;
    @JsonProperty("LinkImage")
    private String LinkImage;
    @JsonProperty("Categorie")
    private String Categorie;

    /**
     * Has no JSON annotation; it travels through a Parcel and is set by callers through
     * setMessage.
     */
    private String Message;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitre() {
        return Titre;
    }

    public void setTitre(String titre) {
        Titre = titre;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public long getPubdate() {
        return Pubdate;
    }

    public void setPubdate(long pubdate) {
        Pubdate = pubdate;
    }

    public String getLinkImage() {
        return LinkImage;
    }

    public void setLinkImage(String linkImage) {
        LinkImage = linkImage;
    }

    public String getCategorie() {
        return Categorie;
    }

    public void setCategorie(String categorie) {
        Categorie = categorie;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled content holds no file descriptors.
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, Titre, Description, Pubdate, Link,
     * LinkImage, Categorie, Message, PostID, PreviousUrl, NextUrl, Content. A mismatch would shift
     * every later field.
     */
    private News(Parcel in) {
        id = in.readLong();
        Titre = in.readString();
        Description = in.readString();
        Pubdate = in.readLong();
        Link = in.readString();
        LinkImage = in.readString();
        Categorie = in.readString();
        Message = in.readString();
        PostID = in.readLong();
        PreviousUrl = in.readString();
        NextUrl = in.readString();
        Content = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild News objects, for
     * example when the detail fragment reads the intent extra.
     */
    public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        // Returns an array of nulls of the given size, used when unparcelling arrays of News.
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay in step with the Parcel constructor; writeString accepts null,
        // so unset strings come back as null after the round trip.
        dest.writeLong(id);
        dest.writeString(Titre);
        dest.writeString(Description);
        dest.writeLong(Pubdate);
        dest.writeString(Link);
        dest.writeString(LinkImage);
        dest.writeString(Categorie);
        dest.writeString(Message);
        dest.writeLong(PostID);
        dest.writeString(PreviousUrl);
        dest.writeString(NextUrl);
        dest.writeString(Content);
    }
}
