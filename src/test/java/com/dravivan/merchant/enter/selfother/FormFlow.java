package com.dravivan.merchant.enter.selfother;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.AppTestBase;
import com.dravivan.merchant.Host;
import com.dravivan.merchant.R;
import com.dravivan.merchant.enter.MyFragmentTableHost;
import com.dravivan.merchant.merchant.MerDetailActivity;
import com.dravivan.merchant.merchant.MerchantManageActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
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
        dir = Files.createTempDirectory("photos").toFile();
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
        try {
            waitFor(() -> shown(form) != null && shown(form).findViewById(id) != null);
        } catch (AssertionError e) {
            throw new AssertionError("page not shown; last toast: " + ShadowToast.getTextOfLatestToast());
        }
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
        ((MyFragmentTableHost) form.findViewById(R.id.tabhost)).setCurrentTab(i);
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

    /** Taps a row of the page that opens a list screen, then the entry showing this text. */
    protected void choose(View root, int row, String entry) {
        tap(root, row);
        Activity list = host.settle();
        waitFor(() -> tapEntry(list.getWindow().getDecorView(), entry));
        host.settle();
    }

    /** Taps the view that opens a picker dialog until its list shows, then the entries, one after the other. */
    protected static void pick(View root, int opener, String... entries) {
        Dialog[] picker = new Dialog[1];
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && find(d.getWindow().getDecorView(), entries[0]) != null) {
                picker[0] = d;
                return true;
            }
            tap(root, opener);
            return false;
        });
        for (String entry : entries) {
            waitFor(() -> tapEntry(picker[0].getWindow().getDecorView(), entry));
        }
    }

    /** Picks the value of the wheel dialog the view opens, and confirms it. */
    protected static void wheel(View root, int opener, String value) {
        tap(root, opener);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = first(dialog, NumberPicker.class);
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(value));
        tapEntry(dialog, "确定");
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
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

    /** Taps the edit button of the merchant's row in the merchant list (home menu 我的商户). */
    protected void edit(String name) {
        View list = host.start(MerchantManageActivity.class, new Intent()).getWindow().getDecorView();
        waitFor(() -> find(list, name) != null);
        View row = find(list, name);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btn_edit_merchant).performClick();
    }

    /** The camera's next picture, with the words the OCR stand-in reads off it. */
    protected void photo(String name, String... words) throws IOException {
        File picture = new File(dir, name + ".png");
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        Files.write(new File(dir, name + ".txt").toPath(), String.join("\n", words).getBytes(StandardCharsets.UTF_8));
        System.setProperty("merchant.camera.picture", picture.getAbsolutePath());
    }

    /** Takes a photo with the view (the camera sees the picture given last) and waits until it is uploaded. */
    protected void shoot(Activity form, View page, int view, String type) {
        tap(page, view);
        host.settle();
        waitFor(() -> images(form).contains(type));
    }

    /** Takes the photo from the gallery entry of the popup the view opens and waits until it is uploaded. */
    protected void fromGallery(Activity form, View page, int view, String type) {
        tap(page, view);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.text_select_gallery).performClick();
        host.settle();
        waitFor(() -> images(form).contains(type));
    }

    /** The picture types the form has uploaded for its merchant (or found on it). */
    @SuppressWarnings("unchecked")
    protected static Set<String> images(Activity form) {
        try {
            return (Set<String>) form.getClass().getField("imagesSet").get(form);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** First page: the service provider and the report product (category POS收单, no bank activity). */
    protected void agentAndProduct(View base, String product) {
        choose(base, R.id.ll_sub_merchant, "示例代理商");
        tap(base, R.id.ll_into_channel);
        View screen = host.settle().getWindow().getDecorView();
        pick(screen, R.id.tv_channel, "POS收单");
        tap(screen, R.id.cbNoActive);
        pick(screen, R.id.tv_channel_detail, product);
        tap(screen, R.id.btn_ok);
        host.settle();
    }

    /** First page, the rest: salesman, source, business type, place and contact; then the next page. */
    protected void contact(View base, String mccType, String mcc) {
        choose(base, R.id.ll_clerk, "业务员小李");
        choose(base, R.id.ll_source, "主动发展");
        tap(base, R.id.ll_mcc);
        View mccs = host.settle().getWindow().getDecorView();
        waitFor(() -> find(mccs, "超市、便利店") != null); // the first type's list, loaded on opening
        waitFor(() -> tapEntry(mccs, mccType));
        waitFor(() -> tapEntry(mccs, mcc));
        host.settle();
        pick(base, R.id.ll_area, "浙江省", "杭州市", "西湖区");
        type(base, R.id.et_contact, "李梅");
        type(base, R.id.et_contact_way, "13700009001");
        type(base, R.id.et_contact_email, "limei@example.com");
        tap(base, R.id.btn_ok);
    }

    /** Second page: ID card and licence photographed, their words read off them; then the next page. */
    protected void talent(Activity form, String name) throws IOException {
        View page = untilPage(form, R.id.iv_id_card_front);
        choose(page, R.id.ll_artificial_type, "身份证");
        photo("front", "name=李梅", "idNumber=330106199001011234");
        shoot(form, page, R.id.iv_id_card_front, "13");
        photo("back", "signDate=20200101", "expiryDate=20400101");
        shoot(form, page, R.id.iv_id_card_back, "14");
        photo("licence", "单位名称=" + name, "社会信用代码=92330106MA2X0001", "成立日期=2019年03月01日",
                "有效期=2039年03月01日", "地址=杭州市西湖区文二路1号");
        fromGallery(form, page, R.id.iv_certificate, "10");
        untilText(page, R.id.et_mer_name, name);
        assertEquals("李梅", text(page, R.id.et_artificial_name));
        assertEquals("2040-01-01", text(page, R.id.tv_artificial_end));
        assertEquals("2019-03-01", text(page, R.id.tv_license_start));
        tap(page, R.id.btn_ok);
    }

    /** Last page: the agent's rate template, bank cards too; saved, the preview opens. */
    protected MerDetailActivity rate(Activity form) {
        View page = untilPage(form, R.id.checkbox_pos);
        tap(page, R.id.checkbox_pos);
        wheel(page, R.id.add, "标准费率");
        untilText(page, R.id.et_debit_rate, "0.50");
        tap(page, R.id.btn_ok);
        return until(MerDetailActivity.class);
    }

    protected Map<String, Object> merchant(String id) {
        return server.store.first("merchants", "MerchantID", id);
    }
}
