/*
 * Stand-in for the BGAPhotoPicker library (not served here): a plain full-screen photo viewer.
 * It shows the photo at the current position of the list it was given (a URL through Glide, a
 * local path or file:// URI through BitmapFactory), with an "n/total" caption. Tapping the
 * photo shows the next one; the back key closes it. There is no saving (saveImgDir is only
 * kept in the intent). Needs a manifest entry.
 */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class BGAPhotoPreviewActivity extends Activity {

    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    private static final String EXTRA_SAVE_IMG_DIR = "EXTRA_SAVE_IMG_DIR";

    private ArrayList<String> photos;
    private int currentPosition;
    private ImageView photoView;
    private TextView captionView;

    /** Builds the intent that opens the preview. */
    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPreviewActivity.class);
        }

        /** Folder to save photos into; null means no saving (it is never used here). */
        public IntentBuilder saveImgDir(File saveImgDir) {
            intent.putExtra(EXTRA_SAVE_IMG_DIR, saveImgDir);
            return this;
        }

        /** The photos to page through: http(s) URLs, local paths or file:// URIs. */
        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        /** Index in previewPhotos of the photo shown first. */
        public IntentBuilder currentPosition(int currentPosition) {
            intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        if (photos == null) {
            photos = new ArrayList<>();
        }
        currentPosition = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt(EXTRA_CURRENT_POSITION, currentPosition);
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        photoView = new ImageView(this);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.setOnClickListener(v -> showPhoto(currentPosition + 1));
        root.addView(photoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        captionView = new TextView(this);
        captionView.setTextColor(Color.WHITE);
        root.addView(captionView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        showPhoto(currentPosition);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_CURRENT_POSITION, currentPosition);
    }

    /** Shows photo {@code position}, wrapping around the list's ends. */
    private void showPhoto(int position) {
        int count = photos.size();
        if (count == 0) {
            currentPosition = 0;
            captionView.setText("0/0");
            photoView.setImageDrawable(null);
            return;
        }
        currentPosition = ((position % count) + count) % count;
        captionView.setText((currentPosition + 1) + "/" + count);
        String photo = photos.get(currentPosition);
        String localPath = localPath(photo);
        if (localPath != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(localPath);
            photoView.setImageBitmap(bitmap);
        } else {
            Glide.with(this).load(photo).into(photoView);
        }
    }

    /** The file path for a local photo, or null for anything else (such as a URL). */
    private static String localPath(String photo) {
        if (photo == null) {
            return null;
        }
        if (photo.startsWith("file://")) {
            return Uri.parse(photo).getPath();
        }
        return photo.startsWith("/") ? photo : null;
    }

    /** Index of the photo being shown. */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /** The photo being shown, or null when the list is empty. */
    public String getCurrentPhoto() {
        return photos.isEmpty() ? null : photos.get(currentPosition);
    }
}
