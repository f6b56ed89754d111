/*
 * Binds the activity's nine view fields by id and sends clicks on the apply text and the reload
 * button to onViewClicked. It uses ButterKnife's debouncing listener, which drops rapid repeat
 * clicks. The one-argument constructor searches the activity's decor view, while the two-argument
 * one accepts any root view. unbind() clears the fields and detaches both listeners, and it may
 * run only once.
 */
package com.weltetro.petplanet.ui.main.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.MyListView;

public class CancellationAccountActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields; a null value marks the binding as already cleared.
   */
  private CancellationAccountActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View viewCancellationTxt;

  private View viewReloadBtn;

  @UiThread
  public CancellationAccountActivity_ViewBinding(CancellationAccountActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationAccountActivity_ViewBinding(final CancellationAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is missing or the view
    // has the wrong type, so a layout mismatch fails at binding time instead of at first use.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", MyListView.class);
    // The view is found untyped first because it serves both as the field and as the click source;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.cancellation_txt, "field 'mCancellationTxt' and method 'onViewClicked'");
    target.mCancellationTxt = Utils.castView(view, R.id.cancellation_txt, "field 'mCancellationTxt'", TextView.class);
    viewCancellationTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mApplyLayout = Utils.findRequiredViewAsType(source, R.id.apply_layout, "field 'mApplyLayout'", LinearLayout.class);
    target.mLoaErrorImg = Utils.findRequiredViewAsType(source, R.id.loaError_img, "field 'mLoaErrorImg'", ImageView.class);
    target.mLoadErrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loadError_msg_txt, "field 'mLoadErrorMsgTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'mReloadBtn' and method 'onViewClicked'");
    target.mReloadBtn = Utils.castView(view, R.id.reload_btn, "field 'mReloadBtn'", TextView.class);
    viewReloadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mErrorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'mErrorPage'", RelativeLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind( ) {
    CancellationAccountActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mCancellationTxt = null;
    target.mRv = null;
    target.mApplyLayout = null;
    target.mLoaErrorImg = null;
    target.mLoadErrorMsgTxt = null;
    target.mReloadBtn = null;
    target.mErrorPage = null;
    target.mRootView = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views stop
    // referencing the activity.
    viewCancellationTxt.setOnClickListener(null);
    viewCancellationTxt = null;
    viewReloadBtn.setOnClickListener(null);
    viewReloadBtn = null;
  }
}
