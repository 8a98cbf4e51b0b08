/*
 * Shows one news article in detail. onCreate builds the shared news field in one of two ways: from
 * the content-provider row whose id arrives in the fragment arguments, or, when no id argument
 * exists, from a News parcelled into the hosting activity's intent. It then starts a background
 * task that fetches the article body through the services singleton and loads the header image
 * synchronously. The task's onPostExecute fills the view fields that onCreateView looked up, so
 * those views must exist by the time the task finishes. The body is wrapped in a small HTML page
 * whose stylesheet resolves against the app's assets.
 */
package ch.dravilix.neuchatelxamax1912.fragments;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.graphics.Palette;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import ch.dravilix.neuchatelxamax1912.R;
import ch.dravilix.neuchatelxamax1912.modele.News;
import ch.dravilix.neuchatelxamax1912.services.ImplApplicationServices;
import ch.dravilix.neuchatelxamax1912.services.XamaxProvider;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A fragment representing a single Article detail screen.
 */
public class ArticleDetailFragment extends Fragment {
    /**
     * The fragment argument representing the item ID that this fragment
     * represents.
     */
    public static final String ARG_ITEM_ID = "item_id";
    public static final String ARG_ITEM_INTENT = "item_intent";

    private static final String URL_SITE_IMG_BASE = "";
    /**
     * Key under which the hosting activity's intent carries a whole parcelled News rather than a
     * URL; it is read only when the arguments hold no item id.
     */
    public static final String INTENT_EXTRA_URL = "details_news_url";
    /**
     * Stays null when the provider row is missing or when neither the argument nor the extra is
     * present, and then no detail task is started.
     */
    private News news = null;
    private WebView message;
    private TextView description, link, titre;
    private ImageView imageNews;
    private ScrollView scrollview1;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ArticleDetailFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An id argument wins over the intent extra; the extra is only looked at when this key is
        // absent.
        if (getArguments().containsKey(ARG_ITEM_ID)) {
            // Load the news item from the content provider, using the id
            // passed in ARG_ITEM_ID.
            long id = getArguments().getLong(ARG_ITEM_ID);
            Log.d("id", "id: " +String.valueOf(id));

            ContentResolver cr = getActivity().getContentResolver();
            // The row is addressed by appending the id to the provider URI, so id 42 becomes
            // CONTENT_URI followed by /42.
            Cursor result = cr.query(ContentUris.withAppendedId(XamaxProvider.CONTENT_URI,id), null, null, null, null);
            // An empty cursor leaves news null, so nothing is loaded for an unknown id.
            if (result.moveToFirst()) {
                // The _id_news column is read as text and parsed with Long.valueOf below, where it
                // serves as both the News id and its post id; a non-numeric value throws
                // NumberFormatException.
                String id_news = result.getString(result.getColumnIndex("_id_news"));
                Log.d("result.moveToFirst()",String.valueOf(id_news));
                long date = result.getLong(result.getColumnIndex("pubdate"));
                String titre = result.getString(result.getColumnIndex("titre"));
                String categorie = result.getString(result.getColumnIndex("categorie"));
                String description = result.getString(result.getColumnIndex("description"));
                String linkString = result.getString(result.getColumnIndex("link"));
                String linkImageString = result.getString(result.getColumnIndex("link_image"));
                // Built with the eight-argument constructor, so Message, PreviousUrl, NextUrl and
                // Content start null; the message is filled later by the background task.
                news = new News(Long.valueOf(id_news), titre, description,date,linkString, linkImageString,categorie,Long.valueOf(id_news));
            }
            // The cursor is closed whether or not a row was found.
            result.close();
        } else {
            Intent intent = getActivity().getIntent();
            if (intent.hasExtra(INTENT_EXTRA_URL)) {
                news = intent.getParcelableExtra(INTENT_EXTRA_URL);
            }
        }
        if (news != null) {
          // The detail lookup is keyed by the numeric id turned into text, so 42 becomes "42".
          setDetailsNews(String.valueOf(news.getId()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_article_detail,
                container, false);
        scrollview1 = (ScrollView)rootView.findViewById(R.id.scrollView1);

        // Show the Article as text in a TextView.
        titre = ((TextView) rootView.findViewById(R.id.details_news_titre));
        description = ((TextView) rootView.findViewById(R.id.details_news_sous_titre));
        link = ((TextView) rootView.findViewById(R.id.details_news_source));
        imageNews = ((ImageView) rootView.findViewById(R.id.details_news_img));
        message = (WebView) rootView.findViewById(R.id.details_news_texte);
        // Keeps the WebView from loading file URLs; the page built below still names the asset
        // folder as its base.
        message.getSettings().setAllowFileAccess(false);
        return rootView;
    }

    /**
     * Lire les détails de l'actu
     * @param id
     */
    private void setDetailsNews(final String id) {
        // Runs on the shared thread pool rather than the default serial executor, so this load
        // does not queue behind other AsyncTasks.
        new AsyncTask<Void, Void, String>() {
            // Created when the task object is built, on the thread that calls setDetailsNews, from
            // the current activity.
            ProgressDialog dialog = new ProgressDialog(getActivity());
            // Written in doInBackground and read in onPostExecute; AsyncTask makes the background
            // write visible to the main thread.
            Bitmap b;

            @Override
            protected void onPreExecute() {
                dialog.setMessage(getString(R.string.msg_chargement));
                dialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // May return null, which the two checks below turn into an empty body.
                News details = ImplApplicationServices.getInstance().getDetailsNews(id);
                // The bitmap is loaded here, off the main thread; the palette below is generated from it.
                b = ImageLoader.getInstance().loadImageSync(news.getLinkImage());
                if (details != null) {
                    // Stores the body on the shared news object as its message, in addition to
                    // returning it for the WebView.
                    news.setMessage(details.getContent());
                }
                // When nothing is found the page body stays empty.
                return details != null ? details.getContent() : "";
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            protected void onPostExecute(String details) {
                // A null bitmap leaves the image view empty.
                imageNews.setImageBitmap(b);

                titre.setText(news.getTitre());
                description.setText(news.getDescription());
                link.setText(news.getLink());

                // Without a bitmap (no link or a failed load) there is no palette and the colours
                // stay as the layout sets them.
                if (b != null) {
                    Palette p = Palette.generate(b);
                    // getVibrantColor returns the red resource when the palette has no vibrant
                    // swatch; the same colour goes to the link's text, hint and link colours and
                    // to the title.
                    link.setTextColor(p.getVibrantColor(getResources().getColor(R.color.red)));
                    link.setHintTextColor(p.getVibrantColor(getResources().getColor(R.color.red)));
                    link.setLinkTextColor(p.getVibrantColor(getResources().getColor(R.color.red)));
                    titre.setTextColor(p.getVibrantColor(getResources().getColor(R.color.red)));
                }

                // The single %s is replaced by the body through String.format; the argument's text
                // is not parsed as a format, so percent signs in the article are inserted as they
                // are.
                String htmlText = "<html><head><meta http-equiv=\"Content-Type\" "+
                        "content=\"text/html; charset=utf-8\">"+
                        "<link rel=\"stylesheet\" type=\"text/css\" href=\"styles.css\" />"+
                        "</head>"+
                        "<body style=\"text-align:justify\"> %s "+
                        "</body></Html>";

                // With the android_asset base URL, the relative styles.css link resolves to the
                // stylesheet in the app's assets folder.
                message.loadDataWithBaseURL("file:///android_asset/", String.format(htmlText,details), "text/html", "utf-8", null);

                /**
                 * On vire le dialogue de chargement
                 */
                dialog.dismiss();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
