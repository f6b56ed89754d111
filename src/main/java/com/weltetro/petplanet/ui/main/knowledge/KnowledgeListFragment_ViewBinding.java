/*
 * Binds KnowledgeListFragment's category list, article list and child layout from the inflated
 * view by id, each cast to its field type, and nulls them again on unbind.
 */
package com.weltetro.petplanet.ui.main.knowledge;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;

public class KnowledgeListFragment_ViewBinding implements Unbinder {
  private KnowledgeListFragment target;

  /**
   * A missing id or a view of another type fails here rather than leaving a null field.
   */
  public KnowledgeListFragment_ViewBinding(KnowledgeListFragment target, View source) {
    this.target = target;

    target.mRvParent = Utils.findRequiredViewAsType(source, R.id.rv_fund, "field 'mRvParent'", RecyclerView.class);
    target.mRvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'mRvChild'", XRecyclerView.class);
    target.mLlChild = Utils.findRequiredViewAsType(source, R.id.ll_child, "field 'mLlChild'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    KnowledgeListFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvParent = null;
    target.mRvChild = null;
    target.mLlChild = null;
  }
}
