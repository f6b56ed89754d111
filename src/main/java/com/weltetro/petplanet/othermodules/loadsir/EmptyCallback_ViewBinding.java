/*
 * Wires EmptyCallback's four view fields to views found by id in the attached layout, and clears
 * them again on unbind. Each lookup fails if its id is missing or the view has a different type.
 * The description string names the field in that failure. Each binding can be unbound only once,
 * because the target reference is dropped on the first call.
 */
package com.weltetro.petplanet.othermodules.loadsir;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class EmptyCallback_ViewBinding implements Unbinder {
  private EmptyCallback target;

  public EmptyCallback_ViewBinding(EmptyCallback target, View source) {
    this.target = target;

    target.mNoDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'mNoDataImg'", ImageView.class);
    target.mNoDataMsgTxt = Utils.findRequiredViewAsType(source, R.id.noData_msg_txt, "field 'mNoDataMsgTxt'", TextView.class);
    target.mEmptyPage = Utils.findRequiredViewAsType(source, R.id.empty_page, "field 'mEmptyPage'", RelativeLayout.class);
    target.mJumpBtn = Utils.findRequiredViewAsType(source, R.id.jump_btn, "field 'mJumpBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyCallback target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoDataImg = null;
    target.mNoDataMsgTxt = null;
    target.mEmptyPage = null;
    target.mJumpBtn = null;
  }
}
