/*
 * Holds the steps shared by the bind tests: logging in with the needed permissions, opening a bind
 * screen from a merchant's row in the merchant list, and making the scanner's camera see a
 * generated QR code. It also provides readers for list rows and stored server records, pickers
 * that retry until their data has loaded, and a depth-first view search used by the pickers and
 * the confirm-dialog helper. Each test gets a fresh Host; the camera picture's system property and
 * temp file are cleared after each test.
 */
package com.dravivan.merchant.enter.bind;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravivan.merchant.AppTestBase;
import com.dravivan.merchant.Host;
import com.dravivan.merchant.R;
import com.dravivan.merchant.merchant.MerchantManageActivity;
import com.dravivan.merchant.view.SelectTypeDialog;
import com.dravivan.merchant.view.StorePicker;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the bind jobs (D1-D6): the bind dialog, the pickers, the camera picture, list rows. */
abstract class BindTestBase extends AppTestBase {
    /**
     * Tracks the activities the test starts, so settle can return the screen left on top after
     * clicks.
     */
    protected final Host host = new Host();
    /**
     * The temp PNG last written by cameraSees; it is deleted after the test.
     */
    private File picture;

    @Before
    public void login() {
        // Runs before every test, so each one starts logged in with camera, storage and
        // phone-state permissions already granted.
        loggedInAs("10086", "1", "abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void dropPicture() {
        // Clears the property so a later test's camera does not see this test's picture.
        System.clearProperty("merchant.camera.picture");
        if (picture != null) {
            picture.delete();
        }
    }

    /** The screen a button of the bind dialog opens, the dialog opened from the merchant's row of the merchant list. */
    protected Activity openBind(int button, String merchantName) {
        Activity manage = host.start(MerchantManageActivity.class, new Intent());
        // Waits until all five tabs exist before reading the pager's first page, the full merchant
        // list.
        waitFor(() -> ((TabLayout) manage.findViewById(R.id.indicator)).getTabCount() == 5);
        ViewPager pages = manage.findViewById(R.id.vp_content);
        Fragment all = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0);
        // Waiting for more than one row makes the later wait for exactly one row prove the search
        // narrowed the list.
        waitFor(() -> all.getView() != null && rows(all.getView()) > 1);
        answered();
        type(manage, R.id.et_key_words, merchantName);
        click(manage, R.id.rl_search);
        waitFor(() -> rows(all.getView()) == 1);
        // The RecyclerView is laid out by hand because no view holder exists until layout runs.
        View row = laidOut((RecyclerView) all.getView().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.btn_bind).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The row's bind button must open SelectTypeDialog; its button then chooses which bind
        // screen opens.
        assertTrue(dialog instanceof SelectTypeDialog);
        dialog.findViewById(button).performClick();
        return host.settle();
    }

    /** The scanners' camera sees a QR code holding text. */
    protected void cameraSees(String text) throws Exception {
        // Encodes the text as a 300×300 QR matrix and paints each module black (0) or white
        // (0xFFFFFF) into an RGB image.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        picture = File.createTempFile("scan", ".png");
        ImageIO.write(image, "png", picture);
        // The PNG's path is published under merchant.camera.picture; a second call in one test
        // overwrites both the field and the property.
        System.setProperty("merchant.camera.picture", picture.getAbsolutePath());
    }

    protected Map<String, Object> record(String table, String field, String value) {
        // The first stored record of the table whose field equals value, or null when none
        // matches, as the device test's final check relies on.
        return server.store.first(table, field, value);
    }

    protected static int rows(Activity activity) {
        return rows(activity.getWindow().getDecorView());
    }

    private static int rows(View screen) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
        // Returns -1 before the adapter is set, so waits for a count of 1 or more keep waiting
        // instead of failing.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** The list row at position, laid out so that it can be read and tapped. */
    protected static View row(Activity activity, int position) {
        RecyclerView rv = laidOut(activity.findViewById(R.id.recyclerView));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view measured and laid out on a phone screen, as the next frame would. */
    protected static <T extends View> T laidOut(T view) {
        // Measures with AT_MOST 1080×1920 and lays out at the measured size, so RecyclerView
        // creates view holders for the rows that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps the view that opens a list picker until its list has arrived, then picks the value. */
    protected static void pick(Activity activity, int opener, String value) {
        // Retries the tap until a shown dialog holds a NumberPicker with displayed values; each
        // failed try dismisses its dialog so the next tap opens a fresh one.
        waitFor(() -> {
            click(activity, opener);
            Dialog dialog = ShadowDialog.getLatestDialog();
            NumberPicker picker = find(dialog.getWindow().getDecorView(), NumberPicker.class, null);
            if (dialog.isShowing() && picker != null && picker.getDisplayedValues() != null) {
                return true;
            }
            dialog.dismiss();
            return false;
        });
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker picker = find(root, NumberPicker.class, null);
        // The value's index in the displayed list is used as the picker value, then the 确定 button
        // confirms.
        picker.setValue(Arrays.asList(picker.getDisplayedValues()).indexOf(value));
        find(root, Button.class, "确定").performClick();
    }

    /** Taps the store field until the stores have arrived, then picks the store. */
    protected static void pickStore(Activity activity, int opener, String name) {
        // Taps until a StorePicker dialog is showing, meaning the stores have loaded.
        tapUntil(() -> click(activity, opener), () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof StorePicker && dialog.isShowing();
        });
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView rv = laidOut(find(root, RecyclerView.class, null));
        View item = find(rv, TextView.class, name);
        // The matching TextView may sit inside its row, so parents are climbed up to the first
        // view with a click listener, the row itself.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    /** Answers the latest confirm dialog with the button labelled so. */
    protected static void confirm(String label) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Clicks whichever of the positive and negative buttons carries the label; if neither
        // matches, nothing is clicked.
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            if (label.equals(dialog.getButton(which).getText().toString())) {
                dialog.getButton(which).performClick();
            }
        }
    }

    /** The first view of the type under root (with this text, when text is not null). */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View root, Class<T> type, String text) {
        // Checks root before its children, so the first match in depth-first order wins; when text
        // is given, the match is cast to TextView, so the type must be a TextView kind.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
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
