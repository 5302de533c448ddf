package com.kwai.chat.components.mydownloadmanager;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloads table behind content://[MyDownloadProviderAuthorities]/downloads[/id]. Request
 * headers given as http_header_N values go to the header database. A new or re-queued download
 * wakes {@link MyDownloadService}.
 */
public class MyDownloadProvider extends ContentProvider {
    private static final String HEADER_PREFIX = "http_header_";
    private static String sAuthorities;

    static void setDownloadAuthorities(String authorities) {
        sAuthorities = authorities;
    }

    @Override
    public boolean onCreate() {
        DownloadManager.init(getContext());
        return true;
    }

    /**
     * A uri ending in an id limits the selection to that row; the id goes in as the first argument
     * (see {@link #argsFor}).
     */
    private static String whereFor(Uri uri, String selection) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2) {
            return selection;
        }
        String idClause = "_id=?";
        return TextUtils.isEmpty(selection) ? idClause : idClause + " AND (" + selection + ")";
    }

    private static String[] argsFor(Uri uri, String[] selectionArgs) {
        if (uri.getPathSegments().size() < 2) {
            return selectionArgs;
        }
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        args[0] = String.valueOf(ContentUris.parseId(uri));
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, n);
        }
        return args;
    }

    private void wakeService() {
        getContext().startService(new Intent(getContext(), MyDownloadService.class));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return DownloadDatabase.getInstance().queryCursor(projection, whereFor(uri, selection), argsFor(uri, selectionArgs),
                null, null, sortOrder, null);
    }

    @Override
    public String getType(Uri uri) {
        return uri.getPathSegments().size() < 2 ? "vnd.android.cursor.dir/download" : "vnd.android.cursor.item/download";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        List<String> headers = new ArrayList<>();
        for (String key : values.keySet()) {
            if (key.startsWith(HEADER_PREFIX)) {
                headers.add(values.getAsString(key));
                row.remove(key);
            }
        }
        long id = DownloadDatabase.getInstance().insert(row);
        if (id > 0) {
            for (String header : headers) {
                int colon = header.indexOf(':');
                if (colon > 0) {
                    HeaderDatabase.getInstance().insertRow(new RequestHeader(id,
                            header.substring(0, colon).trim(), header.substring(colon + 1).trim()).toContentValues());
                }
            }
            wakeService();
        }
        return ContentUris.withAppendedId(DownloadManager.getContentUri(), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return DownloadDatabase.getInstance().deleteRows(whereFor(uri, selection), argsFor(uri, selectionArgs), false);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = DownloadDatabase.getInstance().update(values, whereFor(uri, selection), argsFor(uri, selectionArgs), false);
        Integer status = values.getAsInteger("downloadStatus");
        if (count > 0 && status != null && status == MyDownloadStatusEnum.DOWNLOAD_STATUS_PENDING) {
            wakeService();
        }
        return count;
    }
}
