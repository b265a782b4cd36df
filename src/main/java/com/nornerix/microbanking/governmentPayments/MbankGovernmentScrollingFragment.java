/*
 * Inflates fragment_mbank_government_scrolling without attaching it to the container, leaving
 * attachment to the fragment manager. The fragment holds no state or behaviour beyond that layout.
 */
package com.nornerix.microbanking.governmentPayments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nornerix.microbanking.R;

public class MbankGovernmentScrollingFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mbank_government_scrolling, container, false);
    }
}
