/*
 * Stand-in for the My Market server (market-api.example and its image hosts): answers the
 * market's Retrofit interface (com.garmerex.market.api.MyMarketRepository) from state kept in
 * memory. Users are the numbers that the bearer token stands for. Locations and categories are a
 * small fixed catalogue; adverts, buy requests, favourites, conversations, notifications and
 * profiles are created by the calls themselves. A call of an ended session (an expired, revoked
 * or unknown token) is answered as the selfcare routes answer it (SelfcareRoutes.refused).
 */
package stubs;

import static stubs.SelfcareRoutes.obj;
import static stubs.SelfcareRoutes.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

public final class MarketRoutes {

    static final String HOST = "market-api.example";
    static final String API = "/api/customer/market/";
    static final String ADVERT = "ADVERTISEMENT", BUY_REQUEST = "BUY_REQUEST";

    static final class Profile { String name = ""; int locationId; byte[] picture; }

    static final class Advert {
        int id, subcategoryId, mainImageId;
        String type, owner, title = "", text = "", contactName = "", contactMsisdn = "", status = "APPROVED";
        double price;
        boolean negotiable;
        long created = System.currentTimeMillis();
        final Map<Integer, byte[]> images = new LinkedHashMap<>();
    }

    static final class Message { String sender, text = "", imageIds = ""; long date = System.currentTimeMillis(); boolean read; }

    static final class Conversation {
        int id, advertId;
        String type, buyer, seller;
        final List<Message> messages = new ArrayList<>();
    }

    static final String[] LOCATIONS = {"Mogadishu", "Hargeisa", "Kismayo", "Baidoa", "Garowe"};
    static final String[] CATEGORIES = {"Cars", "Electronics", "Houses", "Clothes"};
    static final String[][] SUBCATEGORIES = {{"Sedans", "Trucks"}, {"Phones", "Computers"}, {"Rent", "Sale"}, {"Men", "Women"}};

    static final Map<String, Profile> PROFILES = new ConcurrentHashMap<>();
    static final Map<Integer, Advert> ADVERTS = new ConcurrentHashMap<>();
    static final Map<Integer, Conversation> CONVERSATIONS = new ConcurrentHashMap<>();
    static final Map<String, Set<Integer>> FAVOURITES = new ConcurrentHashMap<>();
    static final Map<String, List<JsonObject>> NOTIFICATIONS = new ConcurrentHashMap<>();
    static final AtomicInteger IDS = new AtomicInteger(100);

    private MarketRoutes() {
    }

    public static void register() {
        on("GET", "profile", c -> ok(profileJson(user(c))));
        on("POST", "profile/save", c -> {
            JsonObject b = c.json();
            Profile p = PROFILES.computeIfAbsent(user(c), k -> new Profile());
            p.name = str(b, "name");
            p.locationId = b.has("locationId") ? b.get("locationId").getAsInt() : 0;
            return ok(null);
        });
        on("POST", "profile/picture/upload", c -> {
            PROFILES.computeIfAbsent(user(c), k -> new Profile()).picture = Base64.getMimeDecoder().decode(str(c.json(), "picture"));
            // the app's profile save counts the upload as done only when it carries no data
            return ok(null);
        });
        for (String prefix : new String[]{"/customer/market/", "/app/customer/market/", API}) {
            StubServer.on("GET", "*", prefix + "profile/picture/load", c -> {
                Profile p = PROFILES.get(user(c));
                return p != null && p.picture != null ? new StubServer.Reply(200, "image/png", p.picture) : StubServer.Reply.png(0x9E9E9E);
            });
        }
        StubServer.on("GET", "*", "/portal/customer/market/category/icon/load/{id}", c -> StubServer.Reply.png(0x2E7D32));
        StubServer.on("GET", "*", "/app/customer/market/category/icon/load/{id}", c -> StubServer.Reply.png(0x2E7D32));
        StubServer.on("GET", "*", "/app/customer/market/subcategory/icon/load/{id}", c -> StubServer.Reply.png(0x1565C0));
        StubServer.on("GET", "*", "/customer/market/subcategory/icon/load/{id}", c -> StubServer.Reply.png(0x1565C0));
        for (String kind : new String[]{"advert", "buy/request"}) {
            StubServer.on("GET", "*", "/service/customer/market/" + kind + "/image/load/{id}", c -> image(c.param("id")));
        }
        for (String kind : new String[]{"advertisement", "buy_request"}) {
            StubServer.on("GET", "*", "/api/customer/market/message/image/load/" + kind + "/{id}", c -> image(c.param("id")));
        }

        on("POST", "locations", c -> {
            List<JsonObject> all = new ArrayList<>();
            for (int i = 0; i < LOCATIONS.length; i++) all.add(obj("id", i + 1, "name", LOCATIONS[i]));
            return ok(page(all, c.json()));
        });
        on("POST", "categories", c -> {
            JsonObject b = c.json();
            if (str(b, "locationId").isEmpty() && locationOf(user(c)) == 0) return error(201, "Choose a location first");
            List<JsonObject> all = new ArrayList<>();
            for (int i = 0; i < CATEGORIES.length; i++) all.add(obj("id", i + 1, "name", CATEGORIES[i], "iconId", i + 1));
            return ok(page(all, paging(b)));
        });
        on("POST", "subcategories", c -> {
            JsonObject b = c.json();
            int category = num(str(b, "categoryId"));
            List<JsonObject> all = new ArrayList<>();
            if (category >= 1 && category <= SUBCATEGORIES.length) {
                String[] subs = SUBCATEGORIES[category - 1];
                for (int i = 0; i < subs.length; i++) all.add(obj("id", category * 10 + i + 1, "name", subs[i], "iconId", category * 10 + i + 1));
            }
            return ok(page(all, paging(b)));
        });

        list("adverts/all", (c, a) -> ADVERT.equals(a.type) && "APPROVED".equals(a.status));
        list("adverts", (c, a) -> ADVERT.equals(a.type) && user(c).equals(a.owner));
        list("advert/favourites/list", (c, a) -> FAVOURITES.getOrDefault(user(c), Collections.emptySet()).contains(a.id));
        list("buy/request/all", (c, a) -> BUY_REQUEST.equals(a.type) && "APPROVED".equals(a.status));
        list("buy/requests", (c, a) -> BUY_REQUEST.equals(a.type) && user(c).equals(a.owner));

        for (String[] kind : new String[][]{{"advert", ADVERT}, {"buy/request", BUY_REQUEST}}) {
            String k = kind[0], type = kind[1];
            on("POST", k + "/publish", c -> {
                JsonObject b = c.json();
                Advert a = new Advert();
                a.id = IDS.incrementAndGet();
                a.type = type;
                a.owner = user(c);
                fill(a, b);
                if (b.has("image") && !b.get("image").isJsonNull()) addImage(a, str(b, "image"), true);
                ADVERTS.put(a.id, a);
                return ok(a.id);
            });
            on("POST", k + "/edit", c -> {
                Advert a = owned(c, c.json().get("id").getAsInt());
                if (a == null) return error(404, "No such entry");
                fill(a, c.json());
                return ok(null);
            });
            on("POST", k + "/delete", c -> {
                Advert a = owned(c, c.json().get("id").getAsInt());
                if (a == null) return error(404, "No such entry");
                ADVERTS.remove(a.id);
                return ok(null);
            });
            on("POST", k + "/republish", c -> {
                Advert a = owned(c, c.json().get("id").getAsInt());
                if (a == null) return error(404, "No such entry");
                a.created = System.currentTimeMillis();
                a.status = "APPROVED";
                return ok(null);
            });
            on("POST", k + "/details", c -> {
                Advert a = ADVERTS.get(c.json().get("id").getAsInt());
                return a == null ? error(404, "No such entry") : ok(advertJson(a, user(c)));
            });
            on("POST", k + "/image/upload", c -> {
                JsonObject b = c.json();
                Advert a = owned(c, b.get("id").getAsInt());
                if (a == null) return error(404, "No such entry");
                addImage(a, str(b, "image"), b.has("main") && b.get("main").getAsBoolean());
                return ok(null);
            });
            on("POST", k + "/image/delete", c -> {
                JsonObject b = c.json();
                Advert a = owned(c, b.get("id").getAsInt());
                if (a == null) return error(404, "No such entry");
                a.images.remove(b.get("imageId").getAsInt());
                return ok(null);
            });
            on("POST", k + "/image/main/update", c -> {
                JsonObject b = c.json();
                Advert a = owned(c, b.get("id").getAsInt());
                if (a == null || !a.images.containsKey(b.get("imageId").getAsInt())) return error(404, "No such entry");
                a.mainImageId = b.get("imageId").getAsInt();
                return ok(null);
            });
        }

        on("POST", "advert/favourites/add", c -> {
            FAVOURITES.computeIfAbsent(user(c), k -> ConcurrentHashMap.newKeySet()).add(c.json().get("advertId").getAsInt());
            return ok(null);
        });
        on("POST", "advert/favourites/remove", c -> {
            FAVOURITES.getOrDefault(user(c), Collections.emptySet()).remove(c.json().get("advertId").getAsInt());
            return ok(null);
        });

        on("POST", "message/post", c -> {
            JsonObject b = c.json();
            Advert a = ADVERTS.get(b.get("advertId").getAsInt());
            if (a == null) return error(404, "No such entry");
            String me = user(c);
            String buyer = me.equals(a.owner) ? str(b, "receiver") : me;
            Conversation conv = conversation(a, buyer);
            Message m = new Message();
            m.sender = me;
            m.text = str(b, "text");
            if (b.has("images") && b.get("images").isJsonArray()) {
                List<String> ids = new ArrayList<>();
                for (JsonElement img : b.getAsJsonArray("images")) ids.add(String.valueOf(addImage(a, img.getAsString(), false)));
                m.imageIds = String.join(",", ids);
            }
            conv.messages.add(m);
            String other = me.equals(conv.buyer) ? conv.seller : conv.buyer;
            notify(other, m.text.isEmpty() ? null : m.text);
            return ok(null);
        });
        on("POST", "message/conversations", c -> {
            String me = user(c);
            List<JsonObject> items = new ArrayList<>();
            for (Conversation conv : CONVERSATIONS.values()) {
                if (!me.equals(conv.buyer) && !me.equals(conv.seller)) continue;
                Message last = conv.messages.isEmpty() ? null : conv.messages.get(conv.messages.size() - 1);
                Advert a = ADVERTS.get(conv.advertId);
                JsonObject o = obj("id", conv.id, "advertId", conv.advertId, "type", conv.type,
                        "title", a == null ? "" : a.title, "sender", me.equals(conv.buyer) ? conv.buyer : conv.seller,
                        "receiver", me.equals(conv.buyer) ? conv.seller : conv.buyer,
                        "date", last == null ? "" : date(last.date), "unreadMessageCount", unread(conv, me));
                if (last != null && !last.text.isEmpty()) o.addProperty("text", last.text);
                items.add(o);
            }
            return ok(page(items, paging(c.json())));
        });
        on("POST", "message/conversation", c -> {
            JsonObject b = c.json();
            Conversation conv = CONVERSATIONS.get(num(str(b, "conversationId")));
            String me = user(c);
            List<JsonObject> items = new ArrayList<>();
            JsonObject paging = paging(b);
            // older pages come with negative page numbers; the newest page is number 0
            if (conv != null && (me.equals(conv.buyer) || me.equals(conv.seller))) {
                int size = Math.max(1, paging.has("pageSize") ? paging.get("pageSize").getAsInt() : 20);
                int number = paging.has("pageNumber") ? paging.get("pageNumber").getAsInt() : 0;
                int end = conv.messages.size() + number * size, start = Math.max(0, end - size);
                for (int i = start; i < end && i >= 0; i++) {
                    Message m = conv.messages.get(i);
                    if (!me.equals(m.sender)) m.read = true;
                    items.add(obj("sender", m.sender, "text", m.text, "imageIdList", m.imageIds, "date", date(m.date)));
                }
            }
            JsonObject out = obj("pageNumber", paging.has("pageNumber") ? paging.get("pageNumber").getAsInt() : 0, "totalSize", conv == null ? 0 : conv.messages.size());
            out.add("items", StubServer.GSON.toJsonTree(items));
            return ok(out);
        });
        on("POST", "message/conversation/delete", c -> {
            Conversation conv = CONVERSATIONS.get(c.json().get("conversationId").getAsInt());
            String me = user(c);
            if (conv == null || !me.equals(conv.buyer) && !me.equals(conv.seller)) return error(404, "No such conversation");
            CONVERSATIONS.remove(conv.id);
            return ok(null);
        });
        on("GET", "message/total/unread", c -> {
            int total = 0;
            for (Conversation conv : CONVERSATIONS.values()) total += unread(conv, user(c));
            return ok(total);
        });

        on("POST", "notifications", c -> ok(page(new ArrayList<>(NOTIFICATIONS.getOrDefault(user(c), Collections.emptyList())), paging(c.json()))));
        on("POST", "notification/delete", c -> {
            int id = c.json().get("id").getAsInt();
            List<JsonObject> mine = NOTIFICATIONS.getOrDefault(user(c), Collections.emptyList());
            return mine.removeIf(n -> n.get("id").getAsInt() == id) ? ok(null) : error(404, "No such notification");
        });

        on("GET", "items/count", c -> {
            String me = user(c);
            Map<String, Integer> counts = new HashMap<>();
            int messages = 0, adverts = 0, requests = 0;
            for (Conversation conv : CONVERSATIONS.values()) messages += unread(conv, me);
            for (Advert a : ADVERTS.values()) {
                if (!me.equals(a.owner)) continue;
                if (ADVERT.equals(a.type)) adverts++; else requests++;
            }
            counts.put("messages", messages);
            counts.put("notifications", NOTIFICATIONS.getOrDefault(me, Collections.emptyList()).size());
            counts.put("adverts", adverts);
            counts.put("buyRequests", requests);
            counts.put("favourites", FAVOURITES.getOrDefault(me, Collections.emptySet()).size());
            return ok(counts);
        });
        on("GET", "offer", c -> ok("MY_MARKET"));
        StubServer.on("POST", HOST, "/api/customer/vas/unsubscribe", c -> {
            JsonObject b = c.json();
            if (!"MY_MARKET".equals(str(b, "offer"))) return error(404, "No such offer");
            PROFILES.remove(user(c));
            SelfcareRoutes.SUBSCRIPTIONS.getOrDefault(user(c), new ArrayList<>()).removeAll(SelfcareRoutes.ids(b));
            return ok(true);
        });
    }

    interface Filter { boolean test(StubServer.Call c, Advert a); }

    /** An endpoint of the signed-in user: 102 for a revoked session, 105 for an expired or unknown token. */
    static void on(String method, String path, StubServer.Handler h) {
        StubServer.on(method, HOST, API + path, c -> {
            JsonObject ended = SelfcareRoutes.ended(c);
            return ended != null ? ended : h.handle(c);
        });
    }

    /** A paged, filtered and sorted list of adverts or buy requests. */
    static void list(String path, Filter filter) {
        on("POST", path, c -> {
            JsonObject b = c.json();
            String category = str(b, "categoryId"), sub = str(b, "subcategoryId"), location = str(b, "locationId");
            String search = str(b, "search").toLowerCase(Locale.ROOT);
            String me = user(c);
            Predicate<Advert> keep = a -> filter.test(c, a)
                    && (sub.isEmpty() || a.subcategoryId == num(sub))
                    && (category.isEmpty() || a.subcategoryId / 10 == num(category))
                    && (location.isEmpty() || num(location) == -1 || locationOf(a.owner) == num(location))
                    && (search.isEmpty() || (a.title + " " + a.text).toLowerCase(Locale.ROOT).contains(search));
            List<Advert> found = new ArrayList<>();
            for (Advert a : ADVERTS.values()) if (keep.test(a)) found.add(a);
            Comparator<Advert> order = Comparator.comparingLong(a -> -a.created);
            if (b.has("sortCriteria") && b.get("sortCriteria").isJsonObject()) {
                JsonObject sort = b.getAsJsonObject("sortCriteria");
                boolean asc = sort.has("sortAscending") && sort.get("sortAscending").getAsBoolean();
                order = "price".equals(str(sort, "entityFieldName")) ? Comparator.comparingDouble(a -> a.price) : Comparator.comparingLong(a -> a.created);
                if (!asc) order = order.reversed();
            }
            found.sort(order);
            List<JsonObject> items = new ArrayList<>();
            for (Advert a : found) items.add(advertJson(a, me));
            return ok(page(items, paging(b)));
        });
    }

    static void fill(Advert a, JsonObject b) {
        a.title = str(b, "title");
        a.text = str(b, "text");
        a.contactName = str(b, "contactName");
        a.contactMsisdn = str(b, "contactMsisdn");
        if (b.has("price")) a.price = b.get("price").getAsDouble();
        if (b.has("subcategoryId")) a.subcategoryId = b.get("subcategoryId").getAsInt();
        if (b.has("negotiablePrice")) a.negotiable = b.get("negotiablePrice").getAsBoolean();
    }

    static int addImage(Advert a, String base64, boolean main) {
        int id = IDS.incrementAndGet();
        a.images.put(id, Base64.getMimeDecoder().decode(base64 == null ? "" : base64));
        if (main || a.mainImageId == 0) a.mainImageId = id;
        return id;
    }

    static Object image(String id) {
        for (Advert a : ADVERTS.values()) {
            byte[] bytes = a.images.get(num(id));
            if (bytes != null) return new StubServer.Reply(200, "image/jpeg", bytes);
        }
        return StubServer.Reply.json(404, Map.of("message", "no such image"));
    }

    static Conversation conversation(Advert a, String buyer) {
        for (Conversation conv : CONVERSATIONS.values()) {
            if (conv.advertId == a.id && conv.buyer.equals(buyer)) return conv;
        }
        Conversation conv = new Conversation();
        conv.id = IDS.incrementAndGet();
        conv.advertId = a.id;
        conv.type = a.type;
        conv.buyer = buyer;
        conv.seller = a.owner;
        CONVERSATIONS.put(conv.id, conv);
        return conv;
    }

    /** Messages of a conversation that its party me has not read yet (0 for anyone else). */
    static int unread(Conversation conv, String me) {
        int n = 0;
        if (!me.equals(conv.buyer) && !me.equals(conv.seller)) return 0;
        for (Message m : conv.messages) if (!m.read && !m.sender.equals(me)) n++;
        return n;
    }

    static void notify(String to, String text) {
        JsonObject n = obj("id", IDS.incrementAndGet(), "date", date(System.currentTimeMillis()));
        if (text != null) n.addProperty("content", text);
        NOTIFICATIONS.computeIfAbsent(to, k -> Collections.synchronizedList(new ArrayList<>())).add(0, n);
    }

    static JsonObject advertJson(Advert a, String me) {
        List<String> others = new ArrayList<>();
        for (Integer id : a.images.keySet()) if (id != a.mainImageId) others.add(String.valueOf(id));
        Profile owner = PROFILES.get(a.owner);
        int location = owner == null ? 0 : owner.locationId;
        int category = a.subcategoryId / 10;
        Conversation conv = null;
        for (Conversation c : CONVERSATIONS.values()) if (c.advertId == a.id && (me.equals(c.buyer) || me.equals(c.seller))) conv = c;
        long until = a.created + 30L * 24 * 3600 * 1000;
        return obj("id", a.id, "title", a.title, "text", a.text, "price", a.price, "negotiablePrice", a.negotiable,
                "msisdn", a.owner, "contactName", a.contactName, "contactMsisdn", a.contactMsisdn,
                "name", owner == null ? "" : owner.name, "location", location > 0 && location <= LOCATIONS.length ? LOCATIONS[location - 1] : "",
                "locationId", location, "categoryId", category, "subcategoryId", a.subcategoryId, "categoryIconId", category,
                "subcategoryIconId", a.subcategoryId, "category", category >= 1 && category <= CATEGORIES.length ? CATEGORIES[category - 1] : "",
                "subcategory", subcategoryName(a.subcategoryId), "imageId", a.mainImageId, "imageIdList", String.join(",", others),
                "date", date(a.created), "advertisedTo", date(until), "expired", until < System.currentTimeMillis(),
                "status", a.status, "isOwner", me.equals(a.owner),
                "favourite", FAVOURITES.getOrDefault(me, Collections.emptySet()).contains(a.id),
                "conversationId", conv == null ? 0 : conv.id, "unreadMessagesCount", conv == null ? 0 : unread(conv, me));
    }

    static String subcategoryName(int id) {
        int category = id / 10, index = id % 10 - 1;
        return category >= 1 && category <= SUBCATEGORIES.length && index >= 0 && index < SUBCATEGORIES[category - 1].length
                ? SUBCATEGORIES[category - 1][index] : "";
    }

    static JsonObject profileJson(String me) {
        Profile p = PROFILES.get(me);
        if (p == null || p.locationId == 0) return null;
        return obj("name", p.name, "locationId", p.locationId,
                "location", p.locationId <= LOCATIONS.length ? LOCATIONS[p.locationId - 1] : "", "phoneNumber", me);
    }

    static int locationOf(String msisdn) {
        Profile p = msisdn == null ? null : PROFILES.get(msisdn);
        return p == null ? 0 : p.locationId;
    }

    static Advert owned(StubServer.Call c, int id) {
        Advert a = ADVERTS.get(id);
        return a != null && user(c).equals(a.owner) ? a : null;
    }

    /** The signed-in number, or "" for a call without a known token. */
    static String user(StubServer.Call c) {
        String me = c.msisdn();
        return me == null ? "" : me;
    }

    static JsonObject paging(JsonObject body) {
        return body.has("paging") && body.get("paging").isJsonObject() ? body.getAsJsonObject("paging") : body;
    }

    static JsonObject page(List<JsonObject> all, JsonObject paging) {
        int size = paging.has("pageSize") && paging.get("pageSize").getAsInt() > 0 ? paging.get("pageSize").getAsInt() : 20;
        int number = paging.has("pageNumber") ? paging.get("pageNumber").getAsInt() : 0;
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, number) * size; number >= 0 && i < Math.min(all.size(), (number + 1) * size); i++) items.add(all.get(i));
        JsonObject out = obj("pageNumber", number, "totalSize", all.size());
        out.add("items", items);
        return out;
    }

    static JsonObject error(int code, String description) {
        return obj("result", "error", "errorCode", code, "errorDesc", description);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String date(long millis) {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).format(new Date(millis));
    }
}
