/*
 * Stand-in for the image picker library's ImagePicker (com.lcw.library.imagepicker is not served
 * by any registry): start(activity, requestCode) opens PickerActivity, which lets the user choose
 * from the system's gallery or camera and answers the caller's request code with the chosen files'
 * paths in the "selectItems" string list.
 */
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.utils.ImageLoader;

public class ImagePicker {

    private static ImagePicker instance;

    private String title;
    private boolean showCamera;
    private boolean showImage = true;
    private boolean showVideo;
    private boolean singleType;
    private int maxCount = 1;

    public static ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public ImagePicker setSingleType(boolean singleType) {
        this.singleType = singleType;
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        // The system gallery draws its own thumbnails, so the loader is not needed (and keeping it
        // in this singleton would keep the calling activity alive).
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PickerActivity.class)
                .putExtra(PickerActivity.EXTRA_TITLE, title)
                .putExtra(PickerActivity.EXTRA_SHOW_CAMERA, showCamera)
                .putExtra(PickerActivity.EXTRA_SHOW_IMAGE, showImage)
                .putExtra(PickerActivity.EXTRA_SHOW_VIDEO, showVideo)
                .putExtra(PickerActivity.EXTRA_SINGLE_TYPE, singleType)
                .putExtra(PickerActivity.EXTRA_MAX_COUNT, maxCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
