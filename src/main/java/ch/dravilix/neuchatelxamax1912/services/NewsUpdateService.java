/*
 * Replaces the stored news with the web service's list. Each News becomes a ContentValues row
 * using the provider's column names; then the table is emptied and the rows are bulk inserted. A
 * null list returns before anything is deleted, so a failed fetch keeps the old news.
 */
package ch.dravilix.neuchatelxamax1912.services;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;

import ch.dravilix.neuchatelxamax1912.modele.News;

import java.util.List;

/**
 * Rafraîchit les actualités stockées: elles deviennent celles du webservice. Sans réponse, elles
 * restent telles quelles.
 */
public class NewsUpdateService extends IntentService {

    public NewsUpdateService() {
        super("NewsUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        List<News> actualites = ImplApplicationServices.getInstance().getActualites();
        if (actualites == null) {
            return;
        }
        ContentValues[] rows = new ContentValues[actualites.size()];
        for (int i = 0; i < rows.length; i++) {
            News news = actualites.get(i);
            rows[i] = new ContentValues();
            // _id_news is a TEXT column, so the service id is stored as a string; the provider
            // assigns its own _id on insert.
            rows[i].put("_id_news", String.valueOf(news.getId()));
            rows[i].put("titre", news.getTitre());
            rows[i].put("categorie", news.getCategorie());
            rows[i].put("pubdate", news.getPubdate());
            rows[i].put("description", news.getDescription());
            rows[i].put("link", news.getLink());
            rows[i].put("link_image", news.getLinkImage());
        }
        ContentResolver cr = getContentResolver();
        // Deleting on the base URI with no selection clears every row; an empty list from the
        // service therefore leaves the table empty.
        cr.delete(XamaxProvider.CONTENT_URI, null, null);
        cr.bulkInsert(XamaxProvider.CONTENT_URI, rows);
    }
}
