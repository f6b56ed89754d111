/*
 * Finds the fragment's list and like layout by view id and assigns them to its fields, throwing if
 * either view is missing or has the wrong type. unbind sets both fields to null.
 */
package com.weltetro.petplanet.ui.main.dynamic.universe;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.slike.SuperLikeLayout;

public class UniverseFragment_ViewBinding implements Unbinder {
    private UniverseFragment target;

    public UniverseFragment_ViewBinding(UniverseFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
        target.mSuperLikeLayout = Utils.findRequiredViewAsType(source, R.id.super_like_layout, "field 'mSuperLikeLayout'", SuperLikeLayout.class);
    }

    @Override
    public void unbind() {
        UniverseFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSuperLikeLayout = null;
    }
}
