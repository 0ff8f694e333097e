/*
 * Supplies up to three tutorial pages to a pager and tells them which page is showing. getItem
 * makes a new TutorialPageFragment for positions 0 to 2, each with its layout and page number, and
 * keeps the latest one per position. Any other position returns null. notifyItemStarted marks the
 * page at a position visible and the other stored pages invisible, skipping pages not yet made.
 */
package be.obnonia.ocn.ui.intro.tutorial;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import be.obnonia.ocn.R;

public class TutorialFragmentAdapter extends FragmentStatePagerAdapter {
    private int mPages;
    private TutorialPageFragment mFragment0;
    private TutorialPageFragment mFragment1;
    private TutorialPageFragment mFragment2;

    public TutorialFragmentAdapter(FragmentManager fm, int pages) {
        super(fm);
        mPages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Only the first creation of page 0 calls notifyItemStarted(0), so the first page
                // is marked visible without any page change; later rebuilds of page 0 do not.
                boolean wasNull = mFragment0 == null;
                mFragment0 = TutorialPageFragment.getInstance(R.layout.fragment_tutorial_page_1, 1);
                if (wasNull) {
                    notifyItemStarted(0);
                }
                return mFragment0;
            case 1:
                // Page numbers are one-based: position 1 gets page 2.
                mFragment1 = TutorialPageFragment.getInstance(R.layout.fragment_tutorial_page_2, 2);
                return mFragment1;
            case 2:
                mFragment2 = TutorialPageFragment.getInstance(R.layout.fragment_tutorial_page_3, 3);
                return mFragment2;
        }
        return null;
    }

    /**
     * Positions outside 0 to 2 change nothing.
     */
    public void notifyItemStarted(int position) {
        switch (position) {
            case 0:
                notifyItemBecameVisible(mFragment0);
                notifyItemBecameInvisible(mFragment1);
                notifyItemBecameInvisible(mFragment2);
                break;
            case 1:
                notifyItemBecameInvisible(mFragment0);
                notifyItemBecameVisible(mFragment1);
                notifyItemBecameInvisible(mFragment2);
                break;
            case 2:
                notifyItemBecameInvisible(mFragment0);
                notifyItemBecameInvisible(mFragment1);
                notifyItemBecameVisible(mFragment2);
                break;
        }
    }

    private void notifyItemBecameVisible(@Nullable TutorialPageFragment fragment) {
        if (fragment != null) {
            fragment.onBecameVisible();
        }
    }

    private void notifyItemBecameInvisible(@Nullable TutorialPageFragment fragment) {
        if (fragment != null) {
            fragment.onBecameInvisible();
        }
    }

    @Override
    public int getCount() {
        return mPages;
    }
}
