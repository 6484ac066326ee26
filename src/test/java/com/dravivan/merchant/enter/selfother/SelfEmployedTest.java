package com.dravivan.merchant.enter.selfother;

import android.content.Intent;
import android.view.View;

import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.R;
import com.dravivan.merchant.enter.SelfEmployedActivity;
import com.dravivan.merchant.merchant.MerDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** C3: a self-employed merchant, new and edited. */
public class SelfEmployedTest extends FormFlow {

    /** Edit from a push about a returned merchant: the form reloads it with its reserve account, which is saved. */
    @Test
    public void returnedMerchantReloadsFromPushWithItsReserveAccount() {
        host.start(MainActivity.class, new Intent());
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.putExtra("cn.jpush.android.ALERT", "商户审核结果");
        push.putExtra("cn.jpush.android.EXTRA", "{\"MsgType\":\"2\",\"IsSoundPlay\":\"0\",\"OrderID\":\"SO0001\","
                + "\"MerchantType\":\"2\",\"AuditStatus\":\"5\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        SelfEmployedActivity form = until(SelfEmployedActivity.class);
        View rate = untilPage(form, R.id.et_debit_rate);
        assertEquals("0.50", text(rate, R.id.et_debit_rate));
        assertEquals("审核意见:备用结算账户信息有误", text(form.getWindow().getDecorView(), R.id.tv_back_remark));

        tab(form, 0);
        View base = untilPage(form, R.id.tv_sub_merchant);
        assertEquals("示例代理商", text(base, R.id.tv_sub_merchant));
        assertEquals("浙江省 杭州市 西湖区", text(base, R.id.tv_area));
        assertEquals("快餐店", text(base, R.id.tv_mcc));

        tab(form, 2);
        View account = untilPage(form, R.id.ll_reserve);
        assertEquals(View.VISIBLE, account.findViewById(R.id.ll_reserve).getVisibility());
        assertEquals("对股东", text(account, R.id.tv_reserve_type));
        assertEquals("张华", text(account, R.id.et_reserve_name));
        assertEquals("中国工商银行杭州滨江支行", text(account, R.id.tv_reserve_branch_bank));
        choose(account, R.id.ll_reserve_type, "对公");
        type(account, R.id.et_reserve_name, "张记包子铺");
        tap(account, R.id.btn_ok);
        untilPage(form, R.id.et_debit_rate);
        Map<String, Object> m = merchant("SO0001");
        assertEquals("0", m.get("ReserveSettleAccountType"));
        assertEquals("张记包子铺", m.get("ReserveSettleAccountName"));
        assertEquals("1020002", m.get("ReserveSettleAccountBankBranchID"));
    }
}
