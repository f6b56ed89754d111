/*
 * Binds the XRecyclerView with id rv from a SystemMsgActivity's view tree into its mRv field, and
 * clears that field on unbind. Unbind works once; a second call throws IllegalStateException.
 */
package com.weltetro.petplanet.ui.main.message.conversation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;

public class SystemMsgActivity_ViewBinding implements Unbinder {
  private SystemMsgActivity target;

  /**
   * With no source view given, the window's decor view is searched, so the activity's content must
   * already be set.
   */
  public SystemMsgActivity_ViewBinding(SystemMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemMsgActivity_ViewBinding(SystemMsgActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SystemMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
