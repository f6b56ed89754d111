/*
 * Connects a HealthFragment to its inflated layout: the constructor looks up the two list views by
 * id, checks their types and stores them into the fragment's fields, and unbind sets them to null
 * again.
 */
package com.weltetro.petplanet.ui.main.petcard.record;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class HealthFragment_ViewBinding implements Unbinder {
  private HealthFragment target;

  public HealthFragment_ViewBinding(HealthFragment target, View source) {
    this.target = target;

    target.mRvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'mRvFunction'", RecyclerView.class);
    target.mRvRemind = Utils.findRequiredViewAsType(source, R.id.rv_remind, "field 'mRvRemind'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    HealthFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFunction = null;
    target.mRvRemind = null;
  }
}
