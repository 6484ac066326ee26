/*
 * Reads, upserts and deletes User rows through the DAO session held by the MerchantApp singleton.
 * saveAccount matches rows by account, so saving an account that is already stored replaces its
 * row. Every method returns normally even when the database call fails.
 */
package com.dravivan.merchant.db.dao;

import com.dravivan.merchant.application.MerchantApp;
import com.dravivan.merchant.db.User;
import com.dravivan.merchant.db.UserDao;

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
            UserDao dao = MerchantApp.getInstance().getmDaoSession().getUserDao();
            // Reuses the id of the first row with the same account, so insertOrReplace overwrites
            // that row instead of adding another. Any exception is caught and dropped.
            List<User> saved = dao.queryBuilder().where(UserDao.Properties.Account.eq(model.getAccount())).list();
            if (!saved.isEmpty()) {
                model.setId(saved.get(0).getId());
            }
            dao.insertOrReplace(model);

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
