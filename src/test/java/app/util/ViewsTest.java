/*
 * Robolectric tests for AppUtils' static view helpers: grid column counts and item sizes from a
 * Style and the stored "size" preference, the translation animator built for transitions, and
 * component short names. A TestAppUtils instance covers the frame and flag setters, which are
 * instance methods. Every test makes its own View on the application context. gridSizing writes
 * the default shared preferences, so the defaults it expects depend on the order of its steps.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.preference.PreferenceManager;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.leanback.transition.FadeAndShortSlide;

import com.fongmi.android.tv.bean.Style;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * commit rather than apply, so the value is written before the next AppUtils call reads it.
     */
    private void storeSize(int size) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("size", size).commit();
    }

    @Test
    public void gridSizing() {
        Style rect = new Style("rect", 0.75f);
        // With no stored size, the default is 5 and an aspect of 0.75 keeps 5 columns, while 1.5
        // gives 4.
        assertEquals(5, AppUtils.getDefaultSize());
        assertEquals(5, AppUtils.getSpanCount(rect));
        assertEquals(4, AppUtils.getSpanCount(new Style("rect", 1.5f)));
        // At a width of 1920, rect is 361 by 481 and oval 345 by 460; in both the height is width
        // / 0.75, rounded down: 361 / 0.75 = 481.3.
        assertArrayEquals(new int[]{361, 481}, AppUtils.getItemSize(1920, rect));
        assertArrayEquals(new int[]{345, 460}, AppUtils.getItemSize(1920, new Style("oval", 0.75f)));
        // A stored 3 gives a default of 4 and a stored 10 gives 3, so the stored value is not
        // returned as is.
        storeSize(3);
        assertEquals(4, AppUtils.getDefaultSize());
        storeSize(10);
        assertEquals(3, AppUtils.getDefaultSize());
    }

    /**
     * Every case shares the fixed arguments 100, 200, 10 and 20; only the end translation changes.
     */
    private ObjectAnimator animate(View view, float endX, float endY) {
        TransitionValues values = new TransitionValues();
        values.view = view;
        return AppUtils.createTranslationAnimator(view, values, 100, 200, 10, 20, endX, endY,
                new DecelerateInterpolator(), new FadeAndShortSlide());
    }

    @Test
    public void translationAnimatorAndItsListener() {
        View view = new View(context);
        ObjectAnimator animator = animate(view, 50, 60);
        // Building the animator already moves the view to the start translation of 10, before the
        // animator runs.
        assertEquals(10, view.getTranslationX(), 0);
        animator.end();
        assertEquals(50, view.getTranslationX(), 0);
        assertEquals(60, view.getTranslationY(), 0);

        view = new View(context);
        // End values equal to the start values 10 and 20 give no animator, and the view is left at
        // the end translation.
        assertNull(animate(view, 10, 20));
        assertEquals(20, view.getTranslationY(), 0);
        view = new View(context);
        // A tag under this id holding [130, 250] also makes the call return null and moves
        // translationX straight to the end value of 30.
        view.setTag(2131428203, new int[]{130, 250});
        assertNull(animate(view, 30, 50));
        assertEquals(30, view.getTranslationX(), 0);

        view = new View(context);
        animator = animate(view, 50, 60);
        animator.start();
        view.setTranslationX(30);
        view.setTranslationY(45);
        animator.pause();
        // While paused the translation reads 0, and resume puts back the 30 set during the run.
        assertEquals(0, view.getTranslationX(), 0);
        animator.resume();
        assertEquals(30, view.getTranslationX(), 0);
        animator.cancel();
        // After cancel the tag holds the base position plus the translation at that moment: 100 +
        // 30 = 130 and 200 + 45 = 245.
        assertArrayEquals(new int[]{130, 245}, (int[]) view.getTag(2131428203));
        ((Transition.TransitionListener) animator.getListeners().get(0)).onTransitionEnd(null);
        // The transition listener, registered as the animator's first listener, sets translationY
        // back to 0 when the transition ends.
        assertEquals(0, view.getTranslationY(), 0);
    }

    @Test
    public void viewFrameAndFlags() {
        View view = new View(context);
        // The view comes last in the arguments, and setViewFlags changes visibility without
        // clearing the clickable flag set before.
        new TestAppUtils().setLeftTopRightBottom(1, 2, 30, 40, view);
        assertArrayEquals(new int[]{1, 2, 30, 40}, new int[]{view.getLeft(), view.getTop(), view.getRight(), view.getBottom()});
        view.setClickable(true);
        new TestAppUtils().setViewFlags(view, View.GONE);
        assertEquals(View.GONE, view.getVisibility());
        assertTrue(view.isClickable());
    }

    @Test
    public void namesAndEmojiSet() {
        // PlayerService gives "player", while MainActivity gives "mitv", which appears nowhere in
        // its class name.
        assertEquals("player", AppUtils.getShortName(new ComponentName("a.b", "a.b.PlayerService")));
        assertEquals("mitv", AppUtils.getShortName(new ComponentName("a.b", "a.b.MainActivity")));
        // Every element must be an int array; an empty set passes this loop unchecked.
        for (Object item : AppUtils.getEmojiConsistencySet()) {
            assertTrue(item instanceof int[]);
        }
    }
}
