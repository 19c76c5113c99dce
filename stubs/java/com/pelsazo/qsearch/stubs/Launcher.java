package com.pelsazo.qsearch.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsazo.qsearch.Qsearch;
import com.pelsazo.qsearch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.FileReader;

/**
 * The start of the app on this machine, with Robolectric as the Android host (not a test; the
 * test run leaves it out). It fills the contacts stand-in from -Dcontacts (a CSV, stubs/contacts.csv
 * by default), starts Qsearch as the launcher would, taps the on-screen keys of -Dkeys (D for Del), prints the
 * input field and each row, and writes the screen to target/qsearch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    private static final String KEYS = "0123456789*#D";
    private static final int[] KEY_IDS = { R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
            R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9, R.id.key_11, R.id.key_12, R.id.key_del };

    /** Taps the main screen's keys, one a character (D for Del), as a finger would. */
    public static void press(Qsearch activity, String keys) {
        for (char key : keys.toCharArray()) {
            activity.findViewById(KEY_IDS[KEYS.indexOf(key)]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void start() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ContactsStub.register();
        ContactsStub.addContacts(RuntimeEnvironment.getApplication().getContentResolver(),
                new FileReader(System.getProperty("contacts", "stubs/contacts.csv")));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Qsearch activity = Robolectric.buildActivity(Qsearch.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        press(activity, System.getProperty("keys", ""));
        System.out.println("in: " + ((EditText) activity.findViewById(R.id.in)).getText());
        ListView list = activity.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("row " + (i + 1) + ": " + ((TextView) row.findViewById(R.id.text1)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.text2)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/qsearch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("screen: target/qsearch.png");
    }
}
