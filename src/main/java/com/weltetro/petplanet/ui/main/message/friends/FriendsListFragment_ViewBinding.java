/*
 * Binds FriendsListFragment's mRecyclerView to the view with id recycler_view, failing if that
 * view is missing or has the wrong type. unbind clears the field.
 */
package com.weltetro.petplanet.ui.main.message.friends;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;

public class FriendsListFragment_ViewBinding implements Unbinder {
  private FriendsListFragment target;

  public FriendsListFragment_ViewBinding(FriendsListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    FriendsListFragment target = this.target;
    // target is nulled below, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field means the fragment no longer holds a reference to the old view after
    // unbinding.
    target.mRecyclerView = null;
  }
}
