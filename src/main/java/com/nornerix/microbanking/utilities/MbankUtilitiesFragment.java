/*
 * Shows a list of items in a RecyclerView, in one column or in a grid. The column count goes in
 * through newInstance as a fragment argument, is read back in onCreate, and onCreateView uses it
 * to choose the layout manager.
 */
package com.nornerix.microbanking.utilities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.utilities.dummy.DummyContent;

/**
 * A fragment representing a list of Items.
 */
public class MbankUtilitiesFragment extends Fragment {
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * This default applies only when the fragment has no arguments at all, for example when it is
     * built with the empty constructor.
     */
    private int mColumnCount = 2;
    public MbankUtilitiesFragment() {
    }
    /**
     * Creates a fragment that shows its list in the given number of columns.
     *
     * @return A new instance of MbankUtilitiesFragment.
     */

    public static MbankUtilitiesFragment newInstance(int columnCount) {
        MbankUtilitiesFragment fragment = new MbankUtilitiesFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getArguments() != null) {
            // getInt returns 0 when the key is missing from a non-null Bundle, and 0 then selects
            // the single-column list.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mbank_utilities_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            // A count of 1 or less, including 0 or a negative value, gives a vertical list; 3
            // would give a grid with three cells per row.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            // The adapter gets the static DummyContent.ITEMS list, so every instance shows the
            // same items.
            recyclerView.setAdapter(new MyItemRecyclerViewAdapter(DummyContent.ITEMS));
        }
        return view;
    }
}
