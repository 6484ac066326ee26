/*
 * Tests the me tab and its screens for an agent, and setting a pay password through the settings
 * screen. The first test goes from the me tab into the personal detail, about and password-change
 * screens. Between screens it uses back presses and waits on the home, then logs out. The
 * pay-password test follows the server's agent record: the stored captcha code, the sent SMS code
 * and the final pay password.
 */
package com.dravivan.merchant.core;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Button;

import com.dravivan.merchant.AboutUsActivity;
import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.login.LoginActivity;
import com.dravivan.merchant.login.UpdateLoginActivity;
import com.dravivan.merchant.mine.PersonDetailActivity;
import com.dravivan.merchant.mine.SetPayPwdActivity;
import com.dravivan.merchant.mine.SettingsActivity;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.CodeUtils;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A11 the me tab and its screens, A12 the pay password. */
public class MineTest extends CoreFlow {

    @Test
    public void meTabShowsTheAgentAndItsScreens() {
        MainActivity main = startMain("10086", "1");
        // Tab 3 is the me tab for an agent.
        main.fragmentTabHost.getTabWidget().getChildTabViewAt(3).performClick();
        untilText(main, R.id.tv_merchant_name, "示例代理商");
        assertEquals("A10086", text(main, R.id.tv_merchant_code));
        // The me tab shows the version with a leading space; the about screen shows it without
        // one.
        assertEquals(" V1.0", text(main, R.id.tvVersion));
        // Tapping the code row copies the agent code to the clipboard and shows a toast.
        click(main, R.id.ll_code);
        waitForToast("编号已复制");
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A10086", clip.getPrimaryClip().getItemAt(0).getText().toString());

        click(main, R.id.ll_personal);
        PersonDetailActivity detail = until(PersonDetailActivity.class);
        untilText(detail, R.id.text_conn_phone, "13800000001");
        assertEquals("6222000000000001", text(detail, R.id.text_bank_account));
        pressBack();
        click(until(MainActivity.class), R.id.ll_about_us);
        assertEquals("V1.0", text(until(AboutUsActivity.class), R.id.tvVersion));
        pressBack();
        click(until(MainActivity.class), R.id.updatePwd);
        click(until(SettingsActivity.class), R.id.llUpdateLoginPwd);
        until(UpdateLoginActivity.class);
        // Two backs leave the password change and then settings, returning to the home.
        pressBack();
        pressBack();

        click(until(MainActivity.class), R.id.ll_logout);
        dialogShows("确定安全退出吗?");
        confirm();
        until(LoginActivity.class);
        assertEquals("2", SPHelper.getIsHasVipSession());
    }

    @Test
    public void payPasswordNeedsTheCaptchaAndTheTextedCode() {
        // Stores the session and starts settings directly, without the home.
        loggedInAs("10086", "1", "abc12345");
        SettingsActivity settings = host.start(SettingsActivity.class, new android.content.Intent());
        click(settings, R.id.llUpdatePayPwd);
        SetPayPwdActivity pay = until(SetPayPwdActivity.class);
        Map<String, Object> agent = agent("10086");
        // The test waits until the server's VerCode equals the captcha the screen generated, and
        // keeps it to compare against later.
        waitFor(() -> agent.get("VerCode") != null && agent.get("VerCode").equals(CodeUtils.getInstance().getCode()));
        String captcha = (String) agent.get("VerCode");

        type(pay, R.id.etPhone, "13800000001");
        type(pay, R.id.etCheckCode, "0000");
        click(pay, R.id.tvBtnGetIdentifyCode);
        waitForToast("图形验证码输入错误!");
        // A wrong captcha is refused, and a new captcha replaces the old one.
        waitFor(() -> !captcha.equals(CodeUtils.getInstance().getCode()));

        // The lower-case captcha is accepted, so the check ignores case.
        type(pay, R.id.etCheckCode, CodeUtils.getInstance().getCode().toLowerCase());
        click(pay, R.id.tvBtnGetIdentifyCode);
        waitForToast("验证码已发送");
        Button send = pay.findViewById(R.id.tvBtnGetIdentifyCode);
        assertFalse(send.isEnabled());
        // After sending, the button is disabled and counts down.
        assertTrue(send.getText().toString().endsWith("秒后重新获取"));

        // The texted code is read from the server's sms record for this agent.
        type(pay, R.id.etIdentifyCode, (String) server.store.first("sms", "BodyID", "10086").get("MessageCode"));
        type(pay, R.id.etPassword, "123456");
        type(pay, R.id.etPasswordConfirm, "654321");
        click(pay, R.id.btnConfirm);
        // Mismatched passwords are refused, then matching ones are stored as the agent's
        // PayPassword.
        waitForToast("两次密码输入不一致！");
        type(pay, R.id.etPasswordConfirm, "123456");
        click(pay, R.id.btnConfirm);
        waitForToast("支付密码设置成功");
        until(SettingsActivity.class);
        assertEquals("123456", agent.get("PayPassword"));
    }
}
