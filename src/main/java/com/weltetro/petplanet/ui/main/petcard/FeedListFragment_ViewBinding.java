/*
 * Connects a FeedListFragment to six views of its layout: the constructor looks up the list, rank,
 * header, pet nickname, food count and bottom layout views in the given root view and stores them
 * in the fragment's fields. unbind() later sets those fields back to null, and it may be called
 * only once.
 */
package com.weltetro.petplanet.ui.main.petcard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.ui.cview.HeaderView;

public class FeedListFragment_ViewBinding implements Unbinder {
    private FeedListFragment target;

    public FeedListFragment_ViewBinding(FeedListFragment target, View source) {
        this.target = target;

        // Each lookup is by layout id and checks the expected type, so a missing view or a view of
        // another class fails here, with the quoted field name in the error message.
        target.mFeedRecyclerView = Utils.findRequiredViewAsType(source, R.id.feed_recycler_view, "field 'mFeedRecyclerView'", XRecyclerView.class);
        target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
        target.mTvPetNickname = Utils.findRequiredViewAsType(source, R.id.tv_pet_nickname, "field 'mTvPetNickname'", TextView.class);
        target.mTvFoodCount = Utils.findRequiredViewAsType(source, R.id.tv_Food_count, "field 'mTvFoodCount'", TextView.class);
        target.mButtomLayout = Utils.findRequiredViewAsType(source, R.id.buttom_layout, "field 'mButtomLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is cleared first, so a second unbind()
        // call finds null and throws instead of clearing the fields again.
        FeedListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFeedRecyclerView = null;
        target.mTvRank = null;
        target.mHeaderView = null;
        target.mTvPetNickname = null;
        target.mTvFoodCount = null;
        target.mButtomLayout = null;
    }
}
