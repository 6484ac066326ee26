package com.dravivan.merchant.constant;

import com.dravivan.merchant.R;
import com.dravivan.merchant.application.MerchantApp;

//远程控制管理器
public class ConfigManager {
    //更新接口
    public static String updateUrl =
            MerchantApp.getInstance().getString(R.string.update_url);

}
