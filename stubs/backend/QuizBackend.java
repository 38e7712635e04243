// Stand-in for the quiz app's backend, which cannot be had here: one in-memory HTTPS server on
// 127.0.0.1:443 that answers for the app's six API hosts (stubs/hosts points them here). Users come
// from sign-up and social login, topics and questions from topics.json beside this file, and every
// answer is computed from that state: subscriptions, tests and their scoring, ranks and
// leaderboards, histories, follows, notifications, settings and device ids. Lists are paged
// (20 a page; a page past the end is empty). Every call but sign-up, login and the onboarding
// topic list needs "Authorization: ApiKey <username>:<key>" and gets 401 without it.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves every request from one in-memory state that the static running field points to; handle is
 * synchronized, so requests never overlap. Sign-up or social login creates a User with a random
 * key, and each later call finds its caller by username and key. Tests carry the chosen questions
 * until submitTest scores them into the user's per-topic stats, which feed ranks, leaderboards,
 * profiles and histories. Users, tests, submissions, participations and follow notifications all
 * draw ids from the single nextId counter, so no two share an id. Question ids are numbered
 * separately, from 1, in data-file order.
 */
public class QuizBackend {
    static final int PAGE_SIZE = 20;
    static final int QUESTIONS_PER_TEST = 6;
    static QuizBackend running;

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Topic> topics = new LinkedHashMap<>();
    final Map<Long, Test> tests = new HashMap<>();
    final List<Participation> participations = new ArrayList<>();
    final List<JSONObject> notifications = new ArrayList<>();
    final int timer;
    long nextId = 1;

    public static class User {
        public long id;
        public String username, key, email, password, name, avatar, cover;
        boolean pushNotifications = true, emails = true;
        final Set<Long> following = new LinkedHashSet<>();
        final Set<Long> topics = new LinkedHashSet<>();
        final Map<Long, long[]> stats = new HashMap<>();  // topic id -> {score, attempted}
        public final Set<String> devices = new LinkedHashSet<>();
    }

    static class Topic {
        long id;
        String name, title, description;
        final List<Question> questions = new ArrayList<>();
    }

    static class Question {
        long id;
        String text;
        String[] options;
        int correct;
    }

    static class Test {
        long id, userId, topicId;
        Date start = new Date();
        final List<Question> questions = new ArrayList<>();
        boolean submitted;
    }

    static class Participation {
        long id, userId, testId, topicId, attempted, solved, count, score;
        Date start;
    }

    public static class Reply extends Exception {
        final int status;

        Reply(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Starts the server once per process, with the key pair in the "backend.keystore" file. */
    public static synchronized QuizBackend start() throws Exception {
        if (running != null) {
            return running;
        }
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/backend.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        QuizBackend backend = new QuizBackend();
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // The handler reads the static running field on each request, not the backend built here,
        // so a later fresh() points this same server at a new state without restarting it.
        server.createContext("/", exchange -> running.handle(exchange));
        server.start();
        running = backend;
        return backend;
    }

    /** Starts the server if need be, with a new state: no users, no tests, the data file's topics. */
    public static synchronized QuizBackend fresh() throws Exception {
        start();
        // Everything from the old state is dropped, including keys. A header such as "ApiKey
        // ann3:<key>" that was issued earlier then matches no user and gets 401.
        running = new QuizBackend();
        return running;
    }

    QuizBackend() throws IOException, JSONException {
        JSONObject data;
        try (InputStream in = QuizBackend.class.getResourceAsStream("topics.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        timer = data.getInt("timer");
        JSONArray list = data.getJSONArray("topics");
        long questionId = 1;
        for (int i = 0; i < list.length(); i++) {
            JSONObject json = list.getJSONObject(i);
            Topic topic = new Topic();
            topic.id = json.getLong("id");
            topic.name = json.getString("name");
            topic.title = json.getString("title");
            topic.description = json.getString("description");
            JSONArray questions = json.getJSONArray("questions");
            for (int q = 0; q < questions.length(); q++) {
                JSONArray row = questions.getJSONArray(q);
                Question question = new Question();
                question.id = questionId++;
                question.text = row.getString(0);
                question.options = new String[]{row.getString(1), row.getString(2), row.getString(3), row.getString(4)};
                question.correct = row.getInt(5);
                topic.questions.add(question);
            }
            topics.put(topic.id, topic);
        }
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject body;
        Map<String, String> headers = new HashMap<>();
        try {
            body = route(exchange, headers);
        } catch (Reply reply) {
            status = reply.status;
            body = new JSONObject();
            try {
                body.put("error", reply.getMessage());
            } catch (JSONException e) {
                throw new IOException(e);
            }
        } catch (JSONException e) {
            status = 400;
            body = new JSONObject();
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    JSONObject route(HttpExchange exchange, Map<String, String> headers) throws Reply, JSONException, IOException {
        // Runs of slashes collapse to one, so "//mquiz//v1/..." routes like "/mquiz/v1/...". The
        // query string is cut off before the switch.
        String path = exchange.getRequestURI().toString().split("\\?")[0].replaceAll("/+", "/");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(raw);
        JSONObject in = raw.size() == 0 ? new JSONObject() : new JSONObject(raw.toString("UTF-8"));
        String auth = exchange.getRequestHeaders().getFirst("Authorization");

        switch (path) {
            case "/mobile/api/v1/token/auth/":
                return credentials(basicLogin(auth, headers));
            case "/mobile/api/v1/signup/":
                return credentials(signUp(in.optString("full_name"), in.optString("email"), in.optString("password")));
            case "/mobile/api/v1/signup/facebook-login/":
                return credentials(socialLogin("facebook:", in.optString("access_token")));
            case "/mobile/api/v1/signup/google-login/":
                return credentials(socialLogin("google:", in.optString("access_token")));
            case "/mquiz/v1/topic/topics-list/":
                return new JSONObject().put("topics", page(topicList(null), page));
        }
        User user = caller(auth);
        switch (path) {
            case "/mobile/api/v1/gcmid/add-gcm-id/":
                user.devices.add(in.optString("app_package") + "/" + in.optString("gcm_id"));
                return new JSONObject().put("status", "ok");
            case "/mquiz/v1/topic/topics-list-verbose/":
                return new JSONObject().put("objects", page(topicList(user), page));
            case "/mquiz/v1/user-profile/current-user-profile/":
                return new JSONObject().put("profile", profile(user));
            case "/mquiz/v1/user-profile/get-user/":
                return new JSONObject().put("objects", new JSONArray().put(otherUser(user, find(in.optLong("user_id")))));
            case "/mquiz/v1/user-profile/current-user-profile/follow/":
                return new JSONObject().put("follow_user_details", follow(user, in.optLong("follow_user_id"), true));
            case "/mquiz/v1/user-profile/current-user-profile/unfollow/":
                return new JSONObject().put("unfollow_user_details", follow(user, in.optLong("unfollow_user_id"), false));
            case "/mquiz/v1/user-profile/current-user-profile/followers/":
                return new JSONObject().put("objects", page(people(user, followersOf(user)), page));
            case "/mquiz/v1/user-profile/current-user-profile/following/":
                return new JSONObject().put("objects", page(people(user, new ArrayList<>(user.following)), page));
            case "/mquiz/v1/user-profile/subscribe-topics/":
                return new JSONObject().put("objects", subscribe(user, in.optJSONArray("topic_ids"), true));
            case "/mquiz/v1/user-profile/unsubscribe-topics/":
                return new JSONObject().put("objects", subscribe(user, in.optJSONArray("topic_ids"), false));
            case "/mquiz/v1/user-settings/current-user-settings/":
                if (in.has("push_notification_flag")) user.pushNotifications = in.getBoolean("push_notification_flag");
                if (in.has("emails_subscription")) user.emails = in.getBoolean("emails_subscription");
                return new JSONObject().put("user_settings", new JSONObject()
                        .put("push_notification_flag", user.pushNotifications).put("emails_subscription", user.emails));
            case "/mquiz/v1/test/create-test/":
                return createTest(user, in.optLong("topic_id"));
            case "/mquiz/v1/test/submit-test/":
                return submitTest(user, in);
            case "/mquiz/v1/mobile-participation-report/current-user/test-history/":
                return new JSONObject().put("objects", page(history(user, null, query.get("timezone")), page));
            case "/mquiz/v1/mobile-participation-report/current-user/test-topic-history/":
                return new JSONObject().put("objects", page(history(user, Long.valueOf(query.get("topic_id")), query.get("timezone")), page));
            case "/mquiz/v1/user-topic/show-leaderboard/":
                return new JSONObject().put("objects", page(leaderboard(user, topic(Long.parseLong(query.get("topic_id")))), page));
            case "/mquiz/v1/gcm/get-notification-log/":
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject notification : notifications) {
                    if (notification.getLong("to") == user.id) mine.add(0, notification);
                }
                return new JSONObject().put("objects", page(mine, page));
        }
        throw new Reply(404, "No such endpoint: " + path);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                // A literal '+' is turned into "%2B" before decoding, so it stays a plus sign
                // instead of becoming a space. For example, "timezone=Etc/GMT+2" keeps
                // "Etc/GMT+2".
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1].replace("+", "%2B"), StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    static JSONArray page(List<JSONObject> items, int page) {
        JSONArray array = new JSONArray();
        // Pages count from 1. Page 2 gives items 20 to 39, and page 0 or a negative page starts
        // below zero, so it gives an empty array.
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < items.size() && i < page * PAGE_SIZE; i++) {
            array.put(items.get(i));
        }
        return array;
    }

    // accounts

    static JSONObject credentials(User user) throws JSONException {
        return new JSONObject().put("username", user.username).put("key", user.key);
    }

    /** Creates a user as the sign-up endpoint does; 400 for a bad or taken email. */
    public synchronized User signUp(String fullName, String email, String password) throws Reply {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Reply(400, "Enter a valid email address.");
        }
        if (byEmail(email) != null) {
            throw new Reply(400, "A user with this email already exists.");
        }
        return newUser(fullName.trim(), email, password);
    }

    User newUser(String name, String email, String password) {
        User user = new User();
        user.id = nextId++;
        user.username = email.split("@")[0].replaceAll("[^A-Za-z0-9]", "") + user.id;
        user.key = UUID.randomUUID().toString().replace("-", "");
        user.email = email;
        user.password = password;
        user.name = name.isEmpty() ? user.username : name;
        user.avatar = "https://static.quiz.example/avatars/" + user.id + ".png";
        user.cover = "https://static.quiz.example/covers/" + user.id + ".png";
        users.put(user.id, user);
        return user;
    }

    User byEmail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email)) return user;
        }
        return null;
    }

    User basicLogin(String auth, Map<String, String> headers) throws Reply {
        if (auth != null && auth.startsWith("Basic ")) {
            String[] pair = new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8).split(":", 2);
            for (User user : users.values()) {
                if ((user.email.equalsIgnoreCase(pair[0]) || user.username.equals(pair[0]))
                        && pair.length == 2 && pair[1].equals(user.password)) {
                    return user;
                }
            }
        }
        headers.put("WWW-Authenticate", "Basic realm=\"quiz\"");
        throw new Reply(401, "Invalid credentials.");
    }

    /** The sign-in stand-ins' tokens are the provider's prefix and the device account's name. */
    User socialLogin(String provider, String token) throws Reply {
        if (!token.startsWith(provider) || token.length() == provider.length()) {
            throw new Reply(400, "Invalid access token.");
        }
        String email = token.substring(provider.length());
        User user = byEmail(email);
        if (user != null) return user;
        String[] parts = email.split("@")[0].split("[._]", 2);
        String name = capitalised(parts[0]) + (parts.length > 1 ? " " + capitalised(parts[1]) : "");
        return newUser(name, email, UUID.randomUUID().toString());
    }

    static String capitalised(String word) {
        return word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1);
    }

    User caller(String auth) throws Reply {
        // The key is taken after the last colon and the username before it. The check for a colon
        // past index 7 rejects an empty username.
        if (auth != null && auth.startsWith("ApiKey ") && auth.lastIndexOf(':') > 7) {
            String username = auth.substring(7, auth.lastIndexOf(':'));
            String key = auth.substring(auth.lastIndexOf(':') + 1);
            for (User user : users.values()) {
                if (user.username.equals(username) && user.key.equals(key)) return user;
            }
        }
        throw new Reply(401, "Invalid credentials.");
    }

    User find(long id) throws Reply {
        User user = users.get(id);
        if (user == null) throw new Reply(404, "No such user.");
        return user;
    }

    // people

    long score(User user) {
        long score = 0;
        for (long[] stats : user.stats.values()) score += stats[0];
        return score;
    }

    List<Long> followersOf(User user) {
        List<Long> followers = new ArrayList<>();
        for (User other : users.values()) {
            if (other.following.contains(user.id)) followers.add(other.id);
        }
        return followers;
    }

    JSONObject profile(User user) throws JSONException {
        return new JSONObject().put("name", user.name).put("user_id", user.id).put("avatar", user.avatar)
                .put("cover_image", user.cover).put("score", score(user)).put("num_following", user.following.size())
                .put("num_followers", followersOf(user).size()).put("num_topics", user.topics.size());
    }

    JSONObject otherUser(User caller, User user) throws JSONException {
        JSONArray topicStats = new JSONArray();
        for (Map.Entry<Long, long[]> stats : user.stats.entrySet()) {
            Topic topic = topics.get(stats.getKey());
            topicStats.put(new JSONObject().put("topic_title", topic.title).put("topic_icon", icon(topic))
                    .put("topic_score", stats.getValue()[0]).put("rank", rank(user, topic.id)));
        }
        return profile(user).put("following", caller.following.contains(user.id))
                .put("mquiz_profile_exists", true).put("topic_stats", topicStats);
    }

    List<JSONObject> people(User caller, List<Long> ids) throws JSONException {
        List<JSONObject> people = new ArrayList<>();
        for (long id : ids) {
            User user = users.get(id);
            people.add(new JSONObject().put("user_id", user.id).put("full_name", user.name).put("avatar", user.avatar)
                    .put("leaderboard_score", score(user)).put("following", caller.following.contains(id))
                    .put("mquiz_profile_exists", true));
        }
        return people;
    }

    JSONObject follow(User caller, long id, boolean follow) throws Reply, JSONException {
        User user = find(id);
        if (user == caller) throw new Reply(400, "You cannot follow yourself.");
        // Set.add returns false for someone already followed, so a repeated follow adds no second
        // notification.
        if (follow && caller.following.add(id)) {
            notifications.add(new JSONObject().put("id", nextId++).put("to", id).put("payload", new JSONObject()
                    .put("message", caller.name + " started following you")
                    .put("data", new JSONObject().put("user_id", caller.id).put("avatar", caller.avatar))));
        } else if (!follow) {
            caller.following.remove(id);
        }
        return new JSONObject().put("user_id", user.id).put("name", user.name).put("avatar", user.avatar)
                .put("cover_image", user.cover).put("leaderboard_score", score(user)).put("following", follow);
    }

    // topics

    Topic topic(long id) throws Reply {
        Topic topic = topics.get(id);
        if (topic == null) throw new Reply(404, "No such topic.");
        return topic;
    }

    static String icon(Topic topic) {
        return "https://static.quiz.example/topics/" + topic.name + ".png";
    }

    int subscribers(Topic topic) {
        int count = 0;
        for (User user : users.values()) {
            if (user.topics.contains(topic.id)) count++;
        }
        return count;
    }

    /** Rank in a topic among the users who played it, 1 for the best score; 0 when not played. */
    long rank(User user, long topicId) {
        long[] mine = user.stats.get(topicId);
        if (mine == null) return 0;
        long rank = 1;
        for (User other : users.values()) {
            long[] stats = other.stats.get(topicId);
            if (stats != null && stats[0] > mine[0]) rank++;
        }
        return rank;
    }

    JSONObject topicJson(Topic topic) throws JSONException {
        return new JSONObject().put("id", topic.id).put("name", topic.name).put("title", topic.title)
                .put("description", topic.description).put("icon", icon(topic))
                .put("grayscale_icon", "https://static.quiz.example/topics/" + topic.name + "-grey.png")
                .put("cover_image", "https://static.quiz.example/topics/" + topic.name + "-cover.png")
                .put("subscribed_users", subscribers(topic));
    }

    JSONObject stats(User user, Topic topic) throws JSONException {
        long[] stats = user.stats.getOrDefault(topic.id, new long[2]);
        return new JSONObject().put("rank", rank(user, topic.id)).put("topic_score", stats[0]).put("attempted_questions", stats[1]);
    }

    /** All topics; for a signed-in user with whether they follow each, and their stats in it. */
    List<JSONObject> topicList(User user) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (Topic topic : topics.values()) {
            JSONObject json = topicJson(topic);
            if (user != null) {
                json.put("subscribed", user.topics.contains(topic.id)).put("user_topic_stats", stats(user, topic));
            }
            list.add(json);
        }
        return list;
    }

    JSONArray subscribe(User user, JSONArray ids, boolean subscribe) throws Reply, JSONException {
        JSONArray objects = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            Topic topic = topic(ids.getLong(i));
            if (subscribe) user.topics.add(topic.id); else user.topics.remove(topic.id);
            objects.put(new JSONObject().put("topic_details", topicJson(topic))
                    .put("subscribed", subscribe).put("user_topic_stats", stats(user, topic)));
        }
        return objects;
    }

    // tests

    JSONObject createTest(User user, long topicId) throws Reply, JSONException {
        Topic topic = topic(topicId);
        List<Question> picked = new ArrayList<>(topic.questions);
        Collections.shuffle(picked);
        Test test = new Test();
        test.id = nextId++;
        test.userId = user.id;
        test.topicId = topicId;
        JSONArray questions = new JSONArray();
        JSONArray submissions = new JSONArray();
        for (Question question : picked.subList(0, QUESTIONS_PER_TEST)) {
            long submissionId = nextId++;
            test.questions.add(question);
            questions.put(new JSONObject().put("difficulty", "easy")
                    .put("question_details", new JSONObject().put("description", question.text).put("qtype", "mcq")));
            JSONArray options = new JSONArray();
            for (int k = 0; k < question.options.length; k++) {
                options.put(new JSONObject().put("answer_ctype_id", 1).put("answer_details", new JSONObject()
                        .put("id", question.id * 10 + k).put("option", question.options[k]).put("correct", k == question.correct)));
            }
            submissions.put(new JSONObject().put("id", submissionId).put("test_id", test.id)
                    .put("mquestion_id", question.id).put("timer", timer).put("options", options));
        }
        tests.put(test.id, test);
        return new JSONObject().put("test", new JSONObject().put("id", test.id).put("questions", questions))
                .put("submissions", submissions);
    }

    /** Scores a test once: a correct answer keeps its time points, at most the full bucket. */
    JSONObject submitTest(User user, JSONObject in) throws Reply, JSONException {
        Test test = tests.get(in.optLong("test_id"));
        if (test == null || test.userId != user.id) throw new Reply(404, "No such test.");
        if (!test.submitted) {
            test.submitted = true;
            Participation participation = new Participation();
            participation.id = nextId++;
            participation.userId = user.id;
            participation.testId = test.id;
            participation.topicId = test.topicId;
            participation.count = test.questions.size();
            participation.start = test.start;
            JSONArray answers = in.optJSONArray("submissions");
            for (int i = 0; answers != null && i < answers.length(); i++) {
                JSONObject answer = answers.optJSONObject(i);
                if (answer == null) continue;
                for (Question question : test.questions) {
                    if (question.id != answer.optLong("id")) continue;
                    participation.attempted++;
                    // Only answers whose id equals a test question's id count, so the id sent back
                    // is the question id, not the submission id.
                    if (answer.optLong("user_answer_id") == question.id * 10 + question.correct) {
                        participation.solved++;
                        // The client's score is kept but clamped to 0 through 3*(timer/3), with
                        // integer division. A timer of 10 caps each answer at 9, and a sent score
                        // of 12 adds 9.
                        participation.score += Math.max(0, Math.min(answer.optLong("score"), 3 * (timer / 3)));
                    }
                }
            }
            long[] stats = user.stats.computeIfAbsent(test.topicId, id -> new long[2]);
            stats[0] += participation.score;
            stats[1] += participation.attempted;
            participations.add(participation);
        }
        return new JSONObject().put("status", "ok");
    }

    List<JSONObject> history(User user, Long topicId, String timezone) throws JSONException {
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy, hh:mm a");
        format.setTimeZone(TimeZone.getTimeZone(timezone == null ? "UTC" : timezone));
        List<JSONObject> list = new ArrayList<>();
        for (Participation participation : participations) {
            if (participation.userId != user.id || (topicId != null && participation.topicId != topicId)) continue;
            Topic topic = topics.get(participation.topicId);
            // Inserting at the front lists the newest participation first. Start times are
            // formatted in the requested zone, or in UTC when none is given.
            list.add(0, new JSONObject().put("id", participation.id).put("mparticipation_id", participation.id)
                    .put("num_attempted", participation.attempted).put("num_solved", participation.solved)
                    .put("questions_count", participation.count).put("score", participation.score)
                    .put("test_id", participation.testId).put("user_id", user.id)
                    .put("start", format.format(participation.start))
                    .put("topics", new JSONArray().put(new JSONObject().put("id", topic.id)
                            .put("title", topic.title).put("icon", icon(topic)))));
        }
        return list;
    }

    List<JSONObject> leaderboard(User caller, Topic topic) throws JSONException {
        List<User> players = new ArrayList<>();
        for (User user : users.values()) {
            if (user.stats.containsKey(topic.id)) players.add(user);
        }
        // The sort puts higher scores first. Equal scores share a rank from rank(), so two players
        // on 40 behind one on 50 both show rank 2.
        players.sort((a, b) -> Long.compare(b.stats.get(topic.id)[0], a.stats.get(topic.id)[0]));
        List<JSONObject> list = new ArrayList<>();
        for (User user : players) {
            list.add(new JSONObject().put("user_id", user.id).put("name", user.name).put("avatar", user.avatar)
                    .put("score", user.stats.get(topic.id)[0]).put("rank", rank(user, topic.id))
                    .put("following", caller.following.contains(user.id)));
        }
        return list;
    }
}
