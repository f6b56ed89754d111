/*
 * Feeds a fixed list of fragments and titles to a ViewPager, and turns page changes into pause and
 * resume calls on the fragments. Page count comes from the titles array but pages come from
 * fragmentList, so both must have the same length and order. Every fragment in the list must
 * implement FragmentLifecycle, because setPrimaryItem casts the current page to it.
 */
package com.weltetro.petplanet.ui.main.dynamic;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyPagerAdapter extends FragmentStatePagerAdapter {
    private String[] list_Title;
    private List<Fragment> fragmentList;
    private FragmentLifecycle mCurrentFragment;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] list_Title) {
        super(fm);
        this.fragmentList = fragmentList;
        this.list_Title = list_Title;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return list_Title.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list_Title[position];
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager calls this repeatedly for the same page, and the identity check fires
        // callbacks only on a change. For example, moving from page 0 to page 1 pauses page 0's
        // fragment and then resumes page 1's.
        if (getCurrentFragment() != object) {
            if (mCurrentFragment != null)
                mCurrentFragment.onFragmentPause();
            mCurrentFragment = ((FragmentLifecycle) object);
            mCurrentFragment.onFragmentResume();
        }
        // super still runs on every call, so the base adapter keeps its own record of the primary
        // fragment.
        super.setPrimaryItem(container, position, object);

    }

    public FragmentLifecycle getCurrentFragment() {
        return mCurrentFragment;
    }
}
