/*
 * Connects FeedBackActivity to its layout: the constructor finds the text field, the send button
 * and the image grid by id in the source view, stores them in the activity's fields, and routes
 * send-button clicks through a debouncing listener to onViewClicked. unbind clears those fields
 * and removes the click listener, and it can run only once.
 */
package com.weltetro.petplanet.ui.main.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View viewTvFeedBack;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // The activity form searches for the views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mFeedBackEdt = Utils.findRequiredViewAsType(source, R.id.feed_back_edt, "field 'mFeedBackEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_feed_back, "field 'mTvFeedBack' and method 'onViewClicked'");
    target.mTvFeedBack = Utils.castView(view, R.id.tv_feed_back, "field 'mTvFeedBack'", TextView.class);
    // The button is kept here so unbind can remove its listener after the target's fields are
    // cleared.
    viewTvFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mImgsRecyclerView = Utils.findRequiredViewAsType(source, R.id.imgs_recycler_view, "field 'mImgsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedBackEdt = null;
    target.mTvFeedBack = null;
    target.mImgsRecyclerView = null;

    viewTvFeedBack.setOnClickListener(null);
    viewTvFeedBack = null;
  }
}
