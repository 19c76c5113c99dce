/*
 * Tests the contact card screen, Qlist, and the dial codes set from it. A card is opened by
 * tapping the image on a main-screen row; Qlist builds the card as HTML and hands it, with
 * index.html, to a WebView. The tests then call the page's locater interface directly and check
 * the intents or dialogs it produces. Dial codes are saved to the fqex file, which the main screen
 * and Exlist read back, so some tests write fqex themselves before starting the main screen.
 */
package com.pelsazo.qsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ContactCardTest extends AppTest {

    /**
     * The test expects these exact bytes back, Base64-encoded without line breaks, in the card's
     * data:image/jpeg source.
     */
    private static final byte[] PHOTO = { (byte) 0xff, (byte) 0xd8, 1, 2, 3 };

    /**
     * Inserts one Data row for a contact; columnsAndValues alternates column name and value, so an
     * odd count throws at i + 1.
     */
    private void data(long contact, String mimetype, Object... columnsAndValues) {
        ContentValues row = new ContentValues();
        row.put(ContactsContract.Data.CONTACT_ID, contact);
        row.put(ContactsContract.Data.MIMETYPE, mimetype);
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            Object value = columnsAndValues[i + 1];
            // Byte arrays go in as blobs (the photo); everything else goes in as text, so a TYPE
            // of 2 is stored as "2".
            if (value instanceof byte[]) {
                row.put((String) columnsAndValues[i], (byte[]) value);
            } else {
                row.put((String) columnsAndValues[i], String.valueOf(value));
            }
        }
        app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, row);
    }

    /** Finds 林志玲 on the main screen and taps the image on her row, as a user opens the card. */
    private Qlist openCard() {
        // "*3*" finds only 林志玲 (see MainScreenTest), so row 0 is hers.
        Qsearch main = start();
        press(main, "*3*");
        ListView list = main.getListView();
        // Tapping the image only starts Qlist; the test then takes that intent and builds the
        // activity from it, so the card gets the same id and name extras as on a phone.
        list.getAdapter().getView(0, null, list).findViewById(R.id.img).performClick();
        Intent card = shadowOf(app).getNextStartedActivity();
        assertEquals(String.valueOf(lin), card.getStringExtra("id"));
        assertEquals("林志玲", card.getStringExtra("name"));
        Qlist qlist = Robolectric.buildActivity(Qlist.class, card).setup().get();
        idle();
        return qlist;
    }

    /**
     * The object the page reaches as "locater"; the tests call its methods as the page's links
     * would.
     */
    private static Qlist.Locater locater(Qlist qlist) {
        return (Qlist.Locater) shadowOf((WebView) qlist.findViewById(R.id.wv1)).getJavascriptInterface("locater");
    }

    @Test
    public void cardShowsEveryKindOfData() {
        // This contact is inserted without addContact, so it has no call-log row and its
        // last-contacted time comes only from the contacts row.
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, "Lin Chi Ling");
        contact.put(ContactsContract.Contacts.LAST_TIME_CONTACTED, 1709600400000L); // 5 March 2024, 9:00 in Taipei
        long id = Long.parseLong(app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact).getLastPathSegment());
        // Types follow the Android constants: phone 2 is mobile (手 機) and 1 is home (住 家), email 2
        // is work (公司), event 3 is birthday (生日) and 1 is anniversary (週年).
        data(id, CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.NUMBER, "0932123456", CommonDataKinds.Phone.TYPE, 2);
        data(id, CommonDataKinds.Photo.CONTENT_ITEM_TYPE, CommonDataKinds.Photo.PHOTO, PHOTO);
        data(id, CommonDataKinds.Nickname.CONTENT_ITEM_TYPE, CommonDataKinds.Nickname.NAME, "Lin<3");
        data(id, CommonDataKinds.Nickname.CONTENT_ITEM_TYPE, CommonDataKinds.Nickname.NAME, "Chiling");
        data(id, CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.NUMBER, "0227001234", CommonDataKinds.Phone.TYPE, 1);
        data(id, CommonDataKinds.Email.CONTENT_ITEM_TYPE, CommonDataKinds.Email.DATA, "lin@example.com", CommonDataKinds.Email.TYPE, 2);
        data(id, CommonDataKinds.Event.CONTENT_ITEM_TYPE, CommonDataKinds.Event.START_DATE, "1974-11-29", CommonDataKinds.Event.TYPE, 3);
        data(id, CommonDataKinds.Event.CONTENT_ITEM_TYPE, CommonDataKinds.Event.START_DATE, "2019-06-06", CommonDataKinds.Event.TYPE, 1);
        ContentValues group = new ContentValues();
        group.put(ContactsContract.Groups.TITLE, "Friends");
        group.put(ContactsContract.Groups.ACCOUNT_NAME, "lin@phone");
        long groupId = Long.parseLong(app.getContentResolver().insert(ContactsContract.Groups.CONTENT_URI, group).getLastPathSegment());
        // The membership row points at the group's _id; the card shows that group's title and
        // account name.
        data(id, CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE, CommonDataKinds.GroupMembership.GROUP_ROW_ID, groupId);
        data(id, CommonDataKinds.Organization.CONTENT_ITEM_TYPE, CommonDataKinds.Organization.COMPANY, "Models Inc",
                CommonDataKinds.Organization.TYPE, 1, CommonDataKinds.Organization.TITLE, "Model");
        data(id, CommonDataKinds.Note.CONTENT_ITEM_TYPE, CommonDataKinds.Note.NOTE, "met<b>x</b> in Taipei");

        Intent card = new Intent(app, Qlist.class).putExtra("id", String.valueOf(id)).putExtra("name", "Lin Chi Ling");
        // The WebView loads index.html, and the card's HTML is handed to the page as the "list"
        // interface object, which the test reads back as a String.
        WebView page = Robolectric.buildActivity(Qlist.class, card).setup().get().findViewById(R.id.wv1);
        assertEquals("file:///android_asset/index.html", shadowOf(page).getLastLoadedUrl());
        String html = (String) shadowOf(page).getJavascriptInterface("list");
        // The display name is split at its first space ("Lin" and "Chi Ling"). The nickname's < is
        // escaped, while the tagged part of the note does not appear. The last-contacted time is
        // shown as month, day and hour.
        for (String part : new String[] {
                "<img src=\"data:image/jpeg;base64," + Base64.encodeToString(PHOTO, Base64.NO_WRAP) + "\"",
                "<td class=a6>Lin<tr><td class=a2>Chi Ling", "<td class=a1>Lin&lt;3",
                "電 話<br>手 機:<td class=a1>0932123456", "電 話<br>住 家:<td class=a1>0227001234",
                "簡訊:<td class=a1>0932123456", "locater.getSms('0932123456')",
                "email<br>公司:<td class=a3>lin@example.com", "生日:<td class=a1 colspan=2>1974-11-29",
                "週年:<td class=a1 colspan=2>2019-06-06", "群組::<td class=a1 colspan=2>Friends",
                "帳號::<td class=a3 colspan=2>lin@phone", "公司:<td class=a1 colspan=2>Models Inc",
                "職稱:<td class=a1 colspan=2>Model", "連絡:<td class=a1 colspan=2>03月05日9時",
                "備註:<td class=a1 colspan=2>met in Taipei" }) {
            assertTrue(part, html.contains(part));
        }
        // Only the 09 number gets a text-message line.
        assertFalse(html.contains("簡訊:<td class=a1>0227001234"));
    }

    @Test
    public void pageLinksAskForTheirIntents() {
        // Each locater call starts one activity, and getNextStartedActivity takes them in order,
        // so each check reads the intent the previous line started.
        Qlist.Locater locater = locater(openCard());
        locater.getTel("0932123456");
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0932123456", call.getDataString());
        locater.getSms("0932123456");
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("sms:0932123456", sms.getDataString());
        locater.getMail("lin@example.com");
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(Arrays.asList("lin@example.com"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        locater.getEdit();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        // The edit intent is built from the id extra of the card, which is 林志玲's contact id.
        assertEquals("content://com.android.contacts/contacts/" + lin, edit.getDataString());
    }

    /**
     * Clicks each keypad button of the dialog in the given order.
     */
    private static void tap(AlertDialog pad, int... keys) {
        for (int key : keys) {
            pad.findViewById(key).performClick();
        }
    }

    @Test
    public void dialCodeIsSetWithTheKeypadAndFoundFirst() throws Exception {
        Qlist qlist = openCard();
        // The number choice lists every phone of the card; 林志玲 has one.
        locater(qlist).getExpress();
        AlertDialog numbers = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("0932123456"), Arrays.asList(shadowOf(numbers).getItems()));
        shadowOf(numbers).clickOnItem(0);
        AlertDialog pad = ShadowAlertDialog.getLatestAlertDialog();
        // Pressing 5 and then mn closes the pad without saving a code, but fqex now exists and
        // holds no codes.
        tap(pad, R.id.digit5, R.id.mn);
        assertFalse(pad.isShowing());
        assertEquals(0, Qexjava.Qexlist.newBuilder().mergeFrom(app.openFileInput("fqex")).getQexCount());

        locater(qlist).getExpress();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        pad = ShadowAlertDialog.getLatestAlertDialog();
        // The keypad's display is reached through Qlist's static mDisplay; its current view is the
        // field the digits go to.
        EditText shown = (EditText) Qlist.mDisplay.getCurrentView();

        // mul removes the last digit, so 1, 2, 3 leaves "12".
        tap(pad, R.id.digit1, R.id.digit2, R.id.digit3, R.id.mul);
        assertEquals("12", shown.getText().toString());
        // With a dot the entry is not all digits, so save clears it, shows the toast and leaves
        // the pad open for another try.
        tap(pad, R.id.dot, R.id.save);
        assertEquals("", shown.getText().toString());
        assertEquals("請輸入數字", ShadowToast.getTextOfLatestToast());
        assertTrue(pad.isShowing());
        tap(pad, R.id.digit7, R.id.digit0, R.id.save);
        assertFalse(pad.isShowing());

        Qexjava.Qex saved = Qexjava.Qexlist.newBuilder().mergeFrom(app.openFileInput("fqex")).getQex(0);
        // A saved code keeps the name, the chosen number, the digits and the contact id.
        assertEquals("林志玲|0932123456|70|" + lin, saved.getName() + "|" + saved.getPhone() + "|" + saved.getCode() + "|" + saved.getId());
        // Saving clears the main screen's static dial-code list, so the next start reads fqex
        // again.
        assertNull(Qsearch.qExlist);

        // The main screen takes the new code at once.
        Qsearch main = start();
        // The row's number carries "->70", which marks it as found by dial code.
        press(main, "70");
        assertEquals(Arrays.asList("林志玲|0932123456->70"), rows(main.getListView()));

        // The same number can't take a second code.
        locater(qlist).getExpress();
        // The number already has code 70, so choosing it again only shows the duplicate toast and
        // opens no pad.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("重複設定", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dialCodeListDeletesACode() throws Exception {
        // fqex is written before the main screen starts, so both codes are loaded at once; the ids
        // are cast because Qex holds an int.
        Qexjava.Qexlist.Builder codes = Qexjava.Qexlist.newBuilder();
        codes.addQex(Qexjava.Qex.newBuilder().setName("MaryLee").setPhone("0987654321").setCode("5").setId((int) mary));
        codes.addQex(Qexjava.Qex.newBuilder().setName("JohnSmith").setPhone("0912345678").setCode("46").setId((int) john));
        codes.build().writeTo(app.openFileOutput("fqex", 0));
        Qsearch main = start();
        press(main, "46");
        assertEquals("JohnSmith|0912345678->46", rows(main.getListView()).get(0));

        // Menu item 5 opens Exlist, which lists the codes in file order.
        shadowOf(main).clickMenuItem(5);
        Exlist exlist = Robolectric.buildActivity(Exlist.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(Arrays.asList("MaryLee|0987654321->5", "JohnSmith|0912345678->46"), rows(exlist.getListView()));
        // Position 1 is JohnSmith's code, 46.
        exlist.getListView().performItemClick(null, 1, 1);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("確定刪除自訂撥號?", shadowOf(ask).getMessage());
        // Confirming removes the code from both the list and fqex; idle lets the list take the
        // change.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("MaryLee|0987654321->5"), rows(exlist.getListView()));
        assertEquals(1, Qexjava.Qexlist.newBuilder().mergeFrom(app.openFileInput("fqex")).getQexCount());

        main = start();
        // "46" still finds John through his name keys 564676484, but the row no longer has "->46".
        press(main, "46");
        assertEquals(Arrays.asList("JohnSmith|0912345678"), rows(main.getListView()));
    }
}
