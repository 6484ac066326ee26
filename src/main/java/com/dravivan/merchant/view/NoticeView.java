/*
 * Cycles a list of appointment entries in a ViewFlipper, one inflated row per entry, with custom
 * in and out animations. addNotice rebuilds every child view from a new list and tags each row
 * with its index. A shared click handler reads that tag back, looks up the entry in the same list
 * and passes both to the registered listener, if there is one.
 */
package com.dravivan.merchant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.HomeAppointBean;

import java.util.List;

public class NoticeView extends ViewFlipper implements View.OnClickListener {

    private Context mContext;
    private List<HomeAppointBean.HomeAppointData> mNotices;
    private OnNoticeClickListener mOnNoticeClickListener;

    public NoticeView(Context context) {
        super(context);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        // Only this constructor calls init, so mContext, the interval, the padding and the
        // animations are set only for views created with attributes.
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The interval is in milliseconds, so each row stays for five seconds.
        this.setFlipInterval(5000);
        this.setPadding(dp2px(5), dp2px(5), dp2px(5), dp2px(5));
        this.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.notice_in));
        this.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.notice_out));

    }

    public void addNotice(List<HomeAppointBean.HomeAppointData> datas) {
        mNotices = datas;
        // Old rows are cleared so that repeated calls replace the rows rather than add to them,
        // and the tags restart at 0 to match the new list.
        removeAllViews();
        for (int i = 0; i < mNotices.size(); i++) {
            final HomeAppointBean.HomeAppointData notice = datas.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_home_appoint, null);
            view.setTag(i);
            TextView tx_name = (TextView) view.findViewById(R.id.tx_name);
            TextView tx_time = (TextView) view.findViewById(R.id.tx_time);
            TextView tx_service = (TextView) view.findViewById(R.id.tx_service);
            // For this placeholder name the service line is blanked instead of showing the clerk
            // name.
            if (notice.getName().equals("暂无热点消息")){
                tx_name.setText(notice.getName());
                tx_service.setText("");
            }else{
                tx_name.setText(notice.getName());
                tx_service.setText(notice.getClerkName());
            }

            tx_time.setText(notice.getAppointmentTime());

            view.setOnClickListener(this);
            addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }


    @Override
    public void onClick(View v) {
        // The tag is the row index set in addNotice, so it indexes correctly while mNotices is
        // still the list those rows were built from.
        int position = (int) v.getTag();
        HomeAppointBean.HomeAppointData notice = mNotices.get(position);
        if (mOnNoticeClickListener != null) {
            mOnNoticeClickListener.onNoticeClick(position, notice);
        }
    }

    public void setmOnNoticeClickListener(OnNoticeClickListener mOnNoticeClickListener) {
        this.mOnNoticeClickListener = mOnNoticeClickListener;
    }

    public interface OnNoticeClickListener {
        void onNoticeClick(int position, HomeAppointBean.HomeAppointData data);
    }

    private int dp2px(float value) {
        // Scales by display density and truncates: at density 2.75, 5dp gives 13.75, which becomes
        // 13 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

}
