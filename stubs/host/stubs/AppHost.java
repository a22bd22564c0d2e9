/*
 * Stand-in for the Android device that runs the app (build/start.sh starts it): Robolectric creates
 * the manifest's Application and starts its launcher activity, then this plays the user's steps from
 * the file named by -Dapp.steps, one a line:
 *   tap <id name or text>      type <id name> <text>      back      wait [ms]
 *   code <id name>...          types the last code that the stand-in server sent by "SMS" (its log,
 *                              -Dstub.log): into one field, or a digit a field into several
 * After the start and after each step it writes the screen to target/screens/NN.png and prints the
 * texts that the screen shows (also to target/screens/screens.txt). It is not a test: surefire runs
 * it only when named (-Dtest=AppHost).
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The intent that started each activity of the stack, and its request code (-1 without result). */
    private final Deque<ShadowActivity.IntentForResult> started = new ArrayDeque<>();
    private final File out = new File("target/screens");
    private PrintWriter log;

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    @Test
    public void run() throws Exception {
        out.mkdirs();
        log = new PrintWriter(new FileOutputStream(new File(out, "screens.txt")), true);
        Application app = RuntimeEnvironment.getApplication();
        // the device's media player: Robolectric decodes no file, so each one plays as a 5-second clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle(1500);
        int n = 0;
        show(n++, "start");
        String steps = System.getProperty("app.steps", "");
        List<String> lines = steps.isEmpty() ? List.of() : Files.readAllLines(new File(steps).toPath());
        for (String line : lines) {
            String step = line.trim();
            if (step.isEmpty() || step.startsWith("#")) continue;
            play(step);
            show(n++, step);
        }
        log.close();
    }

    private void play(String step) throws Exception {
        String[] p = step.split("\\s+", 3);
        switch (p[0]) {
            case "tap":
                View v = find(step.substring(4).trim());
                if (v == null) throw new IllegalStateException("nothing to tap: " + step);
                View row = v;
                while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
                if (row.getParent() instanceof AdapterView) { // a row of a list, as in a list dialog
                    AdapterView<?> list = (AdapterView<?>) row.getParent();
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                } else {
                    while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                    v.performClick();
                }
                settle(500);
                break;
            case "type":
                View field = find(p[1]);
                if (!(field instanceof EditText)) throw new IllegalStateException("no text field: " + p[1]);
                ((EditText) field).setText(p.length > 2 ? p[2] : "");
                settle(200);
                break;
            case "code":
                String sent = null;
                for (String l : Files.readAllLines(new File(System.getProperty("stub.log")).toPath())) {
                    if (l.contains("] code for ")) sent = l.substring(l.lastIndexOf(' ') + 1);
                }
                String[] fields = step.substring(5).trim().split("\\s+");
                for (int i = 0; i < fields.length; i++) {
                    play("type " + fields[i] + " " + (fields.length == 1 ? sent : sent.substring(i, i + 1)));
                }
                break;
            case "back":
                Dialog d = dialog();
                if (d != null) d.onBackPressed();
                else if (top() instanceof ComponentActivity) ((ComponentActivity) top()).getOnBackPressedDispatcher().onBackPressed();
                else top().onBackPressed();
                settle(500);
                break;
            case "wait":
                settle(p.length > 1 ? Long.parseLong(p[1]) : 2000);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /** Runs the main looper for a while, starting the activities that the app starts. */
    private void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the app's clock runs with the steps
            ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() == null) start(next.intent);
            else if (next != null) {
                start(next.intent);
                started.push(next);
            }
            while (stack.size() > 1 && top().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                ShadowActivity.IntentForResult request = started.pop();
                if (request.requestCode >= 0) { // the result goes back to the caller, as Android does
                    shadowOf(top()).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        if (intent.getComponent() == null) { // another app's screen (dialler, store, browser): not here
            System.out.println("   (the app asks another app for: " + intent.getAction() + " " + intent.getData() + ")");
            log.println("   (the app asks another app for: " + intent.getAction() + " " + intent.getData() + ")");
            return;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) top().getWindow().getDecorView().clearFocus();
            stack.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View screen() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** A shown view with this id name, or else a shown text view with this text. */
    private View find(String key) {
        int id = top().getResources().getIdentifier(key, "id", top().getPackageName());
        if (id != 0) {
            View v = screen().findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        List<View> all = new ArrayList<>();
        collect(screen(), all);
        for (View v : all) {
            if (v instanceof TextView && v.isShown() && key.equalsIgnoreCase(((TextView) v).getText().toString().trim())) return v;
        }
        return null;
    }

    private void collect(View v, List<View> into) {
        into.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), into);
        }
    }

    private void show(int n, String step) throws Exception {
        View root = top().getWindow().getDecorView();
        String title = String.format("%02d %s [%s]", n, step, top().getClass().getSimpleName()
                + (dialog() != null ? " + dialog" : ""));
        log.println("== " + title);
        System.out.println("== " + title);
        List<View> all = new ArrayList<>();
        collect(screen(), all);
        for (View v : all) {
            if (v instanceof TextView && v.isShown()) {
                CharSequence t = v instanceof EditText && ((EditText) v).getText().length() == 0
                        ? ((EditText) v).getHint() : ((TextView) v).getText();
                if (t != null && t.toString().trim().length() > 0) {
                    log.println("   " + t.toString().trim().replace('\n', ' '));
                    System.out.println("   " + t.toString().trim().replace('\n', ' '));
                }
            }
        }
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (dialog() != null) {
            View d = screen();
            canvas.drawColor(0x88000000);
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        try (FileOutputStream png = new FileOutputStream(new File(out, String.format("%02d.png", n)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
