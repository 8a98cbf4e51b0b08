package ch.dravilix.neuchatelxamax1912;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import clubapi.ClubApiServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.robolectric.shadows.ShadowPausedAsyncTask;

public final class TestSupport {

    private TestSupport() {
    }

    /**
     * The club's web service stand-in answers, and AsyncTasks run at once, so that a screen is filled
     * when the main looper has idled.
     */
    public static void useClubService() throws IOException {
        ClubApiServer.start();
        // Runnable::run makes each AsyncTask execute on the calling thread as soon as it is
        // started.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Points the HTTP proxy at a port where nothing listens: the web service is unreachable. */
    public static void cutClubService() throws IOException {
        // Port 0 lets the system pick a free loopback port. Closing the socket at the end of the
        // block leaves nothing listening there.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
    }

    public static View row(ListView list, int position) {
        // Builds a fresh row from the adapter, independent of what the ListView has laid out.
        return list.getAdapter().getView(position, null, list);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
