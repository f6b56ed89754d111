/*
 * Connects GrowthTrackFragment's mRecyclerView field to the view with the recycler_view id in the
 * given root view. It fails if that view is missing or of another type, and unbind() clears the
 * field again.
 */
package com.weltetro.petplanet.ui.main.petcard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;

public class GrowthTrackFragment_ViewBinding implements Unbinder {
    private GrowthTrackFragment target;

    public GrowthTrackFragment_ViewBinding(GrowthTrackFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        // Clearing the target before nulling the field makes a second unbind() call throw
        // "Bindings already cleared."
        GrowthTrackFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
