/*
 * Shows a QR image above a tip line and can write the displayed image into the device's media
 * store. The image is loaded from a URL through Glide or given as a Bitmap. Constructors fill url,
 * bmp and tips, and onCreate binds the views and picks the image source, so those fields must be
 * set before the dialog is first created. A long press on the image only notifies
 * OnLongClickListener; the caller decides whether to call saveImage, which reads imageView and so
 * needs onCreate to have run. The close icon and outside touches dismiss the dialog.
 */
package com.dravivan.merchant.widget;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravivan.merchant.R;

import java.io.File;
import java.io.OutputStream;

public class QRDialog extends Dialog implements View.OnClickListener {
    private ImageView imageView;
    private TextView tvTip;
    private String url;
    private OnLongClickListener listener;
    /**
     * File name stem used by getFile, e.g. the default gives we_chat.jpg.
     */
    private String type = "we_chat";
    private String tips;
    private Bitmap bmp;
    private ImageView iv_close;
    /**
     * Assigned only by the three constructors that take a theme and an image; Glide, the content
     * resolver and the toasts all use it.
     */
    private Context context;
    public QRDialog(@NonNull Context context) {
        super(context);
    }

    public QRDialog(@NonNull Context context, int themeResId, Bitmap bmp, String tips) {
        super(context, themeResId);
        this.context=context;
        this.bmp=bmp;
        this.tips=tips;
    }
    public QRDialog(@NonNull Context context, int themeResId, String url) {
        super(context, themeResId);
        this.context=context;
        this.url=url;
        // Without explicit tips, a default hint about long-pressing to save to the album is shown.
        tips="提示:长按图片可保存至相册";
    }

    public QRDialog(@NonNull Context context, int themeResId, String url, String tips) {
        super(context, themeResId);
        this.context=context;
        this.url=url;
        this.tips=tips;
    }

    protected QRDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    public void setListener(OnLongClickListener listener) {
        this.listener = listener;
    }
    public void setType(String type){
        this.type=type;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_orcode);
        imageView=(ImageView)findViewById(R.id.ivQR);
        tvTip=(TextView)findViewById(R.id.tvTip);
        iv_close=findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        // Disk caching is off, so each load goes back to the URL unless the memory cache already
        // holds it; if both url and bmp are set, which image stays visible depends on when the
        // asynchronous load finishes.
        if (url!=null){
            Glide.with(context).load(url).apply(new RequestOptions().error(R.drawable.mis_default_error).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
        }
        if (bmp!=null){
            imageView.setImageBitmap(bmp);
        }
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener!=null){
                    listener.onLongClick();
                }
                // Returning false marks the long press as not consumed.
                return false;
            }
        });
        tvTip.setText(tips);
    }

    /**
     * 保存bitmap到本地
     */
    public void saveImage(){
        // The view is captured on the calling thread; the save work runs on a new background thread.
        // The view is measured with UNSPECIFIED specs before its drawing cache is
        // built.
        imageView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        imageView.buildDrawingCache();
        // The bitmap is taken from the view on the calling thread, which must be the UI thread
        // since it touches the view; only compression and I/O move to the worker thread.
        final Bitmap bitmap = imageView.getDrawingCache();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri localUri = null;
                try {
                    ContentResolver localContentResolver = context.getContentResolver();
                    // Inserting empty ContentValues creates a new media entry with default
                    // metadata; the returned Uri is where the JPEG bytes are then written.
                    localUri = localContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                    if (TextUtils.isEmpty(localUri.toString())) {
                        // Toasts are posted to the main thread.
                        showToast("保存失败!");
                        return;
                    }
                    OutputStream localOutputStream=context.getContentResolver().openOutputStream(localUri);
                    // JPEG at quality 90; compress returns false when encoding fails, which is
                    // reported with the failure toast.
                    boolean complete= bitmap.compress(Bitmap.CompressFormat.JPEG, 90, localOutputStream);
                    localOutputStream.close();
                    if (complete){
                        showToast("保存成功!");
                    }
                    else {
                        showToast("保存失败!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If anything throws after the insert, the half-created entry is deleted so no
                    // empty image row is left behind.
                    if (localUri != null) {
                        context.getContentResolver().delete(localUri, null, null);
                    }
                    showToast("保存失败!");
                }
            }

        }).start();


    }
    /**
     * A main-looper Handler is used because saveImage calls this from its worker thread, which
     * cannot show a Toast itself.
     */
    private void showToast(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private File getFile() {
        // Path under the external storage root's DCIM/Camera folder, named after type.
        return new File(Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera/"+type+".jpg");
    }

    @Override
    public void onClick(View v) {
        // Only iv_close is registered with this listener, so a call here means the close icon was
        // tapped.
        dismiss();
    }

    public interface OnLongClickListener{
        void onLongClick();
    }
}
