/*
 * Fakes the MediaStore image catalogue for Robolectric tests. photo writes a solid-colour JPEG
 * under the external Pictures folder and appends its path and folder to the static ROWS list.
 * register installs Provider under MediaStore's authority, so every query returns ROWS as a
 * two-column cursor. ROWS is shared by all calls and nothing here empties it, so photos pile up in
 * the order they were made.
 */
package com.dortetra.lovelyricalvideomaker.gallery;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's MediaStore for the image tests: photos the test writes to external storage, listed
 * by a provider registered under MediaStore's authority.
 */
public class MediaImages {

    /**
     * Each entry is {path, folder}, in the same order as the DATA and BUCKET_DISPLAY_NAME columns
     * that query builds.
     */
    public static final List<String[]> ROWS = new ArrayList<>();

    /** Writes a w x h JPEG filled with colour into <external storage>/Pictures/folder. */
    public static String photo(String folder, String name, int w, int h, int colour) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/" + folder);
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The row is added only after the JPEG has been written, so a failed write throws before
        // any row exists.
        ROWS.add(new String[]{file.getPath(), folder});
        return file.getPath();
    }

    /** Registers the provider; rows come back in the order they were made. */
    public static void register() {
        Robolectric.setupContentProvider(Provider.class, MediaStore.AUTHORITY);
    }

    public static int colour(int i) {
        // The hue steps by 37 degrees: i = 3 gives 111 and i = 10 gives 370 % 360 = 10. Because 37
        // and 360 share no factor, a hue repeats only after 360 indices.
        return Color.HSVToColor(new float[]{(i * 37) % 360, 0.8f, 0.9f});
    }

    public static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The uri, projection, selection, arguments and sort are all ignored, so any query
            // gets every row.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            for (String[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert gives null, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
