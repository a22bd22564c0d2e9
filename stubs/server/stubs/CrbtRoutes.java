/*
 * Stand-in for the ring-back-tone (CRBT) server, crbt-api.example/customer/crbt/: the CrbtApi
 * endpoints that the CRBT screens call. A catalogue of categories and tones, and per signed-in
 * number the service and category subscriptions, the current ring-back tone, the inbox, the
 * special tones and the gifts, kept in memory. Subscriptions are paid: they are answered unpaid
 * unless a test sets PAID by code. Callers are known by their bearer token (StubServer.signIn); a
 * call of an ended session is answered as the selfcare routes answer it (SelfcareRoutes.refused).
 */
package stubs;

import static stubs.SelfcareRoutes.str;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each route registered through on() first asks SelfcareRoutes.ended for a refusal. It then
 * fetches the caller's Subscriber by number, creating one on first use, and runs the action while
 * holding that record's lock, so calls for one number change its state one at a time. Answers are
 * maps in an ok or error envelope. tone/play is registered on its own, returning generated WAV
 * bytes and counting each request in PLAYS. The public accessors read the same per-number records.
 */
public final class CrbtRoutes {

    private static final String HOST = "crbt-api.example";
    private static final String BASE = "/customer/crbt/";

    /** Whether paid subscriptions are accepted; only a test sets it. */
    public static volatile boolean PAID = false;

    /** Requests per tone for the audio file, so a test can see a cached tone is not fetched again. */
    public static final Map<String, Integer> PLAYS = new ConcurrentHashMap<>();

    static final int NOT_SUBSCRIBED = 305, WRONG_NUMBER = 303, NOT_PAID = 131;

    /** A tone of the catalogue. */
    private static final class Tone {
        final String id, name, category, subcategory;

        Tone(String id, String name, String category, String subcategory) {
            this.id = id;
            this.name = name;
            this.category = category;
            this.subcategory = subcategory;
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("name", name);
            m.put("image", IMAGE);
            return m;
        }
    }

    /** A category: a subscription category has a subscription tone and a price of its own. */
    private static final class Category {
        final String name, title, serviceType, subscriptionTone;
        final String[] subcategories;
        final boolean verified, supportsSubscription;

        Category(String name, String title, String serviceType, String[] subcategories, boolean verified,
                 boolean supportsSubscription, String subscriptionTone) {
            this.name = name;
            this.title = title;
            this.serviceType = serviceType;
            this.subcategories = subcategories;
            this.verified = verified;
            this.supportsSubscription = supportsSubscription;
            this.subscriptionTone = subscriptionTone;
        }
    }

    /** What the server keeps for one number. */
    private static final class Subscriber {
        boolean subscribed;
        final Set<String> categories = new HashSet<>();
        final List<String> inbox = new ArrayList<>();
        String current;
        final Map<String, String> specials = new HashMap<>();
        final List<String> gifts = new ArrayList<>();
    }

    private static final String IMAGE = Base64.getEncoder().encodeToString(StubServer.Reply.png(0x00838F).bytes);
    private static final List<Category> CATEGORIES = new ArrayList<>();
    private static final Map<String, Tone> TONES = new LinkedHashMap<>();
    private static final List<String> TRENDING = List.of("t1", "t4", "t2");
    private static final List<String> NEW_RELEASES = List.of("t3", "t5");
    private static final Map<String, Subscriber> SUBSCRIBERS = new ConcurrentHashMap<>();

    static {
        CATEGORIES.add(new Category("music", "Music", "default", new String[]{"somali", "english"}, true, false, null));
        CATEGORIES.add(new Category("prayer", "Prayers", "prayer", new String[0], true, false, null));
        CATEGORIES.add(new Category("news", "News", "news", new String[0], false, true, "news-weekly"));
        CATEGORIES.add(new Category("jokes", "Jokes", "jokes", new String[0], true, true, "jokes-weekly"));
        CATEGORIES.add(new Category("artists", "Artists", "default", new String[]{"hodan", "nimco"}, true, false, null));
        for (Tone t : new Tone[]{
                new Tone("t1", "Hooyo", "music", "somali"), new Tone("t2", "Dalkayga", "music", "somali"),
                new Tone("t3", "Morning Sun", "music", "english"), new Tone("t4", "Adhan", "prayer", "prayer"),
                new Tone("t5", "Daily News", "news", "news"), new Tone("t6", "Funny Call", "jokes", "jokes"),
                new Tone("t7", "Hodan Live", "artists", "hodan")}) {
            TONES.put(t.id, t);
        }
    }

    private CrbtRoutes() {
    }

    public static void register() {
        on("POST", "login", (c, s) -> ok(true));
        on("GET", "profile", (c, s) -> s.subscribed ? ok(true) : error(NOT_SUBSCRIBED, "You are not subscribed to ring-back tones."));
        on("GET", "aoc", (c, s) -> ok("The ring-back tone service costs $0.50 a week."));
        on("POST", "subscribe", (c, s) -> {
            if (!PAID) return error(NOT_PAID, "You are not subscribed: the payment was not made.");
            s.subscribed = true;
            return ok(true);
        });
        on("POST", "unsubscribe", (c, s) -> {
            s.subscribed = false;
            s.categories.clear();
            s.current = null;
            return ok(true);
        });
        on("GET", "categories", (c, s) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Category cat : CATEGORIES) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", cat.name);
                m.put("title", cat.title);
                m.put("serviceType", cat.serviceType);
                List<Map<String, String>> subs = new ArrayList<>();
                for (String sub : cat.subcategories) subs.add(Map.of("name", sub, "title", capitalize(sub)));
                m.put("subcategories", subs);
                m.put("verifySubscription", cat.verified);
                m.put("supportSubscription", cat.supportsSubscription);
                m.put("subscribed", !cat.supportsSubscription || s.categories.contains(cat.serviceType));
                list.add(m);
            }
            return ok(list);
        });
        on("GET", "category/subscription/tone/id", (c, s) -> {
            Category cat = category(c.param("category"));
            return ok(cat == null || cat.subscriptionTone == null ? "" : cat.subscriptionTone);
        });
        on("GET", "category/aoc", (c, s) -> {
            String type = String.valueOf(c.param("service-type"));
            switch (type) {
                case "gift": return ok("$0.20");
                case "special": return ok("$0.30");
                case "default": return ok("$0.10");
                default:
                    Category cat = category(type);
                    return cat == null ? error(404, "No such service.")
                            : ok("The " + cat.title + " subscription costs $0.25 a week.");
            }
        });
        on("POST", "category/subscribe", (c, s) -> {
            JsonObject body = c.json();
            Category cat = category(str(body, "toneType"));
            String toneId = str(body, "toneId");
            // a verified category is subscribed by its type alone (the app sends no tone id for it); a tone id sent is the category's own
            if (cat == null || cat.subscriptionTone == null || (!cat.verified || toneId != null) && !cat.subscriptionTone.equals(toneId))
                return error(404, "No such subscription.");
            if (!PAID) return error(NOT_PAID, "You are not subscribed: the payment was not made.");
            s.categories.add(cat.serviceType);
            return ok(true);
        });
        on("POST", "category/unsubscribe", (c, s) -> ok(s.categories.remove(str(c.json(), "toneType"))));
        on("GET", "tone/list", (c, s) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Tone t : TONES.values()) {
                if (t.category.equals(c.param("category")) && t.subcategory.equals(c.param("subcategory"))) list.add(t.json());
            }
            return ok(list);
        });
        on("GET", "tone/top/trending/list", (c, s) -> ok(tones(TRENDING)));
        on("GET", "tone/new/release/list", (c, s) -> ok(tones(NEW_RELEASES)));
        on("GET", "tone/inbox/list", (c, s) -> ok(tones(s.inbox)));
        on("GET", "my/rbt", (c, s) -> ok(tones(s.current == null ? List.of() : List.of(s.current))));
        on("POST", "tone/inbox/delete/all", (c, s) -> {
            s.inbox.clear();
            return ok(true);
        });
        on("GET", "giftee/aoc", (c, s) -> validNumber(c.param("msisdn"))
                ? ok("Sending this tone to " + c.param("msisdn") + " costs $0.20.")
                : error(WRONG_NUMBER, "The number must have 9 digits."));
        on("POST", "tone/add", (c, s) -> {
            JsonObject body = c.json();
            Tone tone = TONES.get(str(body, "toneId"));
            if (tone == null) return error(404, "No such tone.");
            if (!s.subscribed) return error(NOT_SUBSCRIBED, "You are not subscribed to ring-back tones.");
            String caller = str(body, "calledParty");
            if (caller != null) {
                if (!validNumber(caller)) return error(WRONG_NUMBER, "The number must have 9 digits.");
                s.specials.put(caller, tone.id);
            } else {
                s.current = tone.id;
            }
            if (!s.inbox.contains(tone.id)) s.inbox.add(tone.id);
            return ok(true);
        });
        on("POST", "tone/gift", (c, s) -> {
            JsonObject body = c.json();
            Tone tone = TONES.get(str(body, "toneId"));
            if (tone == null) return error(404, "No such tone.");
            if (!s.subscribed) return error(NOT_SUBSCRIBED, "You are not subscribed to ring-back tones.");
            if (!validNumber(str(body, "calledParty"))) return error(WRONG_NUMBER, "The number must have 9 digits.");
            s.gifts.add(tone.id + ">" + str(body, "calledParty"));
            return ok(true);
        });
        on("POST", "tone/delete", (c, s) -> ok(s.inbox.remove(str(c.json(), "toneId"))));
        StubServer.on("GET", HOST, BASE + "tone/play", call -> {
            // the audio comes as the body itself: a refusal keeps an error status, so no file is kept of it
            Object refused = SelfcareRoutes.ended(call);
            if (refused != null) return StubServer.Reply.json(401, refused);
            Tone tone = TONES.get(call.param("toneId"));
            if (!"resource".equals(call.param("type")) || tone == null) return StubServer.Reply.json(404, error(404, "No such tone."));
            PLAYS.merge(tone.id, 1, Integer::sum);
            return new StubServer.Reply(200, "audio/wav", wav(tone.id.hashCode()));
        });
    }

    /** What the server keeps for a signed-in number; for tests that check it. */
    public static String currentTone(String msisdn) {
        return subscriber(msisdn).current;
    }

    public static List<String> gifts(String msisdn) {
        return subscriber(msisdn).gifts;
    }

    public static Map<String, String> specials(String msisdn) {
        return subscriber(msisdn).specials;
    }

    public static boolean subscribed(String msisdn) {
        return subscriber(msisdn).subscribed;
    }

    private interface Action {
        Object run(StubServer.Call call, Subscriber subscriber) throws Exception;
    }

    /** An endpoint answered for the signed-in number, under the lock of its record. */
    private static void on(String method, String path, Action action) {
        StubServer.on(method, HOST, BASE + path, call -> {
            Object refused = SelfcareRoutes.ended(call);
            if (refused != null) return refused;
            Subscriber s = subscriber(call.msisdn());
            synchronized (s) {
                return action.run(call, s);
            }
        });
    }

    private static Subscriber subscriber(String msisdn) {
        return SUBSCRIBERS.computeIfAbsent(msisdn, k -> new Subscriber());
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", data);
        m.put("result", "ok");
        return m;
    }

    private static Map<String, Object> error(int code, String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", "error");
        m.put("errorCode", code);
        m.put("errorDesc", text);
        return m;
    }

    private static List<Map<String, Object>> tones(List<String> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids) list.add(TONES.get(id).json());
        return list;
    }

    private static Category category(String serviceTypeOrName) {
        for (Category c : CATEGORIES) {
            if (c.serviceType.equals(serviceTypeOrName) || c.name.equals(serviceTypeOrName)) return c;
        }
        return null;
    }

    private static boolean validNumber(String msisdn) {
        return msisdn != null && msisdn.matches("\\d{9}");
    }

    private static String capitalize(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /** Five seconds of a square tone at 8 kHz, 8-bit mono PCM, pitched by the seed: a tone's preview. */
    private static byte[] wav(int seed) {
        int rate = 8000, samples = rate * 5, period = 8 + Math.floorMod(seed, 24);
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (int i = 0; i < samples; i++) pcm.write((i / (period / 2)) % 2 == 0 ? 0xA0 : 0x60);
        byte[] data = pcm.toByteArray();
        ByteBuffer b = ByteBuffer.allocate(44 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + data.length).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate)
                .putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes()).putInt(data.length).put(data);
        return b.array();
    }
}
