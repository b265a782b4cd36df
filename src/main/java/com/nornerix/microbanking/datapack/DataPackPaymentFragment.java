/*
 * Screen for buying a mobile data pack: the user enters or picks a phone number, chooses a funding
 * account and a package, then confirms and pays through the presenter. newInstance wraps a
 * ServiceDetail into the arguments, and onCreate unwraps it and builds the presenter.
 * onViewCreated asks the presenter to set up views, load accounts and load packages, which come
 * back through setUpAccounts and setUpPackages. Proceeding runs validation, a confirm dialog, then
 * a fingerprint or PIN dialog, and finally presenter.dataPackPay, whose result arrives in
 * showSuccess. The package spinner and the package picker activity both write the shared selected
 * package, the price fields and the "code" entry of hashResponse.
 */
package com.nornerix.microbanking.datapack;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.nornerix.microbanking.ConfirmDialog.ConfirmDataDialog;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.FragmentDatapackPaymentBinding;
import com.nornerix.microbanking.datapack.mvp.DataPackContract;
import com.nornerix.microbanking.datapack.mvp.DataPackPresenter;
import com.nornerix.microbanking.datapack.pojo.DataPackPackage;
import com.nornerix.microbanking.datapack.pojo.DataPackPackageDetails;
import com.nornerix.microbanking.datapack.pojo.DataPackPayResponse;
import com.nornerix.microbanking.message_dialogs.EnterPinDialogFragment;
import com.nornerix.microbanking.message_dialogs.FingerPrintDialogFragment;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.AccountMode;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.model.transactionmodel.SavedPaymentModel;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.response.ResponsesFragment;
import com.nornerix.microbanking.response.pojo.CommonResponseDetails;
import com.nornerix.microbanking.topupAll.TopUpFragment;
import com.nornerix.microbanking.utilities.CustomProgressDialogFragment;
import com.nornerix.microbanking.utilities.Patterns;
import com.nornerix.microbanking.utilities.Utility;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.parceler.Parcels;

public class DataPackPaymentFragment extends Fragment implements DataPackContract.View, AdapterView.OnItemSelectedListener {
    /**
     * Bundle key under which newInstance stores the wrapped ServiceDetail and onCreate reads it
     * back.
     */
    private static final String SERVICE_DETAIL = "service_detail";
    /**
     * Request code for SelectDatapackActivity; the contact picker uses 7777, so the two codes must
     * stay distinct for onActivityResult to tell the results apart.
     */
    private static final int DATA_PICKER_REQUEST = 101;
    /**
     * Icon URI built in initViews and reused by showSuccess for the response screen; being static,
     * it holds whatever the most recent initViews call of any instance set.
     */
    private static Uri uri;
    /**
     * Inflated in onCreateView; every view access goes through it, so the methods that touch it
     * need the view to exist.
     */
    FragmentDatapackPaymentBinding binding;
    /**
     * Contact suggestion adapter for the mobile number field, rebuilt on each readContact call.
     */
    SimpleAdapter adapter;
    private DataPackContract.Presenter presenter;
    private ServiceDetail serviceDetail;
    private CustomProgressDialogFragment progressDialog;
    /**
     * Backing list of the account spinner; index 0 is always the "Select Account" placeholder, so
     * spinner positions index straight into this list.
     */
    private final List<AccountDetail> accountDetails = new ArrayList<>();
    private DaoSession daoSession;
    private String mobile_number;
    private String totalPayAmount;
    private final String amount = "0";
    Map<Long, String> accountMap = new LinkedHashMap<>();
    Map<Long, AccountDetail> accountDetailMap = new LinkedHashMap<>();


    /**
     * Rows shown by the confirm dialog, kept in the order the proceed handler inserts them.
     */
    LinkedHashMap<String, String> datas;
    private TmkSharedPreferences preferences;
    /**
     * Request parameters from the package response; set in setUpPackages, then its "code" entry is
     * overwritten on every package selection and the whole map is passed to dataPackPay.
     */
    private HashMap<String, String> hashResponse;
    /**
     * Contact rows with "Name" and "Phone" keys, read both by the suggestion adapter and by the
     * suggestion click handler.
     */
    private ArrayList<Map<String, String>> contactArrayList;
    /**
     * Account chosen in the account spinner; position 0 yields the placeholder entry, which
     * isValid rejects through the spinner position.
     */
    private AccountDetail selectedAccount;
    /**
     * Package chosen either through the package spinner or through the picker activity; isValid
     * refuses to proceed while it is null.
     */
    private DataPackPackage dataPackPackage;
    /**
     * Packages from the last setUpPackages call; the package spinner's positions index into this
     * list, because its adapter is built from a copy in the same order.
     */
    private List<DataPackPackage> dataPackPackages;
    /**
     * Created in onCreate, before any view exists, so fetchRecentTransaction can fill it early;
     * showRecentPayments later attaches it to the list view.
     */
    private ArrayAdapter<String> recentPayments;

    /**
     * Both patterns must match the whole string: the general mobile format and a second,
     * service-specific pattern.
     */
    private Boolean validateNcellNumber(String number) {
        return (Pattern.compile(Patterns.MOBILE).matcher(number).matches() && Pattern.compile(Patterns.NCELL).matcher(number).matches());
    }

    /**
     * The general mobile pattern must match, plus either of the two service-specific patterns.
     */
    private Boolean validateNtcNumber(String number) {
        return (Pattern.compile(Patterns.MOBILE).matcher(number).matches() &&
                (Pattern.compile(Patterns.ntcprepaid).matcher(number).matches() ||
                        Pattern.compile(Patterns.ntcpostpaid).matcher(number).matches()));
    }

    /**
     * Required constructor for frgament
     */
    public DataPackPaymentFragment() {

    }

    /**
     * use this instance to create new instance of this serviceDetail
     *
     * @param serviceDetail details of selected serviceDetail
     * @return instance of DataPackPaymentFragment
     */
    public static DataPackPaymentFragment newInstance(ServiceDetail serviceDetail) {
        DataPackPaymentFragment fragment = new DataPackPaymentFragment();
        Bundle args = new Bundle();
        // Parcels.wrap lets the ServiceDetail travel through the Bundle; fragment arguments are
        // restored when the system recreates the fragment.
        args.putParcelable(SERVICE_DETAIL, Parcels.wrap(serviceDetail));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reaches the DaoSession through the application object, so the application must be a
        // MoboScanApplication for this cast to succeed.
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        preferences = new TmkSharedPreferences(getContext());
        // The presenter is created with this view but not kept here; the presenter field is filled
        // only through setPresenter.
        new DataPackPresenter(this, daoSession, preferences,getContext());
        recentPayments = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        Bundle bundle = getArguments();
        // Without arguments, serviceDetail stays null and no recent payments are loaded here;
        // fetchRecentTransaction reads the presenter field, so it must already be set at this
        // point.
        if (bundle != null) {
            serviceDetail = Parcels.unwrap(bundle.getParcelable(SERVICE_DETAIL));
            fetchRecentTransaction();
        }
    }

    void readContact() {
        try {
            // Any failure while reading contacts is logged and replaced by an empty list, so the
            // adapter below is still built and the field still works without suggestions.
            contactArrayList = Utility.getContactList(getContext());
        } catch (Exception e) {
            contactArrayList = new ArrayList<>();
            e.printStackTrace();
        }
        // Maps each row's "Name" and "Phone" values to the two text views of the suggestion row
        // layout.
        adapter = new SimpleAdapter(getContext(), contactArrayList, R.layout.row_autocomplete_view, new String[]{"Name", "Phone"}, new int[]{R.id.ccontName
                , R.id.ccontNo});
        binding.etMobileNumber.setAdapter(adapter);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_datapack_payment, container, false);
        View root = binding.getRoot();
        // Permission request is fired on every view creation and its result is not handled here;
        // readContact runs again in onResume, so contacts show up on a later resume once access is
        // granted.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS}, 1007);
        readContact();
        binding.etMobileNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Suggestion items are the maps from contactArrayList, so the "Phone" and "Name"
                // keys come from Utility.getContactList.
                Map map = (Map) parent.getItemAtPosition(position);
                String mobileNO = (String) map.get("Phone");
                final String name = (String) map.get("Name");
                // The country prefix is stripped before validation; a number that fails the
                // service check clears the field and shows an info dialog instead of being filled
                // in.
                switch (serviceDetail.getUniqueIdentifier()) {
                    case "ntc_data_pack":
                        if (validateNtcNumber(Utility.deleteCountry(mobileNO))) {
                            binding.etMobileNumber.setText(Utility.deleteCountry(mobileNO));
                        } else {
                            binding.etMobileNumber.setText("");
                            Utility.showInfoDialog(getContext(), "Select Namaste Service", "Please select Namaste Service");
                        }
                        break;
                    case "ncell_data_pack":
                        if (validateNcellNumber(Utility.deleteCountry(mobileNO))) {
                            binding.etMobileNumber.setText(Utility.deleteCountry(mobileNO));
                        } else {
                            binding.etMobileNumber.setText("");
                            Utility.showInfoDialog(getContext(), "Select Ncell Service", "Please select Ncell Service");
                        }
                        break;
                    // Any identifier other than the two handled cases sets the text and then
                    // throws IllegalStateException out of the click handler.
                    default:
                        binding.etMobileNumber.setText(Utility.deleteCountry(mobileNO));
                        throw new IllegalStateException("Unexpected value: " + serviceDetail.getUniqueIdentifier());
                }

            }
        });
        binding.btnPickContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContactsPicked(v);
            }
        });
        binding.spinnerAccount.setOnItemSelectedListener(this);
        binding.btnproceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs through the presenter; only when it passes are the confirm rows
                // built, so selectedAccount and dataPackPackage are set by the time they are read
                // below.
                if (presenter.isValid()) {
                    datas = new LinkedHashMap<>();
                    datas.put("Account Number", selectedAccount.getAccountNumber());
                    datas.put("Mobile Number", binding.etMobileNumber.getText().toString());
                    datas.put("Data Package", dataPackPackage.getName());
                    datas.put("Amount", binding.payAmount.getText().toString());
                    datas.put("Remark", serviceDetail.getService());
                    ConfirmDataDialog confirmDataDialog = new ConfirmDataDialog(datas,
                            "mbank/serviceIcon/" + serviceDetail.getIcon());
                    confirmDataDialog.show(getFragmentManager(), "");
                    confirmDataDialog.setOnProceedListener(new ConfirmDataDialog.ProceedListener() {
                        @Override
                        public void onProceedClicked() {
                            // The fingerprint route is offered only when that preference is on;
                            // otherwise the fingerprint-dialog flag is set and the PIN dialog is
                            // shown directly.
                            if (preferences.getFingerPrintPaymentEnableClicked())
                                showUsePinOrFingerprint(getActivity());
                            else {
                                preferences.setFingerPrintDialog(true);
                                showEnterPinDialog(getActivity());
                            }
                        }
                    });
                }
            }
        });


        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel ends the whole host activity rather than popping this fragment.
                getActivity().finish();
            }
        });
        binding.imageButtonShowInstructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.showInfoDialog(getContext(), getString(R.string.instruction), serviceDetail.getInstructions()).show();
            }
        });
        binding.cbFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = binding.cbFavourite.isChecked();
                // The favourite state follows the checkbox value at the moment of the click.
                presenter.setFavourite(serviceDetail, checked);
            }
        });
        //Button click listener.
        binding.btnSavePayments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses the sliding panel that holds the recent payments list.
                binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        //This is to add the listener to panel.
        binding.slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.i("TAG", "onPanelStateChanged " + newState);
            }
        });
        // Attaches the recent payments adapter that onCreate already filled.
        showRecentPayments(serviceDetail);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the recent list reflects payments made since, and contacts are
        // reread after a permission grant.
        fetchRecentTransaction();
        readContact();
    }

    public void onContactsPicked(View v) {
        Log.d("PERMISSION_MANAGER", String.valueOf(ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS)));

        final Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((BaseActivity) getActivity()).setGettingResult(true);
        // The result comes back to onActivityResult under request code 7777.
        startActivityForResult(intent, 7777);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from either picker are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 7777) {
                // Picked numbers go through the same strip-and-validate rules as suggestion
                // clicks, including the throw for unknown identifiers.
                String mobileNo = Utility.contactPicked(data, getActivity());
                switch (serviceDetail.getUniqueIdentifier()) {
                    case "ntc_data_pack":
                        if (validateNtcNumber(Utility.deleteCountry(mobileNo))) {
                            binding.etMobileNumber.setText(Utility.deleteCountry(mobileNo));
                        } else {
                            binding.etMobileNumber.setText("");
                            Utility.showInfoDialog(getContext(), "Select Namaste Service", "Please select Namaste Service");
                        }
                        break;
                    case "ncell_data_pack":
                        if (validateNcellNumber(Utility.deleteCountry(mobileNo))) {
                            binding.etMobileNumber.setText(Utility.deleteCountry(mobileNo));
                        } else {
                            binding.etMobileNumber.setText("");
                            Utility.showInfoDialog(getContext(), "Select Ncell Service", "Please select Ncell Service");
                        }
                        break;
                    default:
                        binding.etMobileNumber.setText(Utility.deleteCountry(mobileNo));
                        throw new IllegalStateException("Unexpected value: " + serviceDetail.getUniqueIdentifier());
                }
            } else if (requestCode == DATA_PICKER_REQUEST) {
                // The picker activity returns the package wrapped under "data_pack_selected"
                // inside the "selected_data_bundle" extra.
                Bundle bundleData = data.getBundleExtra("selected_data_bundle");
                dataPackPackage = Parcels.unwrap(bundleData.getParcelable("data_pack_selected"));
                if (dataPackPackage != null) {
                    String code = dataPackPackage.getCode();
                    String amount = dataPackPackage.getAmount();
                    // The chosen package's code replaces the "code" entry that dataPackPay later
                    // sends; this needs hashResponse, which setUpPackages sets.
                    hashResponse.put("code", code);
                    String description = dataPackPackage.getDescription();
                    binding.tvPackageDisc.setVisibility(View.VISIBLE);
                    binding.tvPackageDisc.setText(description);
                    // Adding zero just parses the amount to a double: an amount of "199" is shown
                    // as "199.0" in both fields, and a non-numeric amount throws
                    // NumberFormatException.
                    double payment = Double.parseDouble("0") + Double.parseDouble(amount);
                    binding.amount.setText(Double.toString(payment));
                    binding.payAmount.setText(Double.toString(payment));
                    binding.layoutAmount.setVisibility(View.VISIBLE);
                    binding.layoutPayAmount.setVisibility(View.VISIBLE);

                }
                binding.etselectDataPack.setText(dataPackPackage.getName());
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up first, then accounts and packages are requested; these three calls read
        // serviceDetail, so it must have been restored from the arguments.
        presenter.initViews();
        presenter.getAccounts();
        presenter.getPackages(serviceDetail.getUniqueIdentifier());
    }


    /**
     * Fingerprint route: success pays with the returned PIN exactly like the PIN dialog does,
     * failure only shows a snackbar, and "use PIN" switches to the PIN dialog.
     */
    public void showUsePinOrFingerprint(Activity activity) {
        FingerPrintDialogFragment fingerPrintDialogFragment = FingerPrintDialogFragment.newInstance("");
        fingerPrintDialogFragment.setOnFingerPrintListener(new FingerPrintDialogFragment.OnFingerPrintListener() {
            @Override
            public void onPinAccessSuccess(String pin) {
                fingerPrintDialogFragment.dismissAllowingStateLoss();
                // Number and amount are read from the views when authentication succeeds, not when
                // the confirm dialog was shown.
                presenter.dataPackPay(serviceDetail, selectedAccount, binding.etMobileNumber.getText().toString(), binding.payAmount.getText().toString(), pin, hashResponse);
            }

            @Override
            public void onPinAccessFaild(String message) {
                fingerPrintDialogFragment.dismissAllowingStateLoss();
                showSnackBarMessage(message);
            }

            @Override
            public void onUsemPin() {
                fingerPrintDialogFragment.dismissAllowingStateLoss();
                showEnterPinDialog(getActivity());

            }

        });
        // Shown through the child fragment manager, so the dialog is tied to this fragment.
        fingerPrintDialogFragment.show(getChildFragmentManager(),"");
    }

    private void showEnterPinDialog(Activity activity) {
        EnterPinDialogFragment enterPinDialogFragment = EnterPinDialogFragment.newInstance();
        enterPinDialogFragment.setOnPinEnterSuccessListener(new EnterPinDialogFragment.OnPinEnterSuccessListener() {
            @Override
            public void onPinFetched(String pin) {
                enterPinDialogFragment.dismissAllowingStateLoss();
                // Same payment call as the fingerprint route, using the PIN typed here.
                presenter.dataPackPay(serviceDetail, selectedAccount, binding.etMobileNumber.getText().toString(), binding.payAmount.getText().toString(), pin, hashResponse);
            }

            @Override
            public void onCancelClicked() {
                // Cancelling only closes the dialog; no payment is attempted.
                enterPinDialogFragment.dismissAllowingStateLoss();
            }
        });
        enterPinDialogFragment.show(getChildFragmentManager(),"");

    }


    @Override
    public void setPresenter(DataPackContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String message) {
        // Title and message are ignored; only the latest dialog reference is kept, so hideProgress
        // dismisses the most recent one.
        progressDialog = Utility.showCustomDialog((AppCompatActivity) getActivity());
    }

    @Override
    public void hideProgress() {
        // Any exception from dismissing is logged and swallowed, so hiding never throws to the
        // presenter.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showErrorMsg(String title, String message) {
        Utility.showInfoDialog(getActivity(), title, message);
    }

    @Override
    public void setUpAccounts(ArrayList<AccountDetail> accountDetailList) {
        // Rebuilds the list with the placeholder first and loan accounts left out: for input
        // [savings, loan, current] the spinner shows Select Account, savings, current at positions
        // 0 to 2.
        accountDetails.clear();
        accountDetails.add(new AccountDetail(-1L, "Select Account"));
        for (AccountDetail detail : accountDetailList) {
            if (detail.getAccountMode() != AccountMode.LOAN) {
                accountDetails.add(detail);
            }
        }
        // Reuses the account adapter from TopUpFragment with the filtered list.
        TopUpFragment.AccountSpinnerAdapter accountSpinnerAdapter = new TopUpFragment.AccountSpinnerAdapter(getContext(), accountDetails);
        binding.spinnerAccount.setOnItemSelectedListener(this);
        binding.spinnerAccount.setAdapter(accountSpinnerAdapter);
    }

    @Override
    public void setUpPackages(DataPackPackageDetails dataPackPackageDetails) {
        // Packages and request parameters are kept for both selection paths before any selection
        // can happen.
        dataPackPackages = dataPackPackageDetails.getPackages();
        hashResponse = dataPackPackageDetails.getHashResponse();
        binding.ivTitle1.setText(String.format(getString(R.string.hello_1_s), serviceDetail.getService()));
        // A null or empty package list hides the details part and leaves the spinner without an
        // adapter.
        if(dataPackPackageDetails.getPackages()!=null&&dataPackPackageDetails.getPackages().size()>0){
            ArrayList<DataPackPackage> packages = new ArrayList<>();
            packages.addAll(dataPackPackageDetails.getPackages());
            DataPackageSpinnerAdapter dataPackAdapter = new DataPackageSpinnerAdapter(packages,
                    getContext());
            binding.spinnerPackages.setAdapter(dataPackAdapter);
        }else{
            binding.detailsPart.setVisibility(View.GONE);
        }
        // Tapping the field opens the picker activity with the full package list from this
        // response.
        binding.etselectDataPack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUpDataPack(dataPackPackageDetails.getPackages());
            }
        });

    }

    void setUpDataPack(List<DataPackPackage> packageList) {
        Intent intent = new Intent(requireActivity(), SelectDatapackActivity.class);
        Bundle bundle = new Bundle();
        // The list is wrapped with Parcels for the Bundle, and the icon name travels as a separate
        // extra; the choice returns under DATA_PICKER_REQUEST.
        bundle.putParcelable("DATAPACKLIST", Parcels.wrap(packageList));
        intent.putExtras(bundle);
        intent.putExtra("imageUrl", serviceDetail.getIcon());
        startActivityForResult(intent, DATA_PICKER_REQUEST);
    }

    @Override
    public void initViews() {
        // Icon address is NetworkUtil.BASE_URL followed by "mbank/serviceIcon/" and the service's
        // icon name.
        uri = Uri.parse(NetworkUtil.BASE_URL + "mbank/serviceIcon/" + serviceDetail.getIcon());
        // The logo is both the placeholder while loading and the fallback when loading fails.
        Glide.with(getContext())
                .load(uri)
                .placeholder(R.drawable.mbank_logo)
                .error(R.drawable.mbank_logo)
                .fitCenter()
                .into(binding.ivImage);
        // A label from the service replaces the default title and hint of the number field.
        if (serviceDetail.getLabelName() != null && !TextUtils.isEmpty(serviceDetail.getLabelName())) {
            binding.tvMobileNumber.setText(serviceDetail.getLabelName());
            binding.etMobileNumber.setHint(serviceDetail.getLabelName());
        } else {
            binding.tvMobileNumber.setText("Mobile Number*");
            binding.etMobileNumber.setHint("98xxxxxxxx");
        }
        binding.etMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit clears the error left by isValid.
                binding.tilMobileNUmber.setError("");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.spinnerPackages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selection is ignored until packages have loaded; otherwise the spinner position
                // indexes dataPackPackages and the same code, description and price steps run as
                // for the picker result.
                if (dataPackPackages != null) {
                    int itemId = binding.spinnerPackages.getSelectedItemPosition();
                    DataPackPackage dpp = dataPackPackages.get(itemId);
                    dataPackPackage = dpp;
                    String code = dpp.getCode();
                    String amount = dpp.getAmount();
                    hashResponse.put("code", code);
                    String description = dpp.getDescription();
                    binding.tvPackageDisc.setVisibility(View.VISIBLE);
                    binding.tvPackageDisc.setText(description);
                    double payment = Double.parseDouble("0") + Double.parseDouble(amount);
                    binding.amount.setText(Double.toString(payment));
                    binding.payAmount.setText(Double.toString(payment));
                    binding.layoutAmount.setVisibility(View.VISIBLE);
                    binding.layoutPayAmount.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    @Override
    public void clearFields() {
    }


    @Override
    public void accessTokenFailed(final boolean isTokenExpired) {
        // Only an expired token is handled: the flag is stored, and closing the info dialog opens
        // the host's lock screen with this class's simple name.
        if (isTokenExpired) {
            preferences.setTokenExpired(true);
            Utility.showInfoDialog(getContext(), "Session Expired", "Your session has expired." +
                    " Please login again to continue.").setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ((BaseActivity) getActivity()).showLockScreen(getClass().getSimpleName());
                }
            });

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on the view id; only the account spinner routes here, since the package
        // spinner has its own listener.
        switch (parent.getId()) {
            case R.id.spinner_Account:
                // A non-negative position indexes accountDetails directly, with 0 giving the
                // placeholder account.
                if (position >= 0)
                    selectedAccount = accountDetails.get(position);
                else selectedAccount = null;
                break;

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {


    }

    @Override
    public void initToolbar() {

    }


    @Override
    public void showSuccess(DataPackPayResponse packPayResponse) {

        // The response screen combines the server's message, status, transaction id and PDF URL
        // with form values; the amount comes from the package price field.
        CommonResponseDetails commonResponseDetails = new CommonResponseDetails();
        commonResponseDetails.setMessage(packPayResponse.getMessage());
        commonResponseDetails.setStatus(packPayResponse.getStatus());
        commonResponseDetails.setmAmount(binding.amount.getText().toString());
        commonResponseDetails.setAssociatedId(serviceDetail.getId());
        commonResponseDetails.setServiceInfoType("SERVICE");
        commonResponseDetails.setServiceTo(binding.etMobileNumber.getText().toString());
        commonResponseDetails.setTransactionIdentifier(packPayResponse.getTransactionIdentifier());
        commonResponseDetails.setAirlinesPdfUrl(packPayResponse.getAirlinesPdfUrl());
        // Uses the static icon URI set by initViews.
        commonResponseDetails.setServiceIcon(uri);
        commonResponseDetails.setServiceName(serviceDetail.getService());
        ResponsesFragment responsesFragment = ResponsesFragment.getInstance(commonResponseDetails);
        responsesFragment.show(getFragmentManager(), "RESPONSE");
    }
    @Override
    public void showSuccessSms(String message) {

    }

    @Override
    public boolean isValid() {
        // Checks run in order: empty number, length other than 10, no package, then the service's
        // length bounds and prefixes; the account check below runs regardless, so two messages can
        // appear together.
        mobile_number = binding.etMobileNumber.getText().toString();
        boolean flag = true;
        if (TextUtils.isEmpty(mobile_number)) {
            if (serviceDetail.getLabelName() != null && !TextUtils.isEmpty(serviceDetail.getLabelName())) {
                binding.tilMobileNUmber.setError(serviceDetail.getLabelName() + " must not be empty");
            } else {
                binding.tilMobileNUmber.setError("mobile number must not be empty");
            }
            flag = false;
        } else if (mobile_number.length() != 10) {
            binding.tilMobileNUmber.setError("number should have 10 digit");
            flag = false;
        } else if (dataPackPackage == null) {
            flag = false;
            showSnackBarMessage("Please select Data Package.");
        } else {
            flag = true;
            String prefixUnique = serviceDetail.getLabelPrefix();
            // Prefixes are comma-separated and not trimmed, so a space after a comma becomes part
            // of that prefix; a null prefix skips the prefix check.
            String[] splitString = prefixUnique == null ? null : prefixUnique.split(",");
            if (serviceDetail.getLabelMaxLength() != null && serviceDetail.getLabelMinLength() != null) {
                // Bounds are stored as strings and parsed as doubles; the length is already 10
                // here, so with min "10" and max "10" the check passes, and it fails only when the
                // bounds exclude 10.
                if ((Double.valueOf(serviceDetail.getLabelMaxLength()) < mobile_number.length()) || (Double.valueOf(serviceDetail.getLabelMinLength()) > mobile_number.length())) {
                    binding.tilMobileNUmber.setError(String.format(serviceDetail.getLabelName() + " must be at least %1$s and maximum %2$s characters long", serviceDetail.getLabelMinLength(), serviceDetail.getLabelMaxLength()));
                    flag = false;
                }
            }

            if (prefixUnique != null) {
                boolean accept = false;
                // The first matching prefix accepts: with prefixes "980,981", "9812345678" passes,
                // while with only "984" it fails and the error lists "[984]".
                for (String s : splitString) {
                    if (mobile_number.startsWith(s)) {
                        accept = true;
                        break;
                    }
                }
                if (!accept) {
                    binding.tilMobileNUmber.setError(String.format(serviceDetail.getLabelName() + " must begin from %1$s", Arrays.toString(splitString)));
                    flag = false;
                }
            }
        }
        // Position 0 is the "Select Account" placeholder added in setUpAccounts.
        if (binding.spinnerAccount.getSelectedItemPosition() == 0) {
            showSnackBarMessage("Please select accountNumber.");
            flag = false;
        }
        return flag;
    }

    private void showSnackBarMessage(String message) {
        // The snackbar is anchored to the root layout, so it needs the binding to be set.
        Snackbar.make(binding.rootLayout, message, Snackbar.LENGTH_LONG).show();
    }

    private void fetchRecentTransaction() {
        // Clears before refilling, so repeated calls from onCreate and onResume never duplicate
        // rows.
        recentPayments.clear();
        for (SavedPaymentModel payment : presenter.getMyTransaction(serviceDetail.getUniqueIdentifier())) {
            // Each row reads as number, amount and date: "9812345678   Rs. 199   " followed by the
            // stored date.
            recentPayments.add(payment.getServiceTo() + "   Rs. " + payment.getAmount() + "   " + payment.getDate());
        }
    }

    private void showRecentPayments(ServiceDetail serviceDetail) {
        // The same adapter is refilled in place by fetchRecentTransaction, and ArrayAdapter
        // notifies the list on each add, so later refreshes appear without attaching it again.
        binding.lvRecentPayments.setAdapter(recentPayments);
    }
}
