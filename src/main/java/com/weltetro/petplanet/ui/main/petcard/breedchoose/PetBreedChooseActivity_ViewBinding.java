/*
 * Wires PetBreedChooseActivity's tab layout, pager, results list and search view to views found
 * under a source view. A click on tv_cancel calls the no-argument onViewClicked. The one-argument
 * constructor searches the activity window's decor view. A missing required view makes the lookup
 * throw. unbind clears the four fields and the cancel listener, and throws if called a second
 * time.
 */
package com.weltetro.petplanet.ui.main.petcard.breedchoose;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widgets.tablayout.SlidingTabLayout2;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.MySearchView;

public class PetBreedChooseActivity_ViewBinding implements Unbinder {
  private PetBreedChooseActivity target;

  private View viewCancel;

  public PetBreedChooseActivity_ViewBinding(PetBreedChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PetBreedChooseActivity_ViewBinding(final PetBreedChooseActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout2.class);
    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager2'", ViewPager2.class);
    target.mRvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'mRvSearchList'", RecyclerView.class);
    target.mMySearchView = Utils.findRequiredViewAsType(source, R.id.my_search_view, "field 'mMySearchView'", MySearchView.class);
    // The cancel view is looked up only to attach the click and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    // Repeated taps within the debounce window are ignored, so one tap cannot both hide the
    // results and finish the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PetBreedChooseActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager2 = null;
    target.mRvSearchList = null;
    target.mMySearchView = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
