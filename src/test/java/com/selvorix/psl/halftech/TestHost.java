package com.selvorix.psl.halftech;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvorix.psl.halftech.Utility.ShareMemory;
import com.selvorix.psl.halftech.Utility.VolleySingleton;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import stubserver.StubServer;

/**
 * What the device and the network give the app in tests and in the start: the stand-in back end
 * behind the proxy setting, the main looper turned until a reply has shown, and the texts on screen.
 */
public final class TestHost {

    /**
     * Robolectric gives each test a new Application, so a changed reference marks a new test.
     */
    private static Application lastApplication;

    private TestHost() {
    }

    /**
     * Starts the stand-in back end once, points the app's hosts at it and trusts its certificate.
     * In a new test (a new application) it first drops what the last test's process kept in static
     * singletons: the stored session, the request queue and Glide.
     */
    public static void backend() {
        Application application = RuntimeEnvironment.getApplication();
        if (application != lastApplication) {
            lastApplication = application;
            // These singletons outlive the application they were built for. Left in place, a later
            // test would reuse the last test's session, queue and Glide.
            ShareMemory.mInstance = null;
            try {
                // Reached through reflection with setAccessible, so it works whatever the field's
                // declared access.
                Field volley = VolleySingleton.class.getDeclaredField("mInstance");
                volley.setAccessible(true);
                volley.set(null, null);
                Method tearDown = Glide.class.getDeclaredMethod("tearDown");
                tearDown.setAccessible(true);
                tearDown.invoke(null);
            } catch (ReflectiveOperationException e) {
                // A renamed field or method stops the run here, rather than letting old state leak
                // into the next test.
                throw new IllegalStateException(e);
            }
        }
        // This runs on every backend() call. The returned port becomes the https proxy, which
        // undoes tests that pointed the proxy at port 9.
        int port = StubServer.start();
        // Only https connections read these properties, so plain http requests would not reach
        // this server.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
        // This applies to HttpsURLConnection objects opened after this line. Connections opened
        // earlier keep their old factory.
        HttpsURLConnection.setDefaultSSLSocketFactory(StubServer.trust());
    }

    /** Posts a form to the back end as the app does and gives its "Response" object. */
    public static JSONObject post(String path, String... keysAndValues) throws Exception {
        backend();
        StringBuilder body = new StringBuilder();
        // Arguments alternate key, value. An odd count throws on the last key. For example,
        // "a","1","b","2 3" gives "a=1&b=2+3&", with the trailing & left in.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.append(URLEncoder.encode(keysAndValues[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8")).append('&');
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("https://api.example/index.php/" + path).openConnection();
        // Turning on output makes HttpURLConnection send a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            // The reply must be a JSON object holding "Response", or this throws a JSONException.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("Response");
        }
    }

    /**
     * Signs up a new user through the back end, saves a favourite team, a team name and a valid
     * eleven (captain 101, vice captain 102), and stores the session on this device as sign-in does.
     */
    public static String signedInUserWithTeam(String name, String email) throws Exception {
        JSONObject data = post("Auth/signup", "username", name, "email", email, "password", "secret9",
                "country", "pk", "phone", "1", "social", "0").getJSONObject("Data");
        String userId = data.getString("user_id");
        post("Book/saveFavouriteTeam", "user_id", userId, "team_id", "1", "team", name + " XI");
        // The two arrays run in parallel: entry i of each goes into player_id[i] and
        // category_id[i]. The categories count 3, 3, 4 and 1. Captain 101 and vice captain 102 are
        // both in the eleven.
        String[] eleven = {"101", "102", "103", "201", "202", "203", "303", "304", "305", "306", "402"};
        String[] categories = {"1", "1", "1", "2", "2", "2", "3", "3", "3", "3", "4"};
        List<String> form = new ArrayList<>(List.of("user_id", userId, "budget", "2", "captain", "101", "vice_captain", "102"));
        for (int i = 0; i < eleven.length; i++) {
            form.addAll(List.of("player_id[" + i + "]", eleven[i], "category_id[" + i + "]", categories[i]));
        }
        post("Book/saveSelectedTeam", form.toArray(new String[0]));
        // This writes the session the way sign-in does, so screens opened afterwards see this user
        // as signed in. League and pin are stored empty.
        ShareMemory memory = ShareMemory.getInstance();
        memory.setUserId(userId);
        memory.setUserName(name);
        memory.setUserEmail(email);
        memory.setUserPassword("secret9");
        memory.setToken(data.getString("token"));
        memory.setFavouriteTeam("1");
        memory.setUserTeamName(name + " XI");
        memory.setSelectedTeam("True");
        memory.setLeague("");
        memory.setLeaugePin("");
        return userId;
    }

    /** Turns the main looper until the condition holds; false after about ten seconds. */
    public static boolean waitFor(BooleanSupplier condition) {
        // The loop runs 1000 times with a 10 ms sleep, so it gives up after about ten seconds plus
        // idle time. Idling before each check lets the first check see work already posted.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // This keeps the interrupt flag set for the caller, which sees false as if the
                // wait had timed out.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** The texts of the shown TextViews under root, in screen order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so a blank label adds no entry. Buttons are TextViews, so
        // their labels are counted.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Walking depth first in child order gives the layout order used as screen order.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
