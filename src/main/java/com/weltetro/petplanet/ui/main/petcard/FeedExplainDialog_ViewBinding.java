/*
 * ButterKnife binding for FeedExplainDialog. The constructor finds the rv view and stores it in
 * mRv, failing if it is missing or not a RecyclerView. unbind clears mRv and throws if called a
 * second time.
 */
package com.weltetro.petplanet.ui.main.petcard;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class FeedExplainDialog_ViewBinding implements Unbinder {
  private FeedExplainDialog target;

  @UiThread
  public FeedExplainDialog_ViewBinding(FeedExplainDialog target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedExplainDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
