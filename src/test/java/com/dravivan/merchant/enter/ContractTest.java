package com.dravivan.merchant.enter;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.merchant.MerDetailActivity;
import com.dravivan.merchant.merchant.MerchantManageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static backend.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** C7 the e-contract: submitted from the preview, signed by the code sent to the contact, then reviewed automatically. */
public class ContractTest extends EnterTestBase {

    @Test
    public void signByTextMessageCodeThenAutoReview() {
        loggedInAs("10087", "1", "abc12345");
        Activity wizard = edit("杭州江干电子科技有限公司");
        tap(wizard, R.id.btn_ok);
        waitFor(() -> host.settle() instanceof MerDetailActivity);
        click(host.top(), R.id.btn_ok);
        waitFor(() -> host.settle() instanceof ContractActivity);
        Activity contract = host.top();
        assertEquals("2", field("CM003", "EContralStep"));

        click(contract, R.id.btn_ok);
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        click(contract, R.id.btn_send);
        waitForToast("验证码已发送至139****4444");
        TextView send = contract.findViewById(R.id.btn_send);
        assertTrue(send.getText().toString().startsWith("重发("));
        assertFalse(send.isClickable());
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("重新获取", send.getText().toString());

        type(contract, R.id.etCode, "1234567");
        click(contract, R.id.btn_ok);
        waitFor(() -> dialogSays("验证码错误"));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "协议签署失败"));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_update).performClick();

        type(contract, R.id.etCode, str(server.store.first("contract_sms", "MerchantID", "CM003"), "VerifyCode"));
        click(contract, R.id.btn_ok);
        waitFor(() -> field("CM003", "MerchantStatus").equals("1"));
        assertEquals("4", field("CM003", "EContralStep"));
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.cancel_update) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_update).performClick();
        assertTrue(host.settle() instanceof MerchantManageActivity);
    }

    private static boolean dialogSays(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), TextView.class, text) != null;
    }
}
