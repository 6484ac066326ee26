package com.dravivan.merchant.enter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.AppTestBase;
import com.dravivan.merchant.Host;
import com.dravivan.merchant.R;
import com.dravivan.merchant.merchant.MerchantManageActivity;
import com.dravivan.merchant.settle.SettleTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static backend.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the enterprise / micro forms (C1, C2, C5-C7): pages, pickers, camera pictures. */
abstract class EnterTestBase extends AppTestBase {
    protected final Host host = new Host();
    private File dir;

    @Before
    public void login() throws Exception {
        loggedInAs("10086", "1", "abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        dir = Files.createTempDirectory("enter").toFile();
    }

    @After
    public void dropPictures() {
        System.clearProperty("merchant.camera.picture");
        Arrays.stream(dir.listFiles()).forEach(File::delete);
        dir.delete();
    }

    /** The cameras see a picture whose words (for the OCR) are these "field=value" lines; none: no words. */
    protected File camera(String name, String... words) throws Exception {
        File picture = new File(dir, name + ".png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        if (words.length > 0) {
            Files.write(new File(dir, name + ".txt").toPath(), String.join("\n", words).getBytes(StandardCharsets.UTF_8));
        }
        System.setProperty("merchant.camera.picture", picture.getAbsolutePath());
        return picture;
    }

    /** The form SettleTypeActivity's entry opens. */
    protected Activity open(int entry) {
        Activity types = host.start(SettleTypeActivity.class, new Intent());
        click(types, entry);
        return host.settle();
    }

    /** Chooses the report product of the category that joins no bank activity. */
    protected void product(Activity wizard, String category, String product) {
        tap(wizard, R.id.ll_into_channel);
        Activity screen = host.top();
        pick(screen.findViewById(R.id.tv_channel), category);
        click(screen, R.id.cbNoActive);
        pick(screen.findViewById(R.id.tv_channel_detail), product);
        click(screen, R.id.btn_ok);
        assertEquals(wizard, host.settle());
    }

    /** Taps the view and checks the form's refusal. */
    protected void refused(Activity wizard, int id, String toast) {
        tap(wizard, id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The texts of these views of the page, joined by "|". */
    protected static String shown(Activity wizard, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(s.length() > 0 ? "|" : "").append(((TextView) page(wizard).findViewById(id)).getText());
        }
        return s.toString();
    }

    protected static boolean checked(Activity wizard, int id) {
        return ((CompoundButton) page(wizard).findViewById(id)).isChecked();
    }

    /** The form page (step) shown by the wizard. */
    protected static View page(Activity wizard) {
        for (Fragment f : ((FragmentActivity) wizard).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Switches to the tab, as a tap on it would. */
    protected void tab(Activity wizard, int index) {
        (wizard instanceof MirActivity ? ((MirActivity) wizard).fragmentTabHost : ((ImportActivity) wizard).fragmentTabHost).setCurrentTab(index);
        host.settle();
    }

    protected void tap(Activity wizard, int id) {
        page(wizard).findViewById(id).performClick();
        host.settle();
    }

    protected static void fill(Activity wizard, int id, String text) {
        ((TextView) page(wizard).findViewById(id)).setText(text);
    }

    /** Taps the field that opens a list screen (SelectSubActivity, MccSelectActivity), then the row. */
    protected void choose(Activity wizard, int opener, String... rows) {
        page(wizard).findViewById(opener).performClick();
        Activity list = host.settle();
        View root = list.getWindow().getDecorView();
        for (String row : rows) {
            waitFor(() -> row(root, row) != null);
            row(root, row).performClick();
            host.settle();
        }
        waitFor(() -> host.settle() == wizard);
    }

    /** Taps the view (until its bottom dialog shows, once its list has arrived), then the rows in turn. */
    protected void pick(View opener, String... rows) {
        tapUntil(() -> {
            opener.performClick();
            host.settle();
        }, () -> picker() != null);
        for (String text : rows) {
            waitFor(() -> picker() != null && row(picker().getWindow().getDecorView(), text) != null);
            row(picker().getWindow().getDecorView(), text).performClick();
            host.settle();
        }
    }

    /** The (last) picker dialog showing, if any. */
    private static Dialog picker() {
        Dialog shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && !(d instanceof ProgressDialog)) {
                shown = d;
            }
        }
        return shown;
    }

    /** Picks the value in the latest wheel dialog (DataPickerDialog) and confirms it. */
    protected void wheel(String value) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker picker = find(root, NumberPicker.class, null);
        picker.setValue(Arrays.asList(picker.getDisplayedValues()).indexOf(value));
        find(root, Button.class, "确定").performClick();
        host.settle();
    }

    /** Confirms the latest date dialog (today, unless the caller moved its wheels). */
    protected static void today() {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").performClick();
    }

    /** Taps a button of the photo popup (拍照 / 相册 / 取消). */
    protected void popup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
        if (id != R.id.text_take_photo) {
            host.settle();
        }
    }

    /** The system camera takes the current picture for the request the page has just sent. */
    protected void systemCamera(Activity wizard, File picture) throws Exception {
        ShadowActivity.IntentForResult shot = shadowOf(wizard).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // the file behind the EXTRA_OUTPUT uri the forms hand the camera
        File photo = new File(wizard.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "photo.jpg");
        Files.copy(picture.toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        File words = new File(picture.getParentFile(), picture.getName().replace(".png", ".txt"));
        if (words.isFile()) {
            Files.copy(words.toPath(), new File(photo.getParentFile(), "photo.txt").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(wizard).receiveResult(shot.intent, Activity.RESULT_OK, null);
        host.settle();
    }

    /** The row of the merchant list (home menu 我的商户) that shows this text (name or code). */
    protected View listed(String text) {
        Activity list = host.start(MerchantManageActivity.class, new Intent());
        View root = list.getWindow().getDecorView();
        waitFor(() -> find(laidOut(root), TextView.class, text) != null);
        View v = find(root, TextView.class, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The preview (after the last step) shows the merchant; submitted, the list shows it as waiting for review. */
    protected void submitted(String id, String name) {
        Activity preview = host.top();
        waitFor(() -> find(laidOut(preview.getWindow().getDecorView()), TextView.class, name) != null);
        click(preview, R.id.btn_ok);
        waitFor(() -> field(id, "MerchantStatus").equals("1"));
        assertNotNull(find(listed(name), TextView.class, "待审核"));
    }

    /** The edit form a merchant's row opens (its 修改 button). */
    protected Activity edit(String text) {
        listed(text).findViewById(R.id.btn_edit_merchant).performClick();
        Activity wizard = host.settle();
        waitFor(() -> ((FragmentActivity) wizard).getSupportFragmentManager().getFragments().size() > 0);
        host.settle();
        return wizard;
    }

    /** Waits until the form knows a picture of this type is uploaded. */
    protected static void uploaded(Activity wizard, String type) {
        waitFor(() -> (wizard instanceof MirActivity ? ((MirActivity) wizard).imagesSet : ((ImportActivity) wizard).imagesSet).contains(type));
    }

    protected String pictures(String merchantId) {
        synchronized (server.store) {
            return new com.google.gson.Gson().toJson(server.store.first("merchants", "MerchantID", merchantId).get("picInfo"));
        }
    }

    protected String field(String merchantId, String name) {
        return str(server.store.first("merchants", "MerchantID", merchantId), name);
    }

    /** The row (or item) showing this text under root, laid out so that it can be tapped; null: none. */
    protected static View row(View root, String text) {
        laidOut(root);
        TextView label = find(root, TextView.class, text);
        View v = label;
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    protected static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    /** The first view of the type under root (with this text, when text is not null). */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View root, Class<T> type, String text) {
        if (root == null) {
            return null;
        }
        if (type.isInstance(root) && root.isShown() && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
