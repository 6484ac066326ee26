/*
 * Banner page holder that shows one picture URL in a center-cropped ImageView and forwards taps
 * with the item index. createView must run before UpdateUI, because UpdateUI draws into the view
 * it made. A null or empty URL shows R.mipmap.img_default directly. Other URLs load through Glide,
 * with that same picture as placeholder and error image.
 */
package com.dravivan.merchant.widget.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravivan.merchant.R;

/**
 * A banner page showing the picture at its URL (the default picture while there is none); a tap
 * tells the listener the page's position.
 */
public class NetworkImageHolderView implements Holder<String> {
    private ImageView imageView;
    private OnClickListener listener;

    public interface OnClickListener {
        void onClick(int position);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, final int position, String data) {
        if (TextUtils.isEmpty(data)) {
            imageView.setImageResource(R.mipmap.img_default);
        } else {
            Glide.with(context).load(data).placeholder(R.mipmap.img_default).error(R.mipmap.img_default).into(imageView);
        }
        // position is the item index ConvenientBanner passes, not the looped pager position. The
        // listener is read at tap time, so setListener still takes effect after the page is built.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }
}
