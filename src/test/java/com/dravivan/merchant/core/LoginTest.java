/*
 * Tests the login screen: the first-start agreement dialog, logging in to the home figures, the
 * refusals, the password toggle, and how the server's must-change flag routes a login. Tests that
 * are not about the agreement mark the first start as done so no dialog covers the screen. After
 * each login, the tests check the session values, the saved account and the push alias. The alias
 * is cleared before a login so that any value found afterwards was set by that login.
 */
package com.dravivan.merchant.core;

import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dravivan.merchant.ArticleActivity;
import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.WebActivity;
import com.dravivan.merchant.db.User;
import com.dravivan.merchant.db.dao.UserModelDao;
import com.dravivan.merchant.login.LoginActivity;
import com.dravivan.merchant.login.UpdateLoginActivity;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.LongNoticeDialog;
import com.dravivan.merchant.widget.NoticeDialog;

import org.junit.Test;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1 agreement, A2 log in, A3 password toggle, and the login's rules. */
public class LoginTest extends CoreFlow {

    @Test
    public void firstStartShowsTheAgreementToReadAndAccept() {
        // First start shows the long agreement dialog; its read link opens the agreement page in a
        // web screen.
        LoginActivity login = startLogin();
        Dialog notice = dialog();
        assertTrue(notice instanceof LongNoticeDialog);
        notice.findViewById(R.id.tvRead).performClick();
        WebActivity web = until(WebActivity.class);
        assertEquals("https://m.merchant-portal.example/agreement/ff.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // The back key returns to login with the same dialog still usable, and its confirm button
        // is pressed next.
        pressBack();
        until(LoginActivity.class);

        notice.findViewById(R.id.btnConfirm).performClick();
        assertFalse(notice.isShowing());
        assertTrue(((CheckBox) login.findViewById(R.id.check_deal)).isChecked());
        // Accepting stores a non-empty first-start value, so a later start does not ask again.
        assertEquals("agreed once: not asked again", false, SPHelper.getISFirst().isEmpty());

        click(login, R.id.tv_icp);
        ArticleActivity icp = until(ArticleActivity.class);
        assertEquals("备案查询", text(icp, R.id.tv_title));
    }

    @Test
    public void disagreeingClosesTheApp() {
        LoginActivity login = startLogin();
        // Cancelling the agreement finishes the login screen.
        dialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(login.isFinishing());
    }

    @Test
    public void seededAgentLogsInToTheHomeFigures() {
        JPushInterface.setAlias(null, 0, null);
        SPHelper.setNoFirst();
        startLogin();
        login("agent01", "abc12345");
        MainActivity main = until(MainActivity.class);
        assertEquals("登录成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Home figures fill in after a request, so the amount is awaited before the other figures
        // are read.
        untilText(main, R.id.tv_amount, "35620.50");
        assertEquals("128", text(main, R.id.tv_count));
        assertEquals("812.30", text(main, R.id.tv_month_money));
        assertEquals("26.10", text(main, R.id.tv_yesterday_money));
        // the session, the saved account, and the push alias (IsNeedModifyPwd "0")
        assertEquals("10086", SPHelper.getBodyId());
        // The session flag is "1" while logged in; the logout tests expect "2".
        assertEquals("1", SPHelper.getIsHasVipSession());
        List<User> saved = UserModelDao.queryAll();
        assertEquals(1, saved.size());
        assertEquals("示例代理商", saved.get(0).getName());
        assertEquals("10086", JPushInterface.getAlias());
    }

    @Test
    public void loginRefusals() {
        SPHelper.setNoFirst();
        LoginActivity login = startLogin();
        login("", "abc12345");
        waitForToast("请输入账号");
        login("agent01", "");
        waitForToast("请输入密码");
        login("agent01", "wrong123");
        waitForToast("账号或密码错误");
        // All three refusals leave the login screen on top.
        assertTrue(host.settle() instanceof LoginActivity);

        ((CheckBox) login.findViewById(R.id.check_deal)).setChecked(false);
        // With the agreement box unchecked, valid credentials bring up a notice instead of logging
        // in; confirming it checks the box but stays on login.
        login("agent01", "abc12345");
        assertTrue(dialog() instanceof NoticeDialog);
        dialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(((CheckBox) login.findViewById(R.id.check_deal)).isChecked());
        assertTrue(host.settle() instanceof LoginActivity);
    }

    @Test
    public void needModifyPwdNullLogsInAndOneAsksForANewPassword() {
        JPushInterface.setAlias(null, 0, null);
        SPHelper.setNoFirst();
        startLogin();
        login("agent02", "abc12345");
        until(MainActivity.class);
        // agent02 has a null must-change flag, so it reaches home and gets its body ID as alias.
        assertEquals("10087", JPushInterface.getAlias());

        JPushInterface.setAlias(null, 0, null);
        startLogin();
        login("sales01", "abc12345");
        until(UpdateLoginActivity.class);
        waitForToast("请修改登录密码");
        // sales01 is sent to the password change, and no alias is set on that path.
        assertNull(JPushInterface.getAlias());
    }

    @Test
    public void passwordShowsAndHides() {
        SPHelper.setNoFirst();
        LoginActivity login = startLogin();
        EditText pwd = login.findViewById(R.id.etPwd);
        // The first tap shows the password as plain text and the second masks it again.
        click(login, R.id.rlPasswordShow);
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.rlPasswordShow);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
