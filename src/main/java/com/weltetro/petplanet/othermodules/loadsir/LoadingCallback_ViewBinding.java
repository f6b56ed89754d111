/*
 * Looks up LoadingCallback's three view fields by id in the attached view, checks each one's type,
 * and clears them on unbind. A missing id or a mismatched type makes the lookup fail with the
 * field named. unbind is allowed once, and a second call throws IllegalStateException.
 */
package com.weltetro.petplanet.othermodules.loadsir;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class LoadingCallback_ViewBinding implements Unbinder {
  private LoadingCallback target;

  public LoadingCallback_ViewBinding(LoadingCallback target, View source) {
    this.target = target;

    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mProgressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'mProgressbarMsgTxt'", TextView.class);
    target.mLoadingPage = Utils.findRequiredViewAsType(source, R.id.loading_page, "field 'mLoadingPage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoadingCallback target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the next unbind sees null and throws.
    this.target = null;

    target.mProgress = null;
    target.mProgressbarMsgTxt = null;
    target.mLoadingPage = null;
  }
}
