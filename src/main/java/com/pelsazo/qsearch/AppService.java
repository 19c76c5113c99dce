/*
 * Builds a phone-keypad search index of the device's contacts and saves it to the private file
 * "fqct". It loads a word-to-spelling table from a raw protobuf resource, collects recent call
 * dates and starred numbers, then turns each contact name into a digit string: Latin letters use
 * keypad digits, and other characters use their Bopomofo symbols mapped to digits. Each phone row
 * becomes one entry with an ordering value, where starred beats any call date, which beats 0. The
 * static maps and builders are rebuilt on every call to doWakefulWork.
 */
package com.pelsazo.qsearch;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppService extends WakefulIntentService {

	/**
	 * Filled from the raw resource on each run and only read to fill Cin.
	 */
	private static Qcinjava.Qincinlist.Builder qCinlist = null;

	/**
	 * Maps each character to its Bopomofo spelling. It stays empty if the resource can't be read,
	 * so only Latin letters then yield codes.
	 */
	private static Map<String, String> Cin;

	/**
	 * Bopomofo symbol to key digit. It is refilled from tcode on each run, and because put
	 * overwrites, refilling leaves the same content.
	 */
	private static Map<String, String> Tcode = new HashMap<String, String>();

	private static Map<String, String> Scode = new HashMap<String, String>();

	private static Qctjava.Qctlist.Builder qCtlist;

	/**
	 * Each entry is "symbol,key". The split with limit 2 keeps everything after the first comma as
	 * the key, which can also be "%" or "#".
	 */
	String[] tcode = { "ㄅ,1", "ㄉ,1", "ㄚ,1", "ㄍ,2", "ㄐ,2", "ㄞ,2", "ㄓ,3",
			"ㄗ,3", "ㄢ,3", "ㄦ,3", "ㄆ,4", "ㄊ,4", "ㄛ,4", "ㄎ,5", "ㄑ,5",
			"ㄟ,5", "ㄔ,6", "ㄘ,6", "ㄣ,6", "ㄧ,6", "ㄇ,7", "ㄋ,7", "ㄜ,7",
			"ㄏ,8", "ㄒ,8", "ㄠ,8", "ㄡ,8", "ㄕ,9", "ㄙ,9", "ㄤ,9", "ㄨ,9",
			"ㄈ,%", "ㄌ,%", "ㄝ,%", "ㄖ,#", "ㄥ,#", "ㄩ,#" };

	/**
	 * Standard phone keypad letter groups, for example "M,6".
	 */
	String[] scode = { "A,2", "B,2", "C,2", "D,3", "E,3", "F,3", "G,4", "H,4",
			"I,4", "J,5", "K,5", "L,5", "M,6", "N,6", "O,6", "P,7", "Q,7",
			"R,7", "S,7", "T,8", "U,8", "V,8", "W,9", "X,9", "Y,9", "Z,9" };

	public AppService() {
		super("AppService");
	}

	@Override
	protected void doWakefulWork(Intent intent) {
		for (String ts : tcode) {
			String[] cs = ts.split(",", 2);
			Tcode.put(cs[0], cs[1]);
		}
		for (int i = 0; i < scode.length; i++) {
			String[] cs = scode[i].split(",", 2);
			Scode.put(cs[0], cs[1]);
		}

		qCtlist = Qctjava.Qctlist.newBuilder();
		Cin=new HashMap<String, String>();
		qCinlist = Qcinjava.Qincinlist.newBuilder();
		try {
			// Any IOException is swallowed, leaving Cin empty or partly filled.
			InputStream myInput = getResources().openRawResource(R.raw.qinproto);
			qCinlist.mergeFrom(myInput);
			myInput.close();

			for (Qcinjava.Qcin qc : qCinlist.getQcinList()) {
				Cin.put(qc.getWord(), qc.getCode());
			}

		} catch (IOException e) {
		}

		String str;
		Map<String, Long> callLog = new HashMap<String, Long>();
		Map<String, String> starred = new HashMap<String, String>();

		String[] projection = new String[] { CallLog.Calls.NUMBER,
				CallLog.Calls.DATE };

		// The limit clause rides on the sort-order argument. With the newest-first default order,
		// the first row seen for a number carries its most recent call date.
		Cursor managedCursor = getContentResolver().query(
				CallLog.Calls.CONTENT_URI, projection, null, null,
				CallLog.Calls.DEFAULT_SORT_ORDER + " limit 200");

		if (managedCursor.moveToFirst()) {
			do {

				str = managedCursor.getString(managedCursor
						.getColumnIndex(CallLog.Calls.NUMBER));
				if (str == null) {
					str = "";
				}
				Long date = managedCursor
						.getLong(managedCursor
								.getColumnIndex(android.provider.CallLog.Calls.DATE));
				// Keeps only the first, and so newest, date per number string.
				if (!callLog.containsKey(str)) {
					callLog.put(str, date);
				}

			} while (managedCursor.moveToNext());
		}

		managedCursor.close();

		// For each starred contact, its phone data rows are read and their numbers recorded. Only
		// the keys of the starred map are consulted later.
		Cursor starredCur = getContentResolver().query(Contacts.CONTENT_URI,
				new String[] { Contacts._ID }, Contacts.STARRED + "=1", null,
				null);
		if (starredCur != null && starredCur.moveToFirst()) {
			do {
				final Uri personUri = ContentUris.withAppendedId(
						Contacts.CONTENT_URI, starredCur.getLong(0));
				final Uri dataUri = Uri.withAppendedPath(personUri,
						Contacts.Data.CONTENT_DIRECTORY);
				Cursor c = getContentResolver().query(
						dataUri,
						new String[] {

						Phone.NUMBER, }, Data.MIMETYPE + "=?",
						new String[] { Phone.CONTENT_ITEM_TYPE }, null);
				if (c != null && c.moveToFirst()) {
					do {

						str = c.getString(0);
						if (str == null) {
							str = "";
						}
						if (!starred.containsKey(str)) {
							starred.put(str, "1");
						}

					} while (c.moveToNext());
				}
				if (c != null) {
					c.close();
				}
			} while (starredCur.moveToNext());
		}
		if (starredCur != null) {
			starredCur.close();
		}

		String[] pcontacts = new String[] { ContactsContract.Data.CONTACT_ID,
				ContactsContract.Data.DISPLAY_NAME, Phone.NUMBER };
		// One row per phone number, so a contact with two numbers produces two entries that share
		// the same id.
		Cursor cur = getContentResolver().query(ContactsContract.Data.CONTENT_URI, pcontacts,
				"mimetype='" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'", null, null);
		if (cur.moveToFirst()) {
			do {
				int contactId = cur.getInt(0);

				String name = cur.getString(1);
				if (name == null) {
					name = "未知";
				}

				String phone = cur.getString(2);
				if (phone == null) {
					phone = "0";
				}

				// Whitespace is removed, then everything from the first "@" on, e.g. "Ann Lee@x"
				// becomes "AnnLee". A name like "@x" becomes empty and is skipped.
				name = name.replaceAll("\\s+", "");
				if(name.indexOf("@")!=-1){
					name=name.replaceAll("@.+", "");
				}
				if (name!= null && name.length() > 0) {
					// Latin letters map to keypad digits directly; other characters
					// map through their Bopomofo code
					String code="";
					int nlength = name.length();
					for (int i = 0; i < nlength; i++) {
						String sname = name.substring(i,i+1);
						// A character that is neither a letter nor in Cin adds nothing. For
						// example, "Al" gives "2" + "5" = "25", and a character spelled "ㄅㄚ" gives
						// "11".
						Pattern p = Pattern.compile("^[A-Za-z]$");
						Matcher m = p.matcher(sname);
						if (m.matches()){
							sname=sname.toUpperCase();
						if(Scode.containsKey(sname)){
						        code+=Scode.get(sname);
						}
						}else if(Cin.containsKey(sname)){
						String spelling=Cin.get(sname);
						for (int g=0;g<spelling.length();g++){
							String symbol=spelling.substring(g,g+1);
						     if(Tcode.containsKey(symbol)){
						     code+=Tcode.get(symbol);
						     }
						   }
						} 
					}
					// Names that produced no digits at all are left out of the index.
					if (code.length() > 0) {
						Qctjava.Qct.Builder qct = Qctjava.Qct.newBuilder();
						qct.setName(name);
						qct.setCode(code);
						qct.setPhone(phone);
						qct.setId(contactId);
						// The match is on the exact number string, so the same number written
						// differently in the call log gets 0.
						if (callLog.containsKey(phone)) {
							qct.setOrd(callLog.get(phone));
						} else {
							qct.setOrd(0);
						}
						// Starred contacts sort ahead of any call-log timestamp
						if (starred.containsKey(phone)) {
							qct.setOrd(8000000000000L);
						}
						qCtlist.addQct(qct);
					}
				}
			} while (cur.moveToNext());
			// Runs only when at least one phone row was found. MODE_PRIVATE replaces any earlier
			// "fqct".
			try{
				FileOutputStream output = openFileOutput("fqct", MODE_PRIVATE);
				qCtlist.build().writeTo(output);
				output.close();
			}catch (IOException e) {
			}
		}
		cur.close();

	}

}
