/*
 * Robolectric tests of the news path from the web service to the article page. newsList runs
 * NewsUpdateService once to fill the provider, starts MainActivity and clicks the News drawer row.
 * That binds a cursor synchronously, so no looper idle is needed. article builds
 * ArticleDetailActivity from an intent and idles the main looper so AsyncTask results are
 * delivered, and body reads the HTML last loaded into the article WebView. The tests cover list
 * order, opening a row by id, the default image when images are off, articles from a parcelled
 * News, and fetching the image off the main thread.
 */
package ch.dravilix.neuchatelxamax1912.activites;

import static ch.dravilix.neuchatelxamax1912.TestSupport.row;
import static ch.dravilix.neuchatelxamax1912.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import ch.dravilix.neuchatelxamax1912.R;
import ch.dravilix.neuchatelxamax1912.TestSupport;
import ch.dravilix.neuchatelxamax1912.fragments.ArticleDetailFragment;
import ch.dravilix.neuchatelxamax1912.modele.News;
import ch.dravilix.neuchatelxamax1912.services.NewsUpdateService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.useClubService();
    }

    private ListView newsList() {
        // Fills the table before the activity queries it; the service call runs on the test
        // thread.
        Robolectric.buildIntentService(NewsUpdateService.class).create().handleIntent();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1);
        return activity.findViewById(R.id.content_list);
    }

    private static Activity article(Intent intent) {
        Activity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String body(Activity article) {
        return shadowOf((WebView) article.findViewById(R.id.details_news_texte)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void newsListNewestFirstOpensTheArticleOfARow() {
        ListView list = newsList();

        // Newest first, because MainActivity queries the provider with pubdate DESC.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Large succès contre Le Mont", text(row(list, 0), R.id.fragment_news_item_title));
        assertEquals("Nul à Genève", text(row(list, 1), R.id.fragment_news_item_title));
        assertEquals("Victoire pour la reprise", text(row(list, 2), R.id.fragment_news_item_title));

        // The id passed is the adapter's row id at position 0, which MainActivity puts into the
        // intent; getNextStartedActivity hands back that intent to build the article.
        list.performItemClick(row(list, 0), 0, list.getItemIdAtPosition(0));
        Activity article = article(shadowOf((Activity) list.getContext()).getNextStartedActivity());
        assertEquals("Large succès contre Le Mont", text(article.getWindow().getDecorView(), R.id.details_news_titre));
        assertEquals("Xamax bat Le Mont 3-0", text(article.getWindow().getDecorView(), R.id.details_news_sous_titre));
        TextView link = article.findViewById(R.id.details_news_source);
        // The source field shows the article's link as plain text.
        assertEquals("http://club-api.example/xamaxfcs/?p=103", link.getText().toString());
        // the grey image has no vibrant colour: the link takes the club's red
        assertEquals(article.getColor(R.color.red), link.getCurrentTextColor());
        // The article body comes through the WebView as HTML paragraphs.
        assertTrue(body(article).contains("<p>Trois buts et un blanchissage.</p>"));
    }

    @Test
    public void newsRowShowsTheDefaultImageWhenImagesAreOff() {
        // The preference is written with commit, which is synchronous, so it is in place before
        // the list rows are built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("activate_images_news_checkbox", false).commit();
        View image = row(newsList(), 0).findViewById(R.id.fragment_news_item_image);

        // The row's background comes from the default news drawable instead of a loaded image.
        assertEquals(R.drawable.defaut_image_news, shadowOf(image.getBackground()).getCreatedFromResId());
    }

    @Test
    public void articleOfAParcelledNewsAndOfAnUnknownPost() {
        // No provider row here: the intent carries the News itself under INTENT_EXTRA_URL and no
        // ARG_ITEM_ID, so ArticleDetailActivity gives the fragment empty arguments.
        News news = new News(102, "Nul à Genève", "1-1 à Genève", 0L, "http://club-api.example/xamaxfcs/?p=102",
                "http://images.example/xamaxfcs/img/news/news-102.png", "Match", 102);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra(ArticleDetailFragment.INTENT_EXTRA_URL, news);
        Activity article = article(intent);
        assertEquals("Nul à Genève", text(article.getWindow().getDecorView(), R.id.details_news_titre));
        // The paragraph checked is not among the News fields passed in, so the article fetched it
        // for this post.
        assertTrue(body(article).contains("<p>Un point pris à l'extérieur.</p>"));

        // Only the id and image link change, to a post the service does not know: the title still
        // comes from the News, while the body is left blank inside the justified body tag.
        news.setId(999);
        news.setLinkImage("http://images.example/xamaxfcs/img/news/news-999.png");
        // putExtra replaces the earlier News under the same key in the same intent.
        article = article(intent.putExtra(ArticleDetailFragment.INTENT_EXTRA_URL, news));
        assertEquals("Nul à Genève", text(article.getWindow().getDecorView(), R.id.details_news_titre));
        assertTrue(body(article).contains("<body style=\"text-align:justify\">  </body>"));
    }

    @Test
    public void articleImageIsFetchedOffTheMainThread() throws Exception {
        // Threads that opened a connection to the image host; a CopyOnWriteArrayList because
        // worker threads add to it while the test thread reads it.
        List<Thread> fetchers = new CopyOnWriteArrayList<>();
        ProxySelector system = ProxySelector.getDefault();
        // URL connections consult the default ProxySelector, so wrapping it records the thread
        // behind each image request while the original selector still makes the choice.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if ("images.example".equals(uri.getHost())) {
                    fetchers.add(Thread.currentThread());
                }
                return system.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                system.connectFailed(uri, address, e);
            }
        });
        // Replaces the inline executor set in setUp with one real worker thread, so AsyncTask work
        // leaves the test thread.
        ExecutorService background = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(background);
        try {
            News news = new News(103, "Large succès contre Le Mont", "Xamax bat Le Mont 3-0", 0L, "",
                    "http://images.example/xamaxfcs/img/news/news-103.png", "Équipe", 103);
            Activity article = Robolectric.buildActivity(ArticleDetailActivity.class,
                    new Intent().putExtra(ArticleDetailFragment.INTENT_EXTRA_URL, news)).setup().get();
            // shutdown followed by awaitTermination waits until every queued task has finished, so
            // the fetches are done before idling runs their posted results.
            background.shutdown();
            assertTrue(background.awaitTermination(10, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(body(article).contains("<p>Trois buts et un blanchissage.</p>"));
            // At least one image request happened, and none of them on the test thread, which is
            // Robolectric's main thread.
            assertFalse(fetchers.isEmpty());
            assertFalse(fetchers.contains(Thread.currentThread()));
        } finally {
            // Restores the system selector for later tests; each setUp installs the inline
            // executor again.
            ProxySelector.setDefault(system);
        }
    }
}
