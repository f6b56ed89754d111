/*
 * ButterKnife binding for InteractiveListFragment. The constructor finds recycler_view in the
 * source view and stores it in the fragment's mRecyclerView, failing if it is missing or of the
 * wrong type. unbind clears that field.
 */
package com.weltetro.petplanet.ui.main.message.interactive;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;

public class InteractiveListFragment_ViewBinding implements Unbinder {
  private InteractiveListFragment target;

  @UiThread
  public InteractiveListFragment_ViewBinding(InteractiveListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    InteractiveListFragment target = this.target;
    // unbind works only once. The target reference is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
