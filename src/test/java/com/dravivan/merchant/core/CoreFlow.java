package com.dravivan.merchant.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravivan.merchant.AppTestBase;
import com.dravivan.merchant.Host;
import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.login.LoginActivity;

import com.dravivan.merchant.launcher.RealTabHost;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertTrue;

/** Steps the core tests share: the screens as a user reaches them (the tab host as on a device). */
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
abstract class CoreFlow extends AppTestBase {
    protected final Host host = new Host();

    protected LoginActivity startLogin() {
        return host.start(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    /** Types account and password on the login screen and taps 登录. */
    protected void login(String account, String password) {
        Activity login = host.top();
        type(login, R.id.etAccount, account);
        type(login, R.id.etPwd, password);
        click(login, R.id.btnLogin);
    }

    protected MainActivity startMain(String bodyId, String bodyType) {
        loggedInAs(bodyId, bodyType, "abc12345");
        return host.start(MainActivity.class, new Intent());
    }

    /** Runs the app until the screen on top is one of this class. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T until(Class<T> cls) {
        waitFor(() -> cls.isInstance(host.settle()));
        return (T) host.top();
    }

    protected void untilText(Activity a, int id, String text) {
        waitFor(() -> text.equals(text(a, id)));
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether a text view below root shows this text. */
    protected static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The dialog on top shows this text. */
    protected static void dialogShows(String text) {
        assertTrue(text, shows(dialog().getWindow().getDecorView(), text));
    }

    /** The dialog shown on top. */
    protected static Dialog dialog() {
        Dialog d = showing();
        assertTrue("a dialog shows", d != null);
        return d;
    }

    /** The dialog shown on top, or null. */
    protected static Dialog showing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Taps the dialog's positive button (确定). */
    protected void confirm() {
        dialog().findViewById(android.R.id.button1).performClick();
        host.settle();
    }

    /** The back key, as the device sends it. */
    protected void pressBack() {
        Activity top = host.top();
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.settle();
    }

    protected Map<String, Object> agent(String bodyId) {
        return server.store.first("agents", "BodyID", bodyId);
    }
}
