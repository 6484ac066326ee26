package com.dravivan.merchant.db.dao;

import com.dravivan.merchant.application.MerchantApp;
import com.dravivan.merchant.db.User;

import java.util.ArrayList;
import java.util.List;

public class UserModelDao {

    public static List<User> queryAll() {
        List<User> list = MerchantApp.getInstance().getmDaoSession().getUserDao().queryBuilder().list();
        if (list != null && list.size() > 0) return list;
        return new ArrayList<>();
    }

    public static void saveAccount(User model) {
        try {
            MerchantApp.getInstance().getmDaoSession().getUserDao().insert(model);

        } catch (Exception e) {
        }
    }

    public static void delete(User model) {
        try {
            MerchantApp.getInstance().getmDaoSession().getUserDao().delete(model);

        } catch (Exception e) {
        }
    }

}
