package com.pelsazo.qsearch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsazo.qsearch.stubs.ContactsStub;
import com.pelsazo.qsearch.stubs.Launcher;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts each test on a new install: the contacts stand-in holds a Latin name with a call, a
 * starred Chinese name, a Chinese name with a later call and a name never called.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final long JOHN_CALL = 1700000000000L;
    static final long CHEN_CALL = 1710000000000L;

    Application app;
    long john, lin, chen, mary;

    @Before
    public void install() throws Exception {
        // The app keeps its index in static fields for the life of the process; each test is a new one.
        for (String name : new String[] { "qCtlist", "qExlist" }) {
            Field field = Qsearch.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        ContactsStub.register();
        john = ContactsStub.addContact(app.getContentResolver(), "John Smith", "0912345678", false, JOHN_CALL);
        lin = ContactsStub.addContact(app.getContentResolver(), "林志玲", "0932123456", true, 0);
        chen = ContactsStub.addContact(app.getContentResolver(), "陳大文", "0223456789", false, CHEN_CALL);
        mary = ContactsStub.addContact(app.getContentResolver(), "Mary Lee", "0987654321", false, 0);
    }

    Qsearch start() {
        Qsearch activity = Robolectric.buildActivity(Qsearch.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void press(Qsearch activity, String keys) {
        Launcher.press(activity, keys);
    }

    /** The rows of a list as "name|second line". */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.text1)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.text2)).getText());
        }
        return rows;
    }
}
