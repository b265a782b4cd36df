/*
 * Splash screen content: the fragment inflates its layout and, once its activity exists, obtains a
 * MainViewModel scoped to the fragment itself.
 */
package com.nornerix.microbanking.splash.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.nornerix.microbanking.R;

public class MbankSplashFragment extends Fragment {

    private MainViewModel mViewModel;

    /**
     * Takes no arguments, so every instance is identical.
     */
    public static MbankSplashFragment newInstance() {
        return new MbankSplashFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.main_fragment2, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passing this scopes the ViewModel to the fragment, so the same instance is returned
        // again after a configuration change.
        mViewModel = new ViewModelProvider(this).get(MainViewModel.class);
    }

}
