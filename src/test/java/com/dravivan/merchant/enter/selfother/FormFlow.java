package com.dravivan.merchant.enter.selfother;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.AppTestBase;
import com.dravivan.merchant.Host;
import com.dravivan.merchant.enter.MyFragmentTableHost;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Steps the self-employed and other-organisation form tests share: pages, pickers, photos. */
abstract class FormFlow extends AppTestBase {
    protected final Host host = new Host();
    private File dir;

    @Before
    public void login() throws IOException {
        loggedInAs("10086", "1", "abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        dir = File.createTempFile("photos", "");
        dir.delete();
        dir.mkdirs();
    }

    @After
    public void dropPhotos() {
        System.clearProperty("merchant.camera.picture");
        for (File f : dir.listFiles()) {
            f.delete();
        }
        dir.delete();
    }

    /** Runs the app until the screen on top is one of this class. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T until(Class<T> cls) {
        waitFor(() -> cls.isInstance(host.settle()));
        return (T) host.top();
    }

    /** Waits until the form shows the page holding this view, and gives that page. */
    protected static View untilPage(Activity form, int id) {
        waitFor(() -> shown(form) != null && shown(form).findViewById(id) != null);
        return shown(form);
    }

    private static View shown(Activity form) {
        for (Fragment f : ((FragmentActivity) form).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView();
            }
        }
        return null;
    }

    /** Taps the tab of the form's page i (what the tab widget does on a tap; Robolectric's tab host has no widget). */
    protected static void tab(Activity form, int i) {
        ((MyFragmentTableHost) form.findViewById(com.dravivan.merchant.R.id.tabhost)).setCurrentTab(i);
        waitFor(() -> true);
    }

    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
        waitFor(() -> true);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows this text. */
    protected static void untilText(View root, int id, String text) {
        waitFor(() -> text.equals(text(root, id)));
    }

    /** Taps a row of the page that opens a list screen, then the list's entry showing this text. */
    protected void choose(View root, int row, String entry) {
        tap(root, row);
        Activity list = host.settle();
        waitFor(() -> tapEntry(list.getWindow().getDecorView(), entry));
        host.settle();
    }

    /** Taps the entry with this text below root (lists laid out as on a phone); false when not shown. */
    protected static boolean tapEntry(View root, String entry) {
        View item = find(root, entry);
        if (item == null) {
            return false;
        }
        while (!item.hasOnClickListeners() && item.getParent() instanceof View) {
            item = (View) item.getParent();
        }
        item.performClick();
        return true;
    }

    /** The shown text view below root with this text. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof RecyclerView) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps an entry of the dialog on top (an address or bank picker list). */
    protected static void tapInDialog(String entry) {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && tapEntry(d.getWindow().getDecorView(), entry);
        });
    }

    /** The camera's next picture, with the words the OCR stand-in reads off it. */
    protected void photo(String name, String... words) throws IOException {
        File picture = new File(dir, name + ".png");
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "png", picture);
        try (FileWriter w = new FileWriter(new File(dir, name + ".txt"), java.nio.charset.StandardCharsets.UTF_8)) {
            for (String line : words) {
                w.write(line + "\n");
            }
        }
        System.setProperty("merchant.camera.picture", picture.getAbsolutePath());
    }

    protected Map<String, Object> merchant(String id) {
        return server.store.first("merchants", "MerchantID", id);
    }
}
