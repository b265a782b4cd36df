/*
 * Collects the general part of a remittance: the sending account, the payment type, the amount,
 * and either a district and agent location for cash pickup or a bank and branch for bank deposit.
 * The SendMoneyRequestParam arrives as JSON in the arguments, and that one object is then restored
 * onto the fields, changed by spinner selections and picker results, and passed to the listener on
 * proceed. onViewCreated sets up the listeners and then asks the presenter for accounts and
 * payment types, which come back through the setUp callbacks. Charge lookups run when the amount
 * changes or a bank or branch is picked, and setUpCharge draws the cost preview.
 */
package com.nornerix.microbanking.remittances.send_money.fragments.general;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.FragmentSendRemitMoneyBinding;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.AccountMode;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.remittances.send_money.SelectDistrictActivity;
import com.nornerix.microbanking.remittances.send_money.adapter.RemitLocationAdapter;
import com.nornerix.microbanking.remittances.send_money.fragments.general.mvp.GeneralRemitContract;
import com.nornerix.microbanking.remittances.send_money.fragments.general.mvp.GeneralRemitPresenter;
import com.nornerix.microbanking.remittances.send_money.fragments.general.pojo.RemitPaymentTypeDetails;
import com.nornerix.microbanking.remittances.send_money.fragments.receiverdetails.branch_selection.SelectBranchActivity;
import com.nornerix.microbanking.remittances.send_money.listeners.SendMoneyInetractionlistener;
import com.nornerix.microbanking.remittances.send_money.model.DistrictListDetails;
import com.nornerix.microbanking.remittances.send_money.model.RemitBankLisDetail;
import com.nornerix.microbanking.remittances.send_money.model.RemittanceChargeDetail;
import com.nornerix.microbanking.remittances.send_money.model.SendMoneyRequestParam;
import com.nornerix.microbanking.topupAll.TopUpFragment;
import com.nornerix.microbanking.utilities.CustomProgressDialogFragment;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeneralDetailsFragment extends Fragment implements GeneralRemitContract.View, AdapterView.OnItemSelectedListener {

    /**
     * Serialises the request with Gson into the "data" argument, and onCreate decodes it from
     * there. Arguments are kept by the fragment manager when the fragment is recreated, so the
     * same data comes back.
     */
    public static GeneralDetailsFragment newInstance(SendMoneyRequestParam sendMoneyRequestParam) {
        GeneralDetailsFragment generalDetailsFragment = new GeneralDetailsFragment();
        Bundle args = new Bundle();
        args.putString("data", new Gson().toJson(sendMoneyRequestParam));
        generalDetailsFragment.setArguments(args);
        return generalDetailsFragment;
    }

    /**
     * Assigned in onCreateView, so every view access below needs that call to have run first.
     */
    FragmentSendRemitMoneyBinding binding;
    private GeneralRemitContract.Presenter presenter;
    private CustomProgressDialogFragment progressDialog;
    ArrayList<RemitBankLisDetail> remitBankList = new ArrayList<>();


    private DistrictListDetails district;
    ArrayList<AccountDetail> accountDetailArrayList = new ArrayList<>();

    private DaoSession daoSession;
    private TmkSharedPreferences preferences;
    RemitBankLisDetail remitLocationList;
    AccountDetail accountDetail;
    /**
     * Maps a payment type key to its display label. LinkedHashMap keeps insertion order, so the
     * "select" entry put first by setUpRemitPayType stays at spinner position 0. Utility.getKey
     * turns the selected label back into its key.
     */
    Map<String, String> paymentMap = new LinkedHashMap<>();
    SendMoneyInetractionlistener listener;
    private SendMoneyRequestParam sendMoneyRequestParam;
    private int selectedItemPosition;
    private List<RemitBankLisDetail> remitLocationLisDetail;
    /**
     * Empty until the payment type spinner selects position 1 ("B") or 2 ("C"). isValid and
     * getCharge treat any value other than "C" as the bank path.
     */
    private String remittancePayType = "";
    private final List<RemitPaymentTypeDetails> remitPaymentTypeDetail = new ArrayList<>();
    /**
     * The bank returned by request 102; the branch picker reads its bank name, so a bank must be
     * chosen before the branch row is clicked.
     */
    RemitBankLisDetail remitBankLisDetail;
    /**
     * The branch returned by request 103.
     */
    RemitBankLisDetail remitBranch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Decoded once here; every later handler reads and changes this same object.
            sendMoneyRequestParam = new Gson().fromJson(getArguments().getString("data"), SendMoneyRequestParam.class);
        }
        // The cast needs the application object to be a MoboScanApplication.
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        preferences = new TmkSharedPreferences(getContext());
        // The presenter instance isn't kept here; the presenter field is assigned only through
        // setPresenter.
        new GeneralRemitPresenter(this, daoSession, preferences, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_send_remit_money, container, false);
        // Restores values the user entered earlier, when the fragment is shown again with a filled
        // request.
        if (sendMoneyRequestParam != null) {
            setValueToField(sendMoneyRequestParam);
        }
        binding.asProceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only after validation passes are the account, the payment type key and the
                // amount copied into the request, which then goes to the listener tagged "sender".
                // The listener must have been set through setOnListener.
                if (presenter.isValid()) {
                    if (accountDetail != null)
                        sendMoneyRequestParam.setAccountNumber(accountDetail.getAccountNumber());
                    // The spinner shows labels, so the selected label is mapped back to its key in
                    // paymentMap; for example, the label stored under key "B" yields "B".
                    sendMoneyRequestParam.setPaymentType(Utility.getKey(paymentMap, binding.spinnerRemittancePayType.getSelectedItem().toString()));
                    sendMoneyRequestParam.setAmount((binding.etAmount.getText().toString()));
                    listener.onNextClick("sender", sendMoneyRequestParam);
                }
            }
        });

        // Picking a new bank clears the branch text and branch id, because a branch belongs to one
        // bank. The result comes back as request 102.
        binding.tvBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.tvBank.setText("");
                sendMoneyRequestParam.setBranchId(null);
                binding.tvBranch.setText("");
                startActivityForResult(new Intent(getActivity(), SelectBranchActivity.class).putExtra("from", "bank"), 102);
            }
        });

        binding.tvBranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.tvBranch.setText("");
                sendMoneyRequestParam.setBranchId(null);
                // Passes the chosen bank's name so the picker can list that bank's branches; the
                // result comes back as request 103.
                startActivityForResult(new Intent(getActivity(), SelectBranchActivity.class)
                        .putExtra("from", "branch")
                        .putExtra("bankName", remitBankLisDetail.getBankName()), 103);
            }
        });

        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews attaches the spinner and text listeners before accounts and payment types
        // load, so the selections those loads cause are handled.
        presenter.initViews();
        presenter.getAccount();
        presenter.getRemitPayType();
    }


    /**
     * Rebuilds the visible fields from a saved request, and sends the presenter the address, bank
     * list and charge lookups the restored state needs.
     */
    private void setValueToField(SendMoneyRequestParam sendMoneyRequestParam) {
        if (sendMoneyRequestParam.getAmount() != null) {
            binding.etAmount.setText(String.valueOf(sendMoneyRequestParam.getAmount()));
        }

        if (sendMoneyRequestParam.getPaymentType() != null) {
            // paymentMap holds only what setUpRemitPayType has put in so far; that callback fills
            // the spinner again once the types arrive.
            Utility.setValueToSpinner(getActivity(), binding.spinnerRemittancePayType, paymentMap.values().toArray(new String[paymentMap.size()]), "0");

            if (sendMoneyRequestParam.getPaymentType().equalsIgnoreCase("B")) {

                // For bank deposit, the branch text is filled from the stored branch id.
                binding.tvBranch.setText(sendMoneyRequestParam.getBranchId() != null ? sendMoneyRequestParam.getBranchId() : "");
            }
        } else {
            Utility.setValueToSpinner(getActivity(), binding.spinnerRemittancePayType, paymentMap.values().toArray(new String[paymentMap.size()]), "0");
        }

        if (sendMoneyRequestParam.getGeneralDistrictName() != null) {
            binding.lvSelectDistrict.setVisibility(View.VISIBLE);

            if (sendMoneyRequestParam.getPaymentType().equalsIgnoreCase("C")) {
                binding.tvDistrictName.setText(sendMoneyRequestParam.getGeneralDistrictName());
            }
        }

        if (sendMoneyRequestParam.getGeneralDistrictName() != null) {
            binding.lvSelectDistrict.setVisibility(View.VISIBLE);
            binding.tvDistrictName.setText(sendMoneyRequestParam.getGeneralDistrictName());

            // For cash pickup, the bank, branch and location fields of the request are cleared so
            // no bank data goes with it. Otherwise the bank and branch names are restored, and the
            // addresses and bank list are requested.
            if (sendMoneyRequestParam.getPaymentType().equalsIgnoreCase("C")) {
                if (sendMoneyRequestParam.getGeneralDistrictName() != null) {
                    binding.lvAgent.setVisibility(View.VISIBLE);
                    binding.lvAmount.setVisibility(View.VISIBLE);
                    presenter.getAddress(sendMoneyRequestParam.getGeneralDistrictName());
                } else {
                    binding.lvAgent.setVisibility(View.VISIBLE);
                    binding.lvAmount.setVisibility(View.VISIBLE);
                }

                sendMoneyRequestParam.setBranchName(null);
                sendMoneyRequestParam.setBranchId(null);
                sendMoneyRequestParam.setBankName(null);
                sendMoneyRequestParam.setLocationId(null);
            } else {
                binding.tvBank.setText(sendMoneyRequestParam.getBankName() != null ? sendMoneyRequestParam.getBankName() : "");
                binding.tvBranch.setText(sendMoneyRequestParam.getBranchName() != null ? sendMoneyRequestParam.getBranchName() : "");
                presenter.getAddress(sendMoneyRequestParam.getGeneralDistrictName());
                presenter.getRemitBankList();
            }

        }

        // Recomputes the charge for a restored amount so the cost preview matches it.
        if (sendMoneyRequestParam.getAmount() != null) {
            getCharge(sendMoneyRequestParam.getAmount());
        }

    }

    @Override
    public void clearFields() {

    }


    @Override
    public void setUpDistrict(ArrayList<DistrictListDetails> districtListDetails) {
    }

    @Override
    public void setUpRemitBankList(ArrayList<RemitBankLisDetail> remitBankLisDetailArrayList) {
    }

    @Override
    public void setUpAccounts(ArrayList<AccountDetail> accountDetailArrayList) {
        // Index 0 is a placeholder with id -1, and LOAN accounts are skipped. For example,
        // savings, loan and current become placeholder, savings and current. Spinner positions
        // then match list indices, which onItemSelected depends on.
        this.accountDetailArrayList.clear();
        this.accountDetailArrayList.add(new AccountDetail(-1L, "Select Account"));
        for (AccountDetail accountDetail1 : accountDetailArrayList) {
            if (accountDetail1.getAccountMode() != AccountMode.LOAN) {
                this.accountDetailArrayList.add(accountDetail1);
            }
        }
        TopUpFragment.AccountSpinnerAdapter adapter = new TopUpFragment.AccountSpinnerAdapter(getContext(), this.accountDetailArrayList);
        // The selection listener is attached before the adapter, so the first selection made after
        // the adapter is set reaches onItemSelected.
        binding.spinnerAccount.setOnItemSelectedListener(this);
        binding.spinnerAccount.setAdapter(adapter);
    }

    @Override
    public void setPresenter(GeneralRemitContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void showProgress(String title, String message) {
        // A dialog is created only once and then reused; the title and message arguments are not
        // passed on.
        if (progressDialog == null) {
            progressDialog = Utility.showCustomDialog((AppCompatActivity) getActivity());
        }

    }

    @Override
    public void hideProgress() {

        // Any exception thrown while dismissing is only logged.
        try {
            if (progressDialog != null) progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showErrorMsg(String title, String message) {
        try {
            // Failures while showing the dialog are logged rather than thrown.
            Utility.showInfoDialog(getContext(), title, message);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showSuccessSms(String msg) {

    }

    @Override
    public void setLocationList(ArrayList<RemitBankLisDetail> addressList) {
    }

    @Override
    public void setUpAddress(ArrayList<RemitBankLisDetail> addressList) {
        // Shows the agent section for cash pickup and the bank section for any other type; the
        // amount row is shown in both cases.
        if (remittancePayType.equalsIgnoreCase("C")) {
            binding.lvAgent.setVisibility(View.VISIBLE);
            binding.lvBank.setVisibility(View.GONE);
        } else {
            binding.lvAgent.setVisibility(View.GONE);
            binding.lvBank.setVisibility(View.VISIBLE);
        }
        binding.lvAmount.setVisibility(View.VISIBLE);
        // Kept in a field because the spinner listener below indexes this list by position.
        this.remitLocationLisDetail = addressList;
        if (remitLocationLisDetail != null) {
            RemitLocationAdapter adapter = new RemitLocationAdapter(addressList, getActivity());
            binding.spinnerLocation.setAdapter(adapter);
        }
        binding.spinnerLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes this list directly, so the spinner adapter must be built
                // from the same list.
                RemitBankLisDetail remitBankLisDetail = remitLocationLisDetail.get(position);
                String locationCode = remitBankLisDetail.getlocationId();
                if (locationCode != null) {
                    if (remittancePayType.equalsIgnoreCase("C")) {
                        // Only cash pickup stores the location id. Long.parseLong throws
                        // NumberFormatException if the id is not numeric.
                        sendMoneyRequestParam.setLocationId(Long.parseLong(locationCode));
                    }
                }
                String locationName = remitBankLisDetail.getLocationName();
                if (locationName != null) {
                    sendMoneyRequestParam.setLocationName(locationName);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void initViews() {
        // Asks for a charge on each edit that parses to a positive number; typing "150" triggers
        // lookups for "1", "15" and "150". Text such as "." throws NumberFormatException, which is
        // caught and logged.
        binding.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (!TextUtils.isEmpty(s.toString()) && Double.valueOf(s.toString()) > 0) {
                        getCharge(s.toString());
                    }
                } catch (NullPointerException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.spinnerRemittancePayType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Select" entry, which setUpRemitPayType always puts first.
                selectedItemPosition = binding.spinnerRemittancePayType.getSelectedItemPosition();
                // position 1 is bank deposit, position 2 is cash pickup
                if (selectedItemPosition == 1) {
                    binding.lvSelectDistrict.setVisibility(View.GONE);
                    binding.lvAgent.setVisibility(View.GONE);
                    binding.lvBank.setVisibility(View.VISIBLE);

                    binding.tvDistrictName.setText("");
                    // Both the field and the request are updated, because getCharge and isValid
                    // read the field while the proceed handler reads the request.
                    remittancePayType = "B";

                    sendMoneyRequestParam.setPaymentType(remittancePayType);
                    sendMoneyRequestParam.setPaymentTypeTitle("Bank Deposit");

                } else if (selectedItemPosition == 2) {
                    binding.lvBranch.setVisibility(View.GONE);
                    binding.lvSelectDistrict.setVisibility(View.VISIBLE);
                    binding.lvBank.setVisibility(View.GONE);
                    // Cash pickup drops any branch id. If a district is already chosen, its name
                    // is shown again and its agent locations are reloaded.
                    sendMoneyRequestParam.setBranchId(null);
                    if (sendMoneyRequestParam.getGeneralDistrictName() != null) {
                        if (sendMoneyRequestParam.getGeneralDistrictName() != null) {
                            binding.lvAgent.setVisibility(View.VISIBLE);
                            binding.tvDistrictName.setText(sendMoneyRequestParam.getGeneralDistrictName() != null ? sendMoneyRequestParam.getGeneralDistrictName() : "");
                            presenter.getAddress(sendMoneyRequestParam.getGeneralDistrictName());
                        } else {
                            binding.lvAgent.setVisibility(View.GONE);
                        }
                    } else {
                        binding.lvAgent.setVisibility(View.GONE);
                    }

                    remittancePayType = "C";
                    sendMoneyRequestParam.setPaymentType(remittancePayType);
                    sendMoneyRequestParam.setPaymentTypeTitle("Cash Pickup");

                } else {
                    // On the "Select" entry the sections are hidden, but remittancePayType keeps
                    // its previous value.
                    binding.lvAgent.setVisibility(View.GONE);
                    binding.lvSelectDistrict.setVisibility(View.GONE);
                    binding.lvBranch.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.tvDistrictName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the district picker; the result arrives as request 101.
                startActivityForResult(new Intent(getActivity(), SelectDistrictActivity.class), 101);
            }
        });
        binding.tvDistrictName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the district error as soon as the text changes, for example after a
                // district is picked.
                binding.tilDistrict.setError("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public boolean isValid() {
        // Most checks set valid to false and carry on, so several errors can be shown at once; the
        // branch checks at the end return false right away.
        boolean valid = true;
        if (Utility.getValueFromSpinner(binding.spinnerRemittancePayType).equalsIgnoreCase("Select")) {
            showSnackBar("Please , select payment type");
            valid = false;
        }

        // Cash pickup needs a district. Any other type needs both a bank and a branch label.
        if (remittancePayType.equalsIgnoreCase("C")) {
            if (TextUtils.isEmpty(binding.tvDistrictName.getText())) {
                binding.tilDistrict.setError("Please select district");
                valid = false;
            }
        } else {
            if (TextUtils.isEmpty(binding.tvBank.getText())) {
                showSnackBar("Bank is required");
                valid = false;
            }

            if (TextUtils.isEmpty(binding.tvBranch.getText())) {
                showSnackBar("Branch is required");
                valid = false;
            }
        }
        // Dots are removed first, so "." counts as empty and is reported invalid. "50" fails the
        // minimum check, and "100" passes.
        if (TextUtils.isEmpty(binding.etAmount.getText().toString().replace(".", ""))) {
            binding.tilAmount.setError(" Invalid Amount .");
            valid = false;
        } else if (Double.parseDouble(binding.etAmount.getText().toString()) < 100) {
            binding.tilAmount.setError("Amount shouldn't be less than 100 .");
            valid = false;
        }

        // Rejects the placeholder account. If no account was ever selected, accountDetail is null
        // and this check passes.
        if (accountDetail != null && accountDetail.getAccountNumber().equalsIgnoreCase("Select Account")) {
            showSnackBar("Account is required");
            valid = false;
        }

        if (TextUtils.isEmpty(binding.etAmount.getText())) {
            showSnackBar("Amount is required");
            valid = false;
        }
        // When the branch row is shown, a payment type is required. For bank deposit, either a
        // picked bank or a stored branch id must exist; any other type has its branch id cleared.
        if (binding.lvBranch.getVisibility() == View.VISIBLE) {
            if (sendMoneyRequestParam.getPaymentType() == null) {
                showSnackBar("Payment type is required");
                return false;
            } else if (sendMoneyRequestParam.getPaymentType().equalsIgnoreCase("B")) {
                if (remitBankLisDetail == null && sendMoneyRequestParam.getBranchId() == null) {
                    showSnackBar("Branch is required");
                    return false;
                }
            } else {
                sendMoneyRequestParam.setBranchId(null);
            }
        }
        return valid;
    }

    private void showSnackBar(String msg) {
        Snackbar.make(binding.rootLayout, msg, Snackbar.LENGTH_LONG).show();
    }

    private void getCharge(String amount) {
        // Cash pickup sends the chosen district name, while every other type sends the fixed
        // "Kathmandu". The location id is sent as text.
        if (remittancePayType.equalsIgnoreCase("C"))
            presenter.getCharge(amount, remittancePayType, String.valueOf(sendMoneyRequestParam.getLocationId()), sendMoneyRequestParam.getGeneralDistrictName());
        else
            presenter.getCharge(amount, remittancePayType, String.valueOf(sendMoneyRequestParam.getLocationId()), "Kathmandu");
    }

    @Override
    public void setUpCharge(RemittanceChargeDetail remittanceChargeDetail) {
        // The service charge is stored on the request before the preview is drawn.
        sendMoneyRequestParam.setCharge(remittanceChargeDetail.getServiceCharge());
        plotChargeData(remittanceChargeDetail);
    }

    @Override
    public void setUpRemitPayType(HashMap<String, String> payType) {
        // Clears and refills the map so "select" maps to "Select" first, followed by the
        // presenter's types in the iteration order of its HashMap. The spinner then preselects the
        // label for the stored payment type, or passes "0" when no type is stored.
        paymentMap.clear();
        paymentMap.put("select", "Select");
        paymentMap.putAll(payType);
        if (sendMoneyRequestParam.getPaymentType() != null)
            Utility.setValueToSpinner(getActivity(), binding.spinnerRemittancePayType, paymentMap.values().toArray(new String[paymentMap.size()]), paymentMap.get(sendMoneyRequestParam.getPaymentType()));
        else
            Utility.setValueToSpinner(getActivity(), binding.spinnerRemittancePayType, paymentMap.values().toArray(new String[paymentMap.size()]), "0");
    }

    /**
     * Shows the amount, charge and total; for example, an amount of 1000 with a charge of 25 shows
     * a paying amount of 1025.0. If the amount is empty or only dots, the summary is hidden.
     */
    private void plotChargeData(RemittanceChargeDetail remittanceChargeDetail) {
        binding.shadowView.setVisibility(View.VISIBLE);
        binding.tvAmount.setText(binding.etAmount.getText().toString());
        binding.tvCharge.setText(String.valueOf(remittanceChargeDetail.getServiceCharge()));
        if (!TextUtils.isEmpty(binding.etAmount.getText().toString().replace(".", ""))) {
            double payingAmount = Double.parseDouble(binding.etAmount.getText().toString()) + remittanceChargeDetail.getServiceCharge();
            binding.tvPayingAmount.setText(String.valueOf(payingAmount));
        } else {
            binding.shadowView.setVisibility(View.GONE);
        }
    }

    @Override
    public void accessTokenFailed(boolean fail) {
        if (fail) {
            // Marks the token as expired before the dialog opens. When the dialog is dismissed,
            // the host activity, which must be a BaseActivity, shows its lock screen.
            preferences.setTokenExpired(true);
            Utility.showInfoDialog(getContext(), "Session Expired",
                    "Your session has expired. Please login again to continue.").setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ((BaseActivity) getActivity()).showLockScreen(getClass().getSimpleName());
                }
            });
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Handles the account spinner only. Index i maps straight into accountDetailArrayList, so
        // position 0 selects the placeholder.
        if (accountDetailArrayList != null && accountDetailArrayList.size() > 0) {
            accountDetail = accountDetailArrayList.get(i);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Must be called before the proceed button is used, since the click handler calls the listener
     * directly.
     */
    public void setOnListener(SendMoneyInetractionlistener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101: district, 102: bank, 103: branch
        if (requestCode == 101) {
            if (data != null && data.getStringExtra("district") != null) {

                binding.lvAgent.setVisibility(View.VISIBLE);
                binding.lvAmount.setVisibility(View.VISIBLE);
                // The district is stored on the request by name. Agent locations are loaded only
                // for cash pickup; for any other type, the agent, bank and branch sections are
                // hidden.
                district = new Gson().fromJson(data.getStringExtra("district"), DistrictListDetails.class);
                binding.tvDistrictName.setText(district.getDistrictName());
                sendMoneyRequestParam.setGeneralDistrictName(district.getDistrictName());
                if (remittancePayType.equalsIgnoreCase("C")) {
                    binding.lvAgent.setVisibility(View.VISIBLE);
                    binding.lvBank.setVisibility(View.GONE);
                    binding.lvBranch.setVisibility(View.GONE);
                    presenter.getAddress(district.getDistrictName());
                } else {
                    binding.lvBank.setVisibility(View.GONE);
                    binding.lvBranch.setVisibility(View.GONE);
                    binding.lvAgent.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == 102) {
            if (data != null && data.getStringExtra("bank") != null) {

                // The bank's location id becomes the request's location id, and its bank name is
                // also used as the location name. The branch row appears only for bank deposit,
                // and the charge is recomputed if an amount is already entered.
                remitBankLisDetail = new Gson().fromJson(data.getStringExtra("bank"), RemitBankLisDetail.class);
                binding.tvBank.setText(remitBankLisDetail.getBankName());
                sendMoneyRequestParam.setBankName(remitBankLisDetail.getBankName());
                sendMoneyRequestParam.setLocationId(Long.parseLong(remitBankLisDetail.getlocationId()));
                sendMoneyRequestParam.setLocationName(remitBankLisDetail.getBankName());
                if (remittancePayType.equalsIgnoreCase("B")) {
                    binding.lvBranch.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(binding.etAmount.getText())) {
                    getCharge(binding.etAmount.getText().toString());
                }
            }
        } else if (requestCode == 103) {
            if (data != null && data.getStringExtra("branch") != null) {
                binding.lvAmount.setVisibility(View.VISIBLE);
                // The branch name is stored as both the branch id and the branch name. The
                // branch's location id replaces the one set from the bank, and the charge is
                // recomputed if an amount is present.
                remitBranch = new Gson().fromJson(data.getStringExtra("branch"), RemitBankLisDetail.class);
                binding.tvBranch.setText(remitBranch.getBranchName());
                sendMoneyRequestParam.setBranchId(remitBranch.getBranchName());
                sendMoneyRequestParam.setBranchName(remitBranch.getBranchName());
                sendMoneyRequestParam.setLocationId(Long.parseLong(remitBranch.getlocationId()));
                if (!TextUtils.isEmpty(binding.etAmount.getText())) {
                    getCharge(binding.etAmount.getText().toString());
                }
            }
        }
    }
}
