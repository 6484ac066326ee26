/*
 * Displays a local document inside this frame. It prefers a TbsReaderView, which is created
 * lazily, and falls back to a centered TextView showing the file's name. show takes the lower-case
 * extension and prepares a scratch folder under the cache folder. It treats the file as opened
 * only when preOpen accepts the type, and any Throwable while creating or opening the reader leads
 * to the name fallback instead. Both children fill the frame and are switched by visibility, so
 * after a show with a non-empty path only one of them is visible.
 */
package com.dravivan.merchant.base.x5;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * Shows a local document (pdf, doc, xls, ppt, txt...) with the X5 TbsReaderView. Where the X5
 * reader can't be had or can't open the file type, it shows the file's name instead.
 */
public class FileReaderView extends FrameLayout implements TbsReaderView.ReaderCallback {

    private static final String TAG = "FileReaderView";

    /**
     * Null until getReaderView builds it. It is set back to null when building fails, so a later
     * call tries again.
     */
    private TbsReaderView tbsReaderView;
    /**
     * Built on the first fallback and reused afterwards; its text is replaced on each fallback.
     */
    private TextView fallbackView;

    public FileReaderView(Context context) {
        this(context, null);
    }

    public FileReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the reader on first use and adds it to fill this frame. Later calls return the same
     * instance; the result is null when construction or adding throws.
     */
    private TbsReaderView getReaderView() {
        if (tbsReaderView == null) {
            try {
                tbsReaderView = new TbsReaderView(getContext(), this);
                addView(tbsReaderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } catch (Throwable e) {
                // Catching Throwable means errors, not only exceptions, from the reader end here
                // instead of crashing the view.
                Log.e(TAG, "X5 reader unavailable: " + e);
                tbsReaderView = null;
            }
        }
        return tbsReaderView;
    }

    /**
     * Opens the file at filePath.
     */
    public void show(String filePath) {
        // A null or empty path does nothing and leaves whatever was shown before.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        // The extension in lower case, or "" when the name has none; preOpen decides from this
        // whether the reader takes the file.
        String type = getFileType(file.getName());
        TbsReaderView reader = getReaderView();
        boolean opened = false;
        if (reader != null) {
            try {
                // A scratch folder for the reader, inside the cache folder and created if missing;
                // getCacheFileDir also creates its parent.
                File temp = new File(getCacheFileDir(), "TbsReaderTemp");
                if (!temp.exists()) {
                    temp.mkdirs();
                }
                Bundle bundle = new Bundle();
                bundle.putString(TbsReaderView.KEY_FILE_PATH, filePath);
                bundle.putString(TbsReaderView.KEY_TEMP_PATH, temp.getAbsolutePath());
                // When preOpen returns false, openFile is not called and opened stays false, so
                // the name is shown instead.
                if (reader.preOpen(type, false)) {
                    reader.openFile(bundle);
                    reader.setVisibility(VISIBLE);
                    // Hides an earlier fallback so that the reader is the only visible child.
                    if (fallbackView != null) {
                        fallbackView.setVisibility(GONE);
                    }
                    opened = true;
                }
            } catch (Throwable e) {
                Log.e(TAG, "X5 reader failed: " + e);
            }
        }
        // Reached when no reader exists, when the type was refused, or when any step above threw.
        if (!opened) {
            showName(file.getName());
        }
    }

    /**
     * Hides the reader if one was built, then shows the name in a TextView that is made once and
     * reused.
     */
    private void showName(String name) {
        if (tbsReaderView != null) {
            tbsReaderView.setVisibility(GONE);
        }
        if (fallbackView == null) {
            fallbackView = new TextView(getContext());
            fallbackView.setGravity(Gravity.CENTER);
            // 16 dp converted to pixels and truncated: density 2.0 gives 32 and density 1.5 gives
            // 24.
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            fallbackView.setPadding(pad, pad, pad, pad);
            addView(fallbackView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        fallbackView.setText(name);
        fallbackView.setVisibility(VISIBLE);
    }

    /**
     * Releases the X5 reader; call from the activity's onDestroy.
     */
    public void stop() {
        // Acts only when a reader was built; a failure in onStop is logged and swallowed.
        if (tbsReaderView != null) {
            try {
                tbsReaderView.onStop();
            } catch (Throwable e) {
                Log.e(TAG, "X5 reader stop failed: " + e);
            }
        }
    }

    /**
     * The folder downloaded files are kept in.
     */
    public String getCacheFileDir() {
        // getExternalCacheDir returns null when shared storage isn't available, so the app's
        // internal cache is used instead.
        File base = getContext().getExternalCacheDir();
        if (base == null) {
            base = getContext().getCacheDir();
        }
        // The file_reader subfolder is created on demand, and its path is returned on each call.
        File dir = new File(base, "file_reader");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The file name at the end of url's path, without its query.
     */
    public String getFileNameByUrl(String url) {
        // A null or empty url gives "".
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        // The query is cut before the fragment: "/a/b.pdf?x=1#y" becomes "/a/b.pdf", which then
        // gives the name "b.pdf".
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int hash = path.indexOf('#');
        if (hash >= 0) {
            path = path.substring(0, hash);
        }
        // lastIndexOf gives -1 when there is no slash, so the +1 takes the whole path as the name.
        String name = path.substring(path.lastIndexOf('/') + 1);
        // A path ending in '/' leaves an empty name, so the url's hashCode in decimal is used;
        // that value may start with '-'.
        return TextUtils.isEmpty(name) ? String.valueOf(url.hashCode()) : name;
    }

    /**
     * Returns the text after the last dot in lower case: "Report.PDF" gives "pdf", while "notes."
     * and "notes" both give "".
     */
    private String getFileType(String name) {
        int dot = name.lastIndexOf('.');
        return dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1).toLowerCase() : "";
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {
    }
}
