/*
 * Answers every query with one row per entry in the static paths list, giving the file path in the
 * DATA column and "image/jpeg" as the MIME type. The uri, projection, selection and order are
 * ignored. Writes change nothing: insert returns null, and delete and update report 0 rows.
 */
package com.kk.user.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/** The device's media store (authority "media"), holding the pictures a test put on the device. */
public class DeviceAlbum extends ContentProvider {
    /**
     * Static, so it is shared by every instance and test; a test adds paths before the album is
     * queried.
     */
    public static final List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE});
        for (String p : paths) {
            c.addRow(new Object[]{p, "image/jpeg"});
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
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
