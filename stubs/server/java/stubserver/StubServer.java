// Stands in for the app's PHP back end (index.php/Auth, index.php/Book): seed data plus users, teams and leagues kept in memory.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    static JSONObject seed;
    static LocalDateTime loaded;
    static int budget;
    static final Map<String, JSONObject> teams = new LinkedHashMap<>(), players = new LinkedHashMap<>(), prizes = new LinkedHashMap<>();
    static final List<User> users = new ArrayList<>();
    static final List<League> leagues = new ArrayList<>();
    static final Map<String, Set<String>> prizeMembers = new HashMap<>();
    static final char[] PASS = "stubserver".toCharArray();
    static SSLSocketFactory trust;

    static class User {
        String id, name, email, password, phone, country, social, token, fav = "0", team = "0", captain = "", vice = "";
        List<String> xi = new ArrayList<>();
        int transfers;
        boolean selected;
        League own;
    }

    static class League {
        String id, name, pin;
        Set<String> members = new LinkedHashSet<>();
    }

    public static synchronized int start() {
        String p = System.getProperty("stubserver.port");
        if (p != null) return Integer.parseInt(p);
        try {
            load();
            HttpsServer tls = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            tls.setHttpsConfigurator(new HttpsConfigurator(context(true)));
            tls.createContext("/", StubServer::handle);
            tls.start();
            ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            daemon(() -> {
                while (true) tunnel(proxy.accept(), tls.getAddress().getPort());
            });
            p = String.valueOf(proxy.getLocalPort());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        System.setProperty("stubserver.port", p);
        return Integer.parseInt(p);
    }

    /** What a client that trusts this server's certificate connects with. */
    public static synchronized SSLSocketFactory trust() {
        try {
            if (trust == null) trust = context(false).getSocketFactory();
            return trust;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // A certificate for the hosts the app names, made once with the JDK's keytool.
    static SSLContext context(boolean server) throws Exception {
        File file = new File(System.getProperty("java.io.tmpdir"), "stubserver-" + ProcessHandle.current().pid() + ".p12");
        if (!file.exists()) {
            file.deleteOnExit();
            new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "stubserver", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=api.example", "-ext",
                    "SAN=dns:api.example,dns:league-api.example,dns:fantasy-api.example,dns:api.fantasyleague.example,dns:api.league-backend.example",
                    "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", new String(PASS), "-keypass", new String(PASS))
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, PASS);
        }
        SSLContext context = SSLContext.getInstance("TLS");
        if (server) {
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, PASS);
            context.init(keys.getKeyManagers(), null, null);
        } else {
            TrustManagerFactory trusted = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trusted.init(store);
            context.init(null, trusted.getTrustManagers(), null);
        }
        return context;
    }

    // The proxy that https.proxyPort names: CONNECT opens a tunnel to the TLS server.
    static void tunnel(Socket client, int tls) {
        daemon(() -> {
            try (client) {
                InputStream in = client.getInputStream();
                ByteArrayOutputStream head = new ByteArrayOutputStream();
                while (!head.toString(UTF_8).endsWith("\r\n\r\n")) {
                    int b = in.read();
                    if (b < 0) return;
                    head.write(b);
                }
                if (!head.toString(UTF_8).startsWith("CONNECT ")) return;
                try (Socket server = new Socket(InetAddress.getLoopbackAddress(), tls)) {
                    client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(UTF_8));
                    daemon(() -> {
                        in.transferTo(server.getOutputStream());
                        server.shutdownOutput();
                    });
                    server.getInputStream().transferTo(client.getOutputStream());
                }
            }
        });
    }

    interface Io {
        void run() throws Exception;
    }

    static void daemon(Io io) {
        Thread t = new Thread(() -> {
            try {
                io.run();
            } catch (Exception ignored) {
            }
        });
        t.setDaemon(true);
        t.start();
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("StubServer on 127.0.0.1:" + start());
        Thread.currentThread().join();
    }

    static void load() throws Exception {
        seed = new JSONObject(new String(StubServer.class.getResourceAsStream("/stubserver/seed.json").readAllBytes(), UTF_8));
        loaded = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
        budget = seed.getInt("budget");
        for (JSONObject t : each(seed.getJSONArray("teams"))) teams.put(t.getString("team_id"), t);
        for (JSONObject c : each(seed.getJSONArray("categories")))
            for (JSONObject p : each(c.getJSONArray("players")))
                players.put(p.getString("player_id"), p.put("category", c.getString("name")).put("category_id", c.getString("category_id")));
        for (JSONObject s : each(seed.getJSONArray("users"))) {
            User u = newUser(s.getString("username"), s.getString("email"), s.getString("password"), "", "", "0");
            u.fav = s.getString("favourite_team");
            u.team = s.getString("team");
            u.xi = strings(s.getJSONArray("players"));
            u.captain = s.getString("captain");
            u.vice = s.getString("vice_captain");
            u.selected = true;
        }
        for (JSONObject s : each(seed.getJSONArray("leagues"))) {
            League l = newLeague(s.getString("league_name"), s.getString("pin"), user(s.getString("owner")));
            l.members.addAll(strings(s.getJSONArray("members")));
        }
        for (JSONObject s : each(seed.getJSONArray("prize_leagues"))) {
            prizes.put(s.getString("prize_league_id"), s);
            prizeMembers.put(s.getString("prize_league_id"), new LinkedHashSet<>(strings(s.getJSONArray("members"))));
        }
    }

    static void handle(HttpExchange ex) {
        try (ex) {
            String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
            byte[] body;
            JSONObject r = null;
            if (path.startsWith("/images/")) {
                BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
                for (int i = 0; i < 48 * 48; i++) img.setRGB(i % 48, i / 48, path.hashCode() & 0xFFFFFF);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                body = out.toByteArray();
                type = "image/png";
            } else {
                Map<String, String> p = new HashMap<>();
                for (String kv : new String(ex.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
                }
                synchronized (StubServer.class) {
                    if (path.startsWith("/index.php/")) r = route(path.substring(11), p);
                }
                body = new JSONObject().put("Response", r != null ? r : fail("Not found")).toString().getBytes(UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            ex.sendResponseHeaders(r == null && !type.startsWith("image") ? 404 : 200, body.length);
            ex.getResponseBody().write(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static JSONObject route(String path, Map<String, String> p) throws Exception {
        User u = user(p.get("user_id"));
        if (u == null && Set.of("Book/saveFavouriteTeam", "Book/getSelectedPlayers", "Book/getMyTeam", "Book/saveSelectedTeam", "Book/updateTeam",
                "Book/getFantasy", "Book/createLeague", "Book/joinLeague", "Book/joinPrizeLeague").contains(path)) return fail("Invalid user");
        switch (path) {
            case "Auth/signup": {
                User x = byEmail(p.get("email"));
                if (x != null) return fail("Email Already Exist.");
                if (blank(p.get("username")) || blank(p.get("email")) || blank(p.get("password"))) return fail("Please fill all the fields");
                return data(newUser(p.get("username"), p.get("email"), p.get("password"), p.get("phone"), p.get("country"), p.get("social")), "Signup Successfully");
            }
            case "Auth/login": {
                User x = byEmail(p.get("email"));
                return x != null && x.password.equals(p.get("password")) ? data(x, "Login Successfully") : fail("Invalid Email or Password");
            }
            case "Book/getAllTeams": {
                JSONArray a = new JSONArray();
                for (String id : teams.keySet()) a.put(team(id).put("team_id", id));
                return ok("").put("Teams", a);
            }
            case "Book/saveFavouriteTeam":
                if (!teams.containsKey(p.get("team_id")) || blank(p.get("team"))) return fail("Please choose a team and a team name");
                u.fav = p.get("team_id");
                u.team = p.get("team");
                return ok("Team Saved Successfully");
            case "Book/getSelectedPlayers":
            case "Book/getMyTeam":
                return ok("").put("Players", squad(u, path.endsWith("getMyTeam")));
            case "Book/saveSelectedTeam":
            case "Book/updateTeam":
                return saveTeam(u, p, path.endsWith("updateTeam"));
            case "Book/getHomepage": {
                JSONArray fx = new JSONArray(), rs = new JSONArray();
                for (int d : days(false, false)) fx.put(o("matchdate", date(d), "Matches", matches(d, false)));
                for (int d : days(true, true)) rs.put(o("matchdate", date(d), "match_result", matches(d, true)));
                return ok("").put("HeaderImage", seed.getString("header_image")).put("Fixtures", fx).put("Results", rs).put("Points_Table", table());
            }
            case "Book/getFixturesAndResults": {
                JSONArray a = new JSONArray();
                for (int d : days(null, false)) a.put(o("matchdate", date(d), "Matches", matches(d, false), "result", matches(d, true)));
                return ok("").put("FixturesAndResults", a);
            }
            case "Book/getMatchPlayers": {
                JSONObject m = null;
                for (JSONObject x : each(seed.getJSONArray("matches"))) if (x.getString("match_id").equals(p.get("match_id"))) m = x;
                if (m == null) return fail("Match not found");
                String t1 = m.optString("won_team", m.getString("team1")), t2 = t1.equals(m.getString("team1")) ? m.getString("team2") : m.getString("team1");
                return ok("").put("team_1_detail", team(t1)).put("team_2_detail", team(t2)).put("Team1Players", squadOf(t1)).put("Team2Players", squadOf(t2));
            }
            case "Book/getLeaderBoard":
                return ok("").put("LeaderBoard", ranked(users));
            case "Book/getFantasy": {
                JSONArray a = new JSONArray();
                for (League l : leagues)
                    if (l.members.contains(u.id)) a.put(o("league_id", l.id, "league_name", l.name, "rank", sorted(members(l.members)).indexOf(u) + 1));
                return ok("").put("user_point", String.valueOf(points(u))).put("Leagues", a);
            }
            case "Book/createLeague": {
                String name = p.get("league_name"), pin = p.get("pin");
                if (blank(name) || blank(pin)) return fail("Please enter a league name");
                if (u.own != null) return u.own.name.equals(name) && u.own.pin.equals(pin) ? ok("League Created Successfully") : fail("You have already created a league");
                if (byPin(pin) != null) return fail("This pin is already in use");
                newLeague(name, pin, u);
                return ok("League Created Successfully");
            }
            case "Book/joinLeague": {
                League l = byPin(p.get("pin"));
                if (l == null) return fail("Invalid League Pin");
                return l.members.add(u.id) ? ok("League Joined Successfully") : fail("You are already a member of this league");
            }
            case "Book/getLeagueUsers": {
                League l = null;
                for (League x : leagues) if (x.id.equals(p.get("league_id"))) l = x;
                return (l == null ? fail("League not found") : ok("")).put("LeagueUsers", ranked(l == null ? List.of() : members(l.members)));
            }
            case "Book/getAllPrizeLeagues": {
                JSONArray a = new JSONArray();
                for (JSONObject s : prizes.values())
                    a.put(o("prize_league_id", s.getString("prize_league_id"), "name", s.getString("name"), "description", s.getString("description"),
                            "logo", s.getString("logo"), "prize_time_counter", end(s).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                            "is_joined", u != null && prizeMembers.get(s.getString("prize_league_id")).contains(u.id) ? "1" : "0"));
                return ok("").put("PrizeLeagues", a);
            }
            case "Book/joinPrizeLeague": {
                JSONObject s = prizes.get(p.get("league_id"));
                if (s == null) return fail("League not found");
                if (!end(s).isAfter(LocalDateTime.now())) return fail("This League has finished");
                prizeMembers.get(p.get("league_id")).add(u.id);
                return ok("League Joined Successfully");
            }
            case "Book/getPrizeLeagueMembers": {
                Set<String> m = prizeMembers.get(p.get("league_id"));
                return (m == null ? fail("League not found") : ok("")).put("PrizeLeagueMembers", ranked(m == null ? List.of() : members(m)));
            }
            case "Book/getHelpPage":
                return ok("").put("HelpText", seed.getString("help_text")).put("Rules", seed.getJSONArray("rules"));
            case "Book/getFaqs":
                return ok("").put("Faqs", seed.getJSONArray("faqs"));
            case "Book/getPartner":
                return ok("").put("Partner", seed.getJSONArray("partners"));
        }
        return null;
    }

    static JSONObject saveTeam(User u, Map<String, String> p, boolean update) throws Exception {
        List<String> xi = new ArrayList<>();
        Map<String, Integer> n = new HashMap<>();
        for (int i = 0; p.containsKey("player_id[" + i + "]"); i++) {
            String id = p.get("player_id[" + i + "]");
            JSONObject pl = players.get(id);
            if (pl == null || xi.contains(id) || !pl.getString("category_id").equals(p.get("category_id[" + i + "]"))) return fail("Invalid player selection");
            xi.add(id);
            n.merge(pl.getString("category"), 1, Integer::sum);
        }
        for (JSONObject c : each(seed.getJSONArray("categories")))
            if (n.getOrDefault(c.getString("name"), 0) != c.getInt("count")) return fail("Select 3 batsmen, 3 bowlers, 4 all-rounders and 1 wicket keeper");
        if (!xi.contains(p.get("captain")) || !xi.contains(p.get("vice_captain"))) return fail("Captain and vice captain must be in your team");
        int sent;
        try {
            sent = Integer.parseInt(p.get("budget"));
        } catch (NumberFormatException e) {
            sent = -1;
        }
        if (sent < 0 || left(xi) < 0) return fail("Your budget is not enough for this team");
        int moves = 0;
        if (update && u.selected) for (String id : xi) if (!u.xi.contains(id)) moves++;
        u.xi = xi;
        u.captain = p.get("captain");
        u.vice = p.get("vice_captain");
        u.transfers += moves;
        u.selected = true;
        return ok(update ? "Team Updated Successfully" : "Team Saved Successfully");
    }

    static JSONObject squad(User u, boolean mine) throws Exception {
        JSONObject j = o("user_budget", left(u.xi), "user_transfers", u.transfers);
        for (JSONObject c : each(seed.getJSONArray("categories"))) j.put(c.getString("name"), new JSONArray());
        for (JSONObject p : players.values()) {
            String id = p.getString("player_id");
            JSONObject t = teams.get(p.getString("team_id"));
            JSONObject r = o("player_id", id, "player_name", p.get("player_name"), "budget", p.get("budget"), "total_points", p.get("total_points"),
                    "category_id", p.get("category_id"), "team_name", t.get("nick_name"));
            if (!mine) r.put("is_selected", u.xi.contains(id) ? "1" : "0");
            else if (u.xi.contains(id)) r.put("logo", t.getString("logo")).put("captain", id.equals(u.captain) ? "1" : "0")
                    .put("vice_captain", id.equals(u.vice) ? "1" : "0").put("last_match_points", String.valueOf(p.get("last_match_points")));
            else continue;
            j.getJSONArray(p.getString("category")).put(r);
        }
        return j;
    }

    static JSONArray squadOf(String teamId) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject p : players.values())
            if (p.getString("team_id").equals(teamId)) a.put(o("player_id", p.get("player_id"), "player_name", p.get("player_name"), "total_points", p.get("total_points")));
        return a;
    }

    // played: null = every day, true = days with results, false = days with fixtures
    static Collection<Integer> days(Boolean played, boolean latestFirst) throws Exception {
        TreeSet<Integer> s = new TreeSet<>();
        for (JSONObject m : each(seed.getJSONArray("matches"))) if (played == null || played == m.has("won_team")) s.add(m.getInt("day"));
        return latestFirst ? s.descendingSet() : s;
    }

    static JSONArray matches(int day, boolean played) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject m : each(seed.getJSONArray("matches"))) {
            if (m.getInt("day") != day || played != m.has("won_team")) continue;
            String t1 = m.getString("team1"), t2 = m.getString("team2"), w = m.optString("won_team"), l = w.equals(t1) ? t2 : t1;
            a.put(played ? o("match_id", m.get("match_id"), "won_team", w, "loose_team", l, "won_team_score", m.get("won_team_score"),
                    "loose_team_score", m.get("loose_team_score"), "won_team_detail", team(w), "loose_team_detail", team(l))
                    : o("match_id", m.get("match_id"), "time", m.get("time"), "team1", t1, "team2", t2, "team_1_detail", team(t1), "team_2_detail", team(t2)));
        }
        return a;
    }

    static JSONArray table() throws Exception {
        Map<String, int[]> pwl = new HashMap<>();
        for (String id : teams.keySet()) pwl.put(id, new int[3]);
        for (JSONObject m : each(seed.getJSONArray("matches"))) {
            if (!m.has("won_team")) continue;
            for (String t : new String[]{m.getString("team1"), m.getString("team2")}) {
                pwl.get(t)[0]++;
                pwl.get(t)[t.equals(m.getString("won_team")) ? 1 : 2]++;
            }
        }
        List<String> ids = new ArrayList<>(teams.keySet());
        ids.sort(Comparator.<String>comparingInt(id -> -pwl.get(id)[1]).thenComparingDouble(id -> -Double.parseDouble(teams.get(id).optString("nrr"))));
        JSONArray a = new JSONArray();
        for (String id : ids) {
            JSONObject t = teams.get(id);
            a.put(o("team_id", id, "logo", t.get("logo"), "name", t.get("name"), "nick_name", t.get("nick_name"),
                    "W", pwl.get(id)[1], "P", pwl.get(id)[0], "L", pwl.get(id)[2], "nrr", t.get("nrr")));
        }
        return a;
    }

    static JSONArray ranked(Collection<User> us) throws Exception {
        JSONArray a = new JSONArray();
        for (User x : sorted(us)) a.put(o("user_id", x.id, "user_team", x.team, "username", x.name, "user_points", points(x), "rank", a.length() + 1));
        return a;
    }

    static List<User> sorted(Collection<User> us) {
        List<User> l = new ArrayList<>(us);
        l.sort(Comparator.comparingInt(x -> -points(x)));
        return l;
    }

    static List<User> members(Set<String> ids) {
        List<User> l = new ArrayList<>();
        for (User x : users) if (ids.contains(x.id)) l.add(x);
        return l;
    }

    static int points(User u) {
        int s = 0;
        for (String id : u.xi) s += players.get(id).optInt("total_points");
        return s;
    }

    static int left(List<String> xi) {
        int s = budget;
        for (String id : xi) s -= players.get(id).optInt("budget");
        return s;
    }

    static JSONObject data(User x, String message) throws Exception {
        return ok(message).put("Data", o("name", x.name, "email", x.email, "token", x.token, "user_id", x.id, "user_team", x.team,
                "user_favourite_team", x.fav, "selected_team", x.selected ? "True" : "False",
                "create_league", x.own == null ? "" : x.own.name, "league_pin", x.own == null ? "" : x.own.pin));
    }

    static User newUser(String name, String email, String password, String phone, String country, String social) {
        User u = new User();
        u.id = String.valueOf(users.size() + 1);
        u.name = name;
        u.email = email;
        u.password = password;
        u.phone = phone;
        u.country = country;
        u.social = social;
        u.token = UUID.randomUUID().toString().replace("-", "");
        users.add(u);
        return u;
    }

    static League newLeague(String name, String pin, User owner) {
        League l = new League();
        l.id = String.valueOf(leagues.size() + 1);
        l.name = name;
        l.pin = pin;
        l.members.add(owner.id);
        owner.own = l;
        leagues.add(l);
        return l;
    }

    static User user(String id) {
        for (User x : users) if (x.id.equals(id)) return x;
        return null;
    }

    static User byEmail(String email) {
        for (User x : users) if (x.email.equalsIgnoreCase(String.valueOf(email))) return x;
        return null;
    }

    static League byPin(String pin) {
        for (League l : leagues) if (l.pin.equals(pin)) return l;
        return null;
    }

    static LocalDateTime end(JSONObject prize) throws Exception {
        return loaded.plusHours(prize.getInt("ends_in_hours"));
    }

    static String date(int day) {
        return loaded.toLocalDate().plusDays(day).toString();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static JSONObject team(String id) throws Exception {
        JSONObject t = teams.get(id);
        return o("name", t.get("name"), "logo", t.get("logo"), "nick_name", t.get("nick_name"));
    }

    static JSONObject ok(String message) throws Exception {
        return o("statuss", "True", "message", message);
    }

    static JSONObject fail(String message) throws Exception {
        return o("statuss", "False", "message", message);
    }

    // a JSON object from key/value pairs; scalars become strings
    static JSONObject o(Object... kv) throws Exception {
        JSONObject j = new JSONObject();
        for (int i = 0; i < kv.length; i += 2)
            j.put((String) kv[i], kv[i + 1] instanceof JSONObject || kv[i + 1] instanceof JSONArray ? kv[i + 1] : String.valueOf(kv[i + 1]));
        return j;
    }

    static List<JSONObject> each(JSONArray a) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    static List<String> strings(JSONArray a) throws Exception {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) l.add(a.getString(i));
        return l;
    }
}
