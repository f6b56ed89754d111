/*
 * ButterKnife view binding for ListFragment. The constructor looks up the recycler view and the
 * like layout in the source view and stores them in the fragment's fields. unbind sets both fields
 * to null.
 */
package com.weltetro.petplanet.ui.topicdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.slike.SuperLikeLayout;

public class ListFragment_ViewBinding implements Unbinder {
  private ListFragment target;

  public ListFragment_ViewBinding(ListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.mSuperLikeLayout = Utils.findRequiredViewAsType(source, R.id.super_like_layout, "field 'mSuperLikeLayout'", SuperLikeLayout.class);
  }

  @Override
  public void unbind() {
    ListFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind can run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSuperLikeLayout = null;
  }
}
