/*
 * Fills TopicSquareActivity's four annotated view fields with the views found by id, and sets them
 * back to null on unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType fails at binding time if a view is missing or has another type.
 */
package com.weltetro.petplanet.ui.main.dynamic.topicsquare;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.ClearEditText;

public class TopicSquareActivity_ViewBinding implements Unbinder {
  private TopicSquareActivity target;

  public TopicSquareActivity_ViewBinding(TopicSquareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicSquareActivity_ViewBinding(TopicSquareActivity target, View source) {
    this.target = target;

    target.mSearchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'mSearchEdt'", ClearEditText.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.mIvLeftSearch = Utils.findRequiredViewAsType(source, R.id.iv_left_search, "field 'mIvLeftSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopicSquareActivity target = this.target;
    // target is cleared before the fields are nulled, so unbind works once and any second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdt = null;
    target.mSearchLayout = null;
    target.mRecyclerView = null;
    target.mIvLeftSearch = null;
  }
}
