package com.dravivan.merchant.benefit;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.AppTestBase;
import com.dravivan.merchant.Host;
import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.enter.fragment.FileUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the jobs F1-F8: the main tabs, list rows, alerts, the camera's picture. */
public abstract class OpsTestBase extends AppTestBase {
    protected final Host host = new Host();
    private File picture;

    @Before
    public void login() {
        loggedInAs("10086", "1", "abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void dropPicture() {
        System.clearProperty("merchant.camera.picture");
        if (picture != null) {
            picture.delete();
        }
    }

    /** The app behind the login, on the tab at this index (0 home, 1 search, 2 profit); gives the tab's page. */
    protected View openTab(int index) {
        MainActivity main = host.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        // Robolectric's TabHost keeps the tab indicators off the TabWidget: switch as a tap does
        main.fragmentTabHost.setCurrentTab(index);
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(index)).getView();
    }

    /** The stand-in camera takes a plain picture (into FileUtil's file, which the forms read through FileProvider). */
    protected void cameraSeesPhoto() throws Exception {
        picture = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        System.setProperty("merchant.camera.picture", picture.getAbsolutePath());
        // Robolectric closes a provider's file through java.io internals that JDK 17 keeps closed
        // unless the test JVM opens java.io: the content resolver hands out the file itself
        Context app = RuntimeEnvironment.getApplication();
        File taken = FileUtil.getSaveFile(app);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(
                FileProvider.getUriForFile(app, "com.dravivan.merchant.fileprovider", taken), () -> {
                    try {
                        return new FileInputStream(taken);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                });
    }

    /** Picks the photo source of the open picture popup: the stand-in camera's picture from the album. */
    protected void choosePhoto() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(com.dravivan.merchant.R.id.text_select_gallery).performClick();
        host.settle();
    }

    protected Map<String, Object> record(String table, String field, String value) {
        return server.store.first(table, field, value);
    }

    protected static <T extends Fragment> T fragment(Activity activity, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new IllegalStateException(cls.getName());
    }

    protected static int rows(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** The list row at position, laid out so that it can be read and tapped. */
    protected static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps the view showing this text (the first found). */
    protected static void tap(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void tap(Dialog dialog, String label) {
        tap(dialog.getWindow().getDecorView(), label);
    }

    /** The alert on top once it shows this message. */
    protected static AlertDialog alert(String message) {
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && message.equals(shadowOf(d).getMessage().toString());
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }
}
