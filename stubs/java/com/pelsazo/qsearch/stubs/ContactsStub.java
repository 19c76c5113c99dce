/*
 * Imitates the contacts and call-log providers with an in-memory SQLite database and answers the
 * queries qsearch makes.
 */
package com.pelsazo.qsearch.stubs;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the phone's contacts and call-log providers (authorities com.android.contacts and
 * call_log), which no package serves off a phone. It keeps the rows inserted through the
 * ContentResolver in an in-memory SQLite database and answers the queries that qsearch makes:
 * contacts, contacts/#/data, contacts/#/photo, data, groups and calls. Data rows name their
 * contact directly (contact_id); there are no raw contacts.
 */
public class ContactsStub extends ContentProvider {

    private static final String PHOTO = "vnd.android.cursor.item/photo";

    private SQLiteDatabase db;

    /** Creates the stand-in and registers it under both authorities. */
    public static ContactsStub register() {
        ContactsStub stub = Robolectric.setupContentProvider(ContactsStub.class, ContactsContract.AUTHORITY);
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, stub);
        return stub;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT,"
                + " starred INTEGER DEFAULT 0, last_time_contacted INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, mimetype TEXT,"
                + " data1, data2, data3, data4, data5, data6, data15 BLOB)");
        db.execSQL("CREATE VIEW data_view AS SELECT data.*, display_name, starred, last_time_contacted"
                + " FROM data JOIN contacts ON contact_id = contacts._id");
        db.execSQL("CREATE TABLE groups (_id INTEGER PRIMARY KEY, title TEXT, account_name TEXT)");
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, date INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (path.size() == 3 && path.get(0).equals("contacts")) {
            // contacts/#/data and contacts/#/photo: that contact's data rows
            List<String> args = new ArrayList<String>();
            args.add(path.get(1));
            String where = "contact_id = ?";
            if (path.get(2).equals("photo")) {
                where += " AND mimetype = ?";
                args.add(PHOTO);
            }
            if (selection != null) {
                where += " AND (" + selection + ")";
                if (selectionArgs != null) {
                    args.addAll(Arrays.asList(selectionArgs));
                }
            }
            return db.query("data_view", projection, where, args.toArray(new String[0]), null, null, sortOrder);
        }
        String table = path.get(0).equals("data") ? "data_view" : path.get(0);
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and returns 0, unlike the real contacts provider, which updates the
        // matching rows and returns their count; delete below does the same.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every URI, whereas the real contacts provider returns a MIME type for the
        // URIs it serves.
        return null;
    }

    /** Adds a contact with one mobile number, and a call to it when lastCall is above 0. */
    public static long addContact(ContentResolver resolver, String name, String phone, boolean starred, long lastCall) {
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        contact.put(ContactsContract.Contacts.STARRED, starred ? 1 : 0);
        long id = ContentUris.parseId(resolver.insert(ContactsContract.Contacts.CONTENT_URI, contact));
        ContentValues row = new ContentValues();
        row.put(ContactsContract.Data.CONTACT_ID, id);
        row.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        row.put(Phone.NUMBER, phone);
        row.put(Phone.TYPE, Phone.TYPE_MOBILE);
        resolver.insert(ContactsContract.Data.CONTENT_URI, row);
        if (lastCall > 0) {
            ContentValues call = new ContentValues();
            call.put(CallLog.Calls.NUMBER, phone);
            call.put(CallLog.Calls.DATE, lastCall);
            resolver.insert(CallLog.Calls.CONTENT_URI, call);
        }
        return id;
    }

    /** Adds each line "name,phone,starred 0/1,latest call in ms or 0" of a CSV; # starts a comment. */
    public static void addContacts(ContentResolver resolver, Reader csv) throws IOException {
        BufferedReader in = new BufferedReader(csv);
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split(",", -1);
            addContact(resolver, f[0].trim(), f[1].trim(), f[2].trim().equals("1"), Long.parseLong(f[3].trim()));
        }
    }
}
