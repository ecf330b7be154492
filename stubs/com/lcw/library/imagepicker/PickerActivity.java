/*
 * Part of the stand-in for the image picker library (com.lcw.library.imagepicker is not served by
 * any registry): a screen without a view of its own. It opens the system's chooser for the gallery
 * (images and/or videos, several at once up to the maximum) and, if asked, the camera; it copies
 * what was chosen into the app's cache and returns the files' paths as the "selectItems" string
 * list, or cancels when nothing was chosen.
 */
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PickerActivity extends Activity {

    static final String EXTRA_TITLE = "title";
    static final String EXTRA_SHOW_CAMERA = "showCamera";
    static final String EXTRA_SHOW_IMAGE = "showImage";
    static final String EXTRA_SHOW_VIDEO = "showVideo";
    static final String EXTRA_SINGLE_TYPE = "singleType";
    static final String EXTRA_MAX_COUNT = "maxCount";
    private static final String EXTRA_SELECT_ITEMS = "selectItems";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated while the chooser is open: its result comes back to this instance.
            return;
        }
        Intent request = getIntent();
        boolean image = request.getBooleanExtra(EXTRA_SHOW_IMAGE, true);
        boolean video = request.getBooleanExtra(EXTRA_SHOW_VIDEO, false);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (image && video) {
            pick.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            pick.setType(video ? "video/*" : "image/*");
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, request.getIntExtra(EXTRA_MAX_COUNT, 1) > 1);
        Intent chooser = Intent.createChooser(pick, request.getStringExtra(EXTRA_TITLE));
        if (request.getBooleanExtra(EXTRA_SHOW_CAMERA, false)) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            int maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
            boolean singleType = getIntent().getBooleanExtra(EXTRA_SINGLE_TYPE, false);
            String firstKind = null;
            for (Uri uri : uris) {
                String type = getContentResolver().getType(uri);
                String kind = type == null ? null : type.substring(0, type.indexOf('/'));
                if (paths.size() == maxCount || (singleType && firstKind != null && kind != null && !kind.equals(firstKind))) {
                    continue;
                }
                String path = save(uri, type);
                if (path != null) {
                    paths.add(path);
                    firstKind = firstKind == null ? kind : firstKind;
                }
            }
            // The camera, when not given a file to write, returns a small photo in "data".
            Bitmap photo = data.getParcelableExtra("data");
            if (uris.isEmpty() && photo != null) {
                File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".png");
                try (OutputStream out = new FileOutputStream(file)) {
                    photo.compress(Bitmap.CompressFormat.PNG, 100, out);
                    paths.add(file.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECT_ITEMS, paths));
        }
        finish();
    }

    /** Path of a chosen file: a file's own path, or a copy in the cache of content from a provider. */
    private String save(Uri uri, String type) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file = new File(getCacheDir(), "picked_" + System.nanoTime() + (extension == null ? "" : "." + extension));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
