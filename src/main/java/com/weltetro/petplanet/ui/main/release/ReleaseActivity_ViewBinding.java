/*
 * Binds ReleaseActivity's annotated view fields. The constructor finds each view by id under the
 * given root and casts it to the field's type, and it routes back-text clicks to onViewClicked.
 * unbind nulls those fields and removes the click listener. The one-argument constructor uses the
 * window's decor view as the root.
 */
package com.weltetro.petplanet.ui.main.release;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widgets.flowlayout.TagFlowLayout;
import com.keyboard.widget.EmoticonsEditText;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.othermodules.keyboard.qq.QqEmoticonsKeyBoard;

public class ReleaseActivity_ViewBinding implements Unbinder {
  private ReleaseActivity target;

  /**
   * Kept so unbind can detach the click listener set in the constructor.
   */
  private View backTxtView;

  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, so the layout and the field types must
    // match.
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", EmoticonsEditText.class);
    target.mImgsRecyclerView = Utils.findRequiredViewAsType(source, R.id.imgs_recycler_view, "field 'mImgsRecyclerView'", RecyclerView.class);
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.qq_emoticons_keyboard, "field 'ekBar'", QqEmoticonsKeyBoard.class);
    target.mSelectTagTxt = Utils.findRequiredViewAsType(source, R.id.select_tag_txt, "field 'mSelectTagTxt'", TextView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.back_txt, "field 'mBackTxt' and method 'onViewClicked'");
    target.mBackTxt = Utils.castView(view, R.id.back_txt, "field 'mBackTxt'", TextView.class);
    backTxtView = view;
    // The debouncing listener drops clicks that follow too closely, so a quick double tap on back
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTxt'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReleaseActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTxt = null;
    target.mImgsRecyclerView = null;
    target.ekBar = null;
    target.mSelectTagTxt = null;
    target.mTagFlowLayout = null;
    target.mBackTxt = null;
    target.mTitleTxt = null;
    target.mTitleLayout = null;
    target.mRootView = null;

    backTxtView.setOnClickListener(null);
    backTxtView = null;
  }
}
