/*
 * Tests the three pattern screens directly. PatternSaveActivity needs the same pattern drawn twice
 * and returns it as digits. PatternLockActivity checks a drawing against the pattern registered on
 * the local MarketServer and gives up after five misses. PatternFailActivity returns the user's
 * next step. Patterns are drawn with touch events through draw, and the screens' timed resets are
 * waited out with Device.runUntil on a condition that never holds.
 */
package com.drameren.imiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.drameren.imiapp.stubserver.MarketServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Pattern setup (drawn twice), pattern check against the server, and the pattern-fail choice. */
@RunWith(RobolectricTestRunner.class)
public class PatternActivitiesTest {
    private MarketServer server;

    @Before
    public void setUp() throws Exception {
        server = Device.setUp();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Draws through the given cells (row * 3 + column) with one finger. */
    static void draw(Activity activity, int... cells) {
        // Cell centres exist only after layout, and a freshly set up activity may still have zero
        // width, so the view is first measured and laid out at 600 by 600.
        PatternLockView view = activity.findViewById(R.id.patter_lock_view);
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // All events share one down time. Each later cell comes 10 ms after the previous one, and
        // UP comes 5 ms after the last move, so 0, 1, 2, 5 sends DOWN at 0, MOVEs at 10, 20 and
        // 30, and UP at 35.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // A cell maps to row cell / 3 and column cell % 3, so cell 5 is row 1, column 2.
            float x = view.centerXForColumn(cells[i] % 3);
            float y = view.centerYForRow(cells[i] / 3);
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10 + 5, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void setupNeedsTheSamePatternTwice() {
        PatternSaveActivity save = Robolectric.buildActivity(PatternSaveActivity.class).setup().get();
        // Three cells are below the four-dot minimum, so this attempt is rejected with a toast.
        draw(save, 0, 1, 2);
        assertEquals("최소 4개의 점 이상을 입력해주세요.", ShadowToast.getTextOfLatestToast());

        draw(save, 0, 1, 2, 5);
        assertEquals("한번 더 패턴을 그려주세요.", text(save, R.id.profile_name));
        // The 1200 ms wait lets the screen reset before the second drawing. 0, 1, 2, 4 then counts
        // as a mismatch, and the 2200 ms wait brings the screen back to the first step.
        Device.runUntil(() -> false, 1200);
        draw(save, 0, 1, 2, 4);
        assertEquals("패턴이 일치하지 않습니다.", text(save, R.id.profile_name));
        Device.runUntil(() -> false, 2200);

        draw(save, 0, 1, 2, 5);
        Device.runUntil(() -> false, 1200);
        draw(save, 0, 1, 2, 5);
        assertEquals("패턴이 일치합니다.", text(save, R.id.profile_name));
        Device.runUntil(save::isFinishing, 2000);
        assertEquals(Activity.RESULT_OK, shadowOf(save).getResultCode());
        // The pattern comes back as a digit string, so 0, 1, 2, 5 gives "0125", the same form
        // MainActivityTest sends back as the pattern extra.
        assertEquals("0125", shadowOf(save).getResultIntent().getStringExtra("pattern"));
    }

    @Test
    public void lockChecksThePatternWithTheServer() throws Exception {
        // Registers 0125 for user 77; the lock screen receives 77 through the userNum extra, which
        // the bridge's callPatternLock also sets.
        ServerCalls.post(server, "api/pattern_reg.php", "user_num=77&pwd=0125");
        Intent start = new Intent(Device.app(), PatternLockActivity.class).putExtra("userNum", "77");

        PatternLockActivity lock = Robolectric.buildActivity(PatternLockActivity.class, start).setup().get();
        draw(lock, 0, 1, 2, 4);
        // Each wrong try is counted in the status text as (n/5), so a single miss shows (1/5); the
        // correct pattern then finishes with success.
        assertTrue(Device.runUntil(() -> text(lock, R.id.profile_name).contains("(1/5)"), 10000));
        Device.runUntil(() -> false, 1300);
        draw(lock, 0, 1, 2, 5);
        assertTrue(Device.runUntil(lock::isFinishing, 10000));
        assertEquals("success", shadowOf(lock).getResultIntent().getStringExtra("pattern_proccess"));

        PatternLockActivity again = Robolectric.buildActivity(PatternLockActivity.class, start).setup().get();
        // Five misses in a row: each pass waits for its count to show, or for the screen to finish
        // on the fifth, which returns fail.
        for (int i = 1; i <= 5; i++) {
            draw(again, 8, 7, 6, 3);
            int tries = i;
            assertTrue(Device.runUntil(() -> again.isFinishing() || text(again, R.id.profile_name).contains("(" + tries + "/5)"), 10000));
            Device.runUntil(() -> false, 1300);
        }
        assertTrue(again.isFinishing());
        assertEquals("fail", shadowOf(again).getResultIntent().getStringExtra("pattern_proccess"));
    }

    @Test
    public void lockOffersAnotherWayAndBackCancels() {
        PatternLockActivity lock = Robolectric.buildActivity(PatternLockActivity.class).setup().get();
        // Neither exit needs a userNum extra: another_auth returns another, and back returns
        // RESULT_OK with cancel.
        lock.findViewById(R.id.another_auth).performClick();
        assertEquals("another", shadowOf(lock).getResultIntent().getStringExtra("pattern_proccess"));

        PatternLockActivity back = Robolectric.buildActivity(PatternLockActivity.class).setup().get();
        back.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(back).getResultCode());
        assertEquals("cancel", shadowOf(back).getResultIntent().getStringExtra("pattern_proccess"));
    }

    @Test
    public void failScreenReturnsTheChoice() {
        PatternFailActivity fail = Robolectric.buildActivity(PatternFailActivity.class).setup().get();
        fail.findViewById(R.id.redraw_pattern).performClick();
        // The fail screen reports 2042, the lock screen's request code, as its result code instead
        // of RESULT_OK.
        assertEquals(2042, shadowOf(fail).getResultCode());
        assertEquals("redraw", shadowOf(fail).getResultIntent().getStringExtra("pattern_proccess"));

        PatternFailActivity other = Robolectric.buildActivity(PatternFailActivity.class).setup().get();
        other.findViewById(R.id.another_auth).performClick();
        assertEquals("another", shadowOf(other).getResultIntent().getStringExtra("pattern_proccess"));
    }
}
