/*
 * Packs many small UI and lifecycle actions into one Runnable. The int type picks a switch case,
 * which casts target to the class that case needs and acts on it. Most cases move a list or grid
 * selection, taking the position from a dialog, a listener, stored preferences via Helpers, or the
 * shared Lists. Others stop or quit workers, refresh views, check an idle timer or send a request.
 * The runnable keeps no state beyond its two final fields, so one instance can run any number of
 * times, and each run works on the target's current state.
 */
package com.google.android.material.timepicker;

import android.os.HandlerThread;

import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerView;

import binding.ListBinding;

import callback.DialogCallback;

import com.bumptech.glide.Helpers;
import com.fongmi.android.tv.bean.Track;
import com.fongmi.android.tv.ui.adapter.SelectionAdapter;
import com.fongmi.android.tv.ui.custom.CustomRecyclerView;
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

import listener.DialogListener;
import listener.PositionListener;

import lists.ChoiceList;
import lists.Lists;
import lists.OptionList;

import request.Controller;
import request.Request;

import scroll.ScrollAction;

import selection.ResetTask;
import selection.SelectTask;

import settings.ChoiceDialog;
import settings.OptionDialog;

import tasks.PendingTask;

import timer.IdleReceiver;
import timer.IdleSession;
import timer.IdleTimer;

import worker.Reloader;
import worker.RequestTask;

/**
 * Runs one of several small actions on the given target, chosen by the type passed at construction.
 */
public final class ActionRunnable implements Runnable {
    public final int type;
    /**
     * Shared by every case but cast differently in each, and no case checks it for null.
     */
    public final Object target;

    /**
     * The object must match the type that the chosen case casts it to. A mismatch is not caught
     * here; it throws ClassCastException only when run() executes.
     */
    public ActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Shared result index for cases 14 and 21. It stays 0 when no entry is activated or
        // selected, or when the list is empty.
        int i = 0;
        // Any type outside 0 to 28, including negative values, falls through to the default branch
        // and decrements the counter.
        switch (this.type) {
            // Runs the callback synchronously on whatever thread runs this action.
            case 0:
                ((Callback) this.target).invoke();
                return;
            case 1:
                SelectTask selectTask = (SelectTask) this.target;
                // Both the view and the position come from the task object; this runnable stores
                // neither.
                selectTask.view.setSelection(selectTask.position);
                return;
            case 2:
                ResetTask resetTask = (ResetTask) this.target;
                // Unlike case 1, the position is always 0, whatever the owner's view showed
                // before.
                resetTask.owner.view.setSelection(0);
                return;
            case 3:
                ((Spider) this.target).destroy();
                return;
            // HandlerThread.quit drops messages still waiting in the thread's queue, unlike
            // quitSafely.
            case 4:
                ((HandlerThread) this.target).quit();
                return;
            // binding.value is read only when this runs, so it must hold the grid by then; a null
            // there throws NullPointerException.
            case 5:
                ((GridTask) this.target).binding.value.selectPosition(0);
                return;
            case 6:
                ((DefaultTimeBar) this.target).stopScrubbing(false);
                return;
            case 7:
                ((PendingTask) this.target).execute();
                return;
            // invalidate only schedules a redraw of the player view.
            case 8:
                ((PlayerView) this.target).invalidate();
                return;
            case 9:
                TVCore.stop((TVCore) this.target);
                return;
            // Jumps the option dialog's list to its first row; case 12 does the same.
            case 10:
                ((OptionDialog) ((DialogCallback) this.target).dialog).recycler.selectPosition(0);
                return;
            case 11:
                // The position is the listener's final field, fixed when the listener was created.
                PositionListener positionListener = (PositionListener) this.target;
                ((OptionDialog) positionListener.owner).recycler.selectPosition(positionListener.position);
                return;
            case 12:
                ((OptionDialog) ((DialogCallback) this.target).dialog).recycler.selectPosition(0);
                return;
            case 13:
                // Reads the adapter's public selectedPosition at run time, so a change made after
                // this action was built is still used.
                DialogListener dialogListener = (DialogListener) this.target;
                ((ChoiceDialog) dialogListener.target).recycler.selectPosition(((SelectionAdapter) dialogListener.adapter).selectedPosition);
                return;
            case 14:
                EpisodeDialog episodeDialog = (EpisodeDialog) this.target;
                int index = 0;
                // Find the activated episode; stays at 0 when none is activated
                while (true) {
                    if (index < episodeDialog.adapter.value.size()) {
                        // The first activated episode wins: flags [false, true, true] make i equal
                        // 1.
                        if (episodeDialog.adapter.value.get(index).isActivated()) {
                            i = index;
                            break;
                        }
                        index++;
                    } else {
                        break;
                    }
                }
                episodeDialog.binding.value.setSelectedPosition(i);
                // The selection happens now, and a ScrollAction for the same index is posted to
                // run 300 ms later on the grid's thread.
                episodeDialog.binding.value.postDelayed(new ScrollAction(episodeDialog, i, 6), 300L);
                return;
            // With no stored "option_one" value, the preference default makes this row 0.
            case 15:
                ((OptionDialog) ((DialogListener) this.target).target).recycler.selectPosition(Helpers.getFirstOptionPosition());
                return;
            case 16:
                CustomRecyclerView optionRecycler = ((ChoiceDialog) ((DialogListener) this.target).target).recycler;
                // Example: items [a, b, c] with b selected give index 1; the lookup matches by
                // equals.
                OptionList optionList = Lists.options;
                // indexOf returns -1 when the selected option is not among the items. That -1 is
                // passed to selectPosition unchanged.
                optionRecycler.selectPosition(optionList.getItems().indexOf(optionList.getSelected()));
                return;
            case 17:
                ((OptionDialog) ((DialogListener) this.target).target).recycler.selectPosition(0);
                return;
            // Same as case 15, but reads "option_two".
            case 18:
                ((OptionDialog) ((DialogListener) this.target).target).recycler.selectPosition(Helpers.getSecondOptionPosition());
                return;
            case 19:
                ItemDialog itemDialog = (ItemDialog) this.target;
                // The Integer is unboxed here, so a null in binding.data throws
                // NullPointerException.
                itemDialog.holder.value.selectPosition(itemDialog.binding.data);
                return;
            case 20:
                CustomRecyclerView choiceRecycler = ((ListBinding) ((PositionListener) this.target).binding).recycler;
                ChoiceList choiceList = Lists.choices;
                // As with the options, -1 reaches selectPosition when the selected choice is
                // missing from the items.
                choiceRecycler.selectPosition(choiceList.getItems().indexOf(choiceList.getSelected()));
                return;
            case 21:
                TrackDialog trackDialog = (TrackDialog) this.target;
                CustomRecyclerView trackRecycler = trackDialog.trackBinding.value;
                int trackIndex = 0;
                // Find the selected track; stays at 0 when none is selected
                while (true) {
                    // The track list is fetched again on every pass, so each index is checked
                    // against the list's current size.
                    ArrayList<Track> tracks = trackDialog.holder.data;
                    if (trackIndex < tracks.size()) {
                        if (tracks.get(trackIndex).isSelected()) {
                            i = trackIndex;
                            break;
                        }
                        trackIndex++;
                    } else {
                        break;
                    }
                }
                trackRecycler.selectPosition(i);
                return;
            case 22:
                ((Reloader) this.target).reload();
                return;
            // Process.setThreadPriority changes the calling thread's priority and does not restore
            // it after the wrapped task returns, so later work on the same thread also runs at
            // background priority.
            case 23:
                // Run the wrapped task at background priority
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable) this.target).run();
                return;
            case 24:
                // Example: elapsed 299999 leaves everything unchanged, while 300000 or more flags
                // the target and resets elapsed to 0.
                IdleTimer idleTimer = (IdleTimer) this.target;
                // Once the elapsed value reaches the limit, flag the timeout on the action's target and restart counting
                if (idleTimer.elapsed >= 300000L) {
                    TaskDispatcher action = idleTimer.action;
                    // Task type 23 means the target is an IdleReceiver. Every other type is
                    // treated as an IdleSession, so a target of any other class fails the cast.
                    switch (action.taskType) {
                        case 23:
                            ((IdleReceiver) action.target).timedOut = true;
                            break;
                        default:
                            ((IdleSession) action.target).timedOut = true;
                            break;
                    }
                    // Cleared only after the flag is set, so the next timeout needs the full count
                    // again from 0.
                    idleTimer.elapsed = 0L;
                    return;
                }
                return;
            // Always checks the icon; case 26 copies the popup state instead.
            case 25:
                ((IconDelegate) this.target).setIconChecked(true);
                return;
            case 26:
                DropdownDelegate dropdownDelegate = (DropdownDelegate) this.target;
                // The popup state is read once, so the icon and the stored flag always receive the
                // same value.
                boolean isPopupShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
                dropdownDelegate.setIconChecked(isPopupShowing);
                dropdownDelegate.popupShowing = isPopupShowing;
                return;
            case 27:
                ((TextInputLayout) this.target).editText.requestLayout();
                return;
            case 28:
                Controller controller = (Controller) this.target;
                // One request instance is both sent and wrapped in the RequestTask. Listeners are
                // notified only after send() returns.
                Request request = controller.createRequest();
                // createRequest is called again on each run rather than a request being reused.
                controller.send(request, 1028, new RequestTask(request, 16));
                controller.listener.notifyChanged();
                return;
            // Example: a count of 0 becomes -1, since no lower bound is applied.
            default:
                ((Counter) this.target).count--;
                return;
        }
    }
}
