/*
 * Drives the enterprise form (ImportActivity) and the micro form (MirActivity) with the
 * EnterTestBase helpers, against the server's store. The form has four tabbed steps: company data,
 * legal person, collection account and rates. Saving a step raises wizard.step, and saving the
 * last step leads to MerDetailActivity. Most tests tap the current page, assert the toast each
 * refusal shows, then read the saved merchant through field or pictures to confirm what reached
 * the server. Editing tests log in as "10087" to reopen merchants already in the store. Other
 * tests cover photo preview, delete and replace, and signing the contract with a text-message
 * code.
 */
package com.dravivan.merchant.enter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.enter.fragment.company.CompanyInfoFragment;
import com.dravivan.merchant.merchant.MerDetailActivity;
import com.dravivan.merchant.merchant.MerchantManageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import static backend.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C1 an enterprise merchant, new (with the first step's refusals) and edit, the other steps' rules; C6 photos; C7 the e-contract. */
public class CompanyTest extends EnterTestBase {

    @Test
    public void newEnterpriseStepByStep() throws Exception {
        // open starts SettleTypeActivity, taps this entry and returns whichever activity settles
        // on top.
        ImportActivity wizard = (ImportActivity) open(R.id.llEnterprise);
        // Before any choice, each dependent field refuses until its prerequisite is set; the order
        // matters, because refused checks only the latest toast.
        refused(wizard, R.id.ll_agree_type, "请选先选择产品类型!");
        refused(wizard, R.id.ll_area, "地址初始化失败，请先选择报备产品！");
        refused(wizard, R.id.ll_mcc, "请先选择报备产品!");
        refused(wizard, R.id.ll_into_channel, "请先选择所属服务商!");
        // From here on, each tap on the confirm button names the next missing field, so the
        // sequence also fixes the order in which the form validates.
        refused(wizard, R.id.btn_ok, "请选择所属服务商");
        choose(wizard, R.id.ll_sub_merchant, "示例代理商");
        refused(wizard, R.id.btn_ok, "请选择报备产品");
        // product picks the category, ticks cbNoActive, then picks the product, and asserts the
        // form is back on top.
        product(wizard, "POS收单", "标准通道");
        refused(wizard, R.id.btn_ok, "请选择协议类型");
        choose(wizard, R.id.ll_agree_type, "纸质协议");
        refused(wizard, R.id.btn_ok, "请选择业务员");
        choose(wizard, R.id.ll_clerk, "业务员小李");
        refused(wizard, R.id.btn_ok, "请选择商户来源");
        choose(wizard, R.id.ll_source, "推荐给银行");
        refused(wizard, R.id.btn_ok, "请选择银行属地");
        // The branch field refuses until center_bank has been given a bank, a province and a city.
        refused(wizard, R.id.branch_bank, "请选择银行所属地区");
        pick(page(wizard).findViewById(R.id.center_bank), "中国工商银行", "浙江省", "杭州市");
        refused(wizard, R.id.btn_ok, "请选择所属支行");
        choose(wizard, R.id.branch_bank, "中国工商银行杭州西湖支行");
        refused(wizard, R.id.btn_ok, "请选择对接人");
        choose(wizard, R.id.ll_docker, "吴昊");
        refused(wizard, R.id.btn_ok, "请选择经营类别");
        choose(wizard, R.id.ll_mcc, "超市、便利店");
        refused(wizard, R.id.btn_ok, "请选择所在地区");
        pick(page(wizard).findViewById(R.id.ll_area), "浙江省", "杭州市", "西湖区");
        // Each row pairs the toast expected on the next tap with the text typed afterwards;
        // "1381234" and "lf.example.com" are malformed, so the following tap reports the format
        // error and the next row types a valid value.
        String[][] typed = {{"请输入联系人姓名", "林峰"}, {"请输入联系人手机号", "1381234"}, {"联系人手机号格式不正确!", "13812345678"},
                {"请输入联系人邮箱!", "lf.example.com"}, {"联系人邮箱格式不正确!", "lf@example.com"}};
        // fields runs parallel to typed; the phone and email fields appear twice because each is
        // typed once wrong and once right.
        int[] fields = {R.id.et_contact, R.id.et_contact_way, R.id.et_contact_way, R.id.et_contact_email, R.id.et_contact_email};
        for (int i = 0; i < typed.length; i++) {
            refused(wizard, R.id.btn_ok, typed[i][0]);
            fill(wizard, fields[i], typed[i][1]);
        }
        // With every field valid, this tap saves step 0 and moves the wizard to step 1.
        tap(wizard, R.id.btn_ok);
        waitFor(() -> wizard.step == 1);
        // MerchantID is set by the save; every later store lookup in this test uses it.
        String id = wizard.MerchantID;
        // Six stored fields are joined by "|" so one assertion checks them all; the chosen names
        // are stored as codes, e.g. 西湖区 as CountyID 330106.
        assertEquals("CH1|0|5|BS1021|D502|330106", field(id, "IntoChannelID") + "|" + field(id, "IsEContral") + "|"
                + field(id, "Source") + "|" + field(id, "BankServiceID") + "|" + field(id, "DockerID") + "|" + field(id, "CountyID"));

        // 法人资料: ID card photos read by the OCR, the licence from the album with its words
        refused(wizard, R.id.iv_id_card_front, "请选择法人证件类型!");
        choose(wizard, R.id.ll_artificial_type, "身份证");
        // camera writes a blank PNG plus a text file of these lines and points the camera property
        // at the PNG; the OCR reads its words from that text file.
        camera("front", "name=林峰", "idNumber=330106199001011234");
        tap(wizard, R.id.iv_id_card_front);
        // uploaded waits until imagesSet holds "13", the type the form gives the ID card front.
        uploaded(wizard, "13");
        camera("back", "signDate=20200101", "expiryDate=20400101");
        tap(wizard, R.id.iv_id_card_back);
        uploaded(wizard, "14");
        camera("licence", "单位名称=杭州林峰科技有限公司", "社会信用代码=91330106MA2B1234X5", "成立日期=2015年03月01日",
                "有效期=长期", "地址=杭州市西湖区文三路100号");
        tap(wizard, R.id.iv_certificate);
        // The album button settles the host after the tap; the take-photo button does not, because
        // systemCamera settles once it has answered.
        popup(R.id.text_select_gallery);
        waitFor(() -> "杭州林峰科技有限公司".equals(shown(wizard, R.id.et_mer_name)));
        // The OCR dates arrive as 20200101 and 2015年03月01日, and both are shown as yyyy-MM-dd.
        assertEquals("林峰|330106199001011234|2020-01-01|2040-01-01|91330106MA2B1234X5|2015-03-01|杭州市西湖区文三路100号",
                shown(wizard, R.id.et_artificial_name, R.id.et_artificial_code, R.id.tv_artificial_start, R.id.tv_artificial_end,
                        R.id.et_license_code, R.id.tv_license_start, R.id.et_location_address));
        uploaded(wizard, "10");
        tap(wizard, R.id.btn_ok);
        waitFor(() -> wizard.step == 2);
        // The licence validity was read as 长期, and the store holds it as 2099-12-31.
        assertEquals("2099-12-31", field(id, "BusinessLicenseExpireTime"));

        // 收款资料 对法人: bank card read by the OCR, the branch, the must-have shop photo by the camera
        refused(wizard, R.id.btn_ok, "请上传结算卡正面照片");
        // This picture's words carry the card number and the bank name.
        camera("card", "bankCardNumber=6222021234567890123", "bankName=中国工商银行");
        tap(wizard, R.id.iv_card_front);
        uploaded(wizard, "19");
        // No new picture is set, so the back is taken from the same card picture.
        tap(wizard, R.id.iv_card_back);
        waitFor(() -> "中国工商银行".equals(shown(wizard, R.id.tv_bank)));
        assertEquals("6222021234567890123", shown(wizard, R.id.et_account_num));
        choose(wizard, R.id.ll_branch_bank, "中国工商银行杭州西湖支行");
        fill(wizard, R.id.et_settlement_contact, "13812345678");
        uploaded(wizard, "20");
        refused(wizard, R.id.btn_ok, "请上传门头照!");
        tap(wizard, R.id.add);
        // wheel selects 门头照 in the wheel dialog by its index among the displayed values.
        wheel("门头照");
        popup(R.id.text_take_photo);
        // systemCamera answers the capture request by copying the picture, and its words if any,
        // to the photo.jpg the form handed the camera.
        systemCamera(wizard, camera("shop"));
        // "26" is the shop-photo type, the same one photosPreviewDeleteAndReplace later deletes.
        uploaded(wizard, "26");
        tap(wizard, R.id.btn_ok);
        waitFor(() -> wizard.step == 3);
        // A bank-card account under the legal person is stored as AccountType 1, with the chosen
        // branch's code.
        assertEquals("1|1020001", field(id, "AccountType") + "|" + field(id, "BranchBankID"));

        // 设置费率 from the agent's template
        refused(wizard, R.id.btn_ok, "银行卡和扫码支付功能至少选择一项");
        tap(wizard, R.id.add);
        // The agent's template fills the rate fields; the wait ends once the debit rate shows
        // 0.50.
        wheel("标准费率");
        waitFor(() -> "0.50".equals(shown(wizard, R.id.et_debit_rate)));
        // The earlier refusal shows that both payment boxes start unchecked, so these taps turn on
        // card and scan payment and choose T1 settlement.
        tap(wizard, R.id.checkbox_pos);
        tap(wizard, R.id.checkbox_scan);
        tap(wizard, R.id.checkbox_t1);
        tap(wizard, R.id.btn_ok);
        waitFor(() -> host.settle() instanceof MerDetailActivity);
        // After only T1 is chosen, the store holds SettleMode 1, the template's WeChat rate and
        // schedule step 3.
        assertEquals("1|0.38|3", field(id, "SettleMode") + "|" + field(id, "WechatRate") + "|" + field(id, "CurrentIntoSchedule"));

        // the preview shows it; submitted, the list shows it as waiting for review
        submitted(id, "杭州林峰科技有限公司");
    }

    @Test
    public void editReloadsEveryFieldAndSavesItAgain() {
        // Merchants edited below belong to user 10087, so the session is switched before opening
        // the list.
        loggedInAs("10087", "1", "abc12345");
        ImportActivity wizard = (ImportActivity) edit("杭州城东贸易有限公司");
        // An edited merchant shows the change title and the review remark from its last rejection.
        assertEquals("企业变更|审核意见:开户许可证照片不清晰", ((TextView) wizard.findViewById(R.id.tvTitle)).getText() + "|"
                + ((TextView) wizard.findViewById(R.id.tv_back_remark)).getText());
        // it opens on the last step done
        assertEquals("0.55|25|0.30", shown(wizard, R.id.et_debit_rate, R.id.et_debit_top, R.id.et_we_chat_rate));
        // The rates page restores each checkbox from the saved record, with some on and some off.
        assertTrue(checked(wizard, R.id.checkbox_d1) && checked(wizard, R.id.checkbox_e_rmb) && checked(wizard, R.id.checkbox_auth));
        assertFalse(checked(wizard, R.id.checkbox_union) || checked(wizard, R.id.checkbox_t1));

        // shown reads only the visible fragment, so the tab must change before fields of another
        // step can be read.
        tab(wizard, 0);
        assertEquals("城东代理商|优惠通道|纸质协议|业务员小周|银行推荐|中国工商银行 浙江省 杭州市|中国工商银行杭州滨江支行|孙悦|百货商店"
                        + "|浙江省 杭州市 滨江区|赵强|13900002222|zq@example.com|老客户",
                shown(wizard, R.id.tv_sub_merchant, R.id.tv_into_channel, R.id.tv_agree_type, R.id.tv_clerk, R.id.tv_source,
                        R.id.tv_center_bank, R.id.tv_branch_bank, R.id.tv_docker, R.id.tv_mcc, R.id.tv_area, R.id.et_contact,
                        R.id.et_contact_way, R.id.et_contact_email, R.id.et_remark));
        // the product's own record, with the contract kinds it supports, arrives after the form
        waitFor(() -> ((FragmentActivity) wizard).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CompanyInfoFragment)
                .map(f -> (ChannelBean.DataBean) ReflectionHelpers.getField(f, "channelBean"))
                .anyMatch(c -> c != null && c.getIsSupportEContral() != null));
        // The loaded product supports only paper agreements, so the agreement field refuses
        // instead of opening a list.
        refused(wizard, R.id.ll_agree_type, "所选产品仅支持纸质协议!");
        // the product screen keeps the saved product when confirmed as it is
        tap(wizard, R.id.ll_into_channel);
        // The tap left the product screen on top; it opens with the saved product already
        // selected.
        Activity product = host.top();
        assertEquals("优惠通道", ((TextView) product.findViewById(R.id.tv_channel_detail)).getText().toString());
        click(product, R.id.btn_ok);
        // Confirming the product unchanged returns to the wizard.
        assertEquals(wizard, host.settle());

        tap(wizard, R.id.btn_ok);
        // The step number can change before the new page's views exist, so the wait also requires
        // a field of the new page.
        waitFor(() -> wizard.step == 1 && page(wizard).findViewById(R.id.et_artificial_name) != null);
        assertEquals("身份证|赵强|330108198807070033|2019-07-01|91330108MA2C0001X2|2015-03-01|2035-02-28|杭州城东贸易有限公司|城东贸易"
                        + "|城东贸易|杭州市滨江区江南大道1号",
                shown(wizard, R.id.tv_artificial_type, R.id.et_artificial_name, R.id.et_artificial_code, R.id.tv_artificial_start,
                        R.id.et_license_code, R.id.tv_license_start, R.id.tv_license_end, R.id.et_mer_name, R.id.et_simple_name,
                        R.id.et_receipt_title, R.id.et_address));
        // A selected rl_is_card_long marks the ID card as long-term, which is why no card end date
        // is among the fields read.
        assertTrue(page(wizard).findViewById(R.id.rl_is_card_long).isSelected());
        tap(wizard, R.id.btn_ok);
        waitFor(() -> wizard.step == 2 && page(wizard).findViewById(R.id.et_public_name) != null);
        // A saved 对公 account shows the public section and the reserve section, "PR".
        assertEquals("PR", sections(wizard));
        assertEquals("对公|杭州城东贸易有限公司|33050161000000000702|中国建设银行|中国建设银行杭州滨江支行|13900002222|对法人|赵强"
                        + "|6217000000000702|中国工商银行|中国工商银行杭州滨江支行",
                shown(wizard, R.id.tv_account_type, R.id.et_public_name, R.id.et_account_num, R.id.tv_bank, R.id.tv_branch_bank,
                        R.id.et_settlement_contact, R.id.tv_reserve_type, R.id.et_reserve_name, R.id.et_reserve_account,
                        R.id.tv_reserve_bank, R.id.tv_reserve_branch_bank));
        // The five photos already stored are listed; photosPreviewDeleteAndReplace relies on the
        // same count.
        assertEquals(5, ((RecyclerView) page(wizard).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        tap(wizard, R.id.btn_ok);
        waitFor(() -> wizard.step == 3 && page(wizard).findViewById(R.id.et_debit_rate) != null);
        // The rates page is confirmed unchanged, and the merchant is saved again with its reloaded
        // values.
        tap(wizard, R.id.btn_ok);
        waitFor(() -> host.settle() instanceof MerDetailActivity);
        // The re-saved record keeps its bank service, reserve branch and settle mode.
        assertEquals("BS1022|1020002|2", field("CM001", "BankServiceID") + "|" + field("CM001", "ReserveSettleAccountBankBranchID")
                + "|" + field("CM001", "SettleMode"));
    }

    @Test
    public void stepsAreReachableOnlyOnceTheOnesBeforeAreDone() {
        ImportActivity wizard = (ImportActivity) open(R.id.llEnterprise);
        // A new form refuses to jump to the last step; the tab stays on 0.
        tab(wizard, 3);
        assertEquals("请先完成公司资料", ShadowToast.getTextOfLatestToast());
        assertEquals(0, wizard.fragmentTabHost.getCurrentTab());

        loggedInAs("10087", "1", "abc12345");
        // The micro merchant has its first step done, so editing opens on tab 1, and tab 2 is
        // refused until step 1 is saved.
        MirActivity micro = (MirActivity) edit("周敏鲜花店");
        assertEquals(1, micro.fragmentTabHost.getCurrentTab());
        tab(micro, 2);
        assertEquals("请先完成收款资料", ShadowToast.getTextOfLatestToast());
        assertEquals(1, micro.fragmentTabHost.getCurrentTab());
        // Going back to an earlier step is always allowed and shows the saved values.
        tab(micro, 0);
        assertEquals("周敏鲜花店|周敏鲜花", shown(micro, R.id.et_mer_name, R.id.et_simple_name));
    }

    @Test
    public void legalPersonStepRefusesInTurnAndSaysWhenTheLicenceIsNotRead() throws Exception {
        loggedInAs("10087", "1", "abc12345");
        // listed matches the row by code as well as by name; the record behind it is CM004.
        ImportActivity wizard = (ImportActivity) edit("M870004");
        assertEquals(1, wizard.fragmentTabHost.getCurrentTab());
        refused(wizard, R.id.btn_ok, "请选择法人证件类型");
        choose(wizard, R.id.ll_artificial_type, "身份证");
        refused(wizard, R.id.btn_ok, "请上传法人证件正面照片");
        camera("front", "name=吴磊", "idNumber=330106198808080099");
        tap(wizard, R.id.iv_id_card_front);
        uploaded(wizard, "13");
        refused(wizard, R.id.btn_ok, "请上传法人证件反面照片");
        // An expiry date before the sign date triggers the date-order refusal; marking the card
        // long-term clears it.
        camera("back", "signDate=20200101", "expiryDate=20190101");
        tap(wizard, R.id.iv_id_card_back);
        uploaded(wizard, "14");
        refused(wizard, R.id.btn_ok, "法人证件有效期结束日期不能小于开始时间");
        tap(wizard, R.id.rl_is_card_long);
        refused(wizard, R.id.btn_ok, "请上传营业执照");
        // With no words there is no text file, so the OCR fails with a toast, while the picture
        // still uploads as type "10".
        camera("licence");
        tap(wizard, R.id.iv_certificate);
        popup(R.id.text_select_gallery);
        waitForToast("营业执照识别失败，请重新识别或手工输入");
        uploaded(wizard, "10");
        refused(wizard, R.id.btn_ok, "请输入营业执照号");
        fill(wizard, R.id.et_license_code, "91330106MA2E0004X4");
        refused(wizard, R.id.btn_ok, "请选择营业执照有效期开始时间");
        tap(wizard, R.id.ll_license_start);
        // today confirms the date dialog at its initial value.
        today();
        refused(wizard, R.id.btn_ok, "请选择营业执照有效期结束时间");
        tap(wizard, R.id.rl_is_long);
        // Same pattern as the contact fields: each toast is expected before its field is typed,
        // and every field gets the same text.
        String[] typed = {"请输入商户名称", "请输入商户简称", "请输入小票抬头", "请输入详细地址", "请输入装机地址地址"};
        int[] fields = {R.id.et_mer_name, R.id.et_simple_name, R.id.et_receipt_title, R.id.et_address, R.id.et_location_address};
        for (int i = 0; i < typed.length; i++) {
            refused(wizard, R.id.btn_ok, typed[i]);
            fill(wizard, fields[i], "杭州吴磊商行");
        }
        tap(wizard, R.id.btn_ok);
        waitFor(() -> wizard.step == 2);
        // The long-term ID card is stored with expiry 2099-12-31.
        assertEquals("2099-12-31|杭州吴磊商行", field("CM004", "LegalCertificateExpireTime") + "|" + field("CM004", "MerchantName"));
    }

    @Test
    public void accountTypesShowTheirSectionsAndSettlementModesExcludeEachOther() throws Exception {
        loggedInAs("10087", "1", "abc12345");
        ImportActivity wizard = (ImportActivity) edit("杭州江干电子科技有限公司");
        // The saved steps make tab 2 reachable directly.
        tab(wizard, 2);
        assertEquals("对法人", shown(wizard, R.id.tv_account_type));
        // A legal-person bank card shows only the N section.
        assertEquals("N", sections(wizard));
        // each choice asks for its picture types twice: every answer is in before the next choice
        answered();
        choose(wizard, R.id.ll_account_type, "对股东");
        // 对股东 adds the private section, whose ID card photo becomes required.
        assertEquals("Np", sections(wizard));
        refused(wizard, R.id.btn_ok, "请上传结算人证件正面照片");
        answered();
        choose(wizard, R.id.ll_account_type, "对公");
        assertEquals("P", sections(wizard));
        answered();
        // A public account needs the account-opening permit.
        refused(wizard, R.id.btn_ok, "请上传开户许可证");
        // the permit photo read by the OCR: account, name, bank and its only branch
        tap(wizard, R.id.iv_permit);
        popup(R.id.text_take_photo);
        // The words carry the prefixes 开户银行 and 账号; the assertions show the form strips them
        // before filling the fields.
        systemCamera(wizard, camera("permit", "name=杭州江干电子科技有限公司", "bank=开户银行中国建设银行杭州滨江支行",
                "account=账号33050161000000000888"));
        waitFor(() -> "中国建设银行杭州滨江支行".equals(shown(wizard, R.id.tv_branch_bank)));
        assertEquals("杭州江干电子科技有限公司|33050161000000000888", shown(wizard, R.id.et_public_name, R.id.et_account_num));
        uploaded(wizard, "18");
        // Confirm is tapped again until the rates page's T1 box exists.
        tapUntil(() -> tap(wizard, R.id.btn_ok), () -> page(wizard).findViewById(R.id.checkbox_t1) != null);
        // A public account is stored as AccountType 0, against 1 for the legal-person card in the
        // first test.
        assertEquals("0|1050001", field("CM003", "AccountType") + "|" + field("CM003", "BranchBankID"));

        // Unticking both payment kinds leaves none, and the form refuses; card payment is then
        // restored.
        tap(wizard, R.id.checkbox_pos);
        tap(wizard, R.id.checkbox_scan);
        refused(wizard, R.id.btn_ok, "银行卡和扫码支付功能至少选择一项");
        tap(wizard, R.id.checkbox_pos);
        // Unticking D1 leaves no settlement mode on, which shows it was the only one checked.
        tap(wizard, R.id.checkbox_d1);
        refused(wizard, R.id.btn_ok, "请选择要开通的结算方式");
        tap(wizard, R.id.checkbox_t1);
        // Sale-now and T1 exclude each other: ticking sale-now unticks T1.
        tap(wizard, R.id.checkbox_sale_now);
        assertFalse(checked(wizard, R.id.checkbox_t1));
        // An empty debit cap is refused even though the saved record had one.
        fill(wizard, R.id.et_debit_top, "");
        refused(wizard, R.id.btn_ok, "请输入借记卡封顶值");
        fill(wizard, R.id.et_debit_top, "25");
        // Turning on the union box requires its above-1000 rate; turning it off again lifts that
        // rule.
        tap(wizard, R.id.checkbox_union);
        refused(wizard, R.id.btn_ok, "请输入银联扫码借记卡1000以上费率");
        tap(wizard, R.id.checkbox_union);
        refused(wizard, R.id.btn_ok, "请输入产品手续费率");
        fill(wizard, R.id.et_product_rate, "0.05");
        tap(wizard, R.id.btn_ok);
        waitFor(() -> host.settle() instanceof MerDetailActivity);
        // Sale-now settlement is stored as SettleMode 3, and ScanFlag 0 because scan payment
        // stayed off.
        assertEquals("3|0.05|0", field("CM003", "SettleMode") + "|" + field("CM003", "ProductRate") + "|" + field("CM003", "ScanFlag"));
    }

    /** The account page's sections shown: P public (对公), N bank card (not public), p private (对股东), R reserve. */
    private static String sections(Activity wizard) {
        // Letters are appended in the order of ids, so the result's order is fixed, e.g. public
        // and reserve visible gives "PR".
        StringBuilder s = new StringBuilder();
        int[] ids = {R.id.ll_public, R.id.ll_not_public, R.id.ll_private, R.id.ll_reserve};
        for (int i = 0; i < ids.length; i++) {
            if (page(wizard).findViewById(ids[i]).getVisibility() == View.VISIBLE) {
                s.append("PNpR".charAt(i));
            }
        }
        return s.toString();
    }

    @Test
    public void photosPreviewDeleteAndReplace() throws Exception {
        loggedInAs("10087", "1", "abc12345");
        ImportActivity wizard = (ImportActivity) edit("杭州城东贸易有限公司");
        tab(wizard, 2);
        RecyclerView photos = page(wizard).findViewById(R.id.recyclerView);
        // The adapter fills asynchronously, so the wait needs both an adapter and all five items.
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 5);

        // Tapping a cover opens the preview; finishing it must bring the wizard back on top.
        item(photos, 0).findViewById(R.id.iv_cover).performClick();
        assertTrue(host.settle() instanceof BGAPhotoPreviewActivity);
        host.top().finish();
        assertEquals(wizard, host.settle());

        // 门头照 (the last, by type) deleted
        item(photos, 4).findViewById(R.id.rl_item_opt).performClick();
        option(R.id.layout_opt_delete);
        // The picture list in the store is read as JSON; the deleted type no longer appears as a
        // quoted "26".
        waitFor(() -> !pictures("CM001").contains("\"26\""));
        waitFor(() -> photos.getAdapter().getItemCount() == 4);

        // the permit (18) replaced from the album: same picture id, new file; its words can't be read
        String before = pictures("CM001");
        // After the delete, the permit is the last of the four items, at position 3.
        item(photos, 3).findViewById(R.id.rl_item_opt).performClick();
        option(R.id.layout_opt_down);
        camera("permit");
        popup(R.id.text_select_gallery);
        waitForToast("开户许可证识别失败，请重新识别或手工输入");
        // The store's JSON is compared with the snapshot to wait for the replacement, then checked
        // for the kept picture id and a new file path.
        waitFor(() -> !pictures("CM001").equals(before));
        assertTrue(pictures("CM001").contains("CM001P18"));
        assertTrue(pictures("CM001").contains("/aptitude/CM001P18_"));

        // a bank card whose number can't be read
        choose(wizard, R.id.ll_account_type, "对法人");
        // The camera still points at the wordless permit picture, so the card number cannot be
        // read.
        tap(wizard, R.id.iv_card_front);
        waitForToast("银行卡号识别失败，请重新识别或手工输入");
        uploaded(wizard, "19");
    }

    private View item(RecyclerView list, int position) {
        // Laying the list out first creates the view holders; without it
        // findViewHolderForAdapterPosition can return null and the call below would throw.
        laidOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps an entry of a photo's 替换 / 删除 menu. */
    private void option(int id) {
        // The menu is read from the latest popup window the application opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        host.settle();
    }

    @Test
    public void signByTextMessageCodeThenAutoReview() {
        loggedInAs("10087", "1", "abc12345");
        Activity wizard = edit("杭州江干电子科技有限公司");
        // Confirming the saved rates page leads to the merchant detail screen.
        tap(wizard, R.id.btn_ok);
        waitFor(() -> host.settle() instanceof MerDetailActivity);
        // Confirming on the detail screen opens the contract screen, and the record is then at
        // contract step 2.
        click(host.top(), R.id.btn_ok);
        waitFor(() -> host.settle() instanceof ContractActivity);
        Activity contract = host.top();
        assertEquals("2", field("CM003", "EContralStep"));

        // An empty code is refused before any request is sent.
        click(contract, R.id.btn_ok);
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        click(contract, R.id.btn_send);
        // The code is sent to the merchant's phone, shown masked in the toast.
        waitForToast("验证码已发送至139****4444");
        TextView send = contract.findViewById(R.id.btn_send);
        assertTrue(send.getText().toString().startsWith("重发("));
        assertFalse(send.isClickable());
        // 61 seconds of main-looper time end the resend countdown, and the button text resets.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("重新获取", send.getText().toString());

        // A code that differs from the stored one makes signing fail, with both messages in one
        // dialog, closed by its cancel button.
        type(contract, R.id.etCode, "1234567");
        click(contract, R.id.btn_ok);
        waitFor(() -> dialogSays("验证码错误") && dialogSays("协议签署失败"));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_update).performClick();

        // The right code is the VerifyCode of the contract_sms record stored for CM003.
        type(contract, R.id.etCode, str(server.store.first("contract_sms", "MerchantID", "CM003"), "VerifyCode"));
        click(contract, R.id.btn_ok);
        // A correct code moves the record to status 1 and contract step 4.
        waitFor(() -> field("CM003", "MerchantStatus").equals("1"));
        assertEquals("4", field("CM003", "EContralStep"));
        // The result dialog is awaited by its cancel button; closing it returns to the merchant
        // list.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.cancel_update) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_update).performClick();
        assertTrue(host.settle() instanceof MerchantManageActivity);
    }

    private static boolean dialogSays(String text) {
        // Only a dialog still showing counts; its decor view is searched for a shown TextView with
        // exactly this text.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), TextView.class, text) != null;
    }
}
