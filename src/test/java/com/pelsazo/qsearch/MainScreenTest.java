/*
 * Tests the main search screen, Qsearch. On start it builds an index file, fqct, that gives each
 * name a key code and a rank. Typed keys are matched against these codes, the phone numbers and
 * the dial codes in fqex, and searches run as AsyncTasks whose results reach the list on the main
 * looper. The screen's call key, secret-code broadcast, keypad toggles, menu and text-to-speech
 * are also covered; speech depends on a shared preference and on two activity results, with
 * request codes 123 and 333.
 */
package com.pelsazo.qsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.pelsazo.qsearch.stubs.ContactsStub;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MainScreenTest extends AppTest {

    /**
     * Reads fqct back into a map keyed by name; if two entries share a name, the later one wins.
     */
    private Map<String, Qctjava.Qct> index() throws Exception {
        Map<String, Qctjava.Qct> byName = new HashMap<String, Qctjava.Qct>();
        for (Qctjava.Qct qct : Qctjava.Qctlist.newBuilder().mergeFrom(app.openFileInput("fqct")).getQctList()) {
            byName.put(qct.getName(), qct);
        }
        return byName;
    }

    @Test
    public void firstStartAndMenuBuildTheIndex() throws Exception {
        Qsearch activity = start();
        // The toast counts the contacts installed, here all four set up by AppTest.
        assertEquals("安裝 4 位聯絡人", ShadowToast.getTextOfLatestToast());
        Map<String, Qctjava.Qct> index = index();
        // Spaces go; Latin letters take the phone keys, Chinese ones the keys of their Bopomofo.
        assertEquals("564676484", index.get("JohnSmith").getCode());
        assertEquals("%663%6#", index.get("林志玲").getCode());
        // The rank is the latest call time. A starred contact gets 8000000000000, which sorts
        // above these calls, and a name never called gets 0.
        assertEquals(JOHN_CALL, index.get("JohnSmith").getOrd());
        assertEquals(8000000000000L, index.get("林志玲").getOrd());
        assertEquals(0, index.get("MaryLee").getOrd());
        assertEquals((int) mary, index.get("MaryLee").getId());

        // A name with no letter or known character gets no entry; menu 1 rebuilds the file.
        ContactsStub.addContact(app.getContentResolver(), "Ann", "0911000111", false, 0);
        ContactsStub.addContact(app.getContentResolver(), "123", "0911000222", false, 0);
        shadowOf(activity).clickMenuItem(1);
        idle();
        assertEquals("安裝 5 位聯絡人", ShadowToast.getTextOfLatestToast());
        assertEquals("266", index().get("Ann").getCode());
    }

    @Test
    public void keysFindNamesNumbersAndDialCodesInRankOrder() throws Exception {
        Qsearch activity = start();
        press(activity, "*3*");
        assertEquals(Arrays.asList("林志玲|0932123456"), rows(activity.getListView()));
        // Each D removes one key, so three clear "*3*".
        press(activity, "DDD");
        assertEquals("", ((EditText) activity.findViewById(R.id.in)).getText().toString());

        // Searches run beside the screen: each hands its rows to the list only when it is done,
        // and a search for older keys that ends last is dropped.
        List<Runnable> searches = new ArrayList<Runnable>();
        // Searches are collected rather than run: index 0 is the search for "5" and index 1 the
        // one for "56".
        ShadowPausedAsyncTask.overrideExecutor(searches::add);
        press(activity, "56");
        searches.get(1).run();
        // The "56" search has finished, but its rows reach the list only through the main looper,
        // so the list still shows the earlier rows.
        assertEquals(Arrays.asList("林志玲|0932123456"), rows(activity.getListView()));
        idle();
        searches.get(0).run();
        idle();
        // "56" matches JohnSmith's 564676484. The older "5" search, run last, would also have
        // listed MaryLee (6279533), so her absence shows its rows were dropped.
        assertEquals(Arrays.asList("JohnSmith|0912345678"), rows(activity.getListView()));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        press(activity, "DD");

        // Three digits of a number find it; the rank is starred, then latest call, then never.
        press(activity, "456");
        // Worked example: 0932123456, 0223456789 and 0912345678 hold 456, but 0987654321 does not.
        // The order is starred 林志玲, then 陳大文 (CHEN_CALL is later than JOHN_CALL), then John.
        assertEquals(Arrays.asList("林志玲|0932123456", "陳大文|0223456789", "JohnSmith|0912345678"),
                rows(activity.getListView()));
        // Two digits search names only (no name holds 1 then 2), three search numbers too.
        press(activity, "DDD12");
        assertEquals(0, activity.getListView().getAdapter().getCount());
        // "123" is found in 0932123456 and 0912345678, but not in 0223456789.
        press(activity, "3");
        assertEquals(Arrays.asList("林志玲|0932123456", "JohnSmith|0912345678"), rows(activity.getListView()));

        // A dial code holding the keys comes first, once for its number.
        Qexjava.Qexlist.Builder codes = Qexjava.Qexlist.newBuilder();
        codes.addQex(Qexjava.Qex.newBuilder().setName("MaryLee").setPhone("0987654321").setCode("16").setId((int) mary));
        FileOutputStream out = app.openFileOutput("fqex", 0);
        codes.build().writeTo(out);
        out.close();
        // The static dial-code list is cleared so that the new start reads the fqex just written.
        Qsearch.qExlist = null;
        activity = start();
        press(activity, "6");
        assertEquals(Arrays.asList("MaryLee|0987654321->16", "林志玲|0932123456", "陳大文|0223456789",
                "JohnSmith|0912345678"), rows(activity.getListView()));
    }

    @Test
    public void rowsAndTheCallKeyDial() {
        Qsearch activity = start();
        ShadowApplication shadowApp = shadowOf(app);
        // With no keys typed, the call key starts nothing.
        activity.findViewById(R.id.key_call).performClick();
        assertNull(shadowApp.getNextStartedActivity());

        press(activity, "*3*");
        activity.getListView().performItemClick(null, 0, 0);
        Intent call = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0932123456", call.getDataString());

        // The call key dials the typed keys as they stand, not the row shown.
        activity.findViewById(R.id.key_call).performClick();
        assertEquals("tel:*3*", shadowApp.getNextStartedActivity().getDataString());
    }

    @Test
    public void secretCodeIsBroadcastInsteadOfSearched() {
        Qsearch activity = start();
        // The keys form a secret code, so they are broadcast as its number and no search runs,
        // which leaves the list empty.
        press(activity, "*#*#4636#*#*");
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent code = sent.get(sent.size() - 1);
        assertEquals("android.provider.Telephony.SECRET_CODE", code.getAction());
        assertEquals("android_secret_code://4636", code.getDataString());
        assertEquals(0, activity.getListView().getAdapter().getCount());
    }

    @Test
    public void shiftScrollAndHelp() {
        Qsearch activity = start();
        View keypad = activity.findViewById(R.id.bm);
        activity.findViewById(R.id.key_shift).performClick();
        assertEquals(View.GONE, keypad.getVisibility());
        activity.findViewById(R.id.key_shift).performClick();
        assertEquals(View.VISIBLE, keypad.getVisibility());
        // Starting to scroll by touch hides the keypad, just as the shift key does.
        activity.onScrollStateChanged(activity.getListView(), AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        assertEquals(View.GONE, keypad.getVisibility());

        activity.findViewById(R.id.key_help).performClick();
        assertEquals("使用說明", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void speechIsOfferedSavedAndSpeaksTheKeys() throws Exception {
        Qsearch activity = start();
        // Robolectric now checks that the started intents resolve, and menu 2 offers to install
        // speech instead of starting the check.
        shadowOf(app).checkActivities(true);
        shadowOf(activity).clickMenuItem(2);
        assertEquals("安裝文字轉語音", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        // A passing voice check for request 123 offers the speech setting; item 0 stores "voice"
        // as true in the default preferences file.
        shadowOf(activity).callOnActivityResult(123, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("文字轉語音設定", shadowOf(choice).getTitle());
        shadowOf(choice).clickOnItem(0);
        assertTrue(activity.getSharedPreferences(app.getPackageName() + "_preferences", 0).getBoolean("voice", false));

        // With speech on, the next start checks the data; keys speak once zh-TW is taken.
        shadowOf(app).checkActivities(false);
        activity = start();
        press(activity, "1");
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Nothing is spoken before the language check for request 333 has come back.
        assertNull(tts.getLastSpokenText());
        shadowOf(activity).callOnActivityResult(333, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        assertEquals(new Locale("zho", "TWN"), tts.getCurrentLanguage());
        // The JVM's Locale has no ISO3 country for the code TWN (Android's passes 3-letter codes
        // through), so the shadow refuses zh-TW here; the engine's answer is set as a phone gives it.
        Field result = Qsearch.class.getDeclaredField("result");
        result.setAccessible(true);
        result.setInt(activity, TextToSpeech.LANG_COUNTRY_AVAILABLE);
        press(activity, "*#");
        // Each key is spoken as its own character: * as 米 and # as 井.
        assertEquals(Arrays.asList("米", "井"), tts.getSpokenTextList());

        shadowOf(activity).clickMenuItem(3);
        assertEquals("安裝中文語言說明", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        shadowOf(activity).clickMenuItem(4);
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(activity).clickMenuItem(5);
        assertEquals(Exlist.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void speechWithoutTheLanguageRetriesThenAsksForIt() {
        // The first start only gives access to the preferences; the second start reads "voice" as
        // true.
        start().getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putBoolean("voice", true).commit();
        Qsearch activity = start();
        shadowOf(activity).callOnActivityResult(333, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        // The shadow refuses zh-TW, but the toast does not appear at once, because the language is
        // tried again later.
        assertFalse("請安裝中文語言包".equals(ShadowToast.getTextOfLatestToast()));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(8, java.util.concurrent.TimeUnit.SECONDS);
        // After eight seconds of main-looper time the retries give up and ask for the language
        // pack.
        assertEquals("請安裝中文語言包", ShadowToast.getTextOfLatestToast());
        press(activity, "1");
        // Without the language, keys are not spoken.
        assertNull(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }
}
