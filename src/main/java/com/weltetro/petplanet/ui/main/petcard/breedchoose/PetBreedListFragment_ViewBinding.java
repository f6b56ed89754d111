/*
 * Butter Knife binding for PetBreedListFragment. The constructor looks up the list, dialog and
 * side-bar views by id and fails if any is missing or has the wrong type. unbind clears them
 * exactly once, and a second call throws.
 */
package com.weltetro.petplanet.ui.main.petcard.breedchoose;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.sidebar.SideBar;

public class PetBreedListFragment_ViewBinding implements Unbinder {
    private PetBreedListFragment target;

    public PetBreedListFragment_ViewBinding(PetBreedListFragment target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", XRecyclerView.class);
        target.mDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mDialog'", TextView.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", SideBar.class);
    }

    @Override
    public void unbind() {
        PetBreedListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is nulled before the fields are cleared, so a later unbind sees null and
        // throws instead of clearing twice.
        this.target = null;

        target.mRv = null;
        target.mDialog = null;
        target.mSideBar = null;
    }
}
