/*
 * Sets ErrorCallback's four view fields by looking up their ids in the attached view, and nulls
 * them on unbind so the callback holds no views after detach. Each lookup needs the id to exist
 * with the given type. The description string names the field in the failure message. unbind works
 * once and throws on any later call.
 */
package com.weltetro.petplanet.othermodules.loadsir;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class ErrorCallback_ViewBinding implements Unbinder {
  private ErrorCallback target;

  public ErrorCallback_ViewBinding(ErrorCallback target, View source) {
    this.target = target;

    target.mLoaErrorImg = Utils.findRequiredViewAsType(source, R.id.loaError_img, "field 'mLoaErrorImg'", ImageView.class);
    target.mLoadErrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loadError_msg_txt, "field 'mLoadErrorMsgTxt'", TextView.class);
    target.mReloadBtn = Utils.findRequiredViewAsType(source, R.id.reload_btn, "field 'mReloadBtn'", TextView.class);
    target.mErrorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'mErrorPage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ErrorCallback target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails the null check above.
    this.target = null;

    target.mLoaErrorImg = null;
    target.mLoadErrorMsgTxt = null;
    target.mReloadBtn = null;
    target.mErrorPage = null;
  }
}
