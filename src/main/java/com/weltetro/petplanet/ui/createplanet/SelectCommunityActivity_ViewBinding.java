/*
 * Finds the city label, search view and community list in a SelectCommunityActivity's view tree
 * and stores them in its fields. It throws if any view is missing or has the wrong type. No click
 * listeners are attached here. unbind nulls the fields and throws if it is called a second time.
 */
package com.weltetro.petplanet.ui.createplanet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.MySearchView;

public class SelectCommunityActivity_ViewBinding implements Unbinder {
    private SelectCommunityActivity target;

    public SelectCommunityActivity_ViewBinding(SelectCommunityActivity target) {
        // Searches the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SelectCommunityActivity_ViewBinding(SelectCommunityActivity target, View source) {
        this.target = target;

        target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", TextView.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", MySearchView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectCommunityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCity = null;
        target.mSearchView = null;
        target.mRv = null;
    }
}
