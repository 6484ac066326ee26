/*
 * Handles broadcasts with the JPush registration, message-received, notification-received and
 * notification-opened actions, and logs each one. For received and opened notifications it reads
 * the alert text and the JSON extras string from the intent's bundle, and stops if the extras are
 * absent. Only an opened notification acts on the extras. With MsgType "2" it opens the merchant
 * detail screen when AuditStatus is "4". When AuditStatus is "5" it opens an edit screen chosen by
 * MerchantType and passes it the merchant ID from the OrderID field. A helper formats a bundle's
 * keys and values into one readable string.
 */
package com.dravivan.merchant.receive;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dravivan.merchant.bean.MyMerchantListBean;
import com.dravivan.merchant.enter.ImportActivity;
import com.dravivan.merchant.enter.MirActivity;
import com.dravivan.merchant.enter.SelfEmployedActivity;
import com.dravivan.merchant.merchant.MerDetailActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器，处理 JPush 推送广播
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "SELLER>>>";
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle bundle = intent.getExtras();
        ConnectivityManager cmgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = cmgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = cmgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo aNetInfo = cmgr.getActiveNetworkInfo();
        int currentApiVersion = Build.VERSION.SDK_INT;
        // Calling equals on the constant keeps a null action from throwing. An action that matches
        // none of the four branches falls through without effect.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.e("PUSH", "JPush用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.e("PUSH", "接受到推送下来的自定义消息");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.e("PUSH", "接受到推送下来的通知");
            Log.e("PUSH", bundle.getString("cn.jpush.android.ALERT"));
            String content = bundle.getString("cn.jpush.android.ALERT");

            String type = bundle.getString("cn.jpush.android.ALERT_TYPE");
            String n_extras = bundle.getString("cn.jpush.android.EXTRA");
            Log.e("PUSH", "content=" + content + ",n_extras=" + n_extras);

            // Without extras there is nothing to parse, so the receiver returns after logging.
            if (n_extras == null) {
                return;
            }
            try {
                // getString throws JSONException when a key is missing or the text is not a JSON
                // object. The catch below then only prints the stack trace.
                JSONObject json = new JSONObject(n_extras);
                String msgTitle = json.getString("MsgType");
                String isSound =json.getString("IsSoundPlay");
                String orderID = json.getString("OrderID");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.e("PUSH", "用户点击打开了通知");
            Log.e("PUSH", "接受到推送下来的通知");
            Log.e("PUSH", bundle.getString("cn.jpush.android.ALERT"));
            String content = bundle.getString("cn.jpush.android.ALERT");

            String type = bundle.getString("cn.jpush.android.ALERT_TYPE");
            String n_extras = bundle.getString("cn.jpush.android.EXTRA");
            Log.e("PUSH", "content=" + content + ",n_extras=" + n_extras);

            if (n_extras == null) {
                return;
            }
            // All five fields read below are required. If any key is absent, getString throws
            // before an activity is started, so a partial payload opens nothing.
            try {
                JSONObject json = new JSONObject(n_extras);
                String msgTitle = json.getString("MsgType");
                String isSound = json.getString("IsSoundPlay");
                String orderId = json.getString("OrderID");
                String merchantType = json.getString("MerchantType");
                String auditStatus = json.getString("AuditStatus");
                // A numeric field such as "MsgType":2 also matches, because getString turns
                // non-string values into text. For example, AuditStatus "4" opens the detail
                // screen, "5" with MerchantType "1" opens MirActivity, and MsgType "3" opens
                // nothing.
                if (msgTitle.equals("2")) {
                    if (auditStatus.equals("4")) {
                        Intent headIntent = new Intent(context, MerDetailActivity.class);
                        // The receiver's context is not an Activity, so the new-task flag is
                        // needed for startActivity to launch from it.
                        headIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle mBundle = new Bundle();
                        // The OrderID value is passed as the merchant ID, together with isCommit
                        // "0" and enterTag "1", for the detail screen to read.
                        mBundle.putString("merchantID", orderId);
                        mBundle.putString("isCommit", "0");
                        mBundle.putString("MerchantType", merchantType);
                        mBundle.putString("enterTag", "1");
                        headIntent.putExtras(mBundle);
                        context.startActivity(headIntent);
                    } else if (auditStatus.equals("5")){
                        if (merchantType.equals("0")) {
                            Intent headIntent = new Intent(context, ImportActivity.class);
                            headIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Bundle mBundle = new Bundle();
                            // Only the merchant ID is set on a fresh list bean. The edit screen
                            // gets it serialized under "dataBean", along with TAG "5" and enterTag
                            // "1".
                            MyMerchantListBean.DataBean.MerchantListInfoBean merDataBean = new MyMerchantListBean.DataBean.MerchantListInfoBean();
                            merDataBean.setMerchantID(orderId);
                            mBundle.putSerializable("dataBean", merDataBean);
                            mBundle.putString("title", "企业商户修改");
                            mBundle.putString("TAG", "5");
                            mBundle.putString("enterTag", "1");
                            headIntent.putExtras(mBundle);
                            context.startActivity(headIntent);
                        } else if (merchantType.equals("1")) {
                            Intent headIntent = new Intent(context, MirActivity.class);
                            headIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Bundle mBundle = new Bundle();
                            MyMerchantListBean.DataBean.MerchantListInfoBean merDataBean = new MyMerchantListBean.DataBean.MerchantListInfoBean();
                            merDataBean.setMerchantID(orderId);
                            mBundle.putSerializable("dataBean", merDataBean);
                            mBundle.putString("title", "小微商户修改");
                            mBundle.putString("TAG", "5");
                            mBundle.putString("enterTag", "1");
                            headIntent.putExtras(mBundle);
                            context.startActivity(headIntent);
                        } else if (merchantType.equals("2")) {
                            Intent headIntent = new Intent(context, SelfEmployedActivity.class);
                            headIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Bundle mBundle = new Bundle();
                            MyMerchantListBean.DataBean.MerchantListInfoBean merDataBean = new MyMerchantListBean.DataBean.MerchantListInfoBean();
                            merDataBean.setMerchantID(orderId);
                            mBundle.putSerializable("dataBean", merDataBean);
                            mBundle.putString("title", "个体商户修改");
                            mBundle.putString("TAG", "5");
                            mBundle.putString("enterTag", "1");
                            headIntent.putExtras(mBundle);
                            context.startActivity(headIntent);
                        }
                    }
                }

                isSound.equals("1");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds one newline-prefixed "key:..., value:..." entry per bundle key. It reads the
     * notification ID as an int, the connection-change flag as a boolean, and every other key
     * through the untyped get.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // The extras key is expanded into one entry per JSON field instead of its raw
                // text. An empty or null extras string is logged and skipped.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    // For extras {"MsgType":"2"} the loop appends "\nkey:cn.jpush.android.EXTRA,
                    // value: [MsgType - 2]". If parsing fails, the error is logged and the
                    // remaining bundle keys are still processed.
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        // An empty bundle yields an empty string.
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
