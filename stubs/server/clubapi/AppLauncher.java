/*
 * Starts the app on its host here: the club's web service stand-in runs, then Robolectric launches
 * MainActivity, and this prints its drawer menu and the home screen's rows once they have loaded.
 * Run it with: mvn -q test -Dtest=AppLauncher
 */
package clubapi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import ch.dravilix.neuchatelxamax1912.R;
import ch.dravilix.neuchatelxamax1912.activites.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        ClubApiServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = activity.findViewById(R.id.left_drawer);
        ListView home = activity.findViewById(R.id.content_list);
        for (long end = System.currentTimeMillis() + 10000; home.getAdapter() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + activity.getTitle() + " ==");
        print("Menu", drawer);
        print("Accueil", home);
    }

    private static void print(String title, ListView list) {
        System.out.println(title + ":");
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            StringBuilder line = new StringBuilder("  ");
            texts(list.getAdapter().getView(i, null, list), line);
            System.out.println(line);
        }
    }

    private static void texts(View view, StringBuilder line) {
        if (view instanceof TextView) {
            line.append(((TextView) view).getText()).append("  ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), line);
            }
        }
    }
}
