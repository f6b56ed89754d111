/*
 * Binds BlackListActivity's recycler view field from a view tree, throwing if the view is absent
 * or of the wrong type. The one-argument constructor searches the activity window's decor view.
 * unbind clears the field and throws if it is called a second time.
 */
package com.weltetro.petplanet.ui.main.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;

public class BlackListActivity_ViewBinding implements Unbinder {
    private BlackListActivity target;

    public BlackListActivity_ViewBinding(BlackListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        BlackListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
