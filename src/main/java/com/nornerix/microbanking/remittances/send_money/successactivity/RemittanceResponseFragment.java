/*
 * Shows the result of a finished remittance and offers follow-up actions: saving the payment with
 * an optional reminder, downloading a receipt PDF, or returning to the main screen. The result
 * arrives wrapped with Parceler in the fragment arguments and is unwrapped in onCreate. It then
 * drives the detail list, status label and click handlers set up in onCreateView and
 * onViewCreated. User actions go to PaymentResponsePresenter, and the PaymentResponseContract view
 * methods implemented here display what comes back: a PDF link, a success message or an expired
 * session.
 */
package com.nornerix.microbanking.remittances.send_money.successactivity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nornerix.microbanking.ConfirmDialog.ConfirmDataAdapter;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.PDFDownloader.FileDownloader;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.FragmentResponseNewBinding;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.reminder.SetReminderFragmentNew;
import com.nornerix.microbanking.response.mvp.PaymentResponseContract;
import com.nornerix.microbanking.response.mvp.PaymentResponsePresenter;
import com.nornerix.microbanking.response.pojo.CommonResponseDetails;
import com.nornerix.microbanking.response.pojo.savePayment.SavePaymentData;
import com.nornerix.microbanking.response.pojo.savePayment.SavePaymentParam;
import com.nornerix.microbanking.transactiondetails.model.DownloadPdfResponseModel;
import com.nornerix.microbanking.utilities.CustomProgressDialogFragment;
import com.nornerix.microbanking.utilities.RequestPermissionHandler;
import com.nornerix.microbanking.utilities.Utility;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.parceler.Parcels;

public class RemittanceResponseFragment extends Fragment implements PaymentResponseContract.View {

    FragmentResponseNewBinding binding;
    ConfirmDataAdapter confirmDataAdapter;
    private PaymentResponseContract.Presenter presenter;
    /**
     * Argument key under which getInstance stores the wrapped result and onCreate reads it back.
     */
    private final static String DATA = "data";
    CommonResponseDetails commonResponseDetails;
    /**
     * Starts empty and keeps that value when the result has no customer id, so the saved payment
     * data never receives a null id from this field.
     */
    private String customerId="";
    DaoSession daoSession;
    TmkSharedPreferences preferences;
    /**
     * Created on the first showProgress call and reused afterwards; hideProgress does nothing
     * while it is still null.
     */
    private CustomProgressDialogFragment progressDialog;

    /**
     * Wraps the result with Parceler so it fits in the argument Bundle; arguments survive when the
     * framework recreates the fragment, unlike constructor parameters.
     */
    public static RemittanceResponseFragment getInstance(CommonResponseDetails commonResponseDetails) {
        RemittanceResponseFragment fragment = new RemittanceResponseFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(DATA, Parcels.wrap(commonResponseDetails));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must be a MoboScanApplication; its DAO session and these
        // preferences are handed to the presenter built on the next lines.
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        preferences = new TmkSharedPreferences(getContext());
        // the presenter registers itself with this view through setPresenter
        new PaymentResponsePresenter(this, daoSession, preferences, getContext());
        Bundle bundle = getArguments();
        if (bundle != null) {
            commonResponseDetails = Parcels.unwrap(bundle.getParcelable(DATA));
            // If unwrapping yields null, the getter call throws; the exception is caught and
            // printed, and customerId stays empty.
            try {
                if (commonResponseDetails.getmCustomerId() != null) {
                    customerId = commonResponseDetails.getmCustomerId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reveals the detail section and adds one row per map entry. The cast requires the map to be a
     * LinkedHashMap, whose insertion order sets the row order.
     */
    private void loadRecyclerView(Map<String, String> remitPaydetails) {
        binding.lvDetails.setVisibility(View.VISIBLE);
        LinkedHashMap<String, String> details = (LinkedHashMap<String, String>) remitPaydetails;
        confirmDataAdapter = new ConfirmDataAdapter(details, getContext());
        binding.rvDetails.setHasFixedSize(true);
        binding.rvDetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvDetails.setAdapter(confirmDataAdapter);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_response_new, container, false);
        View v = binding.getRoot();
        // The save-payment section starts hidden; the switch listener set in onViewCreated reveals
        // it through savePaymentData.
        binding.savePayment.setVisibility(View.GONE);
        binding.lvSetReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reminder needs a non-empty save name; without one, the field shows an error
                // and no dialog opens.
                if (!TextUtils.isEmpty(binding.savePaymentName.getText().toString())) {
                    final SetReminderFragmentNew setReminderFragmentNew = SetReminderFragmentNew.newInstance();
                    setReminderFragmentNew.setonSetReminderListener(new SetReminderFragmentNew.onSetReminderListener() {
                        @Override
                        public void onSubmitClick(String title, String date, String time) {
                            // Builds the reminder timestamp by joining date and time with "T" and
                            // adding zero seconds and a fixed +0545 offset; a time of "09:30" ends
                            // as "09:30:00+0545".
                            String dateTime = date + "T" + time + ":00+0545";
                            // Saves the payment with the reminder title and timestamp. The saved
                            // data repeats the result fields and adds the name the user typed and
                            // customerId.
                            presenter.savePayment(new SavePaymentParam(title, commonResponseDetails.getServiceInfoType(), commonResponseDetails.getAssociatedId(), dateTime, new SavePaymentData(commonResponseDetails.getServiceTo(), binding.savePaymentName.getText().toString(), String.valueOf(commonResponseDetails.getServiceIcon()), commonResponseDetails.getServiceName(), commonResponseDetails.getmAmount(), commonResponseDetails.getStatus(), commonResponseDetails.getMessage(), customerId)));
                        }

                        @Override
                        public void onCancelClick() {
                            // Cancelling only closes the dialog; nothing is saved.
                            setReminderFragmentNew.dismissAllowingStateLoss();
                        }
                    });
                    // Shown through the child fragment manager, so the dialog is tied to this
                    // fragment.
                    setReminderFragmentNew.show(getChildFragmentManager(), "");
                } else {
                    binding.savePaymentName.setError("invalid");
                }

            }
        });

        binding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done has two paths. With the switch on, it saves the payment with title "None"
                // and no reminder time, and does not navigate from here. With the switch off, it
                // returns to the main screen.
                if (binding.savePaymentSwitch.isChecked()) {
                    if (!TextUtils.isEmpty(binding.savePaymentName.getText().toString())) {
                        String title = "None";
                        presenter.savePayment(new SavePaymentParam(title, commonResponseDetails.getServiceInfoType(), commonResponseDetails.getAssociatedId(), new SavePaymentData(commonResponseDetails.getServiceTo(), binding.savePaymentName.getText().toString(), String.valueOf(commonResponseDetails.getServiceIcon()), commonResponseDetails.getServiceName(), commonResponseDetails.getmAmount(), commonResponseDetails.getStatus(), commonResponseDetails.getMessage(), customerId)));
                    } else {
                        binding.savePaymentName.setError("Save payment title required");
                    }
                } else {
                    // SINGLE_TOP reuses a MainActivity already at the top instead of stacking a
                    // new one, and finishAffinity closes this activity together with those below
                    // it that share its affinity.
                    startActivity(new Intent(getActivity(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    getActivity().finishAffinity();
                }
            }
        });
        // The list is built only for a non-null, non-empty map; otherwise the detail section keeps
        // its layout visibility.
        if (commonResponseDetails.getDetailMap() != null && commonResponseDetails.getDetailMap().size() > 0) {
            loadRecyclerView(commonResponseDetails.getDetailMap());
        }

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners and labels are set only when a result was received; otherwise the screen keeps
        // its layout defaults.
        if (commonResponseDetails != null) {

            binding.savePaymentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    savePaymentData(isChecked);
                }
            });
            binding.ivImage.setImageURI(commonResponseDetails.getServiceIcon());
            binding.tvContent.setText(commonResponseDetails.getMessage());
            binding.transactionName.setText(commonResponseDetails.getAssociatedId() != null ? "" : "");
            if (commonResponseDetails.getStatus() != null) {
                // Only a status equal to "M0000", ignoring case, gets the green "Completed" label;
                // any other value, or a null status, leaves the label blank.
                if (commonResponseDetails.getStatus().equalsIgnoreCase("M0000")) {
                    binding.transactionStatus.setTextColor(getResources().getColor(R.color.colorGreen));
                    binding.transactionStatus.setText("Completed");
                } else {
                    binding.transactionStatus.setText("");
                }
            } else {
                binding.transactionStatus.setText("");
            }
            binding.transactionDate.setText(commonResponseDetails.getDate() != null ? "" : "");

            binding.layoutPdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The receipt source is chosen in order. A transaction identifier asks the
                    // presenter for a PDF once permissions are granted. Without one, an airline
                    // PDF path is downloaded directly. Without either, a toast is shown.
                    if (commonResponseDetails.getTransactionIdentifier() != null) {
                        RequestPermissionHandler requestPermissionHandler = new RequestPermissionHandler();
                        // Requests camera and storage permissions with request code 123; getPdf is
                        // called only from the success callback.
                        requestPermissionHandler.requestPermission(getActivity(), new String[]
                                        {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123,
                                new RequestPermissionHandler.RequestPermissionListener() {
                                    @Override
                                    public void onSuccess() {
                                        // The identifier is checked again when the permission
                                        // result arrives; if it is null by then, an error dialog
                                        // is shown instead of a request.
                                        if (commonResponseDetails.getTransactionIdentifier() != null) {
                                            presenter.getPdf(commonResponseDetails.getTransactionIdentifier());
                                        } else {
                                            showErrorMsg("Error", "Sorry , Unable to download the pdf");
                                        }
                                    }

                                    @Override
                                    public void onFailed() {
                                        showErrorMsg("", "request permission failed");
                                    }

                                });

                    } else if (commonResponseDetails.getAirlinesPdfUrl() != null) {
                        // Installing a policy built from a fresh builder replaces the VM policy
                        // with one that has no detections, so passing a file URI to a PDF viewer
                        // is not flagged.
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        String pdfUrl = commonResponseDetails.getAirlinesPdfUrl();

                        // The airline path is relative, so it is appended to the base URL.
                        pdfUrl = NetworkUtil.BASE_URL + pdfUrl;
                        try {
                            // The download runs only on API level 18 or higher; on older devices
                            // the tap has no effect.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                builder.detectFileUriExposure();
                                try {
                                    // This branch is reached only without a transaction
                                    // identifier, so the file name is the service name, or empty,
                                    // followed by the current time in milliseconds; service "Air"
                                    // at 1500 ms gives "Air1500".
                                    FileDownloader.downloadAndOpenPDF(getContext(), pdfUrl, "" + (commonResponseDetails.getServiceName() != null ? commonResponseDetails.getServiceName() : "") + (commonResponseDetails.getTransactionIdentifier() != null ? commonResponseDetails.getTransactionIdentifier() : "" + Calendar.getInstance().getTimeInMillis()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(getActivity(), "sorry we can't processed", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }

    /**
     * Switch on shows the name field and relabels Done as a save action; switch off reverses both,
     * so the label matches the branch the btnDone handler takes.
     */
    private void savePaymentData(Boolean isChecked) {
        if (isChecked) {
            binding.savePayment.setVisibility(View.VISIBLE);
            binding.btnDone.setText("SAVE PAYMENT AND DONE");
        } else {
            binding.btnDone.setText("DONE");
            binding.savePayment.setVisibility(View.GONE);

        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void onShowSucessPdf(DownloadPdfResponseModel pdfResponse) {
        // The response carries a relative URL, which is joined to the base URL before downloading.
        downloadPdf(NetworkUtil.BASE_URL + pdfResponse.getDetail().getURL());
    }

    @Override
    public void setPresenter(PaymentResponseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void showProgress(String title, String message) {
        // The first call obtains the dialog from Utility.showCustomDialog; later calls show the
        // same instance again through the child fragment manager. Exceptions are printed and
        // ignored.
        try {
            if (progressDialog == null) {
                progressDialog = Utility.showCustomDialog((AppCompatActivity) getActivity());
            } else {
                progressDialog.show(getChildFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Uses the same VM policy and API-level handling as the airline branch. The file name is the
     * service name followed by the transaction identifier, or by the current milliseconds when
     * there is none; "Remit" with identifier "T1" gives "RemitT1".
     */
    private void downloadPdf(final String pdfUrl) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                builder.detectFileUriExposure();
                try {
                    FileDownloader.downloadAndOpenPDF(getContext(), pdfUrl, "" + (commonResponseDetails.getServiceName() != null ? commonResponseDetails.getServiceName() : "") + (commonResponseDetails.getTransactionIdentifier() != null ? commonResponseDetails.getTransactionIdentifier() : ("" + Calendar.getInstance().getTimeInMillis())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideProgress() {
        // Dismisses only a dialog that was created; any exception is printed and ignored.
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
    public void showSuccessSms(String message) {
        // Closing the success dialog finishes the hosting activity, which ends the result screen.
        Utility.showInfoDialog(getActivity(), "Success!!", message).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void accessTokenFailed(boolean expired) {
        // Only expired set to true acts. The flag is stored in preferences, and dismissing the
        // notice opens the lock screen, passing this class's simple name.
        if (expired) {
            preferences.setTokenExpired(true);
            Utility.showInfoDialog(getContext(), "Session Expired", "Your session has expired. Please login again to continue.").setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ((BaseActivity) getActivity()).showLockScreen(getClass().getSimpleName());
                }
            });
        }
    }
}
