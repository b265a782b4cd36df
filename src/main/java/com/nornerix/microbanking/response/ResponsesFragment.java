/*
 * Shows a payment result passed in through getInstance as a Parceler-wrapped
 * CommonResponseDetails, in a dialog that cannot be cancelled. onCreate unwraps the result and
 * builds a PaymentResponsePresenter, which registers itself through setPresenter before any button
 * can be pressed. The view lists fixed rows followed by the service's own detail rows. The receipt
 * button and a checked save switch send work to the presenter. The presenter answers through the
 * View callbacks, and a successful save, like an unchecked Done, finishes the hosting activity.
 */
package com.nornerix.microbanking.response;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerix.microbanking.ConfirmDialog.ConfirmDataAdapter;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.PDFDownloader.FileDownloader;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.response.mvp.PaymentResponseContract;
import com.nornerix.microbanking.response.mvp.PaymentResponsePresenter;
import com.nornerix.microbanking.response.pojo.CommonResponseDetails;
import com.nornerix.microbanking.response.pojo.savePayment.SavePaymentData;
import com.nornerix.microbanking.response.pojo.savePayment.SavePaymentParam;
import com.nornerix.microbanking.transactiondetails.model.DownloadPdfResponseModel;
import com.nornerix.microbanking.utilities.CustomProgressDialogFragment;
import com.nornerix.microbanking.utilities.Utility;

import org.parceler.Parcels;

import java.util.LinkedHashMap;

/**
 * The result of a payment made from a service screen, with its receipt; the payment can be saved under a name.
 * Done closes the service.
 */
public class ResponsesFragment extends DialogFragment implements PaymentResponseContract.View {

    /**
     * Bundle key under which getInstance stores the wrapped result and onCreate reads it back.
     */
    private static final String DATA = "data";

    private PaymentResponseContract.Presenter presenter;
    private TmkSharedPreferences preferences;
    private CommonResponseDetails response;
    private CustomProgressDialogFragment progressDialog;

    /**
     * Use this factory rather than the constructor, since onCreate expects the wrapped result in
     * the arguments. Because setCancelable(false) is set, the back key and outside taps do not
     * close the dialog; Done or a finishing dialog must.
     */
    public static ResponsesFragment getInstance(CommonResponseDetails commonResponseDetails) {
        ResponsesFragment fragment = new ResponsesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(DATA, Parcels.wrap(commonResponseDetails));
        fragment.setArguments(bundle);
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the arguments were set, so a fragment created without
        // getInstance fails here.
        response = Parcels.unwrap(getArguments().getParcelable(DATA));
        preferences = new TmkSharedPreferences(getContext());
        // The presenter is not assigned here: its constructor calls setPresenter(this), which
        // fills the presenter field before onCreateView wires the buttons.
        new PaymentResponsePresenter(this, ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession(), preferences, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_responses, container, false);
        ((SimpleDraweeView) view.findViewById(R.id.ivImage)).setImageURI(response.getServiceIcon());
        ((TextView) view.findViewById(R.id.transactionName)).setText(response.getServiceName());
        ((TextView) view.findViewById(R.id.transactionStatus)).setText(response.getStatus());
        ((TextView) view.findViewById(R.id.tvContent)).setText(response.getMessage());

        // A LinkedHashMap keeps the rows in insertion order. A detail key equal to one of the
        // three labels replaces that row's value but keeps its position; for example, a detail
        // keyed with the amount label would show its own value in the second row.
        LinkedHashMap<String, String> rows = new LinkedHashMap<>();
        rows.put(getString(R.string.paid_to), response.getServiceTo());
        rows.put(getString(R.string.amount), response.getmAmount());
        rows.put(getString(R.string.transaction_id), response.getTransactionIdentifier());
        // detailMap is null when it was never set, and then only the three fixed rows appear.
        if (response.getDetailMap() != null) {
            rows.putAll(response.getDetailMap());
        }
        RecyclerView details = view.findViewById(R.id.rvDetails);
        details.setLayoutManager(new LinearLayoutManager(getContext()));
        details.setAdapter(new ConfirmDataAdapter(rows, getContext()));

        // Only the transaction identifier is sent; the reply arrives through onShowSucessPdf.
        view.findViewById(R.id.btnReceipt).setOnClickListener(v -> presenter.getPdf(response.getTransactionIdentifier()));

        EditText name = view.findViewById(R.id.savePaymentName);
        Button done = view.findViewById(R.id.btnDone);
        CompoundButton save = view.findViewById(R.id.savePaymentSwitch);
        // Checking the switch shows the name field and relabels Done, so one press both saves and
        // closes.
        save.setOnCheckedChangeListener((button, checked) -> {
            name.setVisibility(checked ? View.VISIBLE : View.GONE);
            done.setText(checked ? R.string.save_payment_and_done : R.string.done);
        });
        // There are three outcomes: not saving closes at once, an empty name stops with a field
        // error, and a filled name starts the save while the dialog stays open.
        done.setOnClickListener(v -> {
            if (!save.isChecked()) {
                dismiss();
                // Finishing the activity closes the service screen that showed this result, not
                // just the dialog.
                getActivity().finish();
            } else if (name.getText().toString().isEmpty()) {
                name.setError(getString(R.string.save_payment_name_err));
            } else {
                // The four-argument constructor leaves dateTime null. The icon goes through
                // String.valueOf, so a null Uri is sent as the text "null". The customer id is
                // always an empty string.
                presenter.savePayment(new SavePaymentParam("None", response.getServiceInfoType(), response.getAssociatedId(),
                        new SavePaymentData(response.getServiceTo(), name.getText().toString(), String.valueOf(response.getServiceIcon()),
                                response.getServiceName(), response.getmAmount(), response.getStatus(), response.getMessage(), "")));
            }
        });
        return view;
    }

    @Override
    public void onShowSucessPdf(DownloadPdfResponseModel pdfResponse) {
        // The URL is a plain join of BASE_URL and the returned path, so that path must fit
        // directly after it. The file name is the service name followed by the transaction
        // identifier with no separator, for example "Water" and "TX9" give "WaterTX9".
        FileDownloader.downloadAndOpenPDF(getContext(), NetworkUtil.BASE_URL + pdfResponse.getDetail().getURL(),
                response.getServiceName() + response.getTransactionIdentifier());
    }

    @Override
    public void setPresenter(PaymentResponseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSuccessSms(String message) {
        // Dismissing this dialog finishes the activity, so a successful save ends the whole
        // service screen.
        Utility.showInfoDialog(getActivity(), "Success!!", message)
                .setOnDismissListener((DialogInterface dialog) -> getActivity().finish());
    }

    @Override
    public void showProgress(String title, String message) {
        // The title and message are ignored because the custom dialog shows neither. Each call
        // replaces the field, so hideProgress dismisses only the latest dialog.
        progressDialog = Utility.showCustomDialog((AppCompatActivity) getActivity());
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            // dismissAllowingStateLoss lets the dialog close even if the fragment's state was
            // already saved when the server answered.
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showErrorMsg(String title, String message) {
        Utility.showInfoDialog(getActivity(), title, message);
    }

    @Override
    public void accessTokenFailed(boolean expired) {
        // The expired flag passed in is ignored; the token is always marked expired. The lock
        // screen is then given this class's simple name.
        preferences.setTokenExpired(true);
        Utility.showInfoDialog(getActivity(), "Session Expired", "Your session has expired. Please login again to continue.")
                .setOnDismissListener((DialogInterface dialog) -> ((BaseActivity) getActivity()).showLockScreen(getClass().getSimpleName()));
    }

    /**
     * Left empty: the views are set up in onCreateView, and the contract only requires the method.
     */
    @Override
    public void initViews() {
    }

    @Override
    public void clearFields() {
    }
}
