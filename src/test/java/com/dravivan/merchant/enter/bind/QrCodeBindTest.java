/*
 * Tests binding collection QR codes and cloud devices from a completed merchant's bind dialog.
 * Codes are typed or scanned and bound either to a store or to the merchant, then shown, saved as
 * a picture and unbound. Taken or unknown codes are refused. A device is added on a code's row
 * with ordered field checks, and unbinding deletes its record.
 */
package com.dravivan.merchant.enter.bind;

import android.app.Activity;
import android.view.View;

import com.dravivan.merchant.R;
import com.dravivan.merchant.enter.device.AddDeviceActivity;
import com.dravivan.merchant.enter.device.DeviceListActivity;
import com.dravivan.merchant.widget.QRDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** D1 collection QR codes and D2 cloud devices on a code, from a completed merchant's bind dialog. */
public class QrCodeBindTest extends BindTestBase {

    @Test
    public void codesAreBoundTypedAndScannedShownAndUnbound() throws Exception {
        // The store's existing code appears with its store title and number.
        Activity list = openBind(R.id.btn_code, "悦来便利店");
        assertTrue(list instanceof QrListActivity);
        waitFor(() -> rows(list) == 1);
        assertEquals("门店名称:悦来便利店(总店)", text(row(list, 0), R.id.tvTitle));
        assertEquals("NO. 66010001", text(row(list, 0), R.id.tvContent));

        click(list, R.id.rlAdd);
        Activity add = host.settle();
        type(add, R.id.etCode, "66010002");
        // Binding to a store needs a store first; after the pick, the store name fills the account
        // field.
        click(add, R.id.btnStore);
        waitForToast("请选择门店");
        pickStore(add, R.id.etAccount, "悦来便利店(总店)");
        assertEquals("悦来便利店(总店)", text(add, R.id.etAccount));
        click(add, R.id.btnStore);
        // A successful bind finishes the add screen and returns to the list, which reloads with
        // the new row.
        waitFor(add::isFinishing);
        assertEquals(list, host.settle());
        waitFor(() -> rows(list) == 2);
        // The typed code is stored under the chosen store ST101.
        assertEquals("ST101", record("qrcodes", "QRCodeID", "66010002").get("StoreID"));

        // scanned: the code's ID is read from the picture's URL by UrlUtils; bound to the merchant itself
        click(list, R.id.rlAdd);
        Activity scan = host.settle();
        cameraSees("http://localhost:18686/pay?ID=66010003&t=1");
        click(scan, R.id.rl_scan);
        // Scanning stays on the add screen and puts the URL's ID value 66010003 into the code
        // field.
        assertEquals(scan, host.settle());
        assertEquals("66010003", text(scan, R.id.etCode));
        // The merchant button binds without a store, so the row is titled by merchant name and
        // StoreID stays empty.
        click(scan, R.id.btnMerchant);
        waitFor(scan::isFinishing);
        host.settle();
        waitFor(() -> rows(list) == 3);
        assertEquals("商户名称:悦来便利店", text(row(list, 2), R.id.tvTitle));
        assertEquals("T1001", record("qrcodes", "QRCodeID", "66010003").get("MerchantID"));
        assertEquals("", record("qrcodes", "QRCodeID", "66010003").get("StoreID"));

        // the picture, saved by a long press
        row(list, 2).findViewById(R.id.ivOR).performClick();
        QRDialog dialog = (QRDialog) ShadowDialog.getLatestDialog();
        assertEquals("提示:长按图片可保存至相册", text(dialog.getWindow().getDecorView(), R.id.tvTip));
        // The dialog is laid out before the long press, which saves the picture with a success
        // toast.
        laidOut(dialog.getWindow().getDecorView());
        dialog.findViewById(R.id.ivQR).performLongClick();
        waitForToast("保存成功!");
        dialog.dismiss();

        // unbind asks first
        row(list, 2).findViewById(R.id.tvTime).performClick();
        confirm("不解绑");
        assertEquals(3, rows(list));
        row(list, 2).findViewById(R.id.tvTime).performClick();
        confirm("解绑");
        waitForToast("解绑成功!");
        waitFor(() -> rows(list) == 2);
        // Unbinding a code keeps its record and empties MerchantID.
        assertEquals("", record("qrcodes", "QRCodeID", "66010003").get("MerchantID"));
    }

    @Test
    public void codeTakenOrUnknownIsRefused() {
        Activity list = openBind(R.id.btn_code, "鑫旺餐饮");
        // This merchant has no codes yet, so the list shows its empty view.
        waitFor(() -> list.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
        click(list, R.id.rlAdd);
        Activity add = host.settle();
        // 66010001 is bound already and 66020001 is not stored; both are refused and the add
        // screen stays open.
        type(add, R.id.etCode, "66010001");
        click(add, R.id.btnMerchant);
        waitForToast("该收款码已被绑定");
        type(add, R.id.etCode, "66020001");
        click(add, R.id.btnMerchant);
        waitForToast("收款码不存在");
        assertEquals(add, host.settle());
    }

    @Test
    public void cloudDeviceIsAddedAndUnbound() throws Exception {
        Activity codes = openBind(R.id.btn_code, "悦来便利店");
        waitFor(() -> rows(codes) == 1);
        // The code row's device button opens that code's device list.
        row(codes, 0).findViewById(R.id.tvBindDevice).performClick();
        Activity devices = host.settle();
        assertTrue(devices instanceof DeviceListActivity);
        waitFor(() -> rows(devices) == 1);
        assertEquals("设备类型:云音响", text(row(devices, 0), R.id.tvDeviceType));

        click(devices, R.id.rlAdd);
        Activity add = host.settle();
        assertTrue(add instanceof AddDeviceActivity);
        // OK reports the first missing value, in the order type, model, then SN.
        click(add, R.id.btn_ok);
        waitForToast("请选择设备类型");
        pick(add, R.id.llDeviceType, "云音响");
        click(add, R.id.btn_ok);
        waitForToast("请选择云音响产品型号");
        pick(add, R.id.llDeviceModel, "智能云音响S2 Pro");
        assertEquals("智能云音响S2 Pro", text(add, R.id.tvDeviceModel));
        click(add, R.id.btn_ok);
        waitForToast("云设备SN不能为空");
        // The device SN is a plain-text QR code, copied as it is into the SN field.
        cameraSees("YX20240099");
        click(add, R.id.rl_scan);
        assertEquals(add, host.settle());
        assertEquals("YX20240099", text(add, R.id.etTerminalSN));
        pick(add, R.id.llTerminalChargeMode, "押金");
        click(add, R.id.btn_ok);
        // The deposit charge mode makes the amount required.
        waitForToast("请输入收费金额");
        type(add, R.id.etTerminalMoney, "99");
        click(add, R.id.btn_ok);
        waitFor(add::isFinishing);
        assertEquals(devices, host.settle());
        waitFor(() -> rows(devices) == 2);
        assertEquals("设备SN:YX20240099", text(row(devices, 1), R.id.tvDeviceSN));
        assertEquals("设备名称:智能云音响S2 Pro", text(row(devices, 1), R.id.tvDeviceName));
        // The deposit mode is stored as ChargeMode 1 with amount 99.
        assertEquals("1", record("qrcode_devices", "DeviceSN", "YX20240099").get("ChargeMode"));
        assertEquals("99", record("qrcode_devices", "DeviceSN", "YX20240099").get("Money"));

        row(devices, 1).findViewById(R.id.btnUnbind).performClick();
        confirm("解绑");
        waitForToast("解绑成功!");
        waitFor(() -> rows(devices) == 1);
        // Unbinding a device deletes its record, unlike codes and terminals, which keep theirs.
        assertEquals(null, record("qrcode_devices", "DeviceSN", "YX20240099"));
    }
}
