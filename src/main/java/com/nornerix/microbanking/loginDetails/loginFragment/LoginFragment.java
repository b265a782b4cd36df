/*
 * Runs the login screen. A returning user, meaning one with a stored username plus saved verify or
 * SMS-token records, sees only a PIN field; everyone else sees the sign-in form. A tap on the
 * login button and a successful fingerprint scan both end in presenter.getToken, and the View
 * callbacks showVerifyFragment and showHomeActivity then lead on to device verification or
 * MainActivity. A banner strip is filled by setupLoginBanner and moved on by a CountDownTimer that
 * restarts itself; a banner click and onDestroyView cancel it. Switching language flips a
 * preference, sets the locale and tells the host activity.
 */
package com.nornerix.microbanking.loginDetails.loginFragment;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.loginDetails.faq.FAQFragment;
import com.nornerix.microbanking.loginDetails.verify.VerifyFragment;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.LoginBannerDetails;
import com.nornerix.microbanking.model.SmsTokenDetails;
import com.nornerix.microbanking.model.VerifyResponse;
import com.nornerix.microbanking.navigation.contactus.pojo.BankDetails;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.settings.DisclaimerActivity;
import com.nornerix.microbanking.utilities.AESHelper;
import com.nornerix.microbanking.utilities.BiometricHelper;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.LinePagerIndicatorDecoration;
import com.nornerix.microbanking.utilities.LocaleUtils;
import com.nornerix.microbanking.utilities.Utility;

import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LoginFragment extends Fragment implements LoginContract.View {

    private LoginContract.Presenter presenter;
    private Dialog fingerprintDialog;
    private DaoSession daoSession;
    private MaterialDialog progressDialog;
    private TmkSharedPreferences preferences;
    View loginBannerCard;
    RecyclerView loginBannerRecyclerView;
    List<LoginBannerDetails> loginBannerDetails = new ArrayList<>();
    TextView acceptPolicy;
    /**
     * Screen key passed to presenter.getLoginBanner so that only this screen's banners are
     * requested.
     */
    String LoginScreenImage = "LoginScreenImage";
    LoginSliderImageAdapter adapter;
    /**
     * Holds the one auto-scroll timer. loopThroughBanners replaces it on every cycle, and it stays
     * null until setupLoginBanner first runs.
     */
    private CountDownTimer countDownTimer;

    private TextView tvAppName;
    TextView tvFaq, tvSignInHelp, tvMobileNum, tvLanguage;
    View signInHolder, mPinHolder;

    EditText usernameEt, passwordEt;
    String username, pasword;
    Button loginBtn;
    private TextView fingerPrintMessage, fingerPrintText, fingerprintCancel;
    private ImageView fingerprintIcon, fingerPrintImage;

    private OnLanguageChangeListener listener;
    private FingerprintHandler fingerprintHandler;
    private BiometricHelper biometricHelper;
    /**
     * decryptedBiometricPin is filled when a fingerprint scan succeeds and is then sent as the
     * password in place of a typed PIN.
     */
    String decryptedPin, decryptedBiometricPin;
    /**
     * Set by showHomeActivity from the PIN that just logged in, and saved as the value that
     * fingerprint login later decrypts.
     */
    private String encryptedPin;

    private KeyguardManager keyguardManager;
    private FingerprintManager fingerprintManager;

    private AccessibilityService context;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        preferences = new TmkSharedPreferences(getContext());
        // The presenter is built here but not stored. The presenter field is assigned only through
        // setPresenter, and onViewCreated already calls it, so it must be set by then.
        new LoginPresenter(this, daoSession, preferences, getContext());
        // The hosting activity must implement OnLanguageChangeListener, or this cast throws
        // ClassCastException.
        listener = (OnLanguageChangeListener) getContext();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        loginBannerRecyclerView = view.findViewById(R.id.loginBannerRecyclerView);
        loginBannerCard = view.findViewById(R.id.loginBannerCard);
        acceptPolicy = view.findViewById(R.id.tv_accept_policy);
        initView(view);
        biometricHelper = new BiometricHelper();

        // FingerprintManager exists only from API 23. If getting the service fails, the field
        // stays null, and later code checks for that or catches the NullPointerException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                fingerprintManager =
                        (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
            } catch (Exception e) {
                if (e instanceof InvalidKeyException) {
                    e.printStackTrace();
                }
            }
        }
        acceptPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The derived bank name is computed once and cached in preferences for
                // DisclaimerActivity. Example: a first sentence of "Example Bank Ltd" has no
                // punctuation to strip, so only the "Ltd" pattern matches, giving "Example Bank
                // Limited".
                if (preferences.getBankName() == null) {
                    // Bank name is taken from the first sentence of the copyright text
                    String bankName = getResources().getString(R.string.copyright_msg).split("\\.")[0];
                    // Punctuation is removed first, so the patterns that follow work on bare
                    // words. The dots in those patterns are regex wildcards, not literal periods.
                    bankName = bankName.replaceAll("[^\\w\\s]", "")
                            .replaceAll("Ltd.", "Limited")
                            .replaceAll("LTD.", "Limited")
                            .replaceAll("LTD", "Limited")
                            .replaceAll("Ltd", "Limited")
                            .replaceAll("Pvt." , "Private")
                            .replaceAll("PVT." , "Private")
                            .replaceAll("PVT", "Private")
                            .replaceAll("Pvt", "Private");
                    preferences.setBankName(bankName);
                }
                startActivity(new Intent(getActivity(), DisclaimerActivity.class));

            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.initViews();
        presenter.getSmsShortCode();
        try {
            Utility.applyHintTypeFaceCorrection(passwordEt, getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        initBannerView();
        presenter.getLoginBanner(LoginScreenImage);

        // The banner card becomes visible only when this build flag is set, although the banners
        // are still requested.
        if (Constant.Is_LOGIN_SLIDER_BANNER) loginBannerCard.setVisibility(View.VISIBLE);

    }

    private void initBannerView() {
        loginBannerRecyclerView.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayout.HORIZONTAL, false);
        loginBannerRecyclerView.setLayoutManager(linearLayoutManager);
        LinePagerIndicatorDecoration decoration = new LinePagerIndicatorDecoration();
        loginBannerRecyclerView.addItemDecoration(decoration);
        adapter = new LoginSliderImageAdapter(loginBannerDetails, new LoginSliderImageAdapter.onLoginBannerClickListner() {
            @Override
            public void onLoginBannerClicked(int position) {
                // Banner items appear only after setupLoginBanner, which also starts the timer.
                // Tapping a banner stops auto-scrolling so the user can look at it.
                countDownTimer.cancel();
            }
        });
        loginBannerRecyclerView.setAdapter(adapter);
        // Snaps scrolling to whole items, so the horizontal list moves one banner per page.
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(loginBannerRecyclerView);
    }


    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String description) {
        // The title argument is ignored, and a fixed "please wait" string is always used instead.
        progressDialog = Utility.showProgressDialog(getActivity(), getString(R.string.please_wait), description);
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorMsg(String title, String description) {
        Utility.showInfoDialog(getActivity(), "Error", description);
    }


    @Override
    public void initViews() {
        List<VerifyResponse> verifyResponses = daoSession.getVerifyResponseDao().loadAll();
        List<SmsTokenDetails> smsTokenDetails = daoSession.getSmsTokenDetailsDao().loadAll();
        username = preferences.getUsername();
        // Which table marks a device as registered depends on IS_GOODWILL: with it set, SMS token
        // records are checked, otherwise verify responses. The PIN-only layout is shown only when
        // such a record exists and a username is stored.
        if (!(Constant.IS_GOODWILL ? smsTokenDetails.isEmpty() : verifyResponses.isEmpty()) && !username.isEmpty()) {
            usernameEt.setText(username == null ? "" : username);
            tvAppName.setText(getResources().getString(R.string.login));
            mPinHolder.setVisibility(View.VISIBLE);
            signInHolder.setVisibility(View.GONE);
            // The fingerprint entry is shown when a PIN was saved by an earlier login and
            // fingerprint login was enabled. Otherwise, on API 23+, it is hidden only if no
            // fingerprints are enrolled. A missing permission throws SecurityException and a null
            // manager throws NullPointerException; both are caught.
            if (!preferences.getMpin().isEmpty() && preferences.getFingerPrintLoginEnableClicked()) {
                fingerPrintText.setVisibility(View.VISIBLE);
                fingerPrintImage.setVisibility(View.VISIBLE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    if (!fingerprintManager.hasEnrolledFingerprints()) {
                        fingerPrintText.setVisibility(View.GONE);
                        fingerPrintImage.setVisibility(View.GONE);
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

        tvSignInHelp.setPaintFlags(tvSignInHelp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvFaq.setPaintFlags(tvFaq.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvLanguage.setPaintFlags(tvFaq.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The label names the other language, the one a tap would switch to.
        tvLanguage.setText(getString(preferences.isNepaleseLanguage() ? R.string.english : R.string.nepali));

    }


    @Override
    public void showVerifyFragment(String password, String message) {
        try {
            // Verification opens only after the info dialog is dismissed, so the user reads the
            // message first.
            Utility.showInfoDialog(getContext(), "Verify your device", message).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    try {
                        dialog.dismiss();
                        preferences
                                .setUsername(!TextUtils.isEmpty(usernameEt.getText()) ? usernameEt.getText().toString() : username);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reads back the username just stored, so VerifyFragment gets the same value
                    // that was persisted.
                    VerifyFragment.getInstance(preferences.getUsername(), password).show(getFragmentManager(), VerifyFragment.class.getSimpleName());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showSuccessSms(String smsText) {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void initToolbar() {

    }

    /**
     * Called with the PIN that logged in. It stores that PIN and an AES-encrypted copy of it, then
     * starts MainActivity. If encryption throws, encryptedPin keeps its earlier value.
     */
    @Override
    public void showHomeActivity(String pin) {
        try {
            encryptedPin = AESHelper.encrypt(pin);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A non-empty stored mpin is what initViews and showAuthenticateDialog check before
        // offering a fingerprint scan.
        preferences.setMpin(pin);

        preferences.setMpinForEnableBiometric(encryptedPin);

        Intent intent = new Intent(getActivity(), MainActivity.class);
        // An empty pin falls back to the decryptedPin field.
        if (TextUtils.isEmpty(pin)) {
            intent.putExtra("pin", decryptedPin);
        } else {
            intent.putExtra("pin", pin);
        }
        // Extras that launched the current activity are passed on to MainActivity next to "pin".
        if (getActivity().getIntent().getExtras() != null)
            intent.putExtras(getActivity().getIntent().getExtras());
        getActivity().startActivity(intent);
    }

    @Override
    public void setupLoginBanner(List<LoginBannerDetails> loginBannerDetails) {
        // If Constant.LOGIN_BANNER_LIST has entries, it overrides the list passed in. Each URL
        // becomes a LoginBannerDetails with only its image set, so two URLs give two banners.
        this.loginBannerDetails.clear();
        this.loginBannerDetails.addAll(loginBannerDetails);
        if (Constant.LOGIN_BANNER_LIST == null || Constant.LOGIN_BANNER_LIST.isEmpty()) {
            this.loginBannerDetails.clear();
            this.loginBannerDetails.addAll(loginBannerDetails);
            adapter.updateLoginBanner(loginBannerDetails);
        }else {
            List<String> imageUrls = Constant.LOGIN_BANNER_LIST;
            List<LoginBannerDetails> newLoginBannerLists = new ArrayList<>();
            for (String imageUrl : imageUrls
            ) {
                LoginBannerDetails details = new LoginBannerDetails();
                details.setImage(imageUrl);
                newLoginBannerLists.add(details);
            }
            this.loginBannerDetails.clear();
            this.loginBannerDetails.addAll(newLoginBannerLists);
            adapter.updateLoginBanner(this.loginBannerDetails);
        }

        adapter.notifyDataSetChanged();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) loginBannerRecyclerView.getLayoutManager();
        // The timer counts the list passed in, not the override list, when working out where to
        // wrap.
        loopThroughBanners(linearLayoutManager , loginBannerDetails);
    }

    /**
     * Only one timer runs, because any earlier one is cancelled first. The tick interval of 3000
     * ms is longer than the total of 4000 ms, and onTick does nothing, so each cycle is just a
     * 4-second delay before onFinish scrolls and starts the next cycle. An empty list ends the
     * loop.
     */
    private void loopThroughBanners(LinearLayoutManager linearLayoutManager, List<LoginBannerDetails> loginBannerDetails) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(4000, 3000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                if (loginBannerDetails.size() > 0) {
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    try {
                        // Moves to the item after the last visible one and wraps to the start.
                        // Example: with 3 banners and item 2 visible, (2 + 1) % 3 = 0 scrolls back
                        // to the first.
                        loginBannerRecyclerView.smoothScrollToPosition((lastVisibleItem + 1) % loginBannerDetails.size());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        countDownTimer.cancel();
                    }
                    loopThroughBanners(linearLayoutManager, loginBannerDetails);
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        // Stops the loop so no scroll runs against a destroyed view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void accessTokenFailed(boolean accessTokenFailed) {

    }

    @Override
    public void setUpBankDetails(BankDetails bankDetails) {

    }

    @Override
    public boolean isValid() {
        boolean isValid = true;
        if (usernameEt.getText().toString().isEmpty()) {
            usernameEt.setError(getString(R.string.empty_username_err));
            isValid = false;
        }
        if (passwordEt.getText().toString().isEmpty()) {
            passwordEt.setError(getString(R.string.empty_mpin_err));
            isValid = false;
        }


        return isValid;
    }

    private void initView(View view) {
        tvAppName = view.findViewById(R.id.tvAppName);
        signInHolder = view.findViewById(R.id.lv_phone_number_view_holder);
        usernameEt = view.findViewById(R.id.usernameEt);
        mPinHolder = view.findViewById(R.id.mPinHolder);
        passwordEt = view.findViewById(R.id.passwordEt);
        loginBtn = view.findViewById(R.id.loginBtn);
        tvSignInHelp = view.findViewById(R.id.tvSignInHelp);
        tvFaq = view.findViewById(R.id.tvFaq);
        tvLanguage = view.findViewById(R.id.tvLanguage);
        tvMobileNum = view.findViewById(R.id.tvmobileNum);

        fingerPrintImage = view.findViewById(R.id.fingerprintIcon);
        fingerPrintText = view.findViewById(R.id.fingerprintMessage);
        // Default prompt, restored by enableFingerprintValidationLogin when every check passes.
        fingerPrintText.setText("Place your finger on scanner to Access the " + getString(R.string.app_name));

        fingerPrintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This flag is what showAuthenticateDialog requires before starting a scan.
                // Clearing isCancelClicked lets a success in this new dialog request a token.
                preferences.setFingerPrintLoginClicked(true);
                isCancelClicked = false;
                showAuthenticateDialog(getActivity());
            }
        });


        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pasword = passwordEt.getText().toString();
                // Validation goes through the presenter, not straight to this fragment's isValid.
                if (presenter.isValid()) {
                    presenter.getToken(usernameEt.getText().toString(), passwordEt.getText().toString(), preferences.getRandomUniqueID());
                }
            }
        });

        tvSignInHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FAQFragment faqFragment = new FAQFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "signin");
                faqFragment.setArguments(bundle);
                faqFragment.show(getFragmentManager(), "FAQ");
            }
        });
        tvFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new FAQFragment().show(getFragmentManager(), "FAQ");
            }
        });


        tvLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the stored language. The label then shows the language a further tap
                // would switch to: Nepali uses ne-NP, otherwise en-US.
                boolean isNepaleseLanguage = !preferences.isNepaleseLanguage();
                tvLanguage.setText(getString(isNepaleseLanguage ? R.string.english : R.string.nepali));
                preferences.setAppLanguage(isNepaleseLanguage);
                Locale locale;
                if (preferences.isNepaleseLanguage()) {
                    locale = new Locale("ne", "NP");
                } else {
                    locale = new Locale("en", "US");
                }
                LocaleUtils.setLocale(locale);
                // The host activity receives the new locale after LocaleUtils has applied it.
                listener.onLanguageChanged(locale);
            }
        });

    }


    /**
     * Implemented by the hosting activity, which onCreate takes from the context.
     */
    public interface OnLanguageChangeListener {
        void onLanguageChanged(Locale locale);
    }


    /**
     * Set true by the dialog's cancel button and false by each tap on the fingerprint icon.
     * onAuthenticationSucceeded requests a token only while it is false.
     */
    private boolean isCancelClicked=false;
    public void showAuthenticateDialog(Activity context) {

        fingerprintDialog = new Dialog(context);
        fingerprintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps cannot close the dialog. It closes through the cancel
        // button or after a successful scan.
        fingerprintDialog.setCancelable(false);
        fingerprintDialog.setContentView(R.layout.dialogue_authenticate_fingerprint);
        fingerPrintMessage = fingerprintDialog.findViewById(R.id.fingerprintAuthenticateTextview);
        fingerprintCancel = fingerprintDialog.findViewById(R.id.fingerprintCancelBtn);
        fingerprintIcon = fingerprintDialog.findViewById(R.id.fingerprintIcon);

        // The scan starts only after the fingerprint icon was tapped and a PIN was saved by an
        // earlier login. Otherwise the dialog shows but nothing is listening.
        if (preferences.getFingerPrintLoginClicked()) {
            if (preferences.getMpin() != null && !preferences.getMpin().isEmpty()) {
                enableFingerprintValidationLogin();
            }
        }


        fingerprintCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the cancel, so a scan that succeeds later is not turned into a token
                // request.
                isCancelClicked=true;
                preferences.setFingerPrintLoginClicked(false);
                daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
                preferences = new TmkSharedPreferences(getContext());
                listener = (OnLanguageChangeListener) getContext();
                fingerprintDialog.dismiss();
            }
        });

        fingerprintDialog.show();

    }

    /**
     * Checks run in order (hardware, permission, secure lock screen, enrolled fingerprints), and
     * the first one that fails writes its message to the prompt. Only when all pass is a key
     * generated and authentication started. On API levels below 23 nothing happens.
     */
    public void enableFingerprintValidationLogin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
            if (fingerprintManager != null) {
                if (!fingerprintManager.isHardwareDetected()) {
                    fingerPrintText.setText("Fingerprint Scanner not detected in Device");
                } else if (ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                    fingerPrintText.setText("Permission not granted to use Fingerprint Scanner");
                } else if (!keyguardManager.isKeyguardSecure()) {
                    fingerPrintText.setText("Add Lock to your Phone in Settings");
                } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                    fingerPrintText.setText("You should add at least 1 Fingerprint to use this Feature");
                    fingerPrintImage.setVisibility(View.GONE);
                    fingerPrintText.setVisibility(View.GONE);
                } else {
                    fingerPrintImage.setVisibility(View.VISIBLE);
                    fingerPrintText.setVisibility(View.VISIBLE);
                    fingerPrintText.setText("Place your finger on scanner to Access the " + getString(R.string.app_name));
                    // The key must exist before cipherInit. If cipherInit returns false, no scan
                    // starts and the dialog waits for cancel.
                    biometricHelper.generateKey();
                    if (biometricHelper.cipherInit()) {
                        FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(BiometricHelper.cipher);
                        Log.d("vip", String.valueOf(BiometricHelper.cipher));
                        fingerprintHandler = new FingerprintHandler(getContext());
                        fingerprintHandler.startAuth(fingerprintManager, cryptoObject);
                    }
                }
            } else {
                fingerPrintImage.setVisibility(View.VISIBLE);
                fingerPrintText.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * An inner class, so its callbacks read the fragment's preferences, presenter, username and
     * dialog directly.
     */
    public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {
        private final Context context;

        public FingerprintHandler(Context context) {
            this.context = context;
        }

        public void startAuth(final FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {
            CancellationSignal cancellationSignal = new CancellationSignal();
            final int flags = 0;
            // Flags must be 0. A null Handler means callbacks arrive on the main thread, so they
            // can touch views.
            manager.authenticate(cryptoObject, cancellationSignal, flags, this, null);
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            // Errors, failed matches and help hints only turn the prompt red; the dialog stays
            // open.
            update("There was an Auth Error." + errString, false);
        }

        @Override
        public void onAuthenticationFailed() {
            update("Auth Failed. ", false);
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            update("Error: " + helpString, false);
        }

        @Override
        public void onAuthenticationSucceeded(@NonNull FingerprintManager.AuthenticationResult result) {
            update("You can now access the app.", true);
            // Needs fingerprint login enabled and a stored PIN. The encrypted PIN saved by
            // showHomeActivity is decrypted and sent with the username that initViews loaded.
            if (preferences.getFingerPrintLoginEnableClicked() && preferences.getMpin() != null) {
                try {
                    decryptedBiometricPin = AESHelper.decrypt(preferences.getMpinForEnableBiometric());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    if(!isCancelClicked){
                        presenter.getToken(username, decryptedBiometricPin, preferences.getRandomUniqueID());

                    }
                    fingerprintDialog.dismiss();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(context, "Enable fingerprint first!", Toast.LENGTH_SHORT).show();
            }
        }

        private void update(String message, boolean success) {
            // Colours the on-screen prompt red on failure and black on success.
            if (!success)
                fingerPrintText.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
            else
                fingerPrintText.setTextColor(ContextCompat.getColor(context, R.color.textColorBlack));
        }
    }


}
