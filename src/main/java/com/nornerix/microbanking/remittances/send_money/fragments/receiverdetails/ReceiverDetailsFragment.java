/*
 * Screen in the send-money flow where the receiver's name, mobile number, account, address, city,
 * district, branch or pay-out location and remarks are entered. It gets the shared
 * SendMoneyRequestParam as JSON in its arguments and fills the form from it. City, district,
 * branch and phone contact are picked in other activities, and onActivityResult writes the results
 * back into both the form and the request. The Proceed button checks the form through the
 * presenter and, if it passes, copies every field into the request and passes it to the listener
 * under "confirm". The Previous button passes it back under "sender".
 */
package com.nornerix.microbanking.remittances.send_money.fragments.receiverdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.FragmentReceiverDetailsBinding;
import com.nornerix.microbanking.model.CityDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.remittances.selectCity.SelectCityActivity;
import com.nornerix.microbanking.remittances.send_money.SelectDistrictActivity;
import com.nornerix.microbanking.remittances.send_money.fragments.receiverdetails.branch_selection.SelectBranchActivity;
import com.nornerix.microbanking.remittances.send_money.location.LocationListActivity;
import com.nornerix.microbanking.remittances.send_money.fragments.receiverdetails.mvp.ReceiverDetailsContract;
import com.nornerix.microbanking.remittances.send_money.fragments.receiverdetails.mvp.ReceiverDetailsPresenter;
import com.nornerix.microbanking.remittances.send_money.listeners.SendMoneyInetractionlistener;
import com.nornerix.microbanking.remittances.send_money.model.DistrictListDetails;
import com.nornerix.microbanking.remittances.send_money.model.RemitBankLisDetail;
import com.nornerix.microbanking.remittances.send_money.model.SendMoneyRequestParam;
import com.nornerix.microbanking.utilities.CustomProgressDialogFragment;
import com.nornerix.microbanking.utilities.Patterns;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Pattern;

public class ReceiverDetailsFragment extends Fragment implements ReceiverDetailsContract.View {


    /**
     * Assigned only through setPresenter, so it must be set before onViewCreated and before the
     * Proceed button is tapped.
     */
    ReceiverDetailsContract.Presenter presenter;
    DaoSession daoSession;
    TmkSharedPreferences preferences;
    /**
     * Set by the host through setOnListener; the Previous and Proceed buttons call it without a
     * null check.
     */
    SendMoneyInetractionlistener listener;
    /**
     * Request built up across the send-money steps; this screen reads from it and writes the
     * receiver fields into it.
     */
    SendMoneyRequestParam sendMoneyRequestParam;
    FragmentReceiverDetailsBinding binding;
    /**
     * Last branch or pay-out location returned to request code 101.
     */
    RemitBankLisDetail remitBankLisDetail;
    private DistrictListDetails district;
    CityDetail cityDetail;


    private CustomProgressDialogFragment progressDialog;
    /**
     * Phone contacts shown as suggestions in the mobile number field; each entry maps "Name" and
     * "Phone" to the row layout.
     */
    ArrayList<Map<String, String>> contactArrayList = new ArrayList<>();
    private SimpleAdapter adapter;
    /**
     * Turned off when the payment type is "c"; isValid then skips the account number check.
     */
    private boolean isAccountAvailable = true;

    /**
     * Serializes the request to JSON under "data" so that onCreate can rebuild it from the
     * arguments.
     */
    public static ReceiverDetailsFragment newInstance(SendMoneyRequestParam sendMoneyRequestParam) {
        ReceiverDetailsFragment receiverDetailsFragment = new ReceiverDetailsFragment();
        Bundle bundle = new Bundle();

        bundle.putString("data", new Gson().toJson(sendMoneyRequestParam));
        receiverDetailsFragment.setArguments(bundle);
        return receiverDetailsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Gives a new object parsed from JSON, so changes made here reach the other steps only
            // through the listener callbacks.
            sendMoneyRequestParam = new Gson().fromJson(getArguments().getString("data"), SendMoneyRequestParam.class);
        }

        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        preferences = new TmkSharedPreferences(getContext());
        // The presenter object is not kept here; the field is filled only when setPresenter is
        // called.
        new ReceiverDetailsPresenter(daoSession, preferences, this, getContext());

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the watchers that initViews adds to the mobile field come
        // after the one added in onCreateView.
        presenter.initViews();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_receiver_details, container, false);


        // With payment type "c" (case ignored), the account number is cleared and its row is
        // hidden, so an old value is not carried forward.
        if (sendMoneyRequestParam.getPaymentType().equalsIgnoreCase("c")) {
            isAccountAvailable = false;
            sendMoneyRequestParam.setReceiverAccountNumber("");
            binding.lvReceiverAccount.setVisibility(View.GONE);
        }


        if (sendMoneyRequestParam != null) {
            // Fills the form from the request; a value that is null becomes an empty string.
            setReceiverData(sendMoneyRequestParam);
        }

        // Asks for contacts and SMS permission with request code 1007; the contact list below is
        // read right after, and again in onResume.
        ActivityCompat.requestPermissions(getActivity(),
                new String[]{android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.SEND_SMS}, 1007);


        setUpDistrictPicker();
        loadcontact();

        binding.btnPickContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContactsPicked(v);
            }
        });

        binding.tvBranchName.setOnClickListener(view -> {

            // Payment type "B" opens the branch picker for the chosen bank. Any other type opens
            // the location list, filtered by the district typed on screen, so the district should
            // be picked first. Both return under request code 101.
            Intent intent = sendMoneyRequestParam.getPaymentType().equalsIgnoreCase("B")
                    ? new Intent(getActivity(), SelectBranchActivity.class).putExtra("from", "branch").putExtra("bankName", sendMoneyRequestParam.getBankName())
                    : new Intent(getActivity(), LocationListActivity.class).putExtra("district", binding.etReceiverDistrict.getText().toString());
            startActivityForResult(intent, 101);
        });

        binding.asPrevBtn.setOnClickListener(v -> listener.onPrevClick("sender", sendMoneyRequestParam));
        binding.asProceedBtn.setOnClickListener(v -> {
            // isValid is on the presenter; the field values are copied into the request only after
            // it passes.
            if (presenter.isValid()) {
                sendMoneyRequestParam.setReceiverName(binding.etReceiverName.getText().toString());
                // Stores the mobile number as a Long, so a leading zero in the text is not kept.
                sendMoneyRequestParam.setReceiverContact(Long.valueOf(binding.etReceiverMobileNumber.getText().toString()));
                sendMoneyRequestParam.setReceiverAccountNumber(binding.etReceiverAccountNumber.getText().toString());
                sendMoneyRequestParam.setReceiverAddress(binding.etReceiverAddress.getText().toString());
                sendMoneyRequestParam.setReceiverCity(binding.etReceiverCity.getText().toString());
                sendMoneyRequestParam.setDistrict(binding.etReceiverDistrict.getText().toString());
                sendMoneyRequestParam.setRemarks(binding.etRemarks.getText().toString());

                // "confirm" and "sender" are the step names the listener uses to move to the next
                // or previous screen.
                listener.onNextClick("confirm", sendMoneyRequestParam);
            }
        });




        // This watcher and the one added in initViews both run on each change to the mobile field.
        // This one runs first, so the visibility set by the later one is what stays.
        binding.etReceiverMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence != null) {
                    if (!TextUtils.isEmpty(charSequence.toString())) {
                        // The raw text is checked here; the initViews watcher checks it after
                        // deleteCountry.
                        if (Pattern.matches(Patterns.MOBILE, charSequence.toString())) {
                            binding.tvNumberError.setVisibility(View.INVISIBLE);
                            binding.tvNumberError.setError("");
                        } else {
                            binding.tvNumberError.setVisibility(View.VISIBLE);
                            binding.tvNumberError.setText("Invalid mobile number");
                        }
                    } else {
                        binding.tvNumberError.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // SINGLE_TOP stops repeated taps from stacking copies of the city picker if it is already
        // on top.
        binding.etReceiverCity.setOnClickListener(view2 -> {
            startActivityForResult(new Intent(getActivity(), SelectCityActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 103);
        });

        return binding.getRoot();

    }

    /**
     * Rebuilds the suggestion adapter from a fresh read of the phone contacts. If the read throws,
     * the list stays the empty one cleared above and the field shows no suggestions.
     */
    private void loadcontact() {
        contactArrayList.clear();

        try {
            // Replaces the list object itself, which is why the adapter is built again below
            // instead of only being notified.
            contactArrayList = Utility.getContactList(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter = new SimpleAdapter(getActivity(), contactArrayList,
                R.layout.row_autocomplete_view,
                new String[]{"Name", "Phone"}, new int[]{
                R.id.ccontName, R.id.ccontNo});
        binding.etReceiverMobileNumber.setAdapter(adapter);
        adapter.notifyDataSetChanged();


    }


    private void setUpDistrictPicker() {


        // District picker returns its result under request code 102.
        binding.etReceiverDistrict.setOnClickListener(view12 -> {
            startActivityForResult(new Intent(getActivity(), SelectDistrictActivity.class), 102);
        });
    }



    /**
     * The NullPointerException catch covers a null binding or request; the null check on each
     * getter puts empty text in place of a missing value.
     */
    private void setReceiverData(SendMoneyRequestParam sendMoneyRequestParam) {

        try {
            binding.etReceiverName.setText(sendMoneyRequestParam.getReceiverName() != null ? sendMoneyRequestParam.getReceiverName() : "");
            // The contact is a Long, so it is shown in its numeric form; a stored 9800000000
            // appears as "9800000000".
            binding.etReceiverMobileNumber.setText(sendMoneyRequestParam.getReceiverContact() != null ? String.valueOf(sendMoneyRequestParam.getReceiverContact()) : "");
            binding.etReceiverAccountNumber.setText(sendMoneyRequestParam.getReceiverAccountNumber() != null ? sendMoneyRequestParam.getReceiverAccountNumber() : "");
            binding.etReceiverAddress.setText(sendMoneyRequestParam.getReceiverAddress() != null ? sendMoneyRequestParam.getReceiverAddress() : "");
            binding.etReceiverCity.setText(sendMoneyRequestParam.getReceiverCity() != null ? sendMoneyRequestParam.getReceiverCity() : "");
            // The district text comes from getGeneralDistrictName, while Proceed saves the typed
            // district through setDistrict.
            binding.etReceiverDistrict.setText(sendMoneyRequestParam.getGeneralDistrictName() != null ? sendMoneyRequestParam.getGeneralDistrictName() : "");
            // The branch label shows getBranchId, which onActivityResult fills with the branch or
            // location name, not a numeric id.
            binding.tvBranchName.setText(sendMoneyRequestParam.getBranchId() != null ? sendMoneyRequestParam.getBranchId() : "");
            binding.etRemarks.setText(sendMoneyRequestParam.getRemarks() != null ? sendMoneyRequestParam.getRemarks() : "");

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Must be called before either navigation button is tapped.
     */
    public void setOnListener(SendMoneyInetractionlistener onButtonClickListener) {
        this.listener = onButtonClickListener;
    }

    @Override
    public void setPresenter(ReceiverDetailsContract.Presenter receiverDetailsPresenter) {
        this.presenter = receiverDetailsPresenter;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reloads contacts each time the screen resumes, so contacts changed or permission granted
        // while away show up.
        loadcontact();
    }

    @Override
    public void showProgress(String title, String message) {
        // Creates the dialog only once; later calls do nothing while the old instance is kept.
        if (progressDialog == null)
            progressDialog = Utility.showCustomDialog((AppCompatActivity) getActivity());
    }

    @Override
    public void hideProgress() {
        try {
            // Dismissing can throw if the fragment is no longer attached, so the error is logged
            // and ignored.
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showSuccessSms(String msg) {
    }

    @Override
    public void showErrorMsg(String title, String message) {
        Utility.showInfoDialog(getActivity(), title, message);
    }

    @Override
    public void clearFields() {

    }

    @Override
    public void initViews() {

        // Each of these watchers clears its field's error as soon as the user edits it, undoing
        // what isValid set.
        binding.etReceiverCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                binding.tilReceiverCity.setError("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        binding.etReceiverDistrict.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.tilReceiverDistrict.setError("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        binding.etReceiverMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes when the text is empty or when it matches Patterns.MOBILE after
                // deleteCountry; otherwise it shows the error text. This uses GONE, while the
                // earlier watcher uses INVISIBLE.
                if (!TextUtils.isEmpty(s.toString())
                        && !validateNcellNumber(Utility.deleteCountry(s.toString()))) {
                    binding.tvNumberError.setVisibility(View.VISIBLE);
                    binding.tvNumberError.setText("Invalid Phone Number");
                } else {
                    binding.tvNumberError.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the TextInputLayout error, but tvNumberError, where isValid writes its
                // mobile message, is left to the check above.
                binding.tilReceiverMobileNumber.setError("");
            }
        });


        binding.etReceiverAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.tilReceiverAddress.setError("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        binding.etReceiverName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.tilReceiverName.setError("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.tilRemarks.setError("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        binding.etReceiverAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.tilReceiverAccountNumber.setError("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public boolean isValid() {
        // Every check runs, with no early return, so all missing fields show their errors in one
        // pass.
        boolean isValid = true;

        if (TextUtils.isEmpty(binding.etReceiverName.getText())) {
            binding.tilReceiverName.setError("Receiver name required");
            isValid = false;
        }

        if (TextUtils.isEmpty(binding.etReceiverMobileNumber.getText())) {
            binding.tvNumberError.setVisibility(View.VISIBLE);
            binding.tvNumberError.setText("Invalid mobile number");
            isValid = false;
        } else if (!binding.etReceiverMobileNumber.getText().toString().matches(Patterns.MOBILE)) {
            binding.tvNumberError.setVisibility(View.VISIBLE);
            binding.tvNumberError.setText("Invalid mobile number");
            isValid = false;

        }

        // Only payment types other than "c" need an account number.
        if (isAccountAvailable) {
            if (TextUtils.isEmpty(binding.etReceiverAccountNumber.getText())) {
                binding.tilReceiverAccountNumber.setError("Receiver account required");
                isValid = false;
            }
        }
        if (TextUtils.isEmpty(binding.etReceiverAddress.getText())) {
            binding.tilReceiverAddress.setError("Receiver address is required");
            isValid = false;
        }
        if (TextUtils.isEmpty(binding.etReceiverCity.getText())) {
            binding.tilReceiverCity.setError("Receiver city is required");
            isValid = false;
        }
        if (TextUtils.isEmpty(binding.etReceiverDistrict.getText())) {
            binding.tilReceiverDistrict.setError("Receiver district is required");
            isValid = false;
        }
        // Remarks are required; an empty remarks field alone blocks Proceed.
        if (TextUtils.isEmpty(binding.etRemarks.getText())) {
            binding.tilRemarks.setError("Remarks is required");
            isValid = false;
        }


        return isValid;
    }

    @Override
    public void initToolbar() {

    }

    private void showSnackBar(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void onContactsPicked(View view) {

        // Only logs the permission state; the picker is started whatever the result.
        Log.d("PERMISSION_MANAGER", String.valueOf(ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.READ_CONTACTS)));
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);

        ((BaseActivity) getActivity()).setGettingResult(true);

        // The picked phone row comes back to onActivityResult under 7777.
        startActivityForResult(intent, 7777);

    }

    @Override
    public void accessTokenFailed(boolean expired) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dat) {
        super.onActivityResult(requestCode, resultCode, dat);

        // Cancelled or failed pickers return without changing the form or the request.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 7777) {//after getting the contact from phonebook
                if (dat != null) {
                    String contact = Utility.contactPicked(dat, getActivity());
                    // The number keeps no country prefix and is shown only if it then matches
                    // Patterns.MOBILE; otherwise the field is cleared and a dialog asks for a
                    // valid number.
                    if (validateNcellNumber(Utility.deleteCountry(contact))) {
                        binding.etReceiverMobileNumber.setText(Utility.deleteCountry(contact));
                    } else {
                        binding.etReceiverMobileNumber.setText("");
                        Utility.showInfoDialog(getContext(), "", "Please Select Valid Number");
                    }
                }
            } else if (requestCode == 102) {// district picked
                if (dat != null) {
                    if (dat.getStringExtra("district") != null) {
                        // The picker returns the district as JSON under "district"; its name is
                        // used for both the district and the location name of the request.
                        district = new Gson().fromJson(dat.getStringExtra("district"), DistrictListDetails.class);
                        binding.etReceiverDistrict.setText(district.getDistrictName());
                        sendMoneyRequestParam.setDistrict(district.getDistrictName());
                        sendMoneyRequestParam.setLocationName(district.getDistrictName());

                    }
                }
            } else if (requestCode == 103) {// city picked
                if (dat != null) {
                    if (dat.getStringExtra("cities") != null) {
                        cityDetail = new Gson().fromJson(dat.getStringExtra("cities"), CityDetail.class);
                        // Gson can give null for a JSON null, so the city is only set when an
                        // object was parsed.
                        if (cityDetail != null) {
                            binding.etReceiverCity.setText(cityDetail.getName());
                            sendMoneyRequestParam.setReceiverCity(cityDetail.getName());
                        }
                    }
                }
            } else if (requestCode == 101) {// pay-out location (cash pickup) or bank branch (bank deposit) picked
                // The location list returns "location" and the branch picker returns "branch".
                // Location is checked first, and either one sets the branch label and the location
                // id.
                if (dat != null && dat.getStringExtra("location") != null) {
                    remitBankLisDetail = new Gson().fromJson(dat.getStringExtra("location"), RemitBankLisDetail.class);
                    binding.tvBranchName.setText(remitBankLisDetail.getLocationName());
                    // setBranchId holds the location name here; setReceiverAddress and the other
                    // fields stay unchanged.
                    sendMoneyRequestParam.setBranchId(remitBankLisDetail.getLocationName());
                    // locationId arrives as a string and is parsed to a long; text that is not a
                    // number makes Long.parseLong throw.
                    sendMoneyRequestParam.setLocationId(Long.parseLong(remitBankLisDetail.getlocationId()));
                } else if (dat != null && dat.getStringExtra("branch") != null) {
                    remitBankLisDetail = new Gson().fromJson(dat.getStringExtra("branch"), RemitBankLisDetail.class);
                    binding.tvBranchName.setText(remitBankLisDetail.getBranchName());
                    sendMoneyRequestParam.setBranchId(remitBankLisDetail.getBranchName());
                    // For a bank branch the name goes into both branchId and branchName; the
                    // location path above sets branchId only.
                    sendMoneyRequestParam.setBranchName(remitBankLisDetail.getBranchName());
                    sendMoneyRequestParam.setLocationId(Long.parseLong(remitBankLisDetail.getlocationId()));
                }
            }
        }
    }

    /**
     * Compiles Patterns.MOBILE on every call and tests that the whole string matches, not just a
     * part of it.
     */
    private Boolean validateNcellNumber(String phone) {
        return Pattern.compile(Patterns.MOBILE)
                .matcher(phone).matches();
    }
}
