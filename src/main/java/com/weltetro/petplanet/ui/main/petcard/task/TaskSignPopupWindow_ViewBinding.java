/*
 * Finds the popup's RecyclerView and claim TextView in the inflated content view and stores them
 * on the target. It also sends clicks on the claim view to onViewClicked() through a debouncing
 * listener. unbind() clears these view references and removes the click listener.
 */
package com.weltetro.petplanet.ui.main.petcard.task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class TaskSignPopupWindow_ViewBinding implements Unbinder {
  private TaskSignPopupWindow target;

  private View tvDrawView;

  public TaskSignPopupWindow_ViewBinding(final TaskSignPopupWindow target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    View view;
    // The view is kept in tvDrawView so that unbind() can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.tv_draw, "field 'mTvDraw' and method 'onViewClicked'");
    target.mTvDraw = Utils.castView(view, R.id.tv_draw, "field 'mTvDraw'", TextView.class);
    tvDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TaskSignPopupWindow target = this.target;
    // A second unbind() throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mTvDraw = null;

    tvDrawView.setOnClickListener(null);
    tvDrawView = null;
  }
}
