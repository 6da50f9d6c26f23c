package com.cc.moxingvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.cc.moxingvoice.constant.MyUrl;
import com.cc.moxingvoice.ui.main.MainActivity;
import com.superc.cframework.utils.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Makes sure the stand-in server runs and MyUrl points at it (the property must be set before
 * MyUrl is first loaded), and launches the main screen past its first-run steps.
 */
final class ServerHelper {

    static String baseUrl() throws Exception {
        StubServerListener.startOnce();
        assertEquals("MyUrl was loaded before moxing.base_url was set",
                System.getProperty("moxing.base_url"), MyUrl.BASE_URL);
        return MyUrl.BASE_URL;
    }

    static MainActivity launchMain() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        SPUtil.put(app, "agree_protocol", true);
        SPUtil.put(app, "first_open", false);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper and lets worker threads go on until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A private field of the app's object, for state the screens keep to themselves. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    private ServerHelper() {
    }
}
