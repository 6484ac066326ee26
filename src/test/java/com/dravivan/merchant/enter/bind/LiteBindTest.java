/*
 * Tests the two touch-terminal bind flows opened from a completed merchant's bind dialog. The v2
 * flow checks that each missing field is refused in turn, that a scanned QR code must carry a
 * deviceId, and that binding and unbinding show in the list and in the stored terminal. The v3
 * flow makes an application that opens its detail screen, saves the QR picture, unbinds from the
 * list, and opens an older application's detail.
 */
package com.dravivan.merchant.enter.bind;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.enter.bind.alilite.BindLiteActivity;
import com.dravivan.merchant.enter.bind.alilite.LiteDeviceListActivity;
import com.dravivan.merchant.enter.bind.lite_v3.LiteDeviceActivity;
import com.dravivan.merchant.enter.bind.lite_v3.LiteDeviceListActivity2;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** D5 touch terminals bound by a scan (v2) and D6 their bind applications (v3), from a completed merchant's bind dialog. */
public class LiteBindTest extends BindTestBase {

    @Test
    public void touchTerminalIsBoundByScanAndUnbound() throws Exception {
        Activity list = openBind(R.id.btn_lite, "鑫旺餐饮");
        assertTrue(list instanceof LiteDeviceListActivity);
        waitFor(() -> rows(list) == 1);
        assertEquals("终端号:00001101", text(row(list, 0), R.id.tvTerminalNo));
        // In the v2 list the register button is hidden on each row shown.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn_register).getVisibility());

        click(list, R.id.rlAdd);
        Activity add = host.settle();
        assertTrue(add instanceof BindLiteActivity);
        // Each OK press reports only the first missing field, in the order store, ownership,
        // charge mode, amount, then address.
        click(add, R.id.btn_ok);
        waitForToast("请选择门店");
        pickStore(add, R.id.llStore, "鑫旺餐饮(科技园店)");
        click(add, R.id.btn_ok);
        waitForToast("请选择终端产权");
        pick(add, R.id.llTerminalOwner, "公司");
        click(add, R.id.btn_ok);
        waitForToast("请选择终端收费方式");
        pick(add, R.id.llTerminalChargeMode, "押金");
        click(add, R.id.btn_ok);
        waitForToast("请输入终端金额");
        type(add, R.id.etTerminalMoney, "50");
        // The install address is prefilled from the chosen store; the test waits for it and then
        // clears it to reach the address check.
        waitFor(() -> "广东省深圳市南山区后海大道1号".equals(text(add, R.id.etLocationAddress)));
        type(add, R.id.etLocationAddress, "");
        click(add, R.id.btn_ok);
        waitForToast("请输入装机地址");
        type(add, R.id.etLocationAddress, "广东省深圳市南山区科技园路30号");

        // A code without deviceId is refused and the add screen stays on top.
        cameraSees("http://localhost/touch?supplyid=SUP03");
        click(add, R.id.btn_ok);
        assertEquals(add, host.settle());
        waitForToast("二维码信息有误!");
        cameraSees("http://localhost/touch?deviceId=ZFB0000002&supplyid=SUP03");
        click(add, R.id.btn_ok);
        host.settle();
        waitForToast("绑定成功");
        assertEquals(list, host.settle());
        waitFor(() -> rows(list) == 2);
        assertEquals("终端SN:ZFB0000002", text(row(list, 1), R.id.tvTerminalSn));
        // The terminal number shown comes from the stored terminal record, not from the scanned
        // code.
        assertEquals("终端号:" + record("terminals", "TerminalSN", "ZFB0000002").get("TerminalNumber"), text(row(list, 1), R.id.tvTerminalNo));
        // The new terminal is stored under the chosen store ST201 with amount 50.
        assertEquals("ST201", record("terminals", "TerminalSN", "ZFB0000002").get("StoreID"));
        assertEquals("50", record("terminals", "TerminalSN", "ZFB0000002").get("TerminalMoney"));

        row(list, 1).findViewById(R.id.tvUnbind).performClick();
        confirm("解绑");
        waitForToast("解绑成功!");
        waitFor(() -> rows(list) == 1);
        // Unbinding keeps the terminal record and only empties its MerchantID.
        assertEquals("", record("terminals", "TerminalSN", "ZFB0000002").get("MerchantID"));
    }

    @Test
    public void bindApplicationIsMadeShownSavedAndUnbound() throws Exception {
        Activity list = openBind(R.id.btn_lite2, "悦来便利店");
        assertTrue(list instanceof LiteDeviceListActivity2);
        waitFor(() -> rows(list) == 1);
        assertEquals("绑定状态:已解绑", text(row(list, 0), R.id.tvTerminalNo));
        // The existing application is already unbound, so its unbind control is hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tvUnbind).getVisibility());

        click(list, R.id.rlAdd);
        Activity add = host.settle();
        pickStore(add, R.id.llStore, "悦来便利店(总店)");
        pick(add, R.id.llTerminalOwner, "商户");
        pick(add, R.id.llTerminalChargeMode, "免费");
        // The free charge mode hides the amount field, so no amount is entered.
        assertEquals(View.GONE, add.findViewById(R.id.llTerminalMoney).getVisibility());
        waitFor(() -> "广东省深圳市南山区科技园路88号".equals(text(add, R.id.etLocationAddress)));
        cameraSees("http://localhost/touch?deviceId=ZFB0000003&supplyid=SUP03");
        click(add, R.id.btn_ok);
        host.settle();
        waitForToast("申请成功");
        // A successful application opens its detail screen with the bound terminal's data.
        Activity detail = host.settle();
        assertTrue(detail instanceof LiteDeviceActivity);
        waitFor(() -> "ZFB0000003".equals(text(detail, R.id.tvTerminalSN)));
        assertEquals("已绑定", text(detail, R.id.tvBindStatus));
        assertEquals("商米", text(detail, R.id.tvManufacturerName));
        assertEquals("悦来便利店(总店)", text(detail, R.id.tvStoreName));
        // This detail shows the save control and a QR picture; saving gives the success toast.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rlSave).getVisibility());
        assertNotNull(((ImageView) detail.findViewById(R.id.ivQR)).getDrawable());
        click(detail, R.id.rlSave);
        waitForToast("保存成功！");
        detail.finish();

        assertEquals(list, host.settle());
        waitFor(() -> rows(list) == 2);
        // The new application is listed first, unlike the v2 list, where the new terminal came
        // second.
        assertEquals("绑定状态:已绑定", text(row(list, 0), R.id.tvTerminalNo));
        row(list, 0).findViewById(R.id.tvUnbind).performClick();
        confirm("解绑");
        waitForToast("解绑成功!");
        waitFor(() -> "绑定状态:已解绑".equals(text(row(list, 0), R.id.tvTerminalNo)));
        // As in v2, unbinding empties the MerchantID and leaves the record.
        assertEquals("", record("terminals", "TerminalSN", "ZFB0000003").get("MerchantID"));

        // an application's detail from the list: without an activity link nothing is offered to save
        row(list, 1).findViewById(R.id.btn_register).performClick();
        Activity old = host.settle();
        waitFor(() -> "ZFB0000004".equals(text(old, R.id.tvTerminalSN)));
        // The older application's detail hides the save control, matching the comment above.
        assertEquals(View.GONE, old.findViewById(R.id.rlSave).getVisibility());
    }
}
