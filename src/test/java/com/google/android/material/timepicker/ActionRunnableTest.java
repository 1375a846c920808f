/*
 * Robolectric tests for ActionRunnable, which takes a target object and an integer type and, when
 * run, acts on that target in the way the type selects. Each case builds the target, runs it
 * through the run helper, then asserts one effect: a selection or scroll position on a spinner,
 * grid or recycler, a shutdown of a spider, thread or engine, a callback or hand-on, or a change
 * to an idle timer or counter. Several cases read state set up beforehand, namely the default
 * shared preferences and the static Lists.options and Lists.choices, so steps inside a test depend
 * on their order.
 */
package com.google.android.material.timepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.HandlerThread;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.leanback.widget.VerticalGridView;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerView;

import app.holder.DataRef;
import app.holder.ValueRef;

import binding.ListBinding;

import callback.DialogCallback;

import com.fongmi.android.tv.bean.Episode;
import com.fongmi.android.tv.bean.Track;
import com.fongmi.android.tv.ui.adapter.SelectionAdapter;
import com.fongmi.android.tv.ui.custom.CustomRecyclerView;
import com.fongmi.android.tv.ui.custom.CustomVerticalGridView;
import com.github.catvod.crawler.Spider;
import com.google.android.material.textfield.TextInputLayout;
import com.tvbus.engine.TVCore;

import counter.Counter;

import dialog.EpisodeDialog;
import dialog.ItemDialog;
import dialog.TrackDialog;

import dispatch.TaskDispatcher;

import dropdown.DropdownDelegate;
import dropdown.IconDelegate;

import grid.GridTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listener.DialogListener;
import listener.PositionListener;

import lists.ChoiceList;
import lists.Lists;
import lists.OptionList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import request.Controller;
import request.Request;

import selection.ResetTask;
import selection.SelectTask;

import settings.ChoiceDialog;
import settings.OptionDialog;

import timer.IdleReceiver;
import timer.IdleSession;
import timer.IdleTimer;

import worker.RequestTask;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs at once on the test thread, so the effect can be asserted as soon as this returns.
     */
    private static void run(Object target, int type) {
        new ActionRunnable(target, type).run();
    }

    /**
     * The stub RecyclerView only records scrollToPosition, so scrollPosition starts at the given
     * value and each case checks whether the action changed it.
     */
    private CustomRecyclerView recycler(int position) {
        CustomRecyclerView recycler = new CustomRecyclerView(context);
        recycler.scrollToPosition(position);
        return recycler;
    }

    @Test
    public void selectionCases() {
        Spinner spinner = new Spinner(context);
        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        SelectTask select = new SelectTask(spinner, 2);
        // Type 1 selects the position held by SelectTask, 2; type 2 with a ResetTask wrapping it
        // puts the spinner back at 0.
        run(select, 1);
        assertEquals(2, spinner.getSelectedItemPosition());
        run(new ResetTask(select), 2);
        assertEquals(0, spinner.getSelectedItemPosition());

        CustomVerticalGridView grid = new CustomVerticalGridView(context);
        grid.setSelectedPosition(3);
        // Type 5 on a grid wrapped in a ValueRef moves the selection from 3 to 0.
        run(new GridTask(new ValueRef<>(grid)), 5);
        assertEquals(0, grid.getSelectedPosition());

        // Types 10, 12 and 17 all scroll the dialog's recycler from 5 back to 0; 17 takes a
        // DialogListener and the others a DialogCallback.
        for (int type : new int[]{10, 12, 17}) {
            OptionDialog dialog = new OptionDialog(recycler(5));
            run(type == 17 ? new DialogListener(dialog, null) : new DialogCallback(dialog), type);
            assertEquals(0, dialog.recycler.scrollPosition);
        }
        OptionDialog option = new OptionDialog(recycler(0));
        // Type 11 scrolls to the position held by the PositionListener, 4.
        run(new PositionListener(option, 4, null), 11);
        assertEquals(4, option.recycler.scrollPosition);
        ChoiceDialog choice = new ChoiceDialog(recycler(0));
        // Type 13 scrolls the choice recycler to 3, the value given to SelectionAdapter.
        run(new DialogListener(choice, new SelectionAdapter(3)), 13);
        assertEquals(3, choice.recycler.scrollPosition);

        // Types 15 and 18 scroll to the values stored under "option_one" and "option_two", 4 and
        // 6.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("option_one", 4).putInt("option_two", 6).commit();
        run(new DialogListener(option, null), 15);
        assertEquals(4, option.recycler.scrollPosition);
        run(new DialogListener(option, null), 18);
        assertEquals(6, option.recycler.scrollPosition);

        List<Object> items = Arrays.asList("a", "b", "c");
        // Type 16 scrolls to the index of the OptionList's second argument among its items: "b"
        // gives 1, and "x", which is absent, gives -1.
        Lists.options = new OptionList(items, "b");
        run(new DialogListener(choice, null), 16);
        assertEquals(1, choice.recycler.scrollPosition);
        Lists.options = new OptionList(items, "x");
        run(new DialogListener(choice, null), 16);
        assertEquals(-1, choice.recycler.scrollPosition);
        Lists.choices = new ChoiceList(items, "c");
        // Type 20 reads Lists.choices and scrolls the recycler bound to the listener, not a
        // dialog's: "c" is at index 2.
        run(new PositionListener(null, 0, new ListBinding(choice.recycler)), 20);
        assertEquals(2, choice.recycler.scrollPosition);

        CustomRecyclerView itemRecycler = recycler(0);
        // Type 19 scrolls to the value held by the DataRef, 7.
        run(new ItemDialog(new ValueRef<>(itemRecycler), new DataRef<>(7)), 19);
        assertEquals(7, itemRecycler.scrollPosition);
    }

    @Test
    public void activatedEpisodeAndSelectedTrack() {
        ArrayList<Episode> episodes = new ArrayList<>();
        for (int i = 0; i < 4; i++) episodes.add(new Episode());
        VerticalGridView grid = new VerticalGridView(context);
        // The grid is attached to a set-up activity, so work posted on the main looper runs when
        // the test idles that looper.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(grid);
        EpisodeDialog dialog = new EpisodeDialog(new ValueRef<>(episodes), new ValueRef<>(grid));
        episodes.get(2).setActivated(true);
        // Type 14 selects the activated episode, index 2, at once, but scrolls there only after a
        // delay: 0 before 300 ms of idling, 2 after.
        run(dialog, 14);
        assertEquals(2, grid.getSelectedPosition());
        assertEquals(0, grid.scrollPosition);
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(2, grid.scrollPosition);
        episodes.get(2).setActivated(false);
        // With no episode activated the selection falls back to 0.
        run(dialog, 14);
        assertEquals(0, grid.getSelectedPosition());

        ArrayList<Track> tracks = new ArrayList<>(Arrays.asList(new Track(), new Track(), new Track()));
        CustomRecyclerView recycler = recycler(5);
        TrackDialog trackDialog = new TrackDialog(new ValueRef<>(recycler), new DataRef<>(tracks));
        tracks.get(1).setSelected(true);
        // Type 21 scrolls to the selected track, index 1, or to 0 when none is selected.
        run(trackDialog, 21);
        assertEquals(1, recycler.scrollPosition);
        tracks.get(1).setSelected(false);
        run(trackDialog, 21);
        assertEquals(0, recycler.scrollPosition);
    }

    @Test
    public void lifecycleCases() throws InterruptedException {
        int[] destroyed = new int[1];
        // Type 3 calls the spider's destroy exactly once.
        run(new Spider() {
            @Override
            public void destroy() {
                destroyed[0]++;
            }
        }, 3);
        assertEquals(1, destroyed[0]);
        HandlerThread thread = new HandlerThread("worker");
        thread.start();
        // getLooper blocks until the thread's looper exists, so type 4 has one to act on; the
        // thread must then end within 5 seconds.
        thread.getLooper();
        run(thread, 4);
        thread.join(5000);
        assertFalse(thread.isAlive());
        DefaultTimeBar timeBar = new DefaultTimeBar(context);
        // Type 6 ends scrubbing on the time bar.
        timeBar.scrubbing = true;
        run(timeBar, 6);
        assertFalse(timeBar.scrubbing);
        PlayerView player = new PlayerView(context);
        run(player, 8);
        // Type 8 invalidates the player view, which Robolectric's shadow records.
        assertTrue(Shadows.shadowOf(player).wasInvalidated());
        TVCore core = new TVCore();
        run(core, 9);
        // Type 9 clears the engine's running flag.
        assertFalse(core.running);
        TextInputLayout input = new TextInputLayout(context);
        // Measuring and laying out first clears any pending layout request, so the final assertion
        // shows that type 27 asked the edit text for a new layout.
        input.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        input.layout(0, 0, 100, 100);
        assertFalse(input.editText.isLayoutRequested());
        run(input, 27);
        assertTrue(input.editText.isLayoutRequested());
    }

    @Test
    public void handOnCases() {
        // Slots 0 to 2 count calls of one hand-on type each; slot 3 records the thread priority
        // the Runnable sees.
        int[] calls = new int[4];
        run((Callback) () -> calls[0]++, 0);
        run((tasks.PendingTask) () -> calls[1]++, 7);
        run((worker.Reloader) () -> calls[2]++, 22);
        // Type 23 runs the Runnable at thread priority 10, Android's THREAD_PRIORITY_BACKGROUND.
        run((Runnable) () -> calls[3] = Process.getThreadPriority(Process.myTid()), 23);
        assertEquals("[1, 1, 1, 10]", Arrays.toString(calls));

        Request created = new Request() {
        };
        Object[] sent = new Object[3];
        boolean[] changed = new boolean[1];
        // Records what send receives, so the test can check the request, code and task that type
        // 28 builds.
        Controller controller = new Controller() {
            @Override
            public Request createRequest() {
                return created;
            }

            @Override
            public void send(Request request, int code, RequestTask task) {
                sent[0] = request;
                sent[1] = code;
                sent[2] = task;
            }
        };
        controller.listener.registerObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        // Type 28 sends the created request with code 1028 and a RequestTask of type 16 for that
        // same request, then notifies the listener's observers.
        run(controller, 28);
        assertSame(created, sent[0]);
        assertEquals(1028, sent[1]);
        assertSame(created, ((RequestTask) sent[2]).request);
        assertEquals(16, ((RequestTask) sent[2]).type);
        assertTrue(changed[0]);
    }

    @Test
    public void idleTimeoutFlagsTheTargetAndResets() {
        IdleReceiver receiver = new IdleReceiver();
        // 299999 is just under 300000: the receiver stays not timed out and elapsed is kept.
        IdleTimer early = new IdleTimer(299999, new TaskDispatcher(receiver, 23));
        run(early, 24);
        assertFalse(receiver.timedOut);
        assertEquals(299999, early.elapsed);
        // At exactly 300000 the receiver times out and elapsed goes back to 0.
        IdleTimer due = new IdleTimer(300000, new TaskDispatcher(receiver, 23));
        run(due, 24);
        assertTrue(receiver.timedOut);
        assertEquals(0, due.elapsed);
        IdleSession session = new IdleSession();
        // An IdleSession behind a dispatcher of type 5 is flagged the same way.
        run(new IdleTimer(300000, new TaskDispatcher(session, 5)), 24);
        assertTrue(session.timedOut);
    }

    @Test
    public void dropdownIconAndCounter() {
        CheckBox icon = new CheckBox(context);
        // Type 25 checks the icon; type 26 with the popup showing unchecks it and clears
        // popupShowing.
        run(new IconDelegate(icon), 25);
        assertTrue(icon.isChecked());
        DropdownDelegate dropdown = new DropdownDelegate(icon, new AutoCompleteTextView(context));
        dropdown.popupShowing = true;
        run(dropdown, 26);
        assertFalse(icon.isChecked());
        assertFalse(dropdown.popupShowing);

        Counter counter = new Counter(5);
        // Type 29 and type -1 together lower the count from 5 to 3.
        run(counter, 29);
        run(counter, -1);
        assertEquals(3, counter.count);
    }
}
