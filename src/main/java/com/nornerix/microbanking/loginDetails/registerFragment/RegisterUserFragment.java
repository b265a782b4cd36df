package com.nornerix.microbanking.loginDetails.registerFragment;

import androidx.fragment.app.Fragment;

public class RegisterUserFragment extends Fragment {

    public interface IRegisterListener {
        void onUserLoggedIn();
    }
}
