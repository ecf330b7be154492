/*
 * Stand-in for the image picker library's ImageLoader (com.lcw.library.imagepicker is not served
 * by any registry): the app's code for drawing picker thumbnails and previews.
 */
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {

    void loadImage(ImageView imageView, String imagePath);

    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
