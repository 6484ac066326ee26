/*
 * Exercises the terminal lookup screen's three tabs (POS terminal, QR code, cloud device), found
 * by a typed SN or a scanned picture, and unbinds what they show. Tabs are switched through the
 * TabLayout and the main looper is idled before the tab's fragment is read. For scanning, a QR
 * image is written to a temporary file and its path is placed in a system property; the after-hook
 * clears it. After each unbind the test checks that the store row is cleared or gone.
 */
package com.dravivan.merchant.ops;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dravivan.merchant.R;
import com.dravivan.merchant.terminal.CloudFragment;
import com.dravivan.merchant.terminal.DeviceFragment;
import com.dravivan.merchant.terminal.TerSearchActivity;
import com.dravivan.merchant.terminal.TerminalFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E1: a terminal, a QR code or a cloud device looked up by SN (typed or scanned) and unbound. */
public class TerSearchTest extends OpsTestBase {

    /**
     * Clears the scan picture path after each test so no later test scans it.
     */
    @After
    public void noPicture() {
        System.clearProperty("merchant.camera.picture");
    }

    /**
     * The search is refused with an empty keyword and reports an unknown SN. A found terminal
     * fills the POS tab, and unbinding it hides the content and leaves MerchantID as an empty
     * string in the store.
     */
    @Test
    public void posTerminalIsFoundByTypedSnAndUnbound() {
        Activity search = fromHome(R.id.tv_opt_ter, TerSearchActivity.class);
        View pos = fragment(search, TerminalFragment.class).getView();
        click(search, R.id.rl_search);
        waitForToast("请输入要查询的SN");

        type(search, R.id.et_key_words, "LD89999999");
        click(search, R.id.rl_search);
        waitForToast("未查询到该终端");

        type(search, R.id.et_key_words, "LD80000007");
        click(search, R.id.rl_search);
        waitFor(() -> "LD80000007".equals(text(pos, R.id.tvTerminalSn)));
        assertEquals("00002006", text(pos, R.id.tvTerminalNo));
        assertEquals("联迪", text(pos, R.id.tvFactory));
        assertEquals("A8", text(pos, R.id.tvModel));
        assertEquals("西湖茶馆", text(pos, R.id.tvMerchantName));
        assertEquals("西湖茶馆(北山路店)", text(pos, R.id.tvStore));
        pos.findViewById(R.id.btnLoose).performClick();
        press("解绑");
        waitForToast("解绑成功!");
        assertEquals(View.GONE, pos.findViewById(R.id.ll_content).getVisibility());
        assertEquals("", record("terminals", "TerminalSN", "LD80000007").get("MerchantID"));
    }

    @Test
    public void scannedQrCodeListsItsDevicesAndUnbindsOne() throws Exception {
        Activity search = fromHome(R.id.tv_opt_ter, TerSearchActivity.class);
        // Scanning needs the camera, storage and phone-state permissions granted, and the QR
        // picture path set, before rl_scan is tapped.
        View qr = showTab(search, 1, DeviceFragment.class);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        System.setProperty("merchant.camera.picture", qrPicture("66030001").getPath());
        click(search, R.id.rl_scan);
        host.settle();
        // After the scan the search activity has to be on top again with the code's terminal
        // number shown, and the keyword field then holds the decoded text.
        waitFor(() -> host.settle() == search && "66030001".equals(text(qr, R.id.tvTerminalNo)));
        assertEquals("66030001", text(search, R.id.et_key_words));
        assertEquals("西湖茶馆", text(qr, R.id.tvMerchantName));
        assertEquals("门店", text(qr, R.id.tvBindObject));
        View devices = qr.findViewById(R.id.recyclerView);
        assertEquals(2, rows(devices));
        assertEquals("YX20240601", text(row(devices, 0), R.id.tvTerminalSn));
        assertEquals("云音响", text(row(devices, 0), R.id.tvTerminalNo));
        // shown, not squeezed to nothing in a row inflated without a parent
        assertTrue(row(devices, 0).findViewById(R.id.tvTerminalSn).getWidth() > 0);

        // Unbinding the first of the two devices removes its qrcode_devices row, and the list
        // shrinks to the remaining DY20240602.
        row(devices, 0).findViewById(R.id.btnUnbind).performClick();
        press("解绑");
        waitForToast("解绑成功!");
        waitFor(() -> rows(devices) == 1);
        assertEquals("DY20240602", text(row(devices, 0), R.id.tvTerminalSn));
        assertNull(record("qrcode_devices", "DeviceSN", "YX20240601"));

        // An unknown code is reported and hides the content that showed the earlier result.
        type(search, R.id.et_key_words, "66039999");
        click(search, R.id.rl_search);
        waitForToast("未查询到该二维码");
        assertEquals(View.GONE, qr.findViewById(R.id.ll_content).getVisibility());
    }

    @Test
    public void cloudDevicesUnbindFromTheirStoreOrQrCode() {
        Activity search = fromHome(R.id.tv_opt_ter, TerSearchActivity.class);
        View cloud = showTab(search, 2, CloudFragment.class);
        type(search, R.id.et_key_words, "YX20240702");
        click(search, R.id.rl_search);
        waitFor(() -> "门店绑定的云设备".equals(text(cloud, R.id.tvObject)));
        assertEquals("西湖茶馆(北山路店)", text(cloud, R.id.tvStore));
        cloud.findViewById(R.id.btnLoose).performClick();
        press("解绑");
        waitForToast("解绑成功!");
        assertNull(record("cloud_devices", "DeviceSN", "YX20240702"));

        type(search, R.id.et_key_words, "YX20240601");
        click(search, R.id.rl_search);
        waitFor(() -> "二维码绑定的云设备".equals(text(cloud, R.id.tvObject)));
        assertEquals(View.VISIBLE, cloud.findViewById(R.id.ll_content).getVisibility());
        cloud.findViewById(R.id.btnLoose).performClick();
        press("解绑");
        // This second unbind is awaited through the content hiding, and the latest toast is
        // checked afterwards.
        waitFor(() -> cloud.findViewById(R.id.ll_content).getVisibility() == View.GONE);
        assertEquals("解绑成功!", ShadowToast.getTextOfLatestToast());
        assertNull(record("qrcode_devices", "DeviceSN", "YX20240601"));
    }

    private static View showTab(Activity search, int index, Class<? extends Fragment> cls) {
        ((TabLayout) search.findViewById(R.id.indicator)).getTabAt(index).view.performClick();
        ShadowLooper.idleMainLooper();
        return fragment(search, cls).getView();
    }

    /** A picture of a QR code holding the text, as the stand-in camera sees it. */
    private static File qrPicture(String text) throws Exception {
        // Encodes the text into a 200×200 QR matrix and paints set modules black and the rest
        // white. PNG keeps those two colours exact for the decoder. The file is deleted when the
        // JVM exits.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("scan", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }
}
