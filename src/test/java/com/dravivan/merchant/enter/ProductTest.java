package com.dravivan.merchant.enter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dravivan.merchant.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** C5 the report product's rules (category, bank activity, product), from the micro form's first page. */
public class ProductTest extends EnterTestBase {

    @Test
    public void productScreenRefusesInTurnAndFallsBackWithoutBankActivity() {
        MirActivity wizard = (MirActivity) open(R.id.llMicro);
        choose(wizard, R.id.ll_sub_merchant, "示例代理商");
        tap(wizard, R.id.ll_into_channel);
        Activity product = host.top();
        click(product, R.id.btn_ok);
        assertEquals("请选择产品大类!", ShadowToast.getTextOfLatestToast());
        click(product, R.id.cbIsActive);
        assertEquals("请先选择产品大类!", ShadowToast.getTextOfLatestToast());
        pick(product.findViewById(R.id.tv_channel), "扫码收款");
        // 扫码收款 has no bank activity: the box is unticked again and its only product is taken
        waitForToast("该产品大类暂无银行活动");
        waitFor(() -> "快捷通道".equals(text(product, R.id.tv_channel_detail)));
        assertFalse(((CheckBox) product.findViewById(R.id.cbIsActive)).isChecked());
        assertTrue(((CheckBox) product.findViewById(R.id.cbNoActive)).isChecked());
        assertEquals(View.GONE, product.findViewById(R.id.ll_active_city).getVisibility());
        click(product, R.id.btn_ok);
        assertEquals(wizard, host.settle());
        assertEquals("快捷通道", shown(wizard, R.id.tv_into_channel));
        refused(wizard, R.id.ll_agree_type, "所选产品仅支持纸质协议!");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
