/*
 * Shows one static layout with no data, listeners or presenter behind it, so it acts as a
 * placeholder tab beside the send-side tracking page.
 */
package com.nornerix.microbanking.remittances.trackMoney.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nornerix.microbanking.R;

public class ReceivedTrackMoneyFragment extends Fragment {

    /**
     * The framework calls this no-argument constructor when it restores the fragment, so it has to
     * stay public and take no parameters.
     */
    public ReceivedTrackMoneyFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty arguments bundle; param1 and param2 are not stored anywhere.
     */
    public static ReceivedTrackMoneyFragment newInstance(String param1, String param2) {
        ReceivedTrackMoneyFragment fragment = new ReceivedTrackMoneyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_received_track_money, container, false);
    }
}
