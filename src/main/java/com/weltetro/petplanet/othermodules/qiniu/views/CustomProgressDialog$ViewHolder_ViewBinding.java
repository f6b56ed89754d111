/*
 * Binds the four views of the upload dialog's view holder by id from an inflated layout into the
 * holder's fields, and clears those fields again when unbind is called.
 */
package com.weltetro.petplanet.othermodules.qiniu.views;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetro.petplanet.R;

public class CustomProgressDialog$ViewHolder_ViewBinding implements Unbinder {
  private CustomProgressDialog.ViewHolder target;

  public CustomProgressDialog$ViewHolder_ViewBinding(CustomProgressDialog.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view has another type, so
    // the layout must contain all four views.
    target.mMessageTxt = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'mMessageTxt'", TextView.class);
    target.mPregress = Utils.findRequiredViewAsType(source, R.id.pregress, "field 'mPregress'", ProgressBar.class);
    target.mProgressTxt = Utils.findRequiredViewAsType(source, R.id.progress_txt, "field 'mProgressTxt'", TextView.class);
    target.mNumTxt = Utils.findRequiredViewAsType(source, R.id.num_txt, "field 'mNumTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomProgressDialog.ViewHolder target = this.target;
    // Calling unbind a second time is an error; the target is cleared before its fields so this
    // binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageTxt = null;
    target.mPregress = null;
    target.mProgressTxt = null;
    target.mNumTxt = null;
  }
}
