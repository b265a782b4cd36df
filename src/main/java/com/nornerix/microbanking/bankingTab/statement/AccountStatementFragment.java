/*
 * Shows the account statement screen. The user picks a non-loan account and then either opens the
 * full transaction history or confirms with an MPIN or a fingerprint to request a mini statement
 * through the presenter. onCreate reads the saved banking services to decide whether the full/mini
 * choice is offered. onCreateView binds the views and builds the presenter, and onViewCreated then
 * loads accounts through it, so the presenter must already be assigned by that point. The PIN
 * dialog and the fingerprint dialog share isCancelClicked, the dialog fields and the decrypted PIN
 * fields, and either route ends in presenter.getStatement with the chosen account.
 */
package com.nornerix.microbanking.bankingTab.statement;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.transactionhistory.TransactionHistoryActivity;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.main.home.model.BankingService;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.AccountMode;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.MiniStatementDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.topupAll.TopUpFragment;
import com.nornerix.microbanking.utilities.AESHelper;
import com.nornerix.microbanking.utilities.BiometricHelper;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.ResponseFragment;
import com.nornerix.microbanking.utilities.Utility;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * A {@link Fragment} implementation for rendering account statement ui
 */
public class AccountStatementFragment extends Fragment implements
        AccountStatementContract.View, AdapterView.OnItemSelectedListener {

    MaterialSpinner spinnerAccount;
    TextInputLayout tilFrom;
    EditText asFromEt;
    TextInputLayout tilTo;
    EditText asToEt;
    Button asLast15DaysBtn;
    Button asLast1MonthBtn;
    Button asLast6MonthsBtn;
    Button asLast1YearBtn;
    TextInputLayout tilPIN;
    EditText edittextPIN;
    LinearLayout fromtodatelayout;
    AppCompatButton asProceedBtn;
    RadioGroup radioGroup;
    RadioButton ministatementradio;
    RadioButton fullstatementradio;
    private AccountStatementContract.Presenter presenter;
    /**
     * Holds only the non-loan accounts, in the same order as the spinner adapter, so a spinner
     * position indexes straight into this list.
     */
    private ArrayList<AccountDetail> accountDetails = new ArrayList<>();
    private MaterialDialog progressDialog;
    /**
     * Today's date, captured once when the view is created; used as the picker's start date and as
     * the "to" date when filling a date range.
     */
    private int mYear, mMonth, mDay;
    /**
     * Stays null until the spinner reports a position of zero or more; isFormValid rejects the
     * form while it is null.
     */
    private AccountDetail selectedAccount;
    TmkSharedPreferences preferences;
    private BiometricHelper biometricHelper;
    /**
     * Set true when the user leaves the fingerprint dialog through "use PIN" or cancel; a later
     * fingerprint success checks it and does not fetch the statement while it is true.
     */
    private boolean isCancelClicked = false;
    private TextView cancelButtonEnterPin;
    /**
     * Filled by decrypting the stored MPINs on each PIN confirm or fingerprint success; if
     * decryption throws, the field keeps its earlier value.
     */
    private String decryptedBiometricPin;
    private String decryptedPin;
    private ImageView fingerprintImage;
    private TextView fingerprintText;
    private TextView fingerprintTitle;
    private TextView fingerprintUsePin;
    private EditText editTextEnterPin;
    private TextView usePinConfirm;
    private TextView useFingerprint;
    private TextView cancelBtn;
    private FingerprintManager fingerprintManager;
    private KeyguardManager keyguardManager;
    /**
     * Fingerprint dialog; kept in a field because the PIN dialog's "use fingerprint" button shows
     * it again and fingerprint success dismisses it.
     */
    private Dialog dialogmPin;
    private String mPin;
    private Dialog dialogConfirm;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_statement, container, false);
        spinnerAccount = view.findViewById(R.id.spinnerAccount);
        tilFrom =  view.findViewById(R.id.tilFrom);
        asFromEt = view.findViewById(R.id.asFromEtDate);
        tilTo = view.findViewById(R.id.tilTo);
        asToEt = view.findViewById(R.id.asToEtDate);
        asLast15DaysBtn =  view.findViewById(R.id.asLast15DaysBtn);
        asLast1MonthBtn =  view.findViewById(R.id.asLast1MonthBtn);
        asLast6MonthsBtn =  view.findViewById(R.id.asLast6MonthsBtn);
        asLast1YearBtn =  view.findViewById(R.id.asLast1YearBtn);
        tilPIN =  view.findViewById(R.id.tilPIN);
        edittextPIN =  view.findViewById(R.id.edittextPIN);
        asProceedBtn = view.findViewById(R.id.asProceedBtn);
        radioGroup = view.findViewById(R.id.RadioGroup);
        ministatementradio = view.findViewById(R.id.MiniStatement);
        fullstatementradio = view.findViewById(R.id.FullStatement);
        fromtodatelayout = view.findViewById(R.id.FromToDateLinearLayout);

        // Constant.Is_FULLSTATEMENT is static and is only set to true in onCreate, which runs
        // before this method, so the radio group stays visible once any instance has seen an
        // active statement service.
        if (!Constant.Is_FULLSTATEMENT) {
            radioGroup.setVisibility(View.GONE);
        }

        fullstatementradio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Constant.Statement is shared static state: 1 selects the full statement and 0
                // the mini statement, and the proceed button reads it.
                Constant.Statement = 1;
            }
        });

        ministatementradio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.Statement = 0;
            }
        });

        asProceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.isFormValid()) {
                    // Both conditions must hold, so a value of 1 left from an earlier screen still
                    // falls through to the PIN route when the full radio is not checked. The
                    // account number is passed to TransactionHistoryActivity through the static
                    // Constant.Account_Number.
                    if (Constant.Statement == 1 && fullstatementradio.isChecked()) {
                        Constant.Account_Number = selectedAccount.getAccountNumber();
                        startActivity(new Intent(getContext(), TransactionHistoryActivity.class));
                    } else {
                        // The saved fingerprint preference decides which dialog opens first.
                        // isCancelClicked is cleared so that a scan on the new dialog can fetch
                        // the statement.
                        if (preferences.getFingerPrintPaymentEnableClicked()) {
                            showUsePinOrFingerprint(getActivity());
                            isCancelClicked = false;

                        } else {
                            showUsePinDialogue(getActivity());
                            // showUsePinDialogue assigns useFingerprint and cancelButtonEnterPin
                            // before it returns, so they can be changed here. "Use fingerprint" is
                            // hidden because this route does not build the fingerprint dialog that
                            // the button would show.
                            useFingerprint.setVisibility(View.GONE);
                            cancelButtonEnterPin.setVisibility(View.VISIBLE);
                            preferences.setFingerPrintDialog(true);
                        }
                    }
                }
            }
        });
        asFromEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag string given here is stored on the DatePicker, and onDateSetFromListener
                // uses it to decide which field receives the date.
                showDatePicker("FROM");
            }
        });

        asToEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker("TO");
            }
        });

        // Casting the application context requires the app to run as MoboScanApplication; the
        // DaoSession it supplies is handed to the presenter.
        DaoSession daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        // The new presenter is not kept here; the presenter field is filled only through
        // setPresenter, and onViewCreated depends on that having happened.
        new AccountStatementPresenter(this, daoSession, getContext());

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preferences are created here so that they exist before any click handler or fingerprint
        // callback reads them.
        preferences = new TmkSharedPreferences(getContext());
        if (preferences.getBankingServices() != null) {
            Gson gson = new Gson();
            ArrayList<BankingService> bankingServices = gson.fromJson(preferences.getBankingServices(), new TypeToken<ArrayList<BankingService>>() {
            }.getType());
            for (BankingService service : bankingServices) {
                // Both comparisons ignore case, so a status of "ACTIVE" also counts. The loop
                // stops at the first matching service.
                if (service.getUniqueIdentifier().equalsIgnoreCase("statement") && service.getStatus().equalsIgnoreCase("Active")) {
                    Constant.Is_FULLSTATEMENT = true;
                    break;
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utility.applyHintTypeFaceCorrection(tilPIN, getContext());
        // The helper must exist before enableFingerprintValidationAccountStatement calls
        // generateKey and cipherInit on it.
        biometricHelper = new BiometricHelper();
        // Accounts are requested before initViews attaches the text watchers; both calls need the
        // presenter assigned during onCreateView.
        presenter.getAccounts();
        presenter.initViews();
    }

    private void showDatePicker(String type) {
        // One listener serves both fields. The picker opens on the date captured in onCreateView,
        // and its maximum is the current time, so future days cannot be picked.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), R.style.datepicker, onDateSetFromListener, mYear, mMonth, mDay);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.getDatePicker().setTag(type);
        datePickerDialog.show();
    }

    /**
     * OnDateSetListener for the from and to dates, chosen by the picker's tag
     */
    private DatePickerDialog.OnDateSetListener onDateSetFromListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            // DatePicker months are zero-based, so monthOfYear 2 becomes month 3 in the text.
            StringBuilder formattedDate = getFormattedDate(dayOfMonth, monthOfYear + 1, year);

            if (view.getTag().equals("FROM")) {
                asFromEt.setText(formattedDate);
            } else {
                asToEt.setText(formattedDate);
            }
        }
    };

    /**
     * Builds year-month-day with no zero padding, so month 3 and day 5 end the text with "-3-5",
     * not "-03-05".
     */
    private StringBuilder getFormattedDate(int day, int month, int year) {
        return new StringBuilder().append(year).append("-").append(month).append("-").append(day);
    }

    /**
     * The "to" field gets the date captured in onCreateView, and the "from" field gets a fresh
     * Calendar moved by the offsets in the order months, days, years; callers pass negative values
     * to go back. For example, days = -15 on the 10th of a month gives the 25th of the previous
     * month, because Calendar rolls the day across the month boundary.
     */
    private void setDateFromCurrentDateTo(int days, int months, int years) {
        asToEt.setText(getFormattedDate(mDay, mMonth + 1, mYear));

        final Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, days);
        c.add(Calendar.YEAR, years);

        // Calendar.MONTH is zero-based, so one is added to match the picker's output.
        asFromEt.setText(getFormattedDate(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR)));
    }

    @Override
    public void setPresenter(AccountStatementContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String msg) {
        // Each call replaces the stored dialog, so hideProgress dismisses only the most recent
        // one.
        progressDialog = Utility.showProgressDialog(getActivity(), title, msg);
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorMsg(String title, String errorMsg) {
        // Any exception from building the info dialog is printed and dropped rather than passed to
        // the presenter.
        try {
            Utility.showInfoDialog(getContext(), title, errorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSuccessSms(String msg) {
        // Shows a fixed title and text confirming that the SMS request was sent.
        new MaterialDialog.Builder(getContext())
                .title("Statement request sent")
                .content("An SMS with statement request has been sent. You'll soon receive an SMS with a mini statement.")
                .neutralText(R.string.ok)
                .show();
    }

    @Override
    public void showStatement(MiniStatementDetail miniStatementDetail) {
        try {
            // A null result gets an info dialog. Otherwise the detail is shown in a
            // ResponseFragment tagged "RESPONSE"; any exception is printed and dropped.
            if (miniStatementDetail == null) {
                Utility.showInfoDialog(getActivity(), "Statement unavailable", "No statements available at this moment ");
            } else
                ResponseFragment.getInstance("Statement Request", miniStatementDetail).show(getFragmentManager(), "RESPONSE");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {
        // Each watcher turns off the error on its matching TextInputLayout as soon as the text
        // changes, so an earlier validation error disappears once the user edits the field.
        asToEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tilTo.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        asFromEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tilFrom.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edittextPIN.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tilPIN.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void accessTokenFailed(boolean tokenExpired) {
        // Only an expired token has an effect: the flag is saved, and closing the dialog shows the
        // lock screen. The cast requires the host activity to be a BaseActivity.
        if (tokenExpired) {
            preferences.setTokenExpired(tokenExpired);
            Utility.showInfoDialog(getContext(), "Session Expired", "Your session has expired. Please login again to continue.")
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            ((BaseActivity) getActivity()).showLockScreen(AccountStatementFragment.this.getClass().getSimpleName());
                        }
                    });
        }
    }

    @Override
    public boolean isFormValid() {
        // Both checks run and valid is returned only at the end, so a missing account sets the
        // spinner error, and a loan account shows a toast.
        boolean valid = true;

        if (selectedAccount == null) {
            valid = false;
            spinnerAccount.setError("Please select an account");
        }

        if (selectedAccount != null && selectedAccount.getAccountMode() == AccountMode.LOAN) {
            Toast.makeText(getContext(), "Unavailable for loan account", Toast.LENGTH_LONG).show();
            valid = false;
        }

        return valid;
    }

    @Override
    public void setUpAccounts(ArrayList<AccountDetail> details) {
        // The list is cleared first so that repeated calls do not duplicate entries, and loan
        // accounts are left out so spinner positions match this list.
        accountDetails.clear();

        for (AccountDetail detail : details) {
            if (detail.getAccountMode() != AccountMode.LOAN) {
                accountDetails.add(detail);
            }
        }

        TopUpFragment.AccountSpinnerAdapter adapter = new TopUpFragment.AccountSpinnerAdapter(getContext(), accountDetails);
        // The selection listener is attached before the adapter, so selection events raised when
        // the adapter is set already reach onItemSelected.
        spinnerAccount.setOnItemSelectedListener(this);
        spinnerAccount.setAdapter(adapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A negative position is treated as no selection, which makes isFormValid fail.
        if (position >= 0) {
            selectedAccount = accountDetails.get(position);
        } else {
            selectedAccount = null;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void clearFields() {
        // Returns the spinner to its first position and clears the text and errors of the PIN and
        // both date fields.
        spinnerAccount.setSelection(0);
        spinnerAccount.setError(null);

        edittextPIN.setText("");
        edittextPIN.setError(null);

        asFromEt.setText("");
        asFromEt.setError(null);

        asToEt.setText("");
        asToEt.setError(null);
    }

    /**
     * Builds a new fingerprint dialog that cannot be cancelled by back or outside touch.
     * Fingerprint listening starts before the dialog is shown. Both buttons set isCancelClicked so
     * that a scan after leaving does not request a statement.
     */
    public void showUsePinOrFingerprint(Activity activity) {
        dialogmPin = new Dialog(activity);
        dialogmPin.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogmPin.setCancelable(false);
        dialogmPin.setContentView(R.layout.dialogue_confirm_mpin);


        fingerprintText = dialogmPin.findViewById(R.id.fingerprintText);
        fingerprintImage = dialogmPin.findViewById(R.id.fingerprintImage);
        fingerprintUsePin = dialogmPin.findViewById(R.id.fingerprintUsePin);
        cancelBtn = dialogmPin.findViewById(R.id.cancelBtn);

        enableFingerprintValidationAccountStatement();

        fingerprintUsePin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancelClicked = true;
                dialogmPin.dismiss();
                showUsePinDialogue(getActivity());
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancelClicked = true;
                dialogmPin.dismiss();
            }
        });

        dialogmPin.show();

    }

    /**
     * Each call builds a new PIN dialog and overwrites the view fields, so those fields always
     * point at the latest dialog.
     */
    public void showUsePinDialogue(Activity activity) {
        dialogConfirm = new Dialog(activity);
        dialogConfirm.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogConfirm.setCancelable(false);
        dialogConfirm.setContentView(R.layout.dialogue_enter_pin);
        editTextEnterPin = dialogConfirm.findViewById(R.id.editTextEnterPin);
        fingerprintTitle = dialogConfirm.findViewById(R.id.usePinTitle);
        usePinConfirm = dialogConfirm.findViewById(R.id.usePinConfirm);
        useFingerprint = dialogConfirm.findViewById(R.id.useFingerprint);
        cancelButtonEnterPin = dialogConfirm.findViewById(R.id.cancelBtn);

        cancelButtonEnterPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogConfirm.dismiss();
            }
        });

        usePinConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    mPin = editTextEnterPin.getText().toString();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }


                // Both stored MPINs are decrypted on every confirm; a decryption failure is
                // printed and the matching field keeps whatever it held before.
                try {
                    decryptedPin = AESHelper.decrypt(preferences.getMpin());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    decryptedBiometricPin = AESHelper.decrypt(preferences.getMpinForEnableBiometric());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The entered PIN is accepted if it equals either decrypted value. On a mismatch a
                // toast is shown and the dialog stays open for another try.
                if (!mPin.equals(decryptedPin) && !mPin.equals(decryptedBiometricPin)) {
                    Toast.makeText(activity, "MPin does not match.", Toast.LENGTH_SHORT).show();
                } else {
                    // The form is checked again because the selection may have changed. The dialog
                    // closes only when the form is valid, and the entered PIN is sent with the
                    // account number.
                    if (presenter.isFormValid()) {
                        dialogConfirm.dismiss();
                        presenter.getStatement(selectedAccount.getAccountNumber(), mPin);
                    }

                }
            }
        });

        useFingerprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fingerprint dialog built earlier is shown again without calling
                // enableFingerprintValidationAccountStatement. isCancelClicked is cleared so that
                // a later success is not ignored.
                isCancelClicked = false;
                dialogConfirm.dismiss();
                dialogmPin.show();
            }
        });
        dialogConfirm.show();
    }

    public void enableFingerprintValidationAccountStatement() {

        // FingerprintManager exists only from API 23; on older devices nothing happens and the
        // dialog waits for a button press.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
            keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);

            // The checks run in order: hardware, permission, secure lock screen, then enrolled
            // fingerprints. The first failure shows a toast and stops, and authentication starts
            // only when all four pass.
            if (!fingerprintManager.isHardwareDetected()) {

                Toast.makeText(getActivity(), "Fingerprint Scanner not detected in Device", Toast.LENGTH_SHORT).show();

            } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(getActivity(), "Permission not granted to use Fingerprint Scanner", Toast.LENGTH_SHORT).show();

            } else if (!keyguardManager.isKeyguardSecure()) {

                Toast.makeText(getActivity(), "Add Lock to your Phone in Settings", Toast.LENGTH_SHORT).show();

            } else if (!fingerprintManager.hasEnrolledFingerprints()) {

                Toast.makeText(getActivity(), "You should add atleast 1 Fingerprint to use this Feature", Toast.LENGTH_SHORT).show();

            } else {

                Toast.makeText(getActivity(), "Place your Finger on Scanner to Access the App.", Toast.LENGTH_SHORT).show();

                // A key is generated before the cipher is initialised. If cipherInit returns false
                // no authentication starts, and the dialog stays open with its buttons. The
                // CryptoObject wraps the static BiometricHelper.cipher.
                biometricHelper.generateKey();

                if (biometricHelper.cipherInit()) {
                    FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(BiometricHelper.cipher);
                    FingerPrintHandlerAccountStatement fingerPrintHandlerAccountStatement = new FingerPrintHandlerAccountStatement(getActivity());
                    fingerPrintHandlerAccountStatement.startAuth(fingerprintManager, cryptoObject);
                }

            }
        }
    }

    /**
     * This is an inner, non-static class so that its callbacks can read the fragment's
     * preferences, presenter, selectedAccount, isCancelClicked and dialogmPin.
     */
    public class FingerPrintHandlerAccountStatement extends FingerprintManager.AuthenticationCallback {

        private Context context;

        public FingerPrintHandlerAccountStatement(Context mContext) {
            context = mContext;
        }

        public void startAuth(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject
                cryptoObject) {

            // The CancellationSignal is local and not stored, so nothing in this class can cancel
            // the authentication it starts.
            CancellationSignal cancellationSignal = new CancellationSignal();
            // Flags are 0, and with a null handler FingerprintManager delivers the callbacks on
            // the main thread's looper, which allows the UI work done in them.
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);

        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            // Every outcome except success goes only to update, so failures and help messages
            // leave the dialog open.
            this.update("There was an Auth Error." + errString, false);
        }

        @Override
        public void onAuthenticationFailed() {
            this.update("Auth Failed. ", false);
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            this.update("Error: " + helpString, false);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            this.update("You can now access the app.", true);

            // The "enable fingerprint first" toast appears only when fingerprint payment is off
            // and no MPIN is stored; in every other case the stored PINs are decrypted.
            if (!preferences.getFingerPrintPaymentEnableClicked() && preferences.getMpin() == null) {
                Toast.makeText(context, "Enable fingerprint first!", Toast.LENGTH_SHORT).show();

            } else {

                try {
                    decryptedPin = AESHelper.decrypt(preferences.getMpin());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    decryptedBiometricPin = AESHelper.decrypt(preferences.getMpinForEnableBiometric());
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A success after the user pressed "use PIN" or cancel is ignored. Otherwise, on a
                // valid form, the statement is requested with the decrypted biometric PIN and the
                // fingerprint dialog is closed.
                if (!isCancelClicked) {
                    if (presenter.isFormValid()) {
                        presenter.getStatement(selectedAccount.getAccountNumber(), decryptedBiometricPin);
                        dialogmPin.dismiss();

                    }
                }

            }

        }

        private void update(String message, boolean success) {

        }
    }
}
