/*
 * Inflates the main_fragment layout and gets a MainViewModel from the splash package. The view
 * model is fetched only after the host activity exists, and it is scoped to this fragment.
 */
package com.nornerix.microbanking.main.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.splash.ui.main.MainViewModel;

public class MbankMainFragment extends Fragment {

    private MainViewModel mViewModel;

    /**
     * Takes no arguments, so the fragment carries no Bundle state.
     */
    public static MbankMainFragment newInstance() {
        return new MbankMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.main_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passing this scopes the view model to the fragment, so the same instance survives
        // configuration changes.
        mViewModel = new ViewModelProvider(this).get(MainViewModel.class);
    }

}
