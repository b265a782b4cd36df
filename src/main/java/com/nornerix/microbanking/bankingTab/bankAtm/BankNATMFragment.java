/*
 * Fragment whose layout hosts a child fragment listing the branch addresses in its
 * branchContainer.
 */
package com.nornerix.microbanking.bankingTab.bankAtm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.loginDetails.bankBranches.address.addresssFragment;

/** Branch & ATM tab of the login screen: the bank's branches. */
public class BankNATMFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bank_natm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On recreation the child fragment manager restores the child it already holds, so adding
        // one only when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.branchContainer, new addresssFragment())
                    .commit();
        }
    }
}
