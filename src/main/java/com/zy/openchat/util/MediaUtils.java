/*
 * Launches the system picture picker and turns what it returns into a list of strings. choosePhoto
 * starts the picker under REQUEST_CODE_ALBUM, and getResultAlbumData takes the activity-result
 * arguments, returning an empty list for any other request code, a cancel or missing data.
 */
package com.zy.openchat.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/** Picks pictures from the system album and turns the picker's result into paths. */
public class MediaUtils {
    public static final int REQUEST_CODE_ALBUM = 0x1301;

    public static void choosePhoto(Activity activity, boolean single) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Multiple selection is asked for only when single is false; a picker that honours it
        // returns the picks as ClipData.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /** Paths (or content URIs when no file path is known) of the chosen pictures; empty if none. */
    public static List<String> getResultAlbumData(Context context, int requestCode, int resultCode, Intent data) {
        List<String> paths = new ArrayList<>();
        if (requestCode != REQUEST_CODE_ALBUM || resultCode != Activity.RESULT_OK || data == null) {
            return paths;
        }
        // Multiple picks arrive in ClipData and a single pick in getData, so both are checked, and
        // ClipData wins when present.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addPath(context, clip.getItemAt(i).getUri(), paths);
            }
        } else {
            addPath(context, data.getData(), paths);
        }
        return paths;
    }

    private static void addPath(Context context, Uri uri, List<String> paths) {
        if (uri == null) return;
        // A file URI already holds the path, so no content query is made.
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        String path = null;
        String[] column = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, column, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column[0]);
                if (index >= 0) path = cursor.getString(index);
            }
        }
        // When the DATA column is missing or null, the URI string is used instead, so each
        // non-null URI adds exactly one entry.
        paths.add(path != null ? path : uri.toString());
    }
}
