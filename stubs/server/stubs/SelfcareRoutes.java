/*
 * Stand-in for the operator's self-care server (https://selfcare.example/app/): start, sign-in,
 * sign-up, token refresh, profile, balance, bundles and their payment, VAS, banners and the
 * device reports. State lives in memory. Sign-in is a plain stand-in: "login" and "register" make
 * a 6-digit code for the number, print it to the server log and keep it for lastCode(); the
 * confirm calls accept that code. Payments answer unpaid (REJECTED) unless a test sets PAID. A new
 * account starts as a new SIM does: some airtime, data, minutes and SMS, and a MIFI device mapped to it.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class SelfcareRoutes {

    private static final String HOST = "selfcare.example";
    private static final String P = "/app/";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A purchase is paid only when a test sets this; the stand-in has no payment service. */
    public static volatile boolean PAID = false;

    /** Registered accounts: number to profile fields. */
    static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();
    /** Codes waiting for confirmation: number to code; and the failed tries per number. */
    static final Map<String, String> CODES = new ConcurrentHashMap<>();
    static final Map<String, Integer> TRIES = new ConcurrentHashMap<>();
    /** Sign-up data waiting for its code. */
    static final Map<String, JsonObject> PENDING = new ConcurrentHashMap<>();
    /** Refresh tokens: token to number. */
    static final Map<String, String> REFRESH = new ConcurrentHashMap<>();
    /** Money balance (USD) and bought bundles per number. */
    static final Map<String, Double> MONEY = new ConcurrentHashMap<>();
    static final Map<String, List<JsonObject>> BUNDLES = new ConcurrentHashMap<>();
    /** VAS subscriptions per number. */
    static final Map<String, List<String>> SUBSCRIPTIONS = new ConcurrentHashMap<>();
    /** Device reports per number: "imsi", "imei", "firebase". */
    static final Map<String, JsonObject> DEVICES = new ConcurrentHashMap<>();
    /** The install ids that apps sent with installation/submit. */
    static final Set<String> INSTALLS = ConcurrentHashMap.newKeySet();
    /** Numbers mapped to an account (its devices) per number: package type and device number. */
    static final Map<String, List<String[]>> MAPPED = new ConcurrentHashMap<>();

    private static final String[][] CITIES = {{"1", "Mogadishu"}, {"2", "Hargeisa"}, {"3", "Kismayo"}, {"4", "Baidoa"}, {"5", "Beledweyne"}, {"6", "Garowe"}};
    /** In the order of the bundle tabs that the home tiles open: Kudan 2, Keyd Plus 5, 5G Wireless 7. */
    private static final String[][] TYPES = {{"Anfac", "ANFAC", "false"}, {"4G Bundles", "BUNDLES_4G", "false"}, {"Kudan", "KUDAN", "false"},
            {"Anfac Local", "ANFAC_LOCAL", "false"}, {"ANFAC-INTL", "ANFAC_INTL", "false"}, {"Keyd Plus", "KEYD_PLUS", "false"},
            {"Anfac Plus", "ANFAC_PLUS", "false"}, {"5G Wireless", "BUNDLES_5G", "false"}, {"MIFI", "MIFI", "true"}};
    /** id, name, type, price, validity days, MB, minutes. */
    private static final Object[][] PACKAGES = {
            {101, "Anfac 1 GB", "ANFAC", 1.0, 1, 1024, 0}, {102, "Anfac 5 GB", "ANFAC", 4.0, 7, 5120, 0},
            {201, "4G 10 GB", "BUNDLES_4G", 10.0, 30, 10240, 0}, {301, "Kudan 100 min", "KUDAN", 1.5, 7, 0, 100},
            {401, "MIFI 20 GB", "MIFI", 15.0, 30, 20480, 0}, {501, "Anfac Local 2 GB", "ANFAC_LOCAL", 1.5, 3, 2048, 0},
            {601, "Anfac International 60 min", "ANFAC_INTL", 3.0, 7, 0, 60}, {701, "Keyd Plus 3 GB + 200 min", "KEYD_PLUS", 5.0, 30, 3072, 200},
            {801, "Anfac Plus 3 GB + 50 min", "ANFAC_PLUS", 3.0, 7, 3072, 50}, {901, "5G Wireless 100 GB", "BUNDLES_5G", 30.0, 30, 102400, 0}};
    /** Home banners: uuid, type, link. */
    private static final String[][] BANNERS = {{"banner-anfac", "IMAGE", "https://selfcare.example/offers/anfac"}, {"banner-4g", "VIDEO", "https://selfcare.example/offers/4g"}};
    /** The video banner's file: an MP4 of its file-type box only, a video without frames. */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
    private static final String[][] SERVICES = {{"11", "My Market", "MY_MARKET"}, {"12", "My Status", "MY_STATUS"}, {"13", "Phonebook backup", "BACKUP"},
            {"14", "Hormuud News", "NEWS"}};
    /** The sub-offers of a multi-offer service (its offer last): each is subscribed alone, or all with the service. */
    private static final String[][] SUB_OFFERS = {{"141", "News: Sport", "NEWS_SPORT", "NEWS"}, {"142", "News: Business", "NEWS_BUSINESS", "NEWS"}};

    private SelfcareRoutes() {
    }

    /** Whether an app sent its install with this id. */
    public static boolean installed(String deviceId) {
        return INSTALLS.contains(deviceId);
    }

    /** What a number's app last reported of its device ("imsi", "imei", "firebase"), or null. */
    public static String reported(String msisdn, String key) {
        return str(DEVICES.get(msisdn), key);
    }

    /** The code last sent to a number, or null. */
    public static String lastCode(String msisdn) {
        return CODES.get(msisdn);
    }

    public static void register() {
        on("GET", "metadata", c -> ok(obj("otpExpiry", 120, "otpResendExpiry", 30, "smsSender", "Hormuud", "promoEnabled", false)));
        on("GET", "version", c -> ok(7));
        on("GET", "terms/and/conditions", c -> ok("Terms and conditions of My Hormuud: the service is given to Hormuud subscribers; charges follow the tariff of each bundle."));
        on("POST", "city/list", c -> page(c, cities()));

        on("POST", "login", c -> {
            String msisdn = str(c.json(), "msisdn");
            if (msisdn == null) return error(142, "msisdn is required");
            if (!USERS.containsKey(msisdn)) return error(103, "User does not exist");
            sendCode(msisdn);
            return ok("*770#");
        });
        on("POST", "login/otp/resend", c -> {
            String msisdn = str(c.json(), "msisdn");
            if (msisdn == null || !CODES.containsKey(msisdn)) return error(122, "No code to resend");
            sendCode(msisdn);
            return ok(true);
        });
        on("POST", "login/confirm", c -> {
            JsonObject in = c.json();
            String msisdn = str(in, "msisdn");
            JsonObject err = checkCode(msisdn, str(in, "code"));
            return err != null ? err : signedIn(msisdn);
        });
        on("POST", "register", c -> {
            JsonObject in = c.json();
            String msisdn = str(in, "msisdn");
            if (msisdn == null) return error(142, "msisdn is required");
            if (USERS.containsKey(msisdn)) return error(104, "User already exists");
            PENDING.put(msisdn, in);
            sendCode(msisdn);
            return ok("*770#");
        });
        on("POST", "register/confirm", c -> {
            JsonObject in = c.json();
            String msisdn = str(in, "msisdn");
            JsonObject err = checkCode(msisdn, str(in, "code"));
            if (err != null) return err;
            JsonObject form = PENDING.remove(msisdn);
            JsonObject user = obj("msisdn", msisdn, "name", form == null ? null : str(form, "name"),
                    "birthDay", form == null ? null : str(form, "birthDay"), "cityId", form == null ? null : str(form, "cityId"),
                    "email", null, "evcNumber", null);
            USERS.put(msisdn, user);
            // the SIM's IMSIs that the sign-up carried, kept as the app's IMSI report is
            if (form != null) report(msisdn, "imsi", obj("imsiSimOne", str(form, "imsiSimOne"), "imsiSimTwo", str(form, "imsiSimTwo")).toString());
            // as a new SIM: some airtime, data, minutes and SMS, and the account's MIFI device
            MONEY.put(msisdn, 0.5);
            BUNDLES.put(msisdn, new ArrayList<>(List.of(obj("id", 0, "type", "STARTER", "mb", 1024, "minutes", 20, "sms", 20,
                    "expireDate", java.time.LocalDate.now().plusDays(30).atTime(23, 59, 59).toString(), "rechargeNumber", msisdn))));
            MAPPED.put(msisdn, new ArrayList<>(List.<String[]>of(new String[]{"MIFI", "+25268" + msisdn.substring(Math.max(0, msisdn.length() - 7))})));
            return signedIn(msisdn);
        });
        on("POST", "token/refresh", c -> {
            String msisdn = REFRESH.remove(String.valueOf(str(c.json(), "refreshToken")));
            if (msisdn == null) return error(102, "Not authorised");
            String refresh = UUID.randomUUID().toString();
            REFRESH.put(refresh, msisdn);
            return ok(obj("accessToken", StubServer.signIn(msisdn), "refreshToken", refresh));
        });
        on("POST", "installation/submit", c -> {
            String id = str(c.json(), "deviceId");
            if (id == null || id.isEmpty()) return error(142, "deviceId is required");
            INSTALLS.add(id);
            return ok(null);
        });

        // signed-in calls
        auth("POST", "customer/logout", (c, m) -> {
            StubServer.TOKENS.values().removeIf(m::equals);
            return ok(null);
        });
        auth("GET", "customer/profile", (c, m) -> ok(profile(m)));
        auth("POST", "customer/profile/save", (c, m) -> {
            JsonObject in = c.json(), user = USERS.get(m);
            for (String k : new String[]{"name", "email", "birthDay", "evcNumber", "cityId"}) {
                if (in.has(k)) user.add(k, in.get(k));
            }
            return ok(true);
        });
        auth("POST", "customer/profile/picture/upload", (c, m) -> {
            USERS.get(m).addProperty("avatar", c.text());
            return ok(true);
        });
        auth("GET", "customer/profile/picture/download", (c, m) -> StubServer.Reply.png(0x1565C0));
        auth("POST", "customer/balance/total", (c, m) -> ok(balance(m, null, null)));
        auth("POST", "customer/balance/mifi", (c, m) -> ok(balance(m, str(c.json(), "productPackageType"), str(c.json(), "mifiNumber"))));
        auth("POST", "customer/preferences/tokens/firebase", (c, m) -> report(m, "firebase", c.param("value")));
        auth("POST", "customer/imsi/save", (c, m) -> report(m, "imsi", c.text()));
        auth("POST", "customer/imei/save", (c, m) -> report(m, "imei", c.text()));

        auth("GET", "customer/buymore/package/types", (c, m) -> {
            boolean mapping = "true".equals(c.query.get("supportMappingNumbers ")) || "true".equals(c.query.get("supportMappingNumbers"));
            JsonArray out = new JsonArray();
            for (String[] t : TYPES) {
                if (!mapping || Boolean.parseBoolean(t[2])) out.add(obj("name", t[0], "type", t[1], "supportMappingNumbers", Boolean.parseBoolean(t[2])));
            }
            return ok(out);
        });
        auth("POST", "customer/buymore/packages", (c, m) -> page(c, packages(str(c.json(), "productPackage"))));
        auth("POST", "customer/buymore/promotion/packages", (c, m) -> page(c, packages(str(c.json(), "productPackage"))));
        auth("GET", "customer/buymore/package/type/{offerId}", (c, m) -> {
            // a package type answers for itself, a package id for its type
            for (String[] t : TYPES) if (t[1].equals(c.param("offerId"))) return ok(t[1]);
            Object[] p = pkg(c.param("offerId"));
            return p == null ? error(142, "No such package") : ok(p[2]);
        });
        auth("POST", "customer/mapping/numbers", (c, m) -> {
            // the devices of the number that carry this package type: the ones it bought it for
            String type = str(c.json(), "productPackageType");
            JsonArray out = new JsonArray();
            for (String[] d : MAPPED.getOrDefault(m, List.of())) if (d[0].equals(type)) out.add(d[1]);
            for (JsonObject b : BUNDLES.getOrDefault(m, List.of())) {
                if (type != null && type.equals(str(b, "type")) && b.has("rechargeNumber") && !contains(out, str(b, "rechargeNumber"))) out.add(str(b, "rechargeNumber"));
            }
            return ok(out);
        });
        auth("POST", "customer/buymore/packages/{id}/buy/evc", (c, m) -> pay(m, c.param("id"), c.json()));
        auth("POST", "customer/buymore/packages/{id}/buy/ocs", (c, m) -> pay(m, c.param("id"), c.json()));
        auth("POST", "customer/offer4u/{id}/buy/evc", (c, m) -> pay(m, c.param("id"), c.json()));
        auth("POST", "customer/offer4u/{id}/buy/ocs", (c, m) -> pay(m, c.param("id"), new JsonObject()));
        auth("GET", "customer/offers4U", (c, m) -> {
            JsonArray out = new JsonArray();
            for (Object[] p : PACKAGES) {
                if ((int) p[5] > 0) out.add(obj("id", p[0], "name", p[1], "price", String.valueOf(p[3]), "priceUnit", "USD", "validity", String.valueOf(p[4]), "validityUnit", "days"));
            }
            return ok(out);
        });
        auth("POST", "customer/notifications/{uuid}", (c, m) -> {
            Object[] p = PACKAGES[Math.floorMod(c.param("uuid").hashCode(), PACKAGES.length)];
            return ok(obj("id", p[0], "name", p[1], "price", String.valueOf(p[3]), "validity", String.valueOf(p[4]), "subject", "An offer for you: " + p[1]));
        });

        auth("GET", "customer/market/offer", (c, m) -> ok("MY_MARKET"));
        auth("GET", "customer/caller-id/status/offer", (c, m) -> ok("MY_STATUS"));
        auth("GET", "customer/phonebook/offer", (c, m) -> ok("BACKUP"));
        auth("GET", "customer/vas/subscriptions/price/list", (c, m) -> {
            JsonArray out = new JsonArray();
            for (String[] s : SERVICES) out.add(service(m, s));
            return ok(out);
        });
        auth("GET", "customer/vas/offer/price/points/multi-offer/{imsi}", (c, m) -> {
            // the app fills the path with the multi-offer service's offer
            JsonArray out = new JsonArray();
            for (String[] s : SUB_OFFERS) if (s[3].equals(c.param("imsi"))) out.add(service(m, s));
            return ok(out);
        });
        auth("GET", "customer/vas/offer/price/points/{offerName}", (c, m) -> {
            String[] s = serviceByOffer(c.param("offerName"));
            return s == null ? error(142, "No such offer") : ok(price(s));
        });
        auth("POST", "customer/vas/subscription/verify", (c, m) -> ok(subscribed(m, c.json())));
        auth("POST", "customer/vas/subscribe", (c, m) -> {
            // a subscription is paid like a bundle: unpaid, it is refused
            if (!PAID) return error(141, "Not subscribed: the payment was not made");
            for (String id : ids(c.json())) SUBSCRIPTIONS.computeIfAbsent(m, k -> new ArrayList<>()).add(id);
            return ok(true);
        });
        auth("POST", "customer/vas/unsubscribe", (c, m) -> {
            SUBSCRIPTIONS.getOrDefault(m, new ArrayList<>()).removeAll(ids(c.json()));
            return ok(true);
        });
        auth("POST", "customer/banners", (c, m) -> {
            List<JsonElement> out = new ArrayList<>();
            for (String[] b : BANNERS) out.add(obj("uuid", b[0], "type", b[1], "webLink", b[2]));
            return page(c, out);
        });
        // the app loads every banner's media here, the images with Picasso and the videos with a player
        auth("GET", "customer/banner/video/get/{uuid}", (c, m) -> {
            for (String[] b : BANNERS) {
                if (b[0].equals(c.param("uuid"))) return "IMAGE".equals(b[1]) ? StubServer.Reply.png(0x43A047) : new StubServer.Reply(200, "video/mp4", VIDEO);
            }
            return StubServer.Reply.json(404, error(142, "No such banner"));
        });
    }

    interface Signed {
        Object handle(StubServer.Call call, String msisdn) throws Exception;
    }

    private static void on(String method, String path, StubServer.Handler h) {
        StubServer.on(method, HOST, P + path, h);
    }

    private static void auth(String method, String path, Signed h) {
        on(method, path, c -> {
            String m = c.msisdn();
            JsonObject ended = ended(c);
            if (ended != null) return ended;
            if (!USERS.containsKey(m)) return error(105, "Token expired");
            return h.handle(c, m);
        });
    }

    /** 102 for a call of a revoked session, 105 once for an expired token (StubServer's events), else null. */
    static JsonObject refused(StubServer.Call c) {
        if (StubServer.REVOKED.contains(c.token())) return error(102, "The session was revoked");
        return StubServer.EXPIRED.remove(c.token()) ? error(105, "Token expired") : null;
    }

    /** A call of an ended session: refused as above, or 105 for a token that stands for no number; else null. */
    static JsonObject ended(StubServer.Call c) {
        JsonObject refused = refused(c);
        return refused != null || c.msisdn() != null ? refused : error(105, "Token expired");
    }

    private static void sendCode(String msisdn) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        CODES.put(msisdn, code);
        TRIES.remove(msisdn);
        System.out.println("[selfcare] code for " + msisdn + ": " + code);
    }

    /** Null when the code is the one sent; else the error: 121 wrong, 123 too many tries, 122 none. */
    private static JsonObject checkCode(String msisdn, String code) {
        String sent = msisdn == null ? null : CODES.get(msisdn);
        if (sent == null) return error(122, "The code has expired");
        if (sent.equals(code)) {
            CODES.remove(msisdn);
            TRIES.remove(msisdn);
            return null;
        }
        if (TRIES.merge(msisdn, 1, Integer::sum) >= 3) {
            CODES.remove(msisdn);
            return error(123, "Too many wrong codes");
        }
        return error(121, "Wrong code");
    }

    private static JsonObject signedIn(String msisdn) {
        String refresh = UUID.randomUUID().toString();
        REFRESH.put(refresh, msisdn);
        JsonObject out = ok(StubServer.signIn(msisdn));
        out.addProperty("refreshToken", refresh);
        return out;
    }

    private static JsonObject profile(String m) {
        JsonObject u = USERS.get(m).deepCopy();
        String city = str(u, "cityId");
        for (String[] c : CITIES) if (c[0].equals(city)) u.addProperty("cityName", c[1]);
        return u;
    }

    /** The number's balance; with a type (and a device number), only the bundles of that type (for that device). */
    private static JsonObject balance(String m, String type, String device) {
        double mb = 0, minutes = 0;
        String expire = null;
        JsonArray internet = new JsonArray(), voice = new JsonArray(), sms = new JsonArray();
        for (JsonObject b : BUNDLES.getOrDefault(m, List.of())) {
            if (type != null && !type.equals(str(b, "type"))) continue;
            if (device != null && !device.equals(str(b, "rechargeNumber"))) continue;
            mb += b.get("mb").getAsDouble();
            minutes += b.get("minutes").getAsDouble();
            expire = str(b, "expireDate");
            if (b.get("mb").getAsDouble() > 0) internet.add(obj("type", "INTERNET", "quantity", b.get("mb").getAsDouble(), "unit", "MEGABYTE", "category", "4G", "expireDate", expire, "period", null));
            if (b.get("minutes").getAsDouble() > 0) voice.add(obj("type", "VOICE", "quantity", b.get("minutes").getAsDouble(), "unit", "MINUTES", "category", "LOCAL", "expireDate", expire, "period", null));
            if (b.has("sms") && b.get("sms").getAsDouble() > 0) sms.add(obj("type", "SMS", "quantity", b.get("sms").getAsDouble(), "unit", "SMS", "category", "LOCAL", "expireDate", expire, "period", null));
        }
        return obj("moneyBalance", MONEY.getOrDefault(m, 0.0), "expireDate", expire,
                "internet", set(internet, expire), "voice", set(voice, expire), "sms", set(sms, expire),
                "voicePlus", set(new JsonArray(), null), "keydPlus", set(new JsonArray(), null), "anfacPlusMinutes", set(new JsonArray(), null));
    }

    private static JsonObject set(JsonArray items, String expire) {
        return obj("items", items, "expireDate", expire);
    }

    private static JsonObject pay(String m, String id, JsonObject in) {
        Object[] p = pkg(id);
        if (p == null) return error(142, "No such package");
        if (!PAID) return ok(obj("paymentStatus", "REJECTED", "paymentInfo", "The payment was not made: " + p[1] + " was not bought"));
        JsonObject bundle = obj("id", p[0], "type", p[2], "mb", p[5], "minutes", p[6],
                "expireDate", java.time.LocalDate.now().plusDays((int) p[4]).atTime(23, 59, 59).toString(),
                "rechargeNumber", in.has("rechargeNumber") ? str(in, "rechargeNumber") : m);
        BUNDLES.computeIfAbsent(m, k -> new ArrayList<>()).add(bundle);
        return ok(obj("paymentStatus", "COMPLETED", "paymentInfo", p[1] + " was bought"));
    }

    private static Object[] pkg(String id) {
        for (Object[] p : PACKAGES) if (String.valueOf(p[0]).equals(id)) return p;
        return null;
    }

    private static List<JsonElement> packages(String type) {
        List<JsonElement> out = new ArrayList<>();
        for (Object[] p : PACKAGES) {
            if (type != null && !type.equals(p[2])) continue;
            JsonArray components = new JsonArray();
            if ((int) p[5] > 0) components.add(obj("type", "DATA", "quantity", p[5], "unit", "MEGABYTE", "category", "4201", "name", "Internet"));
            if ((int) p[6] > 0) components.add(obj("type", "VOICE", "quantity", p[6], "unit", "MINUTES", "category", "4501", "name", "Minutes"));
            out.add(obj("id", p[0], "name", p[1], "originalPrice", p[3], "offerPrice", p[3], "validityPeriod", p[4],
                    "validityPeriodUnit", "DAY", "packageType", p[2], "components", components, "available", true));
        }
        return out;
    }

    private static List<JsonElement> cities() {
        List<JsonElement> out = new ArrayList<>();
        for (String[] c : CITIES) out.add(obj("id", Long.parseLong(c[0]), "name", c[1]));
        return out;
    }

    private static String[] serviceByOffer(String offer) {
        for (String[] s : SERVICES) if (s[2].equals(offer) || s[0].equals(offer)) return s;
        for (String[] s : SUB_OFFERS) if (s[2].equals(offer) || s[0].equals(offer)) return s;
        return null;
    }

    private static JsonObject price(String[] s) {
        // "offer" is the id the app sends back to subscribe; "hours" the period a price is for
        return obj("id", s[0], "name", s[1], "offerName", s[2], "offer", s[2], "title", s[1], "price", 0.5, "minutes", 0, "hours", 720, "multiOffer", multiOffer(s[2]), "period", "month");
    }

    private static boolean multiOffer(String offer) {
        for (String[] s : SUB_OFFERS) if (s[3].equals(offer)) return true;
        return false;
    }

    /** A service as the number has it; a sub-offer is subscribed alone or with its service. */
    private static JsonObject service(String m, String[] s) {
        JsonObject o = price(s);
        List<String> mine = SUBSCRIPTIONS.getOrDefault(m, List.of());
        o.addProperty("subscribed", mine.contains(s[0]) || s.length > 3 && mine.contains(serviceByOffer(s[3])[0]));
        o.addProperty("description", s[1]);
        return o;
    }

    private static boolean subscribed(String m, JsonObject in) {
        List<String> mine = SUBSCRIPTIONS.getOrDefault(m, List.of());
        List<String> wanted = ids(in);
        return !wanted.isEmpty() && mine.containsAll(wanted);
    }

    /** The service ids a subscription call names (serviceId, serviceIds or an offer name). */
    static List<String> ids(JsonObject in) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonArray()) for (JsonElement x : v.getAsJsonArray()) addId(out, x.getAsString());
            else if (v.isJsonPrimitive()) addId(out, v.getAsString());
        }
        return out;
    }

    private static void addId(List<String> out, String v) {
        String[] s = serviceByOffer(v);
        if (s != null && !out.contains(s[0])) out.add(s[0]);
    }

    private static JsonObject report(String m, String key, String value) {
        DEVICES.computeIfAbsent(m, k -> new JsonObject()).addProperty(key, value);
        return ok(null);
    }

    private static JsonObject page(StubServer.Call c, List<JsonElement> all) {
        JsonObject paging = c.json().has("paging") && c.json().get("paging").isJsonObject() ? c.json().getAsJsonObject("paging") : new JsonObject();
        int size = paging.has("pageSize") && paging.get("pageSize").getAsInt() > 0 ? paging.get("pageSize").getAsInt() : all.size();
        int number = paging.has("pageNumber") ? paging.get("pageNumber").getAsInt() : 0;
        JsonArray items = new JsonArray();
        for (int i = number * size; i < Math.min(all.size(), (number + 1) * size); i++) items.add(all.get(i));
        return ok(obj("pageNumber", number, "count", items.size(), "totalSize", all.size(), "items", items));
    }

    private static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static JsonObject ok(Object data) {
        JsonObject out = new JsonObject();
        out.add("data", StubServer.GSON.toJsonTree(data));
        out.addProperty("result", "ok");
        out.addProperty("errorCode", 0);
        return out;
    }

    static JsonObject error(int code, String message) {
        JsonObject out = new JsonObject();
        out.add("data", com.google.gson.JsonNull.INSTANCE);
        out.addProperty("result", "error");
        out.addProperty("errorCode", code);
        out.addProperty("errorDesc", message);
        return out;
    }

    static JsonObject obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return StubServer.GSON.toJsonTree(m).getAsJsonObject();
    }

    static List<String> list(String... v) {
        return new ArrayList<>(Arrays.asList(v));
    }
}
