/*
 * Stand-in for the self-care server's support endpoints (https://selfcare.example/app/): PIN/PUK
 * codes, data transfer with its limits and history, e-statements and their export, customer
 * feedback, notifications, support tickets and the contacts (phonebook) backups. State lives in
 * memory per signed-in number; data moved by a transfer is taken from the bundles that
 * SelfcareRoutes keeps for the sender and given to the receiver as a bundle.
 */
package stubs;

import static stubs.SelfcareRoutes.error;
import static stubs.SelfcareRoutes.obj;
import static stubs.SelfcareRoutes.ok;
import static stubs.SelfcareRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class SupportRoutes {

    private static final String HOST = "selfcare.example";
    private static final String P = "/app/";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** Transfer rules: smallest transfer and daily total in MB, and the internet kind they move. */
    public static final int MIN_TRANSFER_MB = 50;
    public static final int DAILY_TRANSFER_MB = 1024;
    public static final String TRANSFER_TYPE = "4G";

    /** PIN and PUK codes per number, made on first request and kept. */
    static final Map<String, Map<String, String>> CODES = new ConcurrentHashMap<>();
    /** Transfers (history rows) and statement rows per number. */
    static final Map<String, List<JsonObject>> TRANSFERS = new ConcurrentHashMap<>();
    static final Map<String, List<JsonObject>> STATEMENTS = new ConcurrentHashMap<>();
    /** Notifications, tickets (with their comments) and backups (with their contacts) per number. */
    static final Map<String, List<JsonObject>> NOTIFICATIONS = new ConcurrentHashMap<>();
    static final Map<String, List<JsonObject>> TICKETS = new ConcurrentHashMap<>();
    static final Map<Integer, List<JsonObject>> COMMENTS = new ConcurrentHashMap<>();
    static final Map<String, List<JsonObject>> BACKUPS = new ConcurrentHashMap<>();
    static final Map<String, List<JsonElement>> BACKUP_ITEMS = new ConcurrentHashMap<>();
    /** Feedback that was sent: number, rate, agency, service, text. */
    static final List<JsonObject> FEEDBACK = new ArrayList<>();

    private static final AtomicInteger IDS = new AtomicInteger(1000);

    /** Cities, their districts and the agencies of each district; and the services. */
    private static final String[][] CITIES = {{"1", "Mogadishu"}, {"2", "Hargeisa"}, {"3", "Kismayo"}};
    private static final String[][] DISTRICTS = {{"11", "1", "Hodan"}, {"12", "1", "Wadajir"}, {"13", "1", "Karaan"},
            {"21", "2", "Ahmed Dhagah"}, {"22", "2", "Gacan Libaax"}, {"31", "3", "Farjano"}};
    private static final String[][] AGENCIES = {{"111", "11", "Hodan service centre"}, {"112", "11", "KM4 shop"},
            {"121", "12", "Wadajir shop"}, {"131", "13", "Karaan shop"}, {"211", "21", "Hargeisa main office"},
            {"221", "22", "Gacan Libaax shop"}, {"311", "31", "Kismayo main office"}};
    private static final String[][] SERVICES = {{"1", "Mobile internet"}, {"2", "Voice calls"}, {"3", "EVC Plus"},
            {"4", "SIM card"}, {"5", "Home internet"}};
    /** Operator prefixes (the two digits after +252) whose codes can be looked up. */
    private static final String PREFIXES = "61 62 63 65 66 68 69";

    private SupportRoutes() {
    }

    /** Adds a notification for a number (action e.g. ANNOUNCEMENT, TICKET_REPLY, DATA_RECEIVED). */
    public static JsonObject notify(String msisdn, String action, String subject, String comment) {
        JsonObject n = obj("uuid", UUID.randomUUID().toString(), "createdAt", now(), "subject", subject,
                "action", action, "comment", comment);
        NOTIFICATIONS.computeIfAbsent(msisdn, k -> new ArrayList<>()).add(0, n);
        return n;
    }

    /** Adds a statement row for a number (a purchase, a transfer, ...). */
    public static void statement(String msisdn, String packageName, double amount, String status) {
        STATEMENTS.computeIfAbsent(msisdn, k -> new ArrayList<>()).add(obj("date", now(),
                "packageName", packageName, "userMsisdn", msisdn, "status", status, "amount", amount));
    }

    /** A support agent's answer on a ticket: a comment and a TICKET_REPLY notification. */
    public static void supportReply(String msisdn, int ticketId, String body) {
        JsonObject t = ticket(msisdn, ticketId);
        if (t == null) return;
        t.addProperty("status", "IN_PROGRESS");
        t.addProperty("updatedAt", now());
        COMMENTS.computeIfAbsent(ticketId, k -> new ArrayList<>()).add(comment("SUPPORT", body, "IN_PROGRESS"));
        notify(msisdn, "TICKET_REPLY", str(t, "subject"), body);
    }

    public static void register() {
        // ---- PIN / PUK
        auth("GET", "customer/pinpuk", (c, m) -> ok(codes(m)));
        auth("POST", "customer/pinpuk", (c, m) -> {
            String msisdn = str(c.json(), "msisdn");
            if (msisdn == null || !msisdn.matches("\\+252\\d{9}") || !PREFIXES.contains(msisdn.substring(4, 6))) {
                return error(142, "The number is not a Hormuud number");
            }
            return ok(codes(msisdn));
        });

        // ---- data transfer
        auth("GET", "customer/data/transfer/limits", (c, m) -> ok(obj("dailyTransferLimit", DAILY_TRANSFER_MB,
                "minTransferLimit", MIN_TRANSFER_MB, "dailyUserLimit", DAILY_TRANSFER_MB - sentToday(m),
                "trasnferInternetType", TRANSFER_TYPE)));
        auth("POST", "customer/data/transfer", (c, m) -> {
            JsonObject in = c.json();
            String receiver = str(in, "receiver");
            int amount = in.has("amount") ? in.get("amount").getAsInt() : 0;
            if (receiver == null || !receiver.matches("\\+?\\d{9,15}")) return error(142, "The receiver's number is not valid");
            if (receiver.equals(m)) return error(142, "Data cannot be sent to your own number");
            if (amount < MIN_TRANSFER_MB) return error(142, "The smallest transfer is " + MIN_TRANSFER_MB + " MB");
            if (sentToday(m) + amount > DAILY_TRANSFER_MB) return error(142, "The daily transfer limit is " + DAILY_TRANSFER_MB + " MB");
            if (dataLeft(m) < amount) return error(217, "Not enough " + TRANSFER_TYPE + " data on the balance");
            take(m, amount);
            SelfcareRoutes.BUNDLES.computeIfAbsent(receiver, k -> new ArrayList<>()).add(obj("id", 0, "type", "TRANSFER",
                    "mb", amount, "minutes", 0, "expireDate", LocalDate.now().plusDays(30).atTime(23, 59, 59).toString(), "rechargeNumber", receiver));
            TRANSFERS.computeIfAbsent(m, k -> new ArrayList<>()).add(0, obj("id", IDS.incrementAndGet(),
                    "date", System.currentTimeMillis(), "sender", m, "receiver", receiver, "amount", amount,
                    "success", true, "comment", amount + " MB sent to " + receiver));
            statement(m, "Data transfer " + amount + " MB to " + receiver, 0, "COMPLETED");
            notify(receiver, "DATA_RECEIVED", amount + " MB received", m + " sent you " + amount + " MB");
            return ok(null);
        });
        auth("POST", "customer/data/transfer/list", (c, m) -> page(c, TRANSFERS.getOrDefault(m, List.of())));

        // ---- e-statements
        auth("POST", "customer/transactions", (c, m) -> page(c, statements(m, c.json())));
        auth("POST", "customer/transactions/excel", (c, m) -> {
            StringBuilder sheet = new StringBuilder("Date\tDescription\tNumber\tStatus\tAmount\n");
            for (JsonElement e : statements(m, c.json())) {
                JsonObject r = e.getAsJsonObject();
                sheet.append(str(r, "date")).append('\t').append(str(r, "packageName")).append('\t')
                        .append(str(r, "userMsisdn")).append('\t').append(str(r, "status")).append('\t')
                        .append(r.get("amount").getAsDouble()).append('\n');
            }
            return new StubServer.Reply(200, "application/vnd.ms-excel", sheet.toString().getBytes(StandardCharsets.UTF_8));
        });

        // ---- customer feedback
        auth("POST", "customer/feedback/city/list", (c, m) -> page(c, options(CITIES, null, null)));
        auth("POST", "customer/feedback/district/list/{cityId}", (c, m) -> page(c, options(DISTRICTS, 1, c.param("cityId"))));
        auth("POST", "customer/feedback/agency/list/{districtId}", (c, m) -> page(c, options(AGENCIES, 1, c.param("districtId"))));
        auth("POST", "customer/feedback/service/list", (c, m) -> page(c, options(SERVICES, null, null)));
        auth("POST", "customer/feedback/submit", (c, m) -> {
            JsonObject in = c.json();
            int rate = in.has("rate") ? in.get("rate").getAsInt() : 0;
            if (rate < 1 || rate > 5) return error(142, "The rate must be 1 to 5");
            if (!known(AGENCIES, str(in, "agencyId"))) return error(142, "No such agency");
            if (!known(SERVICES, str(in, "serviceId"))) return error(142, "No such service");
            synchronized (FEEDBACK) {
                FEEDBACK.add(obj("msisdn", m, "rate", rate, "agencyId", str(in, "agencyId"),
                        "serviceId", str(in, "serviceId"), "text", str(in, "text")));
            }
            return ok(null);
        });

        // ---- notifications
        auth("POST", "rest/v1/customer/notifications", (c, m) -> page(c, NOTIFICATIONS.getOrDefault(m, List.of())));
        auth("POST", "rest/v1/customer/notification/{id}/delete", (c, m) -> {
            List<JsonObject> list = NOTIFICATIONS.getOrDefault(m, new ArrayList<>());
            for (JsonObject n : list) {
                if (!c.param("id").equals(str(n, "uuid"))) continue;
                if ("ANNOUNCEMENT".equals(str(n, "action"))) return error(142, "Announcements cannot be deleted");
                list.remove(n);
                return ok(true);
            }
            return error(142, "No such notification");
        });

        // ---- tickets
        auth("GET", "customer/tickets/metadata", (c, m) -> ok(obj(
                "labels", List.of(spinner("NORMAL", "Normal"), spinner("URGENT", "Urgent")),
                "priorities", List.of(spinner("LOW", "Low"), spinner("MEDIUM", "Medium"), spinner("HIGH", "High")),
                "statuses", List.of(spinner("OPEN", "Open"), spinner("IN_PROGRESS", "In progress"), spinner("CLOSED", "Closed")))));
        auth("POST", "customer/tickets/create", (c, m) -> {
            JsonObject in = c.json();
            String subject = str(in, "subject"), description = str(in, "description");
            if (subject == null || subject.trim().length() < 2 || description == null || description.trim().length() < 2) {
                return error(142, "Subject and description are required");
            }
            if (!known(SERVICES, str(in, "serviceId")) || !known(CITIES, str(in, "locationId"))) {
                return error(142, "Choose a location and a service");
            }
            int id = IDS.incrementAndGet();
            JsonObject t = obj("id", id, "subject", subject, "status", "OPEN", "updatedAt", now(),
                    "label", str(in, "label"), "priority", str(in, "priority"),
                    "serviceId", str(in, "serviceId"), "locationId", str(in, "locationId"));
            TICKETS.computeIfAbsent(m, k -> new ArrayList<>()).add(0, t);
            COMMENTS.computeIfAbsent(id, k -> new ArrayList<>()).add(comment("USER", description, "OPEN"));
            return ok(t);
        });
        auth("POST", "customer/tickets", (c, m) -> page(c, TICKETS.getOrDefault(m, List.of())));
        auth("POST", "customer/tickets/{id}/comments", (c, m) -> {
            JsonObject t = ticket(m, Integer.parseInt(c.param("id")));
            if (t == null) return error(142, "No such ticket");
            return page(c, COMMENTS.getOrDefault(t.get("id").getAsInt(), List.of()));
        });
        auth("POST", "customer/tickets/{ticket}/reply", (c, m) -> {
            JsonObject t = ticket(m, Integer.parseInt(c.param("ticket")));
            if (t == null) return error(142, "No such ticket");
            if ("CLOSED".equals(str(t, "status"))) return error(142, "The ticket is closed");
            JsonObject in = c.json();
            String text = str(in, "comment");
            boolean resolved = in.has("resolved") && in.get("resolved").getAsBoolean();
            if ((text == null || text.trim().isEmpty()) && !resolved) return error(142, "The reply is empty");
            if (resolved) t.addProperty("status", "CLOSED");
            t.addProperty("updatedAt", now());
            if (text != null && !text.trim().isEmpty()) {
                COMMENTS.computeIfAbsent(t.get("id").getAsInt(), k -> new ArrayList<>()).add(comment("USER", text, str(t, "status")));
            }
            return ok(t);
        });
        auth("POST", "customer/ticket/{uuid}/delete", (c, m) -> {
            List<JsonObject> list = TICKETS.getOrDefault(m, new ArrayList<>());
            for (JsonObject t : list) {
                if (!c.param("uuid").equals(str(t, "id"))) continue;
                if (!"CLOSED".equals(str(t, "status"))) return error(142, "Only closed tickets can be deleted");
                list.remove(t);
                COMMENTS.remove(t.get("id").getAsInt());
                return ok(true);
            }
            return error(142, "No such ticket");
        });

        // ---- contacts backups
        auth("POST", "customer/phonebook/backups/create", (c, m) -> {
            String uuid = UUID.randomUUID().toString();
            BACKUPS.computeIfAbsent(m, k -> new ArrayList<>()).add(0, obj("uuid", uuid, "createdAt", now()));
            BACKUP_ITEMS.put(uuid, new ArrayList<>());
            addItems(uuid, c.json());
            return ok(uuid);
        });
        auth("POST", "customer/phonebook/backups/{backup}/assign-items", (c, m) -> {
            String uuid = c.param("backup");
            if (!ownsBackup(m, uuid)) return error(142, "No such backup");
            addItems(uuid, c.json());
            return ok(uuid);
        });
        auth("POST", "customer/phonebook/backups", (c, m) -> page(c, BACKUPS.getOrDefault(m, List.of())));
        auth("POST", "customer/phonebook/backups/{backupId}/items", (c, m) -> {
            String uuid = c.param("backupId");
            if (!ownsBackup(m, uuid)) return error(142, "No such backup");
            return page(c, BACKUP_ITEMS.getOrDefault(uuid, List.of()));
        });
    }

    // ---- rules

    private static Map<String, String> codes(String msisdn) {
        return CODES.computeIfAbsent(msisdn, k -> {
            Map<String, String> c = new LinkedHashMap<>();
            c.put("pin1", digits(4));
            c.put("pin2", digits(4));
            c.put("puk1", digits(8));
            c.put("puk2", digits(8));
            return c;
        });
    }

    private static int sentToday(String m) {
        long dayStart = LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        int sum = 0;
        for (JsonObject t : TRANSFERS.getOrDefault(m, List.of())) {
            if (t.get("success").getAsBoolean() && t.get("date").getAsLong() >= dayStart) sum += t.get("amount").getAsInt();
        }
        return sum;
    }

    /** MB left on the number's bundles. */
    private static double dataLeft(String m) {
        double mb = 0;
        for (JsonObject b : SelfcareRoutes.BUNDLES.getOrDefault(m, List.of())) mb += b.get("mb").getAsDouble();
        return mb;
    }

    /** Takes MB from the number's bundles, first bundle first. */
    private static void take(String m, int amount) {
        double left = amount;
        for (JsonObject b : SelfcareRoutes.BUNDLES.getOrDefault(m, List.of())) {
            double mb = b.get("mb").getAsDouble();
            double used = Math.min(mb, left);
            b.addProperty("mb", mb - used);
            left -= used;
            if (left <= 0) break;
        }
    }

    /** Statement rows of a number between fromDate and toDate (yyyy-MM-dd, both included), sorted by date. */
    private static List<JsonElement> statements(String m, JsonObject arg) {
        String from = str(arg, "fromDate"), to = str(arg, "toDate");
        boolean ascending = arg.has("ascending") && arg.get("ascending").getAsBoolean();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : STATEMENTS.getOrDefault(m, List.of())) {
            String day = str(r, "date").substring(0, 10);
            if (from != null && day.compareTo(from) < 0) continue;
            if (to != null && day.compareTo(to) > 0) continue;
            rows.add(r);
        }
        Comparator<JsonObject> byDate = Comparator.comparing(r -> str(r, "date"));
        rows.sort(ascending ? byDate : byDate.reversed());
        return new ArrayList<JsonElement>(rows);
    }

    /** Options {id, name} of a table; with parentCol, only the rows whose parent is parent. */
    private static List<JsonElement> options(String[][] table, Integer parentCol, String parent) {
        List<JsonElement> out = new ArrayList<>();
        for (String[] row : table) {
            if (parentCol != null && !row[parentCol].equals(parent)) continue;
            out.add(obj("id", row[0], "name", row[row.length - 1]));
        }
        return out;
    }

    private static boolean known(String[][] table, String id) {
        for (String[] row : table) if (row[0].equals(id)) return true;
        return false;
    }

    private static JsonObject ticket(String m, int id) {
        for (JsonObject t : TICKETS.getOrDefault(m, List.of())) if (t.get("id").getAsInt() == id) return t;
        return null;
    }

    private static JsonObject comment(String author, String body, String status) {
        return obj("createdBy", author, "createdAt", now(), "body", body, "ticketStatus", status);
    }

    private static JsonObject spinner(String tag, String title) {
        return obj("tag", tag, "title", title);
    }

    private static boolean ownsBackup(String m, String uuid) {
        for (JsonObject b : BACKUPS.getOrDefault(m, List.of())) if (uuid.equals(str(b, "uuid"))) return true;
        return false;
    }

    private static void addItems(String uuid, JsonObject body) {
        if (body.has("data") && body.get("data").isJsonArray()) {
            List<JsonElement> items = BACKUP_ITEMS.get(uuid);
            synchronized (items) {
                for (JsonElement e : body.getAsJsonArray("data")) items.add(e);
            }
        }
    }

    // ---- plumbing

    private interface Signed {
        Object handle(StubServer.Call call, String msisdn) throws Exception;
    }

    private static void auth(String method, String path, Signed h) {
        StubServer.on(method, HOST, P + path, c -> {
            String m = c.msisdn();
            JsonObject refused = SelfcareRoutes.refused(c);
            if (refused != null) return refused;
            if (m == null) return error(105, "Token expired");
            return h.handle(c, m);
        });
    }

    private static JsonObject page(StubServer.Call c, List<? extends JsonElement> all) {
        List<JsonElement> rows;
        synchronized (all) {
            rows = new ArrayList<>(all);
        }
        JsonObject body = c.json();
        JsonObject paging = body.has("paging") && body.get("paging").isJsonObject() ? body.getAsJsonObject("paging") : new JsonObject();
        int size = paging.has("pageSize") && paging.get("pageSize").getAsInt() > 0 ? paging.get("pageSize").getAsInt() : rows.size();
        int number = paging.has("pageNumber") ? paging.get("pageNumber").getAsInt() : 0;
        JsonArray items = new JsonArray();
        for (int i = number * size; i < Math.min(rows.size(), (number + 1) * size); i++) items.add(rows.get(i));
        return ok(obj("pageNumber", number, "count", items.size(), "totalSize", rows.size(), "items", items));
    }

    private static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    private static String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(RANDOM.nextInt(10));
        return s.toString();
    }
}
