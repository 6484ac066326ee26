/*
 * Runs the bank-activity enrolment end to end. Both tests reach the sign-up screen through
 * openMerchant, which walks the home menu, the registration screen's channel pickers and activity
 * list, then the merchant list filtered by keyword. Each test checks what the sign-up screen loads
 * for its merchant. It then submits with one field still missing to trigger each validation toast
 * in turn, and finally reads the stored row from the bank_activity_signs table. Screen changes go
 * through host.settle, and asynchronous loads are awaited with waitFor on list sizes or texts.
 */
package com.dravivan.merchant.act.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.text.TextUtils;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.act.register.adapter.MutipleAdapter;
import com.dravivan.merchant.benefit.OpsTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** F1: picking a bank activity, its merchants, enrolling one with or without card. */
public class BankActivityTest extends OpsTestBase {

    /**
     * This covers the first merchant, not yet enrolled. Its name and card number come from the
     * server, and the three-row activity form is checked field by field: licence name, business
     * category, then storefront photo.
     */
    @Test
    public void merchantIsEnrolledWithItsCardAndTheActivityForm() throws Exception {
        cameraSeesPhoto();
        Activity sign = openMerchant("钱塘", "未报名");
        waitFor(() -> "陈静".equals(text(sign, R.id.tvName)));
        assertEquals("6222021001000001", text(sign, R.id.tvCardNo));
        View form = sign.findViewById(R.id.recyclerView);
        waitFor(() -> rows(form) == 3);
        // Called only to measure and lay out the list, so that every form row is bound before the
        // first submit.
        row(form, 2);
        ShadowLooper.idleMainLooper();
        click(sign, R.id.btn_next);
        waitForToast("请输入营业执照名称");
        ((android.widget.TextView) row(form, 0).findViewById(R.id.et_input_content)).setText("钱塘咖啡馆");
        click(sign, R.id.btn_next);
        waitForToast("请选择经营类目");
        ((Spinner) row(form, 1).findViewById(R.id.spinner)).setSelection(1);
        click(sign, R.id.btn_next);
        waitForToast("请上传门头照");
        row(form, 2).findViewById(R.id.iv_image_item).performClick();
        choosePhoto();
        // The adapter holds the field values; the photo row counts as filled once position 2 holds
        // the uploaded path.
        MutipleAdapter adapter = (MutipleAdapter) ((RecyclerView) form).getAdapter();
        waitFor(() -> !TextUtils.isEmpty(adapter.getDataListBeans().get(2).getFieldValue()));
        // the upload's notifyDataSetChanged rebinds the rows at the next layout pass: the category stays chosen
        row(form, 1);
        ShadowLooper.idleMainLooper();
        click(sign, R.id.btn_next);
        waitForToast("报名成功");
        // OperType is 1 for enrolment with a card and 0 without, as the two tests assert.
        Map<String, Object> enrolled = record("bank_activity_signs", "MerchantID", "W0001");
        assertEquals("1", enrolled.get("OperType"));
        assertEquals("1", enrolled.get("EnterStatus"));
        String form0 = (String) enrolled.get("RepDataInfos");
        // The submitted form is stored as JSON text; the check matches each field's fieldValues
        // entry and the /walletimg/ path of the uploaded photo.
        assertTrue(form0, form0.contains("\"fieldValues\":\"钱塘咖啡馆\"") && form0.contains("\"fieldValues\":\"餐饮\"")
                && form0.contains("/walletimg/"));
    }

    /**
     * This covers the second merchant, already enrolled but refused, so the fail reason and state
     * are shown. Ticking cbNoActive swaps the card form for the account-name and phone fields,
     * which are then required in that order.
     */
    @Test
    public void failedMerchantIsEnrolledAgainWithoutCard() {
        Activity sign = openMerchant("运河", "已报名");
        waitFor(() -> "开户名与结算户名不一致".equals(text(sign, R.id.tvEnterFailReason)));
        assertEquals("报名失败", text(sign, R.id.tv_state));
        click(sign, R.id.cbNoActive);
        assertEquals(View.VISIBLE, sign.findViewById(R.id.noCardPhone).getVisibility());
        assertEquals(View.GONE, sign.findViewById(R.id.recyclerView).getVisibility());
        click(sign, R.id.btn_next);
        waitForToast("请输入开户名!");
        type(sign, R.id.et_account_name, "周岩");
        click(sign, R.id.btn_next);
        waitForToast("请输入电话号码!");
        type(sign, R.id.et_phone, "13900000002");
        click(sign, R.id.btn_next);
        waitForToast("报名成功");
        Map<String, Object> enrolled = record("bank_activity_signs", "MerchantID", "W0002");
        assertEquals("0", enrolled.get("OperType"));
        assertEquals("13900000002", enrolled.get("Phone"));
        assertEquals("1", enrolled.get("EnterStatus"));
    }

    /**
     * From the home menu: category 信用卡活动, channel 建行通道 with its activity ticked, then channel 工行通道
     * (where no activity is chosen yet), activity 工行信用卡满减, then the merchant found by keyword.
     */
    private Activity openMerchant(String keyword, String state) {
        Activity main = host.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        click(main, R.id.tv_register_active);
        // The menu tap only records a start; settle launches it and returns the new top.
        Activity register = host.settle();
        assertTrue(register instanceof RegisterActivity);
        // Submitting or searching before any channel is chosen gives a different warning for each.
        click(register, R.id.btn_next);
        waitForToast("请选择活动所属渠道!");
        type(register, R.id.et_key_words, "满减");
        click(register, R.id.rl_search);
        waitForToast("请选择银行活动所属渠道!");
        tapUntil(() -> click(register, R.id.tv_channel), () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // the picker, not a request's loading dialog
            return d != null && d.isShowing() && d.findViewById(R.id.recyclerView) != null;
        });
        // Row 0 of the first picker is the category; the channel picker then opens as another
        // dialog, told apart by its title.
        pickRow(ShadowDialog.getLatestDialog(), 0);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null
                && "选择银行活动所属渠道".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title)));
        Dialog channels = ShadowDialog.getLatestDialog();
        // Row 1 of the channel picker is the channel whose single activity is ticked next.
        pickRow(channels, 1);
        assertEquals("建行通道", text(register, R.id.tv_channel));
        View activities = register.findViewById(R.id.recyclerView);
        waitFor(() -> rows(activities) == 1);
        row(activities, 0).findViewById(R.id.ll_item).performClick();
        // Reopening the channel field starts again from the category picker, so row 0 is picked
        // again first.
        tapUntil(() -> click(register, R.id.tv_channel), () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.recyclerView) != null;
        });
        pickRow(ShadowDialog.getLatestDialog(), 0);
        // The dialog must differ from the earlier one still held in channels, so that the wait
        // cannot pass on its stale title.
        waitFor(() -> ShadowDialog.getLatestDialog() != channels && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null
                && "选择银行活动所属渠道".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title)));
        pickRow(ShadowDialog.getLatestDialog(), 0);
        assertEquals("工行通道", text(register, R.id.tv_channel));
        waitFor(() -> rows(activities) == 2);
        // 建行分期免息 was ticked under the other channel: nothing opens
        click(register, R.id.btn_next);
        assertSame(register, host.settle());
        waitForToast("请选择一个活动!");
        // Searching again with the keyword typed earlier narrows this channel's two activities to
        // one.
        click(register, R.id.rl_search);
        waitFor(() -> rows(activities) == 1);
        row(activities, 0).findViewById(R.id.ll_item).performClick();
        click(register, R.id.btn_next);

        Activity merchants = host.settle();
        assertEquals("工行信用卡满减", text(merchants, R.id.tvTitle));
        View list = merchants.findViewById(R.id.recyclerView);
        // The unfiltered list has more than two rows, so the keyword search below must narrow it
        // to exactly one.
        waitFor(() -> rows(list) > 2);
        answered();
        type(merchants, R.id.et_key_words, keyword);
        click(merchants, R.id.rl_search);
        waitFor(() -> rows(list) == 1);
        // The row's state label must match the caller's expected state before the row is opened.
        assertEquals(state, text(row(list, 0), R.id.tv_state));
        row(list, 0).performClick();
        Activity sign = host.settle();
        assertTrue(sign instanceof SignBankActivity);
        return sign;
    }

    /**
     * Waits until the dialog's list has more than position rows, then lays the list out and taps
     * that row's rlItem.
     */
    private static void pickRow(Dialog dialog, int position) {
        View rv = dialog.findViewById(R.id.recyclerView);
        waitFor(() -> rows(rv) > position);
        row(rv, position).findViewById(R.id.rlItem).performClick();
    }
}
