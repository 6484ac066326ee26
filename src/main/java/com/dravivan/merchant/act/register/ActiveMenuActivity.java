/*
 * Displays the activity_menu_active layout through BaseActivity, with no presenter, view setup or
 * extras of its own.
 */
package com.dravivan.merchant.act.register;

import android.os.Bundle;

import com.dravivan.merchant.R;
import com.xusangbo.basemoudle.base.BaseActivity;

public class ActiveMenuActivity extends BaseActivity {

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_menu_active;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }
}
