/*
 * Raises the first record of the server's versions table so the app sees a newer release, then
 * drives two update paths. On the login screen the UpdateDialog downloads the file, reports the
 * result by toast and records the saved path in the "download.path" preference. On the main screen
 * the UpdateVersionDialog shows the release notes and writes the file under the app's files
 * directory. Both successful paths end by waiting, through installerOpened, for an ACTION_VIEW
 * intent typed as an Android package archive. The bindRealServices property is set before each
 * test and cleared after it, so later tests do not inherit it.
 */
package com.dravivan.merchant.core;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;


import com.dravivan.merchant.R;
import com.dravivan.merchant.loader.SPUtil;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.UpdateDialog;
import com.dravivan.merchant.widget.UpdateVersionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A6 both update checks, when the stand-in holds a newer version. */
public class UpdateTest extends CoreFlow {

    @Before
    public void newerVersionAndADevice() {
        // The numeric version and the short name are both raised; the main-screen dialog text
        // asserted later must contain the short name "1.1".
        server.store.table("versions").get(0).put("version", "2");
        server.store.table("versions").get(0).put("versionShort", "1.1");
        // the device's part: storage is mounted and bound services run
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @After
    public void noRealServices() {
        System.clearProperty("robolectric.bindRealServices");
    }

    /**
     * Keeps the first ACTION_VIEW intent seen, because each getNextStartedActivity call removes an
     * intent from the queue and a later poll would otherwise lose it.
     */
    private Intent install;

    /** The installer the app opened for the downloaded file, if it did. */
    private boolean installerOpened() {
        // Intents that are not ACTION_VIEW are dropped as the queue is polled; once install is
        // set, later polls leave it unchanged.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (i != null && Intent.ACTION_VIEW.equals(i.getAction())) {
            install = i;
        }
        return install != null;
    }

    @Test
    public void loginScreenDownloadsThroughTheService() {
        SPHelper.setNoFirst();
        startLogin();
        waitFor(() -> showing() instanceof UpdateDialog);
        dialog().findViewById(R.id.update).performClick();
        waitForToast("下载完成！");
        // The login path is checked through the path saved in preferences, defaulting to empty;
        // the file must hold 256 * 1024 bytes.
        File apk = new File(SPUtil.getString("download.path", ""));
        assertEquals(256 * 1024, apk.length());
        waitFor(this::installerOpened);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aFailedDownloadClosesTheProgress() {
        // The download handler now throws, so the request fails and the app takes its failure
        // branch with the failure toast.
        server.file("/apps/download/merchant.apk", ex -> {
            throw new IllegalStateException("the file is gone");
        });
        SPHelper.setNoFirst();
        startLogin();
        waitFor(() -> showing() instanceof UpdateDialog);
        dialog().findViewById(R.id.update).performClick();
        waitForToast("下载失败！");
        // No dialog left showing means the progress dialog was dismissed on failure, not left
        // open.
        assertNull(showing());
    }

    @Test
    public void mainScreenDownloadsThroughTheUpdateManager() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startMain("10086", "1");
        waitFor(() -> showing() instanceof UpdateVersionDialog);
        dialogShows("欢迎体验最新版本1.1");
        dialogShows("1. 优化登录体验\n2. 修复已知问题");
        dialog().findViewById(R.id.text_update_btn).performClick();
        waitFor(this::installerOpened);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Unlike the login path, the main-screen file is checked at a fixed place under
        // getFilesDir, and only after the installer has opened.
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "merchant/merchant.apk");
        assertEquals(256 * 1024, apk.length());
    }
}
