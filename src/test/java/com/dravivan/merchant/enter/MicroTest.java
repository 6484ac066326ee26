/*
 * Drives the micro-merchant wizard through its three steps on top of EnterTestBase's helpers: the
 * product screen with its validation order, the basic data, the receipt data filled from camera
 * OCR readings, and the rate settings. The wizard's step counter moves 0, 1, 2, and the merchant
 * detail screen opens at the end. After each step, the fields stored for wizard.MerchantID are
 * read back to check what the wizard sent.
 */
package com.dravivan.merchant.enter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.merchant.MerDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** C2 a micro merchant (MirActivity and its three steps); C5 its report product, with the product screen's rules. */
public class MicroTest extends EnterTestBase {

    @Test
    public void newMicroStepByStep() throws Exception {
        // The cast fails the test if the llMicro entry opens any screen other than MirActivity.
        MirActivity wizard = (MirActivity) open(R.id.llMicro);

        choose(wizard, R.id.ll_sub_merchant, "示例代理商");
        tap(wizard, R.id.ll_into_channel);
        // The channel tap opened the product screen; it is read as the top activity so its buttons
        // can be pressed directly.
        Activity product = host.top();
        click(product, R.id.btn_ok);
        // The checks run in a fixed order: with nothing chosen, pressing OK asks for a category,
        // and ticking the activity box is refused with its own message.
        assertEquals("请选择产品大类!", ShadowToast.getTextOfLatestToast());
        click(product, R.id.cbIsActive);
        assertEquals("请先选择产品大类!", ShadowToast.getTextOfLatestToast());
        // 扫码收款 has no bank activity: the box is unticked again and its only product is taken
        pick(product.findViewById(R.id.tv_channel), "扫码收款");
        // The category's products arrive asynchronously, so the toast and the single product are
        // waited for rather than asserted at once.
        waitForToast("该产品大类暂无银行活动");
        waitFor(() -> "快捷通道".equals(text(product, R.id.tv_channel_detail)));
        assertFalse(((CheckBox) product.findViewById(R.id.cbIsActive)).isChecked());
        assertTrue(((CheckBox) product.findViewById(R.id.cbNoActive)).isChecked());
        assertEquals(View.GONE, product.findViewById(R.id.ll_active_city).getVisibility());
        // POS收单 with the bank activity of 杭州: its one product there
        pick(product.findViewById(R.id.tv_channel), "POS收单");
        // With the activity box ticked, a city becomes required before OK is accepted.
        click(product, R.id.cbIsActive);
        click(product, R.id.btn_ok);
        assertEquals("请选择活动区域!", ShadowToast.getTextOfLatestToast());
        pick(product.findViewById(R.id.ll_active_city), "浙江省", "杭州市");
        // The city's activity product is loaded after the province and city pick, so its name is
        // polled.
        waitFor(() -> "工行杭州活动".equals(text(product, R.id.tv_channel_detail)));
        click(product, R.id.btn_ok);
        // A valid OK finishes the product screen and leaves the wizard on top again.
        assertEquals(wizard, host.settle());
        choose(wizard, R.id.ll_agree_type, "纸质协议");
        choose(wizard, R.id.ll_clerk, "业务员小李");
        choose(wizard, R.id.ll_source, "主动发展");
        fill(wizard, R.id.et_mer_name, "陈晓水果店");
        choose(wizard, R.id.ll_mcc, "杂货店");
        fill(wizard, R.id.et_simple_name, "陈晓水果");
        fill(wizard, R.id.et_receipt_title, "陈晓水果店");
        pick(page(wizard).findViewById(R.id.ll_area), "浙江省", "杭州市", "滨江区");
        fill(wizard, R.id.et_address, "杭州市滨江区长河路8号");
        fill(wizard, R.id.et_location_address, "杭州市滨江区长河路8号");
        fill(wizard, R.id.et_contact, "陈晓");
        fill(wizard, R.id.et_contact_way, "13811112222");
        fill(wizard, R.id.et_contact_email, "cx@example.com");
        tap(wizard, R.id.btn_ok);
        // Saving step 0 moves the counter to 1; the record then shows channel CH3, the bank
        // activity flag 1 (box ticked), source 0 and the location address as install address.
        waitFor(() -> wizard.step == 1);
        String id = wizard.MerchantID;
        assertEquals("CH3|1|0|杭州市滨江区长河路8号", field(id, "IntoChannelID") + "|" + field(id, "IsJoinBankActivity") + "|"
                + field(id, "Source") + "|" + field(id, "InstallAddress"));

        // 收款资料: bank card and the settler's ID card read by the OCR, the shop photo from the album
        camera("card", "bankCardNumber=6217001234567890", "bankName=中国建设银行");
        tap(wizard, R.id.iv_card_front);
        uploaded(wizard, "19");
        // its picture deleted from the list and the card taken again: stored once more
        RecyclerView photos = page(wizard).findViewById(R.id.recyclerView);
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 1);
        // The item only has a view holder once laid out; its option menu's delete entry empties
        // the photo list.
        laidOut(photos).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item_opt).performClick();
        popup(R.id.layout_opt_delete);
        waitFor(() -> photos.getAdapter().getItemCount() == 0);
        tap(wizard, R.id.iv_card_front);
        uploaded(wizard, "19");
        // Counts occurrences of the quoted "19" in the stored pictures: one occurrence splits into
        // two pieces, and 2 − 1 = 1, so retaking the card replaced the picture instead of adding a
        // second.
        assertEquals(1, pictures(id).split("\"19\"").length - 1);
        tap(wizard, R.id.iv_card_back);
        // The bank name comes from the card reading primed earlier, so it is polled until it
        // shows.
        waitFor(() -> "中国建设银行".equals(shown(wizard, R.id.tv_bank)));
        choose(wizard, R.id.ll_branch_bank, "中国建设银行杭州滨江支行");
        uploaded(wizard, "20");
        // The settler's certificate type is checked before the later fields, so OK is refused here
        // first.
        refused(wizard, R.id.btn_ok, "请选择结算人证件类型");
        choose(wizard, R.id.ll_account_card_type, "身份证");
        camera("front", "name=陈晓", "idNumber=330108199203034567");
        tap(wizard, R.id.iv_id_card_front);
        uploaded(wizard, "21");
        camera("back", "signDate=20210301", "expiryDate=20410301");
        tap(wizard, R.id.iv_id_card_back);
        // The OCR dates 20210301 and 20410301 are shown as 2021-03-01 and 2041-03-01 in the start
        // and end fields.
        waitFor(() -> "2041-03-01".equals(shown(wizard, R.id.tv_settlement_end)));
        assertEquals("6217001234567890|陈晓|330108199203034567|2021-03-01", shown(wizard, R.id.et_account_num,
                R.id.et_settlement_name, R.id.et_settlement_code, R.id.tv_settlement_start));
        fill(wizard, R.id.et_settlement_contact, "13811112222");
        uploaded(wizard, "22");
        // The shop-front photo is required: it is added through the type wheel and the album
        // option, with no OCR values.
        refused(wizard, R.id.btn_ok, "请上传门头照!");
        tap(wizard, R.id.add);
        wheel("门头照");
        camera("shop");
        popup(R.id.text_select_gallery);
        uploaded(wizard, "26");
        tap(wizard, R.id.btn_ok);
        waitFor(() -> wizard.step == 2);
        // Step 1 stores the card number, the ID card's end date, and 身份证 as certificate type 1.
        assertEquals("6217001234567890|2041-03-01|1", field(id, "AccountNumber") + "|"
                + field(id, "SettlePersonalIDCardExpireTime") + "|" + field(id, "SettlePersonalCerType"));

        // 设置费率 typed, settled at once (D0) with its product rate
        tap(wizard, R.id.checkbox_scan);
        // Ticking scan alone is refused until a settlement mode is chosen.
        refused(wizard, R.id.btn_ok, "请选择要开通的结算方式");
        tap(wizard, R.id.checkbox_sale_now);
        fill(wizard, R.id.et_we_chat_rate, "0.38");
        fill(wizard, R.id.et_ali_rate, "0.38");
        // With same-day settlement ticked, the product rate becomes required besides the two scan
        // rates.
        refused(wizard, R.id.btn_ok, "请输入产品手续费率");
        fill(wizard, R.id.et_product_rate, "0.10");
        tap(wizard, R.id.btn_ok);
        waitFor(() -> host.settle() instanceof MerDetailActivity);
        // The completed record has settle mode 3, POS flag 0 and schedule 2.
        assertEquals("3|0|2", field(id, "SettleMode") + "|" + field(id, "PosFlag") + "|" + field(id, "CurrentIntoSchedule"));
        submitted(id, "陈晓水果店");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
