package com.dravivan.merchant.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.dravivan.merchant.Host;
import com.dravivan.merchant.login.LoginActivity;
import com.dravivan.merchant.widget.datepicker.LoopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import backend.StubServer;
import device.CameraPicture;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app (not a test; the test run leaves it out): the stand-in server, then the
 * app from LoginActivity in Robolectric, its clock moving with real time. It reads commands from
 * run/commands.txt, one a line, as they are appended (click, hold, text, turn, swipe, picture,
 * push, back, quit: see the README), redraws the screen with its dialogs and popups into
 * run/screen.png after each step, prints each toast and each web page shown, and does the
 * device's part: the system camera and gallery answer with the picture the run names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class AppLauncher {
    private final File dir = new File(System.getProperty("launcher.dir", "run"));
    private final Host host = new Host();
    private int toasts;
    private List<View> shown;
    private String page;
    private long clock = System.currentTimeMillis();
    private long drawn;

    @Test
    public void run() throws Exception {
        StubServer server = new StubServer(new File("stubs/data")).start(StubServer.DEFAULT_PORT);
        // the device's part: storage is mounted, bound services run (the update download), and
        // the user has allowed the permissions the app asks for
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        System.setProperty("robolectric.bindRealServices", "true");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera").mkdirs();
        dir.mkdirs();
        File commands = new File(dir, "commands.txt");
        commands.createNewFile();
        host.start(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        step("start");
        try (BufferedReader in = new BufferedReader(new FileReader(commands))) {
            while (true) {
                String line = in.readLine();
                if (line == null) {
                    // answers, toasts and the clock change the screen later too
                    Thread.sleep(200);
                    settle();
                    if (report() || !windows().equals(shown)) {
                        draw("(update)");
                    } else if (System.currentTimeMillis() - drawn > 1000) {
                        draw(null);
                    }
                    continue;
                }
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                if (line.equals("quit")) {
                    break;
                }
                try {
                    execute(line);
                } catch (RuntimeException e) {
                    System.out.println("! " + line + ": " + e);
                }
                step(line);
            }
        } finally {
            server.stop();
        }
    }

    private void execute(String line) {
        String[] p = line.split(" ", 3);
        List<View> windows = windows();
        switch (p[0]) {
            case "click":
                tap(named(line, windows));
                break;
            case "hold":
                View held = named(line, windows);
                while (!held.isLongClickable() && held.getParent() instanceof View) {
                    held = (View) held.getParent();
                }
                held.performLongClick();
                break;
            case "text":
                ((TextView) find(p[1], 1, windows)).setText(p.length > 2 ? p[2] : "");
                break;
            case "turn":
                turn(Integer.parseInt(p[1]), p[2], windows);
                break;
            case "swipe":
                String way = line.substring(line.lastIndexOf(' ') + 1);
                View area = scroller(find(line.substring(p[0].length() + 1, line.lastIndexOf(' ')).trim(), 1, windows));
                drag(area, 0, (way.equals("down") ? 1 : -1) * area.getHeight() / 2f);
                break;
            case "picture":
                System.setProperty(CameraPicture.PROPERTY, new File(p[1]).getAbsolutePath());
                break;
            case "push":
                // the broadcast JPush sends: push NOTIFICATION_OPENED ALERT=text EXTRA={"k":"v"}
                Intent push = new Intent("cn.jpush.android.intent." + p[1]);
                for (String extra : p.length > 2 ? p[2].split(" ") : new String[0]) {
                    int eq = extra.indexOf('=');
                    push.putExtra("cn.jpush.android." + extra.substring(0, eq), extra.substring(eq + 1));
                }
                RuntimeEnvironment.getApplication().sendBroadcast(push);
                break;
            case "back":
                // the back key as the device sends it, to the window on top that takes keys
                View focused = windows.get(0);
                for (View w : windows) {
                    if ((((WindowManager.LayoutParams) w.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                        focused = w;
                    }
                }
                focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            default:
                throw new IllegalArgumentException("unknown command");
        }
    }

    /** A tap lands on the nearest view that takes it: a tab around its title, a list's row. */
    private static void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) {
            View parent = (View) v.getParent();
            if (parent instanceof AdapterView && !(parent instanceof AbsSpinner)) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = parent;
        }
        v.performClick();
    }

    /** Turns the n-th wheel (from 1) of the window on top that has one to the item (a date yyyy-MM-dd). */
    private void turn(int n, String item, List<View> windows) {
        List<View> wheels = new ArrayList<>();
        for (int w = windows.size() - 1; w >= 0 && wheels.isEmpty(); w--) {
            collect(windows.get(w), v -> v instanceof NumberPicker || v instanceof LoopView || v instanceof DatePicker, wheels);
        }
        if (wheels.size() < n) {
            throw new IllegalArgumentException("no wheel " + n);
        }
        View wheel = wheels.get(n - 1);
        if (wheel instanceof DatePicker) {
            String[] d = item.split("-");
            ((DatePicker) wheel).updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
        } else if (wheel instanceof NumberPicker) {
            NumberPicker picker = (NumberPicker) wheel;
            String[] items = picker.getDisplayedValues();
            int value = items == null ? Integer.parseInt(item) : picker.getMinValue() + Arrays.asList(items).indexOf(item);
            if (value < picker.getMinValue() || value > picker.getMaxValue()) {
                throw new IllegalArgumentException("no item " + item);
            }
            ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                    ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
        } else {
            LoopView loop = (LoopView) wheel;
            int index = loop.getArrayList().indexOf(item);
            if (index < 0) {
                throw new IllegalArgumentException("no item " + item);
            }
            // a finger moves the wheel up by a row for each item on, two rows a stroke so that it
            // stays on the wheel (a lift outside a dialog closes it)
            int row = ReflectionHelpers.getField(loop, "itemHeight");
            for (int rows = index - loop.getCurrentItem(); rows != 0; rows = index - loop.getCurrentItem()) {
                int stroke = Math.max(-2, Math.min(2, rows));
                drag(loop, 0, -stroke * row);
                if (loop.getCurrentItem() == index - rows) {
                    throw new IllegalStateException("the wheel does not turn");
                }
            }
        }
    }

    /** The view a drag on this one moves: itself, or else the nearest view around it that scrolls (the page of a form field). */
    private static View scroller(View v) {
        for (View page = v; page != null; page = page.getParent() instanceof View ? (View) page.getParent() : null) {
            if (page.canScrollVertically(1) || page.canScrollVertically(-1)) {
                return page;
            }
        }
        return v;
    }

    /** A finger on the middle of the view, moved by (dx, dy) and held still before it lifts, so nothing flings. */
    private static void drag(View v, float dx, float dy) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        touch(root, t, t, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            touch(root, t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
        }
        touch(root, t, t + 500, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(root, t, t + 510, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private static void touch(View root, long down, long time, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, time, action, x, y, 0);
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The view a click or hold names: the words after the command (a text may hold spaces), then N when the last word is a number. */
    private View named(String line, List<View> windows) {
        String name = line.substring(line.indexOf(' ') + 1).trim();
        int n = 1;
        int last = name.lastIndexOf(' ');
        if (last > 0 && name.substring(last + 1).matches("\\d+")) {
            n = Integer.parseInt(name.substring(last + 1));
            name = name.substring(0, last).trim();
        }
        return find(name, n, windows);
    }

    /**
     * The n-th shown view (from 1) with this id, or else showing this text, in the window on top
     * first; those on a pager's other pages come last.
     */
    private View find(String name, int n, List<View> windows) {
        Activity top = host.top();
        int id = top.getResources().getIdentifier(name, "id", top.getPackageName());
        if (id == 0) {
            id = top.getResources().getIdentifier(name, "id", "android");
        }
        int wanted = id;
        List<Predicate<View>> ways = Arrays.asList(v -> wanted != 0 && v.getId() == wanted,
                v -> v instanceof TextView && name.equals(((TextView) v).getText().toString().trim())
                        || name.equals(String.valueOf(v.getContentDescription())));
        for (Predicate<View> way : ways) {
            for (int w = windows.size() - 1; w >= 0; w--) {
                List<View> found = new ArrayList<>();
                collect(windows.get(w), way, found);
                found.sort(Comparator.comparing(AppLauncher::offPage));
                if (found.size() >= n) {
                    return found.get(n - 1);
                }
            }
        }
        throw new IllegalArgumentException("no view " + name + (n > 1 ? " " + n : ""));
    }

    /** Whether the view is on a page of a pager other than the one shown. */
    private static boolean offPage(View v) {
        for (; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof ViewPager) {
                ViewPager pager = (ViewPager) v.getParent();
                return v.getRight() <= pager.getScrollX() || v.getLeft() >= pager.getScrollX() + pager.getWidth();
            }
        }
        return false;
    }

    /** The shown views that match, in the order they are drawn; a match's own views are not looked in. */
    private static void collect(View v, Predicate<View> match, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (match.test(v)) {
            found.add(v);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), match, found);
            }
        }
    }

    /** Moves the clock on by the real time passed, then lets the app answer (started screens, calls to the stand-in). */
    private void settle() {
        long now = System.currentTimeMillis();
        ShadowLooper.idleMainLooper(now - clock, TimeUnit.MILLISECONDS);
        clock = now;
        host.settle();
    }

    /** Lets the app answer, then shows the result. */
    private void step(String what) throws Exception {
        for (int i = 0; i < 8; i++) {
            Thread.sleep(100);
            settle();
        }
        report();
        draw(what);
    }

    /**
     * Answers the system camera and gallery, prints what else opens outside the app (e.g. the
     * installer), the new toasts and the web page shown; true when there was a toast.
     */
    private boolean report() throws IOException {
        Intent outside;
        while ((outside = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (outside.getComponent() == null) {
                device(outside);
            }
        }
        List<View> webs = new ArrayList<>();
        for (View w : windows()) {
            collect(w, v -> v instanceof WebView, webs);
        }
        String url = webs.isEmpty() ? null : shadowOf((WebView) webs.get(webs.size() - 1)).getLastLoadedUrl();
        if (url != null && !url.equals(page)) {
            System.out.println("web page: " + url);
        }
        page = url;
        List<Toast> all = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        boolean any = false;
        for (; toasts < all.size(); toasts++) {
            Object text = ReflectionHelpers.getField(Shadow.extract(all.get(toasts)), "text");
            System.out.println("toast: " + text);
            any = true;
        }
        return any;
    }

    /**
     * The device's answer to an intent for another app: the camera writes the picture the run
     * names (and its words, for the OCR) to the output it is handed, the gallery picks that
     * picture; with no picture named both come back cancelled.
     */
    private void device(Intent request) throws IOException {
        Intent asked = Intent.ACTION_CHOOSER.equals(request.getAction()) ? request.getParcelableExtra(Intent.EXTRA_INTENT) : request;
        boolean camera = MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction());
        if (!camera && !Intent.ACTION_PICK.equals(asked.getAction()) && !Intent.ACTION_GET_CONTENT.equals(asked.getAction())) {
            System.out.println("opened outside the app: " + request.getAction() + " " + request.getData()
                    + (request.getType() == null ? "" : " (" + request.getType() + ")"));
            return;
        }
        File picture = CameraPicture.file();
        System.out.println((camera ? "camera: " : "gallery: ") + (picture == null ? "no picture named, cancelled" : picture));
        Intent result = null;
        if (picture != null && camera) {
            Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            File file = "file".equals(out.getScheme()) ? new File(out.getPath())
                    : ReflectionHelpers.callInstanceMethod(ReflectionHelpers.callStaticMethod(FileProvider.class, "getPathStrategy",
                    ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()),
                    ClassParameter.from(String.class, out.getAuthority())), "getFileForUri", ClassParameter.from(Uri.class, out));
            copy(picture, file);
        } else if (picture != null) {
            // the gallery's pictures are on the device's storage, where the app's file provider reaches
            File shown = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/" + picture.getName());
            copy(picture, shown);
            result = new Intent().setData(Uri.fromFile(shown));
        }
        shadowOf(host.top()).receiveResult(request, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
    }

    /** Copies the picture, and the words the OCR stand-in reads beside it, to the file. */
    private static void copy(File picture, File file) throws IOException {
        Files.copy(picture.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.deleteIfExists(words(file).toPath());
        if (words(picture).isFile()) {
            Files.copy(words(picture).toPath(), words(file).toPath());
        }
    }

    /** The words file the OCR stand-in reads beside a picture. */
    private static File words(File picture) {
        String name = picture.getName();
        return new File(picture.getParentFile(), (name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name) + ".txt");
    }

    /** The top screen's windows, the screen first, then its dialogs and popups as they opened. */
    private List<View> windows() {
        Activity top = host.top();
        List<View> windows = new ArrayList<>();
        if (top == null) {
            return windows;
        }
        View decor = top.getWindow().getDecorView();
        windows.add(decor);
        List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View v : all) {
            if (v != decor && v.getVisibility() == View.VISIBLE && owner(v.getContext()) == top) {
                windows.add(v);
            }
        }
        return windows;
    }

    private static Activity owner(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** Draws the screen into run/screen.png; names the step and the screen unless what is null. */
    private void draw(String what) throws Exception {
        Activity top = host.top();
        List<View> windows = windows();
        shown = windows;
        drawn = System.currentTimeMillis();
        if (top != null) {
            picture(windows);
        }
        if (what != null) {
            System.out.println("> " + what + " -> " + (top == null ? "(no screen)" : top.getClass().getSimpleName()));
        }
    }

    /** The windows drawn into run/screen.png, each where the window manager puts it. */
    private void picture(List<View> windows) throws IOException {
        View decor = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Rect screen = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect at = new Rect();
        for (View w : windows.subList(1, windows.size())) {
            // a dialog dims what is below it
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            int gravity = Gravity.getAbsoluteGravity(lp.gravity, View.LAYOUT_DIRECTION_LTR);
            Gravity.apply(gravity, w.getWidth(), w.getHeight(), screen, lp.x, lp.y, at);
            // as the window manager does, a window that may not leave the screen is moved back onto it
            if ((lp.flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) == 0) {
                Gravity.applyDisplay(gravity, screen, at);
            }
            canvas.save();
            canvas.translate(at.left, at.top);
            w.draw(canvas);
            canvas.restore();
        }
        // written whole before it replaces the last one, so a reader never sees half a picture
        File next = new File(dir, "screen.png.part");
        try (OutputStream out = new FileOutputStream(next)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.move(next.toPath(), new File(dir, "screen.png").toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }
}
