package com.dravivan.merchant.enter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.merchant.MerDetailActivity;
import com.dravivan.merchant.settle.SettleTypeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** C1 an enterprise merchant, new and edit (ImportActivity and its four steps). */
public class CompanyTest extends EnterTestBase {

    @Test
    public void newEnterpriseStepByStep() throws Exception {
        Activity types = host.start(SettleTypeActivity.class, new Intent());
        click(types, R.id.llEnterprise);
        Activity wizard = host.settle();
        assertTrue(wizard instanceof ImportActivity);

        tap(wizard, R.id.btn_ok);
        assertEquals("请选择所属服务商", ShadowToast.getTextOfLatestToast());
        choose(wizard, R.id.ll_sub_merchant, "示例代理商");
        tap(wizard, R.id.ll_into_channel);
        Activity product = host.top();
        assertTrue(product instanceof ProductInfoActivity);
        pick(product.findViewById(R.id.tv_channel), "POS收单");
        click(product, R.id.cbNoActive);
        pick(product.findViewById(R.id.tv_channel_detail), "标准通道");
        click(product, R.id.btn_ok);
        assertEquals(wizard, host.settle());
        assertEquals("标准通道", shown(wizard, R.id.tv_into_channel));
        choose(wizard, R.id.ll_agree_type, "纸质协议");
        choose(wizard, R.id.ll_clerk, "业务员小李");
        choose(wizard, R.id.ll_source, "主动发展");
        choose(wizard, R.id.ll_mcc, "零售批发", "超市、便利店");
        pick(page(wizard).findViewById(R.id.ll_area), "浙江省", "杭州市", "西湖区");
        fill(wizard, R.id.et_contact, "林峰");
        fill(wizard, R.id.et_contact_way, "13812345678");
        fill(wizard, R.id.et_contact_email, "lf@example.com");
        tap(wizard, R.id.btn_ok);
        waitFor(() -> ((ImportActivity) wizard).step == 1);
        String id = ((ImportActivity) wizard).MerchantID;
        assertEquals("CH1", field(id, "IntoChannelID"));
        assertEquals("0", field(id, "IsEContral"));

        // 法人资料: ID card photos read by the OCR, the licence from the album with its words
        tap(wizard, R.id.iv_id_card_front);
        assertEquals("请选择法人证件类型!", ShadowToast.getTextOfLatestToast());
        choose(wizard, R.id.ll_artificial_type, "身份证");
        camera("front", "name=林峰", "idNumber=330106199001011234");
        tap(wizard, R.id.iv_id_card_front);
        uploaded(wizard, "13");
        camera("back", "signDate=20200101", "expiryDate=20400101");
        tap(wizard, R.id.iv_id_card_back);
        uploaded(wizard, "14");
        camera("licence", "单位名称=杭州林峰科技有限公司", "社会信用代码=91330106MA2B1234X5", "成立日期=2015年03月01日",
                "有效期=长期", "地址=杭州市西湖区文三路100号");
        tap(wizard, R.id.iv_certificate);
        popup(R.id.text_select_gallery);
        waitFor(() -> "杭州林峰科技有限公司".equals(shown(wizard, R.id.et_mer_name)));
        assertEquals("林峰", shown(wizard, R.id.et_artificial_name));
        assertEquals("2040-01-01", shown(wizard, R.id.tv_artificial_end));
        assertEquals("2015-03-01", shown(wizard, R.id.tv_license_start));
        uploaded(wizard, "10");
        tap(wizard, R.id.btn_ok);
        waitFor(() -> ((ImportActivity) wizard).step == 2);
        assertEquals("91330106MA2B1234X5", field(id, "BusinessLicenseNumber"));
        assertEquals("2099-12-31", field(id, "BusinessLicenseExpireTime"));

        // 收款资料 对法人: bank card read by the OCR, the branch, the must-have shop photo
        tap(wizard, R.id.btn_ok);
        assertEquals("请上传结算卡正面照片", ShadowToast.getTextOfLatestToast());
        camera("card", "bankCardNumber=6222021234567890123", "bankName=中国工商银行");
        tap(wizard, R.id.iv_card_front);
        uploaded(wizard, "19");
        tap(wizard, R.id.iv_card_back);
        waitFor(() -> "中国工商银行".equals(shown(wizard, R.id.tv_bank)));
        assertEquals("6222021234567890123", shown(wizard, R.id.et_account_num));
        choose(wizard, R.id.ll_branch_bank, "中国工商银行杭州西湖支行");
        fill(wizard, R.id.et_settlement_contact, "13812345678");
        uploaded(wizard, "20");
        tap(wizard, R.id.btn_ok);
        assertEquals("请上传门头照!", ShadowToast.getTextOfLatestToast());
        tap(wizard, R.id.add);
        wheel("门头照");
        popup(R.id.text_take_photo);
        systemCamera(wizard, camera("shop"));
        uploaded(wizard, "26");
        tap(wizard, R.id.btn_ok);
        waitFor(() -> ((ImportActivity) wizard).step == 3);
        assertEquals("1", field(id, "AccountType"));
        assertEquals("1020001", field(id, "BranchBankID"));

        // 设置费率 from the agent's template
        tap(wizard, R.id.btn_ok);
        assertEquals("银行卡和扫码支付功能至少选择一项", ShadowToast.getTextOfLatestToast());
        tap(wizard, R.id.add);
        wheel("标准费率");
        waitFor(() -> "0.50".equals(shown(wizard, R.id.et_debit_rate)));
        tap(wizard, R.id.checkbox_pos);
        tap(wizard, R.id.checkbox_scan);
        tap(wizard, R.id.checkbox_t1);
        tap(wizard, R.id.btn_ok);
        waitFor(() -> host.settle() instanceof MerDetailActivity);
        assertEquals("1", field(id, "SettleMode"));
        assertEquals("0.38", field(id, "WechatRate"));
        assertEquals("3", field(id, "CurrentIntoSchedule"));

        // the preview shows it; submitted, the list shows it as waiting for review
        Activity preview = host.top();
        waitFor(() -> find(laidOut(preview.getWindow().getDecorView()), TextView.class, "杭州林峰科技有限公司") != null);
        click(preview, R.id.btn_ok);
        waitFor(() -> field(id, "MerchantStatus").equals("1"));
        assertNotNull(find(listed("杭州林峰科技有限公司"), TextView.class, "待审核"));
    }

    @Test
    public void editReloadsEveryFieldAndSavesItAgain() {
        loggedInAs("10087", "1", "abc12345");
        ImportActivity wizard = (ImportActivity) edit("杭州城东贸易有限公司");
        assertEquals("企业变更", ((TextView) wizard.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("审核意见:开户许可证照片不清晰", ((TextView) wizard.findViewById(R.id.tv_back_remark)).getText().toString());
        // it opens on the last step done
        assertEquals("0.55", shown(wizard, R.id.et_debit_rate));
        assertTrue(checked(wizard, R.id.checkbox_d1));
        assertFalse(checked(wizard, R.id.checkbox_union));
        assertTrue(checked(wizard, R.id.checkbox_e_rmb) && checked(wizard, R.id.checkbox_auth));

        wizard.fragmentTabHost.setCurrentTab(0);
        host.settle();
        String[][] first = {{"城东代理商", "" + R.id.tv_sub_merchant}, {"优惠通道", "" + R.id.tv_into_channel},
                {"纸质协议", "" + R.id.tv_agree_type}, {"业务员小周", "" + R.id.tv_clerk}, {"银行推荐", "" + R.id.tv_source},
                {"中国工商银行 浙江省 杭州市", "" + R.id.tv_center_bank}, {"中国工商银行杭州滨江支行", "" + R.id.tv_branch_bank},
                {"孙悦", "" + R.id.tv_docker}, {"百货商店", "" + R.id.tv_mcc}, {"浙江省 杭州市 滨江区", "" + R.id.tv_area},
                {"赵强", "" + R.id.et_contact}, {"13900002222", "" + R.id.et_contact_way}, {"zq@example.com", "" + R.id.et_contact_email}};
        for (String[] f : first) {
            assertEquals(f[0], shown(wizard, Integer.parseInt(f[1])));
        }
        // the product screen keeps the saved product when confirmed as it is
        tap(wizard, R.id.ll_into_channel);
        Activity product = host.top();
        assertEquals("优惠通道", ((TextView) product.findViewById(R.id.tv_channel_detail)).getText().toString());
        click(product, R.id.btn_ok);
        assertEquals(wizard, host.settle());
        assertEquals("优惠通道", shown(wizard, R.id.tv_into_channel));

        tap(wizard, R.id.btn_ok);
        waitFor(() -> wizard.step == 1 && page(wizard).findViewById(R.id.et_artificial_name) != null);
        assertEquals("赵强", shown(wizard, R.id.et_artificial_name));
        assertEquals("身份证", shown(wizard, R.id.tv_artificial_type));
        assertTrue(page(wizard).findViewById(R.id.rl_is_card_long).isSelected());
        assertEquals("2035-02-28", shown(wizard, R.id.tv_license_end));
        assertEquals("城东贸易", shown(wizard, R.id.et_simple_name));
        tap(wizard, R.id.btn_ok);
        waitFor(() -> wizard.step == 2 && page(wizard).findViewById(R.id.et_public_name) != null);
        assertEquals("对公", shown(wizard, R.id.tv_account_type));
        assertEquals("PR", sections(wizard));
        assertEquals("杭州城东贸易有限公司", shown(wizard, R.id.et_public_name));
        assertEquals("中国建设银行杭州滨江支行", shown(wizard, R.id.tv_branch_bank));
        assertEquals("对法人", shown(wizard, R.id.tv_reserve_type));
        assertEquals("中国工商银行杭州滨江支行", shown(wizard, R.id.tv_reserve_branch_bank));
        assertEquals(5, ((RecyclerView) page(wizard).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        tap(wizard, R.id.btn_ok);
        waitFor(() -> wizard.step == 3 && page(wizard).findViewById(R.id.et_debit_rate) != null);
        tap(wizard, R.id.btn_ok);
        waitFor(() -> host.settle() instanceof MerDetailActivity);
        assertEquals("BS1022", field("CM001", "BankServiceID"));
        assertEquals("1020002", field("CM001", "ReserveSettleAccountBankBranchID"));
        assertEquals("2", field("CM001", "SettleMode"));
    }

    @Test
    public void stepsAreReachableOnlyOnceTheOnesBeforeAreDone() {
        Activity types = host.start(SettleTypeActivity.class, new Intent());
        click(types, R.id.llEnterprise);
        ImportActivity wizard = (ImportActivity) host.settle();
        wizard.fragmentTabHost.setCurrentTab(3);
        host.settle();
        assertEquals("请先完成公司资料", ShadowToast.getTextOfLatestToast());
        assertEquals(0, wizard.fragmentTabHost.getCurrentTab());

        loggedInAs("10087", "1", "abc12345");
        MirActivity micro = (MirActivity) edit("周敏鲜花店");
        assertEquals(1, micro.fragmentTabHost.getCurrentTab());
        micro.fragmentTabHost.setCurrentTab(2);
        host.settle();
        assertEquals("请先完成收款资料", ShadowToast.getTextOfLatestToast());
        assertEquals(1, micro.fragmentTabHost.getCurrentTab());
        micro.fragmentTabHost.setCurrentTab(0);
        host.settle();
        assertEquals("周敏鲜花", shown(micro, R.id.et_simple_name));
    }

    @Test
    public void firstStepRefusesInTurn() {
        Activity types = host.start(SettleTypeActivity.class, new Intent());
        click(types, R.id.llEnterprise);
        ImportActivity wizard = (ImportActivity) host.settle();
        refused(wizard, R.id.ll_agree_type, "请选先选择产品类型!");
        refused(wizard, R.id.ll_area, "地址初始化失败，请先选择报备产品！");
        refused(wizard, R.id.ll_mcc, "请先选择报备产品!");
        refused(wizard, R.id.ll_into_channel, "请先选择所属服务商!");
        refused(wizard, R.id.btn_ok, "请选择所属服务商");
        choose(wizard, R.id.ll_sub_merchant, "示例代理商");
        refused(wizard, R.id.btn_ok, "请选择报备产品");
        tap(wizard, R.id.ll_into_channel);
        Activity product = host.top();
        pick(product.findViewById(R.id.tv_channel), "POS收单");
        click(product, R.id.cbNoActive);
        pick(product.findViewById(R.id.tv_channel_detail), "优惠通道");
        click(product, R.id.btn_ok);
        host.settle();
        refused(wizard, R.id.btn_ok, "请选择协议类型");
        refused(wizard, R.id.ll_agree_type, "所选产品仅支持纸质协议!");
        assertEquals("纸质协议", shown(wizard, R.id.tv_agree_type));
        refused(wizard, R.id.btn_ok, "请选择业务员");
        choose(wizard, R.id.ll_clerk, "业务员小李");
        refused(wizard, R.id.btn_ok, "请选择商户来源");
        choose(wizard, R.id.ll_source, "推荐给银行");
        refused(wizard, R.id.btn_ok, "请选择银行属地");
        refused(wizard, R.id.branch_bank, "请选择银行所属地区");
        pick(page(wizard).findViewById(R.id.center_bank), "中国工商银行", "浙江省", "杭州市");
        refused(wizard, R.id.btn_ok, "请选择所属支行");
        choose(wizard, R.id.branch_bank, "中国工商银行杭州西湖支行");
        refused(wizard, R.id.btn_ok, "请选择对接人");
        choose(wizard, R.id.ll_docker, "吴昊");
        refused(wizard, R.id.btn_ok, "请选择经营类别");
        choose(wizard, R.id.ll_mcc, "公共事业", "社会团体");
        refused(wizard, R.id.btn_ok, "请选择所在地区");
        pick(page(wizard).findViewById(R.id.ll_area), "广东省", "深圳市", "南山区");
        refused(wizard, R.id.btn_ok, "请输入联系人姓名");
        fill(wizard, R.id.et_contact, "何平");
        refused(wizard, R.id.btn_ok, "请输入联系人手机号");
        fill(wizard, R.id.et_contact_way, "1381234");
        refused(wizard, R.id.btn_ok, "联系人手机号格式不正确!");
        fill(wizard, R.id.et_contact_way, "13812345678");
        refused(wizard, R.id.btn_ok, "请输入联系人邮箱!");
        fill(wizard, R.id.et_contact_email, "hp.example.com");
        refused(wizard, R.id.btn_ok, "联系人邮箱格式不正确!");
        fill(wizard, R.id.et_contact_email, "hp@example.com");
        tap(wizard, R.id.btn_ok);
        waitFor(() -> wizard.step == 1);
        String id = wizard.MerchantID;
        assertEquals("5", field(id, "Source"));
        assertEquals("BS1021", field(id, "BankServiceID"));
        assertEquals("D502", field(id, "DockerID"));
        assertEquals("440305", field(id, "CountyID"));
    }

    @Test
    public void legalPersonStepRefusesInTurnAndSaysWhenTheLicenceIsNotRead() throws Exception {
        loggedInAs("10087", "1", "abc12345");
        ImportActivity wizard = (ImportActivity) edit("M870004");
        assertEquals(1, wizard.fragmentTabHost.getCurrentTab());
        refused(wizard, R.id.btn_ok, "请选择法人证件类型");
        choose(wizard, R.id.ll_artificial_type, "身份证");
        refused(wizard, R.id.btn_ok, "请上传法人证件正面照片");
        camera("front", "name=吴磊", "idNumber=330106198808080099");
        tap(wizard, R.id.iv_id_card_front);
        uploaded(wizard, "13");
        refused(wizard, R.id.btn_ok, "请上传法人证件反面照片");
        camera("back", "signDate=20200101", "expiryDate=20190101");
        tap(wizard, R.id.iv_id_card_back);
        uploaded(wizard, "14");
        refused(wizard, R.id.btn_ok, "法人证件有效期结束日期不能小于开始时间");
        tap(wizard, R.id.rl_is_card_long);
        refused(wizard, R.id.btn_ok, "请上传营业执照");
        camera("licence");
        tap(wizard, R.id.iv_certificate);
        popup(R.id.text_select_gallery);
        waitForToast("营业执照识别失败，请重新识别或手工输入");
        uploaded(wizard, "10");
        refused(wizard, R.id.btn_ok, "请输入营业执照号");
        fill(wizard, R.id.et_license_code, "91330106MA2E0004X4");
        refused(wizard, R.id.btn_ok, "请选择营业执照有效期开始时间");
        tap(wizard, R.id.ll_license_start);
        today();
        refused(wizard, R.id.btn_ok, "请选择营业执照有效期结束时间");
        tap(wizard, R.id.rl_is_long);
        String[][] typed = {{"请输入商户名称", "" + R.id.et_mer_name}, {"请输入商户简称", "" + R.id.et_simple_name},
                {"请输入小票抬头", "" + R.id.et_receipt_title}, {"请输入详细地址", "" + R.id.et_address},
                {"请输入装机地址地址", "" + R.id.et_location_address}};
        for (String[] t : typed) {
            refused(wizard, R.id.btn_ok, t[0]);
            fill(wizard, Integer.parseInt(t[1]), "杭州吴磊商行");
        }
        tap(wizard, R.id.btn_ok);
        waitFor(() -> wizard.step == 2);
        assertEquals("2099-12-31", field("CM004", "LegalCertificateExpireTime"));
        assertEquals("杭州吴磊商行", field("CM004", "MerchantName"));
    }

    @Test
    public void accountTypesShowTheirSectionsAndSettlementModesExcludeEachOther() throws Exception {
        loggedInAs("10087", "1", "abc12345");
        ImportActivity wizard = (ImportActivity) edit("杭州江干电子科技有限公司");
        wizard.fragmentTabHost.setCurrentTab(2);
        host.settle();
        assertEquals("对法人", shown(wizard, R.id.tv_account_type));
        assertEquals("N", sections(wizard));
        choose(wizard, R.id.ll_account_type, "对股东");
        assertEquals("Np", sections(wizard));
        refused(wizard, R.id.btn_ok, "请上传结算人证件正面照片");
        choose(wizard, R.id.ll_account_type, "对公");
        assertEquals("P", sections(wizard));
        refused(wizard, R.id.btn_ok, "请上传开户许可证");
        // the permit photo read by the OCR: account, name, bank and its only branch
        tap(wizard, R.id.iv_permit);
        popup(R.id.text_take_photo);
        systemCamera(wizard, camera("permit", "name=杭州江干电子科技有限公司", "bank=开户银行中国建设银行杭州滨江支行",
                "account=账号33050161000000000888"));
        waitFor(() -> "中国建设银行杭州滨江支行".equals(shown(wizard, R.id.tv_branch_bank)));
        assertEquals("杭州江干电子科技有限公司", shown(wizard, R.id.et_public_name));
        uploaded(wizard, "18");
        tap(wizard, R.id.btn_ok);
        waitFor(() -> page(wizard).findViewById(R.id.checkbox_t1) != null);
        assertEquals("0", field("CM003", "AccountType"));
        assertEquals("33050161000000000888", field("CM003", "AccountNumber"));
        assertEquals("1050001", field("CM003", "BranchBankID"));

        tap(wizard, R.id.checkbox_pos);
        tap(wizard, R.id.checkbox_scan);
        refused(wizard, R.id.btn_ok, "银行卡和扫码支付功能至少选择一项");
        tap(wizard, R.id.checkbox_pos);
        tap(wizard, R.id.checkbox_d1);
        refused(wizard, R.id.btn_ok, "请选择要开通的结算方式");
        tap(wizard, R.id.checkbox_t1);
        tap(wizard, R.id.checkbox_sale_now);
        assertFalse(checked(wizard, R.id.checkbox_t1));
        fill(wizard, R.id.et_debit_top, "");
        refused(wizard, R.id.btn_ok, "请输入借记卡封顶值");
        fill(wizard, R.id.et_debit_top, "25");
        tap(wizard, R.id.checkbox_union);
        refused(wizard, R.id.btn_ok, "请输入银联扫码借记卡1000以上费率");
        tap(wizard, R.id.checkbox_union);
        refused(wizard, R.id.btn_ok, "请输入产品手续费率");
        fill(wizard, R.id.et_product_rate, "0.05");
        tap(wizard, R.id.btn_ok);
        waitFor(() -> host.settle() instanceof MerDetailActivity);
        assertEquals("3", field("CM003", "SettleMode"));
        assertEquals("0.05", field("CM003", "ProductRate"));
        assertEquals("0", field("CM003", "ScanFlag"));
    }

    /** The account page's sections shown: P public (对公), N bank card (not public), p private (对股东), R reserve. */
    private static String sections(Activity wizard) {
        StringBuilder s = new StringBuilder();
        int[] ids = {R.id.ll_public, R.id.ll_not_public, R.id.ll_private, R.id.ll_reserve};
        for (int i = 0; i < ids.length; i++) {
            if (page(wizard).findViewById(ids[i]).getVisibility() == View.VISIBLE) {
                s.append("PNpR".charAt(i));
            }
        }
        return s.toString();
    }

    private void refused(Activity wizard, int id, String toast) {
        tap(wizard, id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static boolean checked(Activity wizard, int id) {
        return ((CheckBox) page(wizard).findViewById(id)).isChecked();
    }
}
