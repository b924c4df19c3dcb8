/*
 * Shows a plain list of the strings passed in the "shayri_pos" argument, one simple text row each.
 * The fragment must be created with an arguments bundle that holds that list.
 */
package app.lyrics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

/**
 * One page of ShayariPagerAdapter: lists the texts handed over in the "shayri_pos" argument.
 */
public class ShayariFragment extends Fragment {
    public ShayariFragment() {
    }

    /**
     * The context is not kept; this behaves like the empty constructor.
     */
    public ShayariFragment(Context context) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        // Without arguments, getArguments() returns null and this line throws, so callers must
        // call setArguments first.
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                getArguments().getStringArrayList("shayri_pos")));
        return list;
    }
}
