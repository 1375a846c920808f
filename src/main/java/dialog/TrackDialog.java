/*
 * Links a recycler view holder with a holder for the track list. ActionRunnable selects the row of
 * the first selected track and rereads holder.data, so a list replaced through the DataRef takes
 * effect.
 */
package dialog;

import app.holder.DataRef;
import app.holder.ValueRef;

import com.fongmi.android.tv.bean.Track;
import com.fongmi.android.tv.ui.custom.CustomRecyclerView;

import java.util.ArrayList;

public final class TrackDialog {
    public final ValueRef<CustomRecyclerView> trackBinding;
    public final DataRef<ArrayList<Track>> holder;

    public TrackDialog(ValueRef<CustomRecyclerView> trackBinding, DataRef<ArrayList<Track>> holder) {
        this.trackBinding = trackBinding;
        this.holder = holder;
    }
}
