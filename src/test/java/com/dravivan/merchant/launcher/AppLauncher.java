package com.dravivan.merchant.launcher;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dravivan.merchant.Host;
import com.dravivan.merchant.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app (not a test; the test run leaves it out): the stand-in server, then the
 * app from LoginActivity in Robolectric. It reads commands from run/commands.txt, one a line,
 * as they are appended (click ID [N], text ID WORDS, back, quit), redraws the screen into
 * run/screen.png after each step and prints each toast.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class AppLauncher {
    private final File dir = new File(System.getProperty("launcher.dir", "run"));
    private final Host host = new Host();
    private int toasts;
    private Object shown;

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
        dir.mkdirs();
        File commands = new File(dir, "commands.txt");
        commands.createNewFile();
        host.start(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        step("start");
        try (BufferedReader in = new BufferedReader(new FileReader(commands))) {
            while (true) {
                String line = in.readLine();
                if (line == null) {
                    // answers and toasts that arrive later redraw the screen too
                    Thread.sleep(200);
                    host.settle();
                    if (printToasts() || !screen().equals(shown)) {
                        draw("(update)");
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
        List<Dialog> dialogs = showingDialogs();
        Dialog dialog = dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
        boolean inDialog = dialog != null;
        switch (p[0]) {
            case "click":
                View v = find(p[1], p.length > 2 ? Integer.parseInt(p[2].trim()) : 1, dialog, inDialog);
                // a tap lands on the nearest view that takes it (e.g. a tab around its title)
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                v.performClick();
                break;
            case "text":
                ((TextView) find(p[1], 1, dialog, inDialog)).setText(p.length > 2 ? p[2] : "");
                break;
            case "back":
                // the back key as the device sends it, to the dialog on top or else the screen
                KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
                if (inDialog) {
                    dialog.dispatchKeyEvent(down);
                    dialog.dispatchKeyEvent(up);
                } else {
                    host.top().dispatchKeyEvent(down);
                    host.top().dispatchKeyEvent(up);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown command");
        }
    }

    /** The n-th shown view (from 1) with this id, in the dialog on top first. */
    private View find(String name, int n, Dialog dialog, boolean inDialog) {
        Activity top = host.top();
        int id = top.getResources().getIdentifier(name, "id", top.getPackageName());
        if (id == 0) {
            id = top.getResources().getIdentifier(name, "id", "android");
        }
        List<View> found = new ArrayList<>();
        if (inDialog) {
            collect(dialog.getWindow().getDecorView(), id, found);
        }
        if (found.isEmpty()) {
            collect(top.getWindow().getDecorView(), id, found);
        }
        if (found.size() < n) {
            throw new IllegalArgumentException("no view " + name + (n > 1 ? " " + n : ""));
        }
        return found.get(n - 1);
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), id, found);
            }
        }
    }

    /** Lets the app answer (calls to the stand-in, started screens), then shows the result. */
    private void step(String what) throws Exception {
        for (int i = 0; i < 8; i++) {
            Thread.sleep(100);
            host.settle();
        }
        printToasts();
        draw(what);
    }

    /** Prints the new toasts, and the screens opened outside the app (e.g. the installer). */
    private boolean printToasts() {
        Intent outside;
        while ((outside = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (outside.getComponent() == null) {
                System.out.println("opened outside the app: " + outside.getAction() + " " + outside.getData()
                        + (outside.getType() == null ? "" : " (" + outside.getType() + ")"));
            }
        }
        List<Toast> all = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        boolean any = false;
        for (; toasts < all.size(); toasts++) {
            Object text = ReflectionHelpers.getField(Shadow.extract(all.get(toasts)), "text");
            System.out.println("toast: " + text);
            any = true;
        }
        return any;
    }

    /** The dialogs showing over the top screen, the one on top last. */
    private List<Dialog> showingDialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && !showing.contains(d) && owner(d) == host.top()) {
                showing.add(d);
            }
        }
        return showing;
    }

    private static Activity owner(Dialog d) {
        Context c = d.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** What is on screen: the top activity and the dialogs shown over it. */
    private List<Object> screen() {
        List<Object> s = new ArrayList<>();
        s.add(host.top());
        s.addAll(showingDialogs());
        return s;
    }

    private void draw(String what) throws Exception {
        Activity top = host.top();
        shown = screen();
        System.out.println("> " + what + " -> " + (top == null ? "(no screen)" : top.getClass().getSimpleName()));
        if (top == null) {
            return;
        }
        View decor = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (Dialog dialog : showingDialogs()) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x80000000);
            canvas.save();
            canvas.translate((bitmap.getWidth() - d.getWidth()) / 2f, (bitmap.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
