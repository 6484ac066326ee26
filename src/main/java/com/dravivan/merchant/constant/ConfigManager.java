package com.dravivan.merchant.constant;

//远程控制管理器
public class ConfigManager {
    //更新接口
    public static String updateUrl =
            "http://api.bq04.com//apps/latest/YOUR_APP_ID?api_token=YOUR_API_TOKEN";

}
