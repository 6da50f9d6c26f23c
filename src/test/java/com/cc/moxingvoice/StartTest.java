/*
 * Checks that the splash stores a 13-digit time_id on first launch, starts MainActivity and
 * finishes after about a second, and keeps the same id when launched again.
 */
package com.cc.moxingvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cc.moxingvoice.ui.main.MainActivity;
import com.cc.moxingvoice.ui.start.StartActivity;
import com.superc.cframework.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainAfterOneSecondAndKeepsTheUserId() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        String timeId = SPUtil.get(start, "time_id", "");
        assertTrue(timeId.matches("\\d{13}"));

        // Real time longer than the one-second delay, so the handover has happened.
        Thread.sleep(1500);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // A second launch must reuse the stored id rather than write a new one.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(timeId, SPUtil.get(again, "time_id", ""));
    }
}
