/*
 * Stand-in for the operator's caller-ID status server (My Status part, com.mitarel.status.api.MyStatusApi)
 * at https://telecom-selfcare.example/operator/customer/caller-id/. Keeps, per signed-in number, the
 * permanent status and the scheduled statuses in memory, and serves a small catalogue of status
 * categories. Answers in the app's BaseResultModel envelope: {result, errorCode, errorDesc, data}.
 */
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class StatusRoutes {

    private static final String HOST = "telecom-selfcare.example";
    private static final String BASE = "/operator/customer/caller-id/";
    private static final List<String> PERIODS = List.of("ONCE", "DAILY", "WEEKLY");
    private static final List<String> WEEK_DAYS =
            List.of("MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY");

    /** Category id to its name and its statuses (id to text). */
    private static final Map<Long, String> CATEGORIES = new LinkedHashMap<>();
    private static final Map<Long, Map<Long, String>> CATEGORY_STATUSES = new LinkedHashMap<>();

    static {
        category(1, "Work", "In a meeting", "At work", "Working from home");
        category(2, "Personal", "Sleeping", "At the gym", "Driving");
        category(3, "Travel", "On a flight", "Travelling", "On holiday");
    }

    private static final class Account {
        String permanent;
        final Map<Long, Map<String, Object>> scheduled = new LinkedHashMap<>();
    }

    private static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(100);

    private StatusRoutes() {
    }

    public static void register() {
        StubServer.on("POST", HOST, BASE + "phone/status/get", call -> signedIn(call, a -> ok(a.permanent)));
        StubServer.on("POST", HOST, BASE + "phone/status/submit", call -> signedIn(call, a -> {
            String status = text(call.json(), "status");
            if (status == null || status.trim().isEmpty()) return error(142, "The status is empty");
            a.permanent = status.trim();
            return ok(null);
        }));
        StubServer.on("POST", HOST, BASE + "phone/status/delete", call -> signedIn(call, a -> {
            if (a.permanent == null) return error(143, "There is no permanent status");
            a.permanent = null;
            return ok(null);
        }));
        StubServer.on("POST", HOST, BASE + "phone/status/category/get", call -> signedIn(call, a -> {
            List<Object> items = new ArrayList<>();
            CATEGORIES.forEach((id, name) -> items.add(Map.of("id", id, "category", name)));
            return page(call.json(), items);
        }));
        StubServer.on("POST", HOST, BASE + "phone/status/list/get", call -> signedIn(call, a -> {
            JsonObject body = call.json();
            Map<Long, String> statuses = body.has("id") ? CATEGORY_STATUSES.get(body.get("id").getAsLong()) : null;
            if (statuses == null) return error(142, "Unknown category");
            List<Object> items = new ArrayList<>();
            statuses.forEach((id, status) -> items.add(Map.of("id", id, "status", status)));
            return page(body, items);
        }));
        StubServer.on("GET", HOST, BASE + "schedule/status/list", call -> signedIn(call, a -> {
            synchronized (a) {
                return ok(new ArrayList<>(a.scheduled.values()));
            }
        }));
        StubServer.on("POST", HOST, BASE + "schedule/status/create", call -> signedIn(call, a -> {
            JsonObject body = call.json();
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("id", IDS.incrementAndGet());
            String problem = fill(status, body);
            if (problem != null) return error(142, problem);
            synchronized (a) {
                a.scheduled.put((Long) status.get("id"), status);
            }
            return ok(null);
        }));
        StubServer.on("POST", HOST, BASE + "schedule/status/update", call -> signedIn(call, a -> {
            JsonObject body = call.json();
            Long id = body.has("id") && !body.get("id").isJsonNull() ? body.get("id").getAsLong() : null;
            synchronized (a) {
                Map<String, Object> old = id == null ? null : a.scheduled.get(id);
                if (old == null) return error(143, "There is no such status");
                Map<String, Object> status = new LinkedHashMap<>();
                status.put("id", id);
                String problem = fill(status, body);
                if (problem != null) return error(142, problem);
                a.scheduled.put(id, status);
            }
            return ok(null);
        }));
        StubServer.on("POST", HOST, BASE + "schedule/status/delete", call -> signedIn(call, a -> {
            JsonObject body = call.json();
            synchronized (a) {
                if (!body.has("id") || a.scheduled.remove(body.get("id").getAsLong()) == null) {
                    return error(143, "There is no such status");
                }
            }
            return ok(null);
        }));
    }

    private interface AccountHandler {
        Object handle(Account account) throws Exception;
    }

    /** Runs the handler on the caller's account; a request without a valid token is refused (102). */
    private static Object signedIn(StubServer.Call call, AccountHandler handler) throws Exception {
        String msisdn = call.msisdn();
        if (msisdn == null) return error(102, "Not authorized");
        return handler.handle(ACCOUNTS.computeIfAbsent(msisdn, m -> new Account()));
    }

    /** Copies a create/update body into the stored status; returns what is wrong with it, or null. */
    private static String fill(Map<String, Object> status, JsonObject body) {
        String text = text(body, "status");
        String period = text(body, "period");
        String from = time(text(body, "fromTime"));
        String to = time(text(body, "toTime"));
        String day = text(body, "day");
        if (text == null || text.trim().isEmpty()) return "The status is empty";
        if (!PERIODS.contains(period)) return "Unknown period";
        if (from == null || to == null) return "The times must be HH:mm";
        List<String> days = new ArrayList<>();
        if (body.has("weekDays") && body.get("weekDays").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("weekDays")) days.add(e.getAsString());
        }
        if ("ONCE".equals(period) && (day == null || !day.matches("\\d{4}-\\d{2}-\\d{2}"))) return "The day must be yyyy-MM-dd";
        if ("WEEKLY".equals(period) && (days.isEmpty() || !WEEK_DAYS.containsAll(days))) return "Unknown week days";
        status.put("status", text.trim());
        status.put("period", period);
        status.put("fromTime", from);
        status.put("toTime", to);
        status.put("day", "ONCE".equals(period) ? day : null);
        status.put("weekDays", "WEEKLY".equals(period) ? days : null);
        return null;
    }

    /** "HH:mm" or "HH:mm:ss" as the server stores it, "HH:mm:ss"; null when it is no time. */
    private static String time(String value) {
        if (value == null || !value.matches("([01]\\d|2[0-3]):[0-5]\\d(:[0-5]\\d)?")) return null;
        return value.length() == 5 ? value + ":00" : value;
    }

    private static Object page(JsonObject body, List<Object> items) {
        int start = body.has("start") ? Math.max(0, body.get("start").getAsInt()) : 0;
        int length = body.has("length") ? Math.max(1, body.get("length").getAsInt()) : items.size();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", "ok");
        out.put("pageNumber", start / length);
        out.put("totalSize", items.size());
        out.put("items", items.subList(Math.min(start, items.size()), Math.min(items.size(), start + length)));
        return out;
    }

    private static String text(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Object ok(Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", "ok");
        out.put("data", data);
        return out;
    }

    private static Object error(int code, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", "error");
        out.put("errorCode", code);
        out.put("errorDesc", message);
        return out;
    }

    private static void category(long id, String name, String... statuses) {
        CATEGORIES.put(id, name);
        Map<Long, String> map = new LinkedHashMap<>();
        for (int i = 0; i < statuses.length; i++) map.put(id * 10 + i + 1, statuses[i]);
        CATEGORY_STATUSES.put(id, map);
    }
}
