/*
 * Turns rows of a news cursor into fragment_article_item views. newView only inflates the layout,
 * and bindView fills it from the cursor's titre, categorie, pubdate, description and link_image
 * columns. CursorAdapter moves the cursor to the matching row before it calls bindView, so
 * bindView reads the current row only. Whether the article image is downloaded depends on a
 * boolean user preference, read again on each bind.
 */
package ch.dravilix.neuchatelxamax1912.adapteurs;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ch.dravilix.neuchatelxamax1912.R;
import ch.dravilix.neuchatelxamax1912.utils.DateDisplayFormat;

import com.nostra13.universalimageloader.core.ImageLoader;

public class NewsCursorAdapter extends CursorAdapter {

    private LayoutInflater myInflater;
    /**
     * Prefix put in front of the stored image value to form the address handed to ImageLoader.
     */
    private final String URL_SITE_IMG_BASE = "";

    /**
     * The cursor c becomes the adapter's data source; the base class positions it on each row
     * before binding.
     */
    public NewsCursorAdapter(Context context, Cursor c) {
        super(context, c);
        myInflater = LayoutInflater.from(context);
    }

    @Override
    public void bindView(View v, Context context, Cursor c) {

        // A new holder is built and the views are looked up on every bind, then stored as the
        // view's tag.
        ViewHolder viewHolder = new ViewHolder();

        viewHolder.title = (TextView) v.findViewById(R.id.fragment_news_item_title);
        viewHolder.description = (TextView) v.findViewById(R.id.fragment_news_item_description);
        viewHolder.pubdate = (TextView) v.findViewById(R.id.fragment_news_item_date);
        viewHolder.categorie = (TextView) v.findViewById(R.id.fragment_news_item_categorie);
        viewHolder.mImgView = (ImageView) v.findViewById(R.id.fragment_news_item_image);

        v.setTag(viewHolder);

        // Lecture des colonnes de la news courante
        String title = c.getString(c.getColumnIndexOrThrow("titre"));
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
        // query behind the cursor must select all five names.
        String categorie = c.getString(c.getColumnIndexOrThrow("categorie"));
        // pubdate is read as a long and shown with the pattern "d MMM yyyy HH:mm".
        long date = c.getLong(c.getColumnIndexOrThrow("pubdate"));
        String description = c.getString(c.getColumnIndexOrThrow("description"));
        String imageUrlInBD = c.getString(c.getColumnIndexOrThrow("link_image"));

        // Each text view is set only if the layout contains it, so a layout lacking one of these
        // ids still binds.
        if (viewHolder.title != null) {
            viewHolder.title.setText(String.format("%s", title));
        }
        if (viewHolder.pubdate != null) {
            viewHolder.pubdate.setText(String.format("%s", DateDisplayFormat.getFormattedDate("d MMM yyyy HH:mm", date)));
        }

        if (viewHolder.categorie != null) {
            viewHolder.categorie.setText(String.format("%s", categorie));
        }

        if (viewHolder.description != null) {
            viewHolder.description.setText(String.format("%s", description));
        }

        // Recup préférence utilisateur (images)
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The preference defaults to true, so images load until the user unchecks the box.
        boolean activ_images = sharedPrefs.getBoolean("activate_images_news_checkbox", true);

        if (activ_images) {
            String urlImageNews = URL_SITE_IMG_BASE + imageUrlInBD;
            // The stored image value, after the prefix, is the full address given to ImageLoader
            // for this row.
            ImageLoader.getInstance().displayImage(urlImageNews, viewHolder.mImgView);
        } else {
            // image par défaut
            viewHolder.mImgView.setBackgroundResource(R.drawable.defaut_image_news);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated against parent without attaching it; CursorAdapter then calls bindView to fill
        // it.
        return myInflater.inflate(R.layout.fragment_article_item, parent, false);
    }

    public static class ViewHolder {
        TextView title;
        TextView description;
        TextView pubdate;
        TextView categorie;
        ImageView mImgView;
    }
}
