package app.gallery;

import app.fragment.BaseFragment;
import app.fragment.BasePagerAdapter;
import app.fragment.FragmentManager;

import bratero.BrateRoFragment;
import bratero.SongListFragment;

/**
 * Exactly two tabs. Positions outside 0 and 1 get a null title and fragment.
 */
public class TabPagerAdapter extends BasePagerAdapter {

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
            return null;
        }
    }

    @Override
    public BaseFragment getItem(int position) {
        // A new fragment is created on each call.
        BaseFragment base = null;
        if (position == 0) {
            base = new BrateRoFragment();
        }

        if (position == 1) {
            base = new SongListFragment();
        }

        return base;
    }
}
