/*
 * Supplies a two-tab pager. Tab 0 is OFFLINE, showing a BrateRoFragment, and tab 1 is ONLINE,
 * showing a SongListFragment.
 */
package app.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import bratero.BrateRoFragment;
import bratero.SongListFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "OFFLINE";
        } else if (position == 1) {
            return "ONLINE";
        } else {
            // Never reached by the pager while getCount is 2.
            return null;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the page yet. Any
        // position other than 0 or 1 returns null.
        Fragment base = null;
        if (position == 0) {
            base = new BrateRoFragment();
        }

        if (position == 1) {
            base = new SongListFragment();
        }

        return base;
    }
}
