package com.renrivan.apps;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivan.apps.UI.Main.MainActivity;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Waits for network callbacks (OkHttp threads post to the main looper) and reads views. */
final class Ui {
    static void until(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out waiting", done.getAsBoolean());
    }

    /** Lays the list out at phone size and waits until it shows at least min rows. */
    static RecyclerView rows(RecyclerView rv, int min) {
        until(() -> {
            int spec = View.MeasureSpec.EXACTLY;
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, spec), View.MeasureSpec.makeMeasureSpec(1920, spec));
            rv.layout(0, 0, 1080, 1920);
            return rv.getChildCount() >= min;
        });
        return rv;
    }

    /** The text of a view in an activity, dialog or view; several are joined with spaces. */
    static String text(Object in, int... ids) {
        View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView()
                : in instanceof Dialog ? ((Dialog) in).getWindow().getDecorView() : (View) in;
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(out.length() > 0 ? " " : "").append(((TextView) root.findViewById(id)).getText());
        }
        return out.toString();
    }

    /** Waits for a toast holding text, as the app tells of a failed load. */
    static void toast(String text) {
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(text));
    }

    static String row(RecyclerView rv, int row, int... ids) {
        return text(rv.getChildAt(row), ids);
    }

    /** The main screen as the app opens it after login, with the home list loaded. */
    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        rows(main.findViewById(R.id.rv_item), 2);
        return main;
    }

    /**
     * Until closed, the app's proxy (see the pom) is a server that answers each plain-http request
     * with status and body; with status 0 nothing listens there, as when offline. HTTPS fails.
     */
    static AutoCloseable network(int status, String body) throws IOException {
        String http = System.getProperty("http.proxyPort"), https = System.getProperty("https.proxyPort");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        String port = "" + server.getAddress().getPort();
        if (status == 0) {
            server.stop(0);
        }
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyPort", port);
        return () -> {
            server.stop(0);
            System.setProperty("http.proxyPort", http);
            System.setProperty("https.proxyPort", https);
        };
    }

    /** Taps a tab of the main screen and lets its fragment come up. */
    static void tab(MainActivity main, int tabId) {
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
