/*
 * Stand-in for the e-learning server (com.mitarel.mocalim's ELearningApi at
 * https://selfcare.example/app/customer/e-learning/) and its image URLs. It keeps a small catalogue
 * (curricula, levels, classes, subjects, chapters, lessons with tests, books, previous years'
 * exams) and, per signed-in number, the profiles, tests, ratings and notifications in memory.
 * Answers are the app's BaseResultModel envelope: {data, result, errorCode, errorDesc, debugInfo, total}.
 * Payment stays unpaid: subscribe/* refuses (104) unless a test sets PAYMENTS_ACCEPTED; content
 * needs a subscription (131 otherwise), and calls without a known token get 102. A student's
 * subscription covers its parents: a number that joins a subscribed student by its parents code.
 */
package stubs;

import static stubs.SelfcareRoutes.str;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class ELearningRoutes {

    private static final String HOST = "selfcare.example";
    private static final String BASE = "/app/customer/e-learning/";

    /** Tests alone may turn payments on; the stand-in otherwise answers unpaid. */
    public static volatile boolean PAYMENTS_ACCEPTED = false;
    /** Numbers with an active e-learning subscription. */
    public static final Set<String> SUBSCRIBED = ConcurrentHashMap.newKeySet();

    static final Map<String, Map<String, Object>> STUDENTS = new ConcurrentHashMap<>();
    static final Map<String, Map<String, Object>> PARENTS = new ConcurrentHashMap<>();
    static final Map<String, List<String>> CHILDREN = new ConcurrentHashMap<>();
    static final Map<String, byte[]> AVATARS = new ConcurrentHashMap<>();
    /** number -> lessonId -> test state. */
    static final Map<String, Map<Long, Test>> TESTS = new ConcurrentHashMap<>();
    static final Map<String, List<Map<String, Object>>> NOTIFICATIONS = new ConcurrentHashMap<>();
    static final Map<Long, List<Integer>> RATINGS = new ConcurrentHashMap<>();
    static final Map<String, Set<Long>> RATED = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(1000);

    static final class Test {
        String status = "ON_GOING";
        final Map<Long, Long> answers = new LinkedHashMap<>(); // questionId -> optionId
    }

    // ---- catalogue ----
    static final String[] CURRICULA = {"National", "Cambridge"};
    static final String[] LEVELS = {"Primary", "Secondary"};
    static final String[] SUBJECTS = {"Mathematics", "Physics", "Biology"};

    static long levelId(int curriculum, int level) { return curriculum * 10L + level; }
    static long classId(long levelId, int grade) { return levelId * 10 + grade; }
    static long chapterId(long subjectId, int k) { return subjectId * 10 + k; }
    static long lessonId(long chapterId, int k) { return chapterId * 10 + k; }
    static long optionId(long lessonId, int question, int option) { return lessonId * 100 + question * 10 + option; }
    /** The first option of each question is the right one. */
    static boolean isRight(long optionId) { return optionId % 10 == 1; }
    static long questionOf(long optionId) { return optionId / 10; }
    static final int QUESTIONS = 3, OPTIONS = 3;

    public static void register() {
        get("profile/student/exist", c -> c.msisdn() == null ? error(102, "Not signed in")
                : ok(STUDENTS.containsKey(c.msisdn()) || PARENTS.containsKey(c.msisdn())));
        get("aoc/ordinary", c -> ok(map("hours", 48, "price", 0.5, "minutes", 30)));
        get("price/point/evc", c -> ok(List.of(map("pricePointId", 1, "title", "1 day", "price", 0.3),
                map("pricePointId", 2, "title", "7 days", "price", 1.5), map("pricePointId", 3, "title", "30 days", "price", 5.0))));
        post("subscribe/ordinary", c -> subscribe(c));
        post("subscribe/evc", c -> {
            String number = str(c.json(), "evcNumber");
            if (number == null || !number.matches("\\+?252[0-9]{9}")) return error(104, "Enter a valid EVC Plus number");
            return subscribe(c);
        });

        content("GET", "profile/parent/get", (c, me) -> {
            Map<String, Object> parent = PARENTS.get(me);
            if (parent == null) {
                // a student's own check: a parent profile without children opens the student home
                return STUDENTS.containsKey(me) ? ok(map("birthday", null, "children", List.of(), "email", null,
                        "firstName", null, "lastName", null, "uuid", null)) : error(103, "No profile");
            }
            Map<String, Object> out = new LinkedHashMap<>(parent);
            List<Object> kids = new ArrayList<>();
            for (String child : CHILDREN.getOrDefault(me, List.of())) if (STUDENTS.containsKey(child)) kids.add(studentView(child));
            out.put("children", kids);
            return ok(out);
        });
        content("GET", "profile/student/get", (c, me) -> STUDENTS.containsKey(me) ? ok(studentView(me)) : error(103, "No profile"));
        content("POST", "profile/student/save", (c, me) -> {
            JsonObject b = c.json();
            if (!me.equals(str(b, "msisdn"))) return error(108, "The number is not the signed-in number");
            String referral = str(b, "referralCode");
            if (referral != null && !referral.isEmpty() && findByParentsCode(referral) == null) return error(134, "Referral code not found");
            Map<String, Object> s = STUDENTS.computeIfAbsent(me, k -> map("uuid", "student-" + k,
                    "parentsCode", String.format("%06d", Math.floorMod(k.hashCode(), 1000000))));
            for (String f : new String[]{"birthday", "email", "firstName", "lastName", "referralCode"}) s.put(f, str(b, f));
            s.put("classId", b.get("classesId").getAsLong());
            s.put("levelId", b.get("levelId").getAsLong());
            return ok(true);
        });
        content("POST", "profile/parent/save", (c, me) -> {
            JsonObject b = c.json();
            String child = findByParentsCode(str(b, "parentsCode"));
            if (child == null) return error(133, "The parents code is invalid");
            saveParent(me, b);
            addChild(me, child);
            return ok(true);
        });
        content("POST", "profile/parent/update", (c, me) -> { saveParent(me, c.json()); return ok(true); });
        content("POST", "profile/parent/child/save", (c, me) -> {
            String child = findByParentsCode(str(c.json(), "parentsCode"));
            if (child == null || !PARENTS.containsKey(me)) return error(133, "The parents code is invalid");
            addChild(me, child);
            return ok(true);
        });
        content("POST", "profile/avatar/update", (c, me) -> {
            AVATARS.put(me, Base64.getDecoder().decode(str(c.json(), "avatar")));
            return ok("ok");
        });

        content("POST", "curriculum/list", (c, me) -> {
            List<Object> all = new ArrayList<>();
            for (int i = 0; i < CURRICULA.length; i++) all.add(map("id", i + 1L, "name", CURRICULA[i]));
            return page(c, all);
        });
        content("POST", "level/list", (c, me) -> {
            long curriculum = c.json().get("curriculumId").getAsLong();
            List<Object> all = new ArrayList<>();
            for (int i = 0; i < LEVELS.length; i++) all.add(map("id", levelId((int) curriculum, i + 1), "name", LEVELS[i]));
            return page(c, all);
        });
        content("POST", "classes/list", (c, me) -> {
            long level = c.json().get("levelId").getAsLong();
            List<Object> all = new ArrayList<>();
            for (int g = 1; g <= 3; g++) all.add(map("id", classId(level, g), "name", "Grade " + g));
            return page(c, all);
        });
        content("POST", "subject/list", (c, me) -> page(c, subjects()));
        content("POST", "parent/subject/list", (c, me) -> page(c, subjects()));
        content("POST", "chapter/list", (c, me) -> {
            long subject = c.json().get("subjectId").getAsLong();
            List<Object> all = new ArrayList<>();
            for (int k = 1; k <= 2; k++) {
                long id = chapterId(subject, k);
                all.add(map("id", id, "order", k, "name", "Chapter " + k + " of " + SUBJECTS[(int) subject - 1],
                        "uuid", "chapter-" + id, "fileName", "chapter-" + id));
            }
            return page(c, all);
        });
        content("POST", "lesson/list", (c, me) -> {
            JsonObject b = c.json();
            long chapter = b.get("chapterId").getAsLong();
            List<Object> all = new ArrayList<>();
            for (int k = 1; k <= 2; k++) {
                long id = lessonId(chapter, k);
                all.add(map("id", id, "name", "Lesson " + k, "uuid", "lesson-" + id, "subtitle", "Part " + k));
            }
            return page(c, all);
        });
        content("POST", "lesson/get", (c, me) -> {
            long id = c.json().get("lessonId").getAsLong();
            return ok(lesson(me, id));
        });
        content("POST", "lesson/rate", (c, me) -> {
            JsonObject b = c.json();
            long id = Long.parseLong(str(b, "lessonId"));
            int rate = b.get("rate").getAsInt();
            if (rate < 1 || rate > 5) return error(105, "The rating must be 1 to 5");
            RATINGS.computeIfAbsent(id, k -> new ArrayList<>()).add(rate);
            RATED.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet()).add(id);
            return ok(true);
        });

        content("POST", "question/list", (c, me) -> {
            long lesson = c.json().get("lessonId").getAsLong();
            Test test = TESTS.getOrDefault(me, Map.of()).get(lesson);
            List<Object> all = new ArrayList<>();
            for (int q = 1; q <= QUESTIONS; q++) {
                long qid = lesson * 10 + q;
                Long chosen = test == null ? null : test.answers.get(qid);
                boolean right = chosen != null && isRight(chosen);
                List<Object> options = new ArrayList<>();
                for (int o = 1; o <= OPTIONS; o++) options.add(map("id", optionId(lesson, q, o), "option", "Answer " + o + " to question " + q));
                all.add(map("id", qid, "question", "Question " + q + " of lesson " + lesson, "options", options,
                        "attempted", chosen != null, "answered", right, "attemptedOptionId", chosen,
                        "correctAnswer", right ? "Answer 1 to question " + q : null));
            }
            return page(c, all);
        });
        content("POST", "test/start", (c, me) -> {
            long lesson = c.json().get("lessonId").getAsLong();
            TESTS.computeIfAbsent(me, k -> new ConcurrentHashMap<>()).putIfAbsent(lesson, new Test());
            return ok(true);
        });
        content("POST", "test/is-ongoing", (c, me) -> {
            Test t = TESTS.getOrDefault(me, Map.of()).get(c.json().get("lessonId").getAsLong());
            return ok(t != null && t.status.equals("ON_GOING"));
        });
        content("POST", "test/answer/submit", (c, me) -> {
            long option = c.json().get("optionId").getAsLong();
            long question = questionOf(option);
            Test t = TESTS.getOrDefault(me, Map.of()).get(question / 10);
            if (t == null || !t.status.equals("ON_GOING")) return error(106, "The test is not started");
            if (t.answers.containsKey(question)) return error(107, "The question is already answered");
            t.answers.put(question, option);
            boolean right = isRight(option);
            return ok(map("correct", right, "hint", right ? "Well done" : "Read the lesson again", "questionsLeft", QUESTIONS - t.answers.size()));
        });
        content("POST", "test/finish", (c, me) -> {
            Test t = TESTS.getOrDefault(me, Map.of()).get(c.json().get("lessonId").getAsLong());
            if (t == null) return error(106, "The test is not started");
            t.status = "COMPLETED";
            return ok(true);
        });
        content("POST", "test/result", (c, me) -> {
            Test t = TESTS.getOrDefault(me, Map.of()).get(c.json().get("lessonId").getAsLong());
            if (t == null) return error(106, "The test is not started");
            long right = t.answers.values().stream().filter(ELearningRoutes::isRight).count();
            return ok(map("questionsCount", QUESTIONS, "rightCount", right, "wrongCount", t.answers.size() - right));
        });
        content("POST", "test/list", (c, me) -> {
            List<Object> all = new ArrayList<>();
            TESTS.getOrDefault(me, Map.of()).forEach((lesson, t) -> {
                Map<String, Object> l = lesson(me, lesson);
                all.add(map("lessonId", lesson, "lessonUuid", l.get("uuid"), "classes", l.get("classes"), "level", l.get("level"),
                        "name", l.get("name"), "rating", l.get("rating") == null ? null : String.valueOf(l.get("rating")),
                        "status", t.status, "subject", l.get("subject"), "subtitle", l.get("subtitle")));
            });
            return page(c, all);
        });
        content("POST", "test/summary/overall", (c, me) -> ok(summary(me, 0)));
        content("POST", "test/summary", (c, me) -> ok(summary(me, c.json().get("subjectId").getAsLong())));
        content("POST", "test/parent/summary/overall", (c, me) -> child(c, me) == null ? error(133, "Not your child") : ok(summary(child(c, me), 0)));
        content("POST", "test/parent/summary", (c, me) -> child(c, me) == null ? error(133, "Not your child")
                : ok(summary(child(c, me), c.json().get("subjectId").getAsLong())));

        content("POST", "notification/list", (c, me) -> page(c, new ArrayList<>(NOTIFICATIONS.getOrDefault(me, List.of()))));
        content("POST", "notification/delete", (c, me) -> {
            long id = c.json().get("id").getAsLong();
            return ok(NOTIFICATIONS.getOrDefault(me, new ArrayList<>()).removeIf(n -> ((Number) n.get("id")).longValue() == id));
        });

        content("POST", "books/list", (c, me) -> {
            List<Object> all = new ArrayList<>();
            for (int i = 1; i <= 3; i++) all.add(map("id", (long) i, "name", "Book " + i, "pages", 10L * i, "size", i + " MB", "uuid", "book-" + i));
            return page(c, all);
        });
        content("POST", "previous/year/list", (c, me) -> ok(List.of(2022, 2023)));
        content("POST", "previous/year/exam/list", (c, me) -> {
            JsonObject b = c.json();
            int year = b.get("year").getAsInt();
            long subject = b.get("subjectId").getAsLong();
            if (year != 2022 && year != 2023) return ok(List.of());
            String uuid = "exam-" + subject + "-" + year;
            return ok(List.of(map("uuid", uuid, "hasFile", true, "hasVideo", true, "fileName", uuid, "label", SUBJECTS[(int) subject - 1] + " " + year)));
        });
        for (String kind : new String[]{"chapter/file/get/", "lesson/file/get/", "previous/year/exam/file/get/", "book/get/"}) {
            content("GET", kind + "{uuid}", (c, me) -> ok(map("file", Base64.getEncoder().encodeToString(pdf(c.vars.get("uuid"))), "fileName", c.vars.get("uuid"))));
        }
        content("GET", "lesson/video/stream/url/get/{uuid}", (c, me) -> ok("https://" + HOST + BASE + "lesson/video/get/" + c.vars.get("uuid") + "?type=resource"));
        StubServer.on("GET", HOST, BASE + "lesson/video/get/{uuid}", c -> video(c.vars.get("uuid")));
        StubServer.on("GET", HOST, BASE + "previous/year/exam/video/get/{uuid}", c -> video(c.vars.get("uuid")));

        // images at the URLs the screens load directly
        for (String p : new String[]{"/portal/customer/e-learning/profile/avatar/get", "/portal/customer/e-learning/profile/child/avatar/get", "/customer/e-learning/profile/avatar/get",
                BASE + "profile/avatar/get", "/provider/customer/e-learning/profile/avatar/get"}) {
            StubServer.on("GET", "*", p, c -> {
                String who = c.query.containsKey("childMsisdn") ? c.query.get("childMsisdn") : c.msisdn();
                byte[] avatar = who == null ? null : AVATARS.get(who);
                return avatar != null ? new StubServer.Reply(200, "image/png", avatar) : StubServer.Reply.png(0x90A4AE);
            });
        }
        for (String p : new String[]{"/portal/customer/e-learning/resource/icon/get/{uuid}", "/app/customer/e-learning/resource/icon/get/{uuid}",
                "/customer/e-learning/resource/icon/get/{uuid}", "/telecom/customer/e-learning/resource/bg-image/get/{uuid}"}) {
            StubServer.on("GET", "*", p, c -> StubServer.Reply.png(0x1565C0 + Math.abs(c.vars.get("uuid").hashCode() % 0x3F)));
        }
        ChatRoutes.register();
    }

    // ---- rules ----

    private static Object subscribe(StubServer.Call c) {
        String me = c.msisdn();
        if (me == null) return error(102, "Not signed in");
        if (!PAYMENTS_ACCEPTED) return error(104, "The payment was not completed");
        if (SUBSCRIBED.add(me)) {
            NOTIFICATIONS.computeIfAbsent(me, k -> new ArrayList<>()).add(map("id", IDS.incrementAndGet(),
                    "content", "Welcome to e-learning", "timeAgo", "now"));
        }
        return ok(true);
    }

    /** Overall (subjectId 0) or per subject: attempted tests over the lessons there, and the share answered right. */
    static Map<String, Object> summary(String who, long subjectId) {
        long overall = 0, attempted = 0, right = 0, answered = 0;
        for (long s = 1; s <= SUBJECTS.length; s++) {
            if (subjectId > 0 && s != subjectId) continue;
            for (int ch = 1; ch <= 2; ch++) for (int k = 1; k <= 2; k++) {
                long lesson = lessonId(chapterId(s, ch), k);
                overall++;
                Test t = TESTS.getOrDefault(who, Map.of()).get(lesson);
                if (t == null) continue;
                attempted++;
                answered += t.answers.size();
                right += t.answers.values().stream().filter(ELearningRoutes::isRight).count();
            }
        }
        long progress = answered == 0 ? 0 : right * 100 / answered;
        return map("attempted", attempted, "overall", overall, "remaining", overall - attempted, "progress", progress + "%");
    }

    static Map<String, Object> lesson(String me, long id) {
        long chapter = id / 10, subject = chapter / 10;
        Test t = TESTS.getOrDefault(me, Map.of()).get(id);
        List<Integer> rates = RATINGS.getOrDefault(id, List.of());
        Map<String, Object> student = STUDENTS.getOrDefault(me, Map.of());
        return map("id", id, "name", "Lesson " + (id % 10), "subtitle", "Part " + (id % 10), "uuid", "lesson-" + id,
                "content", "<p>Lesson " + (id % 10) + " of chapter " + (chapter % 10) + ".</p>",
                "subject", SUBJECTS[(int) subject - 1], "level", levelName(student), "classes", className(student),
                "hasFile", true, "hasVideo", true, "fileName", "lesson-" + id,
                "rating", rates.isEmpty() ? null : rates.stream().mapToInt(Integer::intValue).average().getAsDouble(),
                "status", t == null ? "NEW" : t.status,
                "hasUserFeedback", RATED.getOrDefault(me, Set.of()).contains(id));
    }

    static Map<String, Object> studentView(String number) {
        Map<String, Object> s = STUDENTS.get(number);
        Map<String, Object> out = new LinkedHashMap<>(s);
        long level = ((Number) s.getOrDefault("levelId", 0L)).longValue();
        out.put("msisdn", number);
        out.put("curriculumId", level / 10);
        out.put("curriculumName", level / 10 >= 1 && level / 10 <= CURRICULA.length ? CURRICULA[(int) (level / 10) - 1] : null);
        out.put("levelName", levelName(s));
        out.put("className", className(s));
        return out;
    }

    static String levelName(Map<String, Object> s) {
        long level = ((Number) s.getOrDefault("levelId", 0L)).longValue();
        return level % 10 >= 1 && level % 10 <= LEVELS.length ? LEVELS[(int) (level % 10) - 1] : null;
    }

    static String className(Map<String, Object> s) {
        long id = ((Number) s.getOrDefault("classId", 0L)).longValue();
        return id == 0 ? null : "Grade " + (id % 10);
    }

    static List<Object> subjects() {
        List<Object> all = new ArrayList<>();
        for (int i = 0; i < SUBJECTS.length; i++) all.add(map("id", i + 1L, "name", SUBJECTS[i], "order", i + 1L, "uuid", "subject-" + (i + 1)));
        return all;
    }

    static String findByParentsCode(String code) {
        if (code == null) return null;
        for (Map.Entry<String, Map<String, Object>> e : STUDENTS.entrySet()) if (code.equals(e.getValue().get("parentsCode"))) return e.getKey();
        return null;
    }

    static void saveParent(String me, JsonObject b) {
        Map<String, Object> p = PARENTS.computeIfAbsent(me, k -> map("uuid", "parent-" + k));
        for (String f : new String[]{"birthday", "email", "firstName", "lastName"}) p.put(f, str(b, f));
    }

    static void addChild(String parent, String child) {
        List<String> kids = CHILDREN.computeIfAbsent(parent, k -> new ArrayList<>());
        if (!kids.contains(child)) kids.add(child);
    }

    /** The child named in a parent's request, if it is one of the parent's children. */
    static String child(StubServer.Call c, String me) {
        String child = str(c.json(), "childMsisdn");
        return CHILDREN.getOrDefault(me, List.of()).contains(child) ? child : null;
    }

    static byte[] pdf(String title) {
        return ("%PDF-1.4\n% " + title + "\n%%EOF\n").getBytes(StandardCharsets.US_ASCII);
    }

    static StubServer.Reply video(String uuid) {
        return new StubServer.Reply(200, "video/mp4", ("video " + uuid).getBytes(StandardCharsets.US_ASCII));
    }

    // ---- envelope and plumbing ----

    interface Content {
        Object handle(StubServer.Call call, String me) throws Exception;
    }

    private static void get(String path, StubServer.Handler h) { StubServer.on("GET", HOST, BASE + path, h); }

    private static void post(String path, StubServer.Handler h) { StubServer.on("POST", HOST, BASE + path, h); }

    /** Content of the service: signed in (102) and subscribed or a subscribed student's parent (131) only. */
    private static void content(String method, String path, Content h) {
        StubServer.on(method, HOST, BASE + path, c -> {
            String me = c.msisdn();
            if (me == null) return error(102, "Not signed in");
            if (!covered(c, me)) return error(131, "No active e-learning subscription");
            return h.handle(c, me);
        });
    }

    /** Subscribed, or a parent of a subscribed student: one joined, or the one whose parents code a parent's call gives. */
    static boolean covered(StubServer.Call c, String me) {
        if (SUBSCRIBED.contains(me)) return true;
        for (String child : CHILDREN.getOrDefault(me, List.of())) if (SUBSCRIBED.contains(child)) return true;
        return c.path.contains("/profile/parent/") && SUBSCRIBED.contains(String.valueOf(findByParentsCode(str(c.json(), "parentsCode"))));
    }

    static Map<String, Object> ok(Object data) {
        return map("data", data, "result", "ok", "errorCode", 0);
    }

    static Map<String, Object> error(int code, String message) {
        return map("data", null, "result", "error", "errorCode", code, "errorDesc", message, "debugInfo", message);
    }

    /** One window {start, length} of a list, with its full size as total. */
    static Map<String, Object> page(StubServer.Call c, List<Object> all) {
        JsonObject b = c.json();
        int start = b.has("start") ? b.get("start").getAsInt() : 0;
        int length = b.has("length") ? b.get("length").getAsInt() : all.size();
        List<Object> window = all.subList(Math.min(start, all.size()), Math.min(start + length, all.size()));
        Map<String, Object> out = ok(new ArrayList<>(window));
        out.put("total", all.size());
        return out;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private ELearningRoutes() {
    }
}
