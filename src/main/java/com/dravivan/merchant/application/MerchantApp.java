package com.dravivan.merchant.application;

import android.app.Application;
import android.text.TextUtils;

import com.dravivan.merchant.db.DaoMaster;
import com.dravivan.merchant.db.DaoSession;
import com.dravivan.merchant.utils.SPHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.smtt.sdk.QbSdk;
import com.xuexiang.xaop.XAOP;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: the greenDAO session of the saved accounts, and the libraries, which are set
 * up once the user has accepted the agreement (LoginActivity sets them up on agreeing).
 */
public class MerchantApp extends Application {
    private static MerchantApp instance;
    private DaoSession mDaoSession;

    public static MerchantApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "merchant.db").getWritableDb()).newSession();
        if (!TextUtils.isEmpty(SPHelper.getISFirst())) {
            Fresco.initialize(this);
            XAOP.init(this);
            QbSdk.initX5Environment(this, null);
            JPushInterface.init(this);
        }
    }

    public DaoSession getmDaoSession() {
        return mDaoSession;
    }
}
