/*
 * Shows a full-screen dialog with a transaction list passed in its arguments, lets the user page
 * through results and download a PDF for a row. getInstance packs the title and the wrapped list,
 * onCreateView inflates the layout, reads paging state from shared preferences and wires the
 * buttons, and onViewCreated creates the presenter and fills the list. Paging clicks and PDF
 * requests go to the presenter, which answers through the view callbacks: showTransactionList
 * opens a new instance for the fetched page, and onShowSucessPdf downloads the file. The
 * transactionDetail field carries the clicked row from the click handler to that later download
 * callback.
 */
package com.nornerix.microbanking.utilities;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.AccountStatementDtos;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.Details;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.PDFDownloader.FileDownloader;
import com.nornerix.microbanking.bankingTab.transactionhistory.TransactionAdapter;
import com.nornerix.microbanking.bankingTab.transactionhistory.mvp.TransactionHistoryContract;
import com.nornerix.microbanking.bankingTab.transactionhistory.mvp.TransactionHistoryPresenter;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.MiniTransactionListHistory;
import com.nornerix.microbanking.model.TransactionDetail;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.transactiondetails.model.DownloadPdfResponseModel;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class TransactionResponseFragment extends DialogFragment implements TransactionAdapter.DownloadTransaction, TransactionHistoryContract.View {
    Button btnDone;
    RecyclerView rvContent;
    TextView tvContent;
    TextView tvTitle;
    ImageButton imageButtonback;
    /**
     * Row whose PDF was last requested; downloadPdf reads it to build the file name, so it must be
     * set before the presenter's PDF reply arrives.
     */
    TransactionDetail transactionDetail;
    MaterialDialog progressDialog;
    DaoSession daoSession;
    /**
     * Paging arrows and the alert image shown when the list is empty.
     */
    ImageView page_next,page_previous,transaction_history_alert;

    View lv_cancel;
    TmkSharedPreferences sharedPreferences;
    /**
     * Page counters loaded from shared preferences in onCreateView; CurrentPage changes with each
     * arrow click and is sent to the presenter as text.
     */
    int TotalPage ,CurrentPage;
    private TransactionHistoryContract.Presenter presenter;
    private CustomProgressDialogFragment customProgressDialogFragment;
    private static final String TITLE = "title";
    private static final String DATA = "data";
    TransactionResponseFragment transactionResponseFragment;
    TransactionAdapter adapter;

    /**
     * The list is wrapped with Parceler because the model is put into the Bundle as a Parcelable;
     * onViewCreated unwraps it under the same DATA key.
     */
    public static TransactionResponseFragment getInstance(String title, MiniTransactionListHistory data) {
        TransactionResponseFragment responseFragment = new TransactionResponseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putParcelable(DATA, Parcels.wrap(data));
        responseFragment.setArguments(bundle);
        return responseFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a title-less style with the no-action-bar theme; the window is stretched to fill
        // the screen only when a dialog already exists at this point.
        Dialog dialog = getDialog();
        int style = DialogFragment.STYLE_NO_TITLE;
        int theme = R.style.AppTheme_NoActionBar;
        setStyle(style, theme);
        if (dialog != null) {
            int with = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(with, height);
        }
    }

    /**
     * Starts empty and is replaced by the unwrapped history's list in onViewCreated.
     */
    private ArrayList<TransactionDetail> transactionDetails = new ArrayList<>();
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        transactionResponseFragment =  this;
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        // the presenter hands itself back through setPresenter
        new TransactionHistoryPresenter(this, daoSession, getContext());
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = "";
            // A String under DATA is shown as plain text; getInstance stores a Parcelable there,
            // for which Bundle.getString returns null, so that path falls through to the list
            // branch.
            String data = bundle.getString(DATA);
            if (data != null) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(data);
                rvContent.setVisibility(View.GONE);
            } else {
                MiniTransactionListHistory transactionListHistory = Parcels.unwrap(bundle.getParcelable(DATA));
                if (transactionListHistory != null) {
                    transactionDetails = transactionListHistory.getTransactionList();
                    adapter = new TransactionAdapter(transactionDetails, getContext());
                    rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    rvContent.setAdapter(adapter);
                    // The adapter gets this anonymous listener, not the fragment itself, so clicks
                    // on a row run here.
                    adapter.setItemClickListener(new TransactionAdapter.DownloadTransaction() {
                        @Override
                        public void onDownloadClicked(TransactionDetail transactionDetail) {
                            // Remember the row first, because the presenter's answer reaches
                            // onShowSucessPdf, which has no row argument.
                            TransactionResponseFragment.this.setTransactionDetails(transactionDetail);
                            // Rows without a ready airline PDF path need the server to produce
                            // one: permissions are requested, then getPdf is called with the
                            // transaction identifier.
                            if (transactionDetail.getAirlinesPdfUrl() == null) {
                                RequestPermissionHandler mHelper = new RequestPermissionHandler();
                                mHelper.requestPermission(getActivity(), new String[]{Manifest.permission.CAMERA
                                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        , Manifest.permission.READ_EXTERNAL_STORAGE}, 123, new RequestPermissionHandler.RequestPermissionListener() {
                                    @Override
                                    public void onSuccess() {
                                        if (transactionDetail.getTransactionIdentifier() != null) {
                                            presenter.getPdf(transactionDetail.getTransactionIdentifier());
                                        } else {
                                            // Without an identifier the server cannot be asked;
                                            // showErrorMsg also closes this screen when its dialog
                                            // is dismissed.
                                            showErrorMsg("Error", "Sorry , Unable to download the pdf");
                                        }
                                    }

                                    @Override
                                    public void onFailed() {
                                        showErrorMsg("", "request permission failed");
                                    }
                                });
                            } else if(transactionDetail.getAirlinesPdfUrl() != null){
                                // Installs a VM policy built from a fresh builder before handing
                                // the file to another app.
                                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                                StrictMode.setVmPolicy(builder.build());
                                // The stored path is relative and is appended to the network base
                                // URL.
                                String url = NetworkUtil.BASE_URL + transactionDetail.getAirlinesPdfUrl();
                                try {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                        builder.detectFileUriExposure();
                                        // The file name joins the service and identifier, for
                                        // example service "Airtime" with identifier "TX9" gives
                                        // "AirtimeTX9"; with both null it becomes "Transaction"
                                        // plus the current time in milliseconds. The download runs
                                        // only on API 18 and above.
                                        FileDownloader.downloadAndOpenPDF(getContext(), url,
                                                (transactionDetail.getService() != null ? transactionDetail.getService() : "Transaction") + (transactionDetail.getTransactionIdentifier() != null ? transactionDetail.getTransactionIdentifier() : System.currentTimeMillis()));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }else{
                                Toast.makeText(getActivity(),"sorry we can't processed",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    tvContent.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.VISIBLE);

                    // With no rows, the paging arrows are hidden and the empty-list alert is shown
                    // instead.
                    if(transactionDetails.isEmpty()){
                        page_next.setVisibility(View.GONE);
                        page_previous.setVisibility(View.GONE);
                        transaction_history_alert.setVisibility(View.VISIBLE);
                    }

                }
            }
            // The title is set whichever branch ran above.
            title = bundle.getString(TITLE);
            tvTitle.setText(title);
        }
    }

    private void setTransactionDetails(TransactionDetail transactionDetail) {
        this.transactionDetail = transactionDetail;
    }

    /**
     * Same download steps as the direct-URL click path, but the URL comes from the server response
     * and the name from the stored transactionDetail.
     */
    private void downloadPdf(String url) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                builder.detectFileUriExposure();
                FileDownloader.downloadAndOpenPDF(getContext(), url,
                        (transactionDetail.getService() != null ? transactionDetail.getService() : "Transaction") + (transactionDetail.getTransactionIdentifier() != null ? transactionDetail.getTransactionIdentifier() : System.currentTimeMillis()));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_transaction_response, container, false);
        sharedPreferences = new TmkSharedPreferences(getContext());
        // Both values are parsed with Integer.parseInt, so a missing or non-numeric stored value
        // throws NumberFormatException while the view is being created.
        TotalPage = Integer.parseInt(sharedPreferences.getLastPage());
        CurrentPage = Integer.parseInt(sharedPreferences.getTCurrentPage());

        tvTitle = view.findViewById(R.id.tvTitle);
        rvContent = view.findViewById(R.id.rvContent);
        tvContent = view.findViewById(R.id.tvContent);
        btnDone = view.findViewById(R.id.btnDone);
        imageButtonback = view.findViewById(R.id.imageButtonback);
        page_next =  view.findViewById(R.id.next);
        page_previous = view.findViewById(R.id.previous);
        transaction_history_alert = view.findViewById(R.id.transaction_history_alert);

        imageButtonback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Allowing state loss lets the dialog close even after the host activity has saved
                // its state.
                TransactionResponseFragment.this.dismissAllowingStateLoss();
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the main screen and finishes the hosting activity, leaving the whole flow
                // rather than just this dialog.
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
            }
        });

        // Pages count from zero, so there is no previous page on the first one.
        if(CurrentPage == 0){
            page_previous.setVisibility(View.GONE);
        }

        page_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow hides only when clicked at the last page. With TotalPage 3 and
                // CurrentPage 2, one click moves to page 3 and requests "3"; the next click finds
                // 3 equal to 3 and hides the arrow.
                if(CurrentPage == TotalPage) {
                    page_next.setVisibility(View.GONE);
                }else{
                    page_previous.setVisibility(View.VISIBLE);
                    CurrentPage = CurrentPage+1;

                    // The stored MPIN and date range are reused, so each page is fetched with the
                    // same filter as the original query.
                    presenter.getTransaction(sharedPreferences.getMpin(),sharedPreferences.getTFROM(),sharedPreferences.getTTO(),String.valueOf(CurrentPage));
                }
            }
        });

        page_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the next arrow: at page 0 the arrow hides, otherwise the page is
                // decremented and refetched.
                if(CurrentPage == 0){
                    page_previous.setVisibility(View.GONE);
                }else{
                    CurrentPage = CurrentPage-1;

                    presenter.getTransaction(sharedPreferences.getMpin(),sharedPreferences.getTFROM(),sharedPreferences.getTTO(),String.valueOf(CurrentPage));
                }
            }
        });




        return view;
    }

    /**
     * Detaches the fragment at once with commitNow, then schedules its reattachment, which
     * rebuilds its view; the first transaction ft is committed with no operations.
     */
    public void reLoadFragment(Fragment fragment){
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        getFragmentManager().beginTransaction().detach(fragment).commitNowAllowingStateLoss();
        getFragmentManager().beginTransaction().attach(fragment).commitAllowingStateLoss();
        ft.commit();
    }

    @Override
    public void onDownloadClicked(TransactionDetail transactionDetail) {
        // Shows the identifier as a toast; this runs only when this fragment itself is given as
        // the download listener, not from the adapter set up in onViewCreated.
        Toast.makeText(getContext(), transactionDetail.getTransactionIdentifier(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initViews() { }

    @Override
    public void initToolbar() {

    }

    @Override
    public void setPresenter(TransactionHistoryContract.Presenter presenter) {
        // Called from the TransactionHistoryPresenter constructor, so presenter is available once
        // onViewCreated has run.
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String message) {
        try {
            // The first call creates and shows the progress dialog through Utility; later calls
            // re-show the same instance on the child fragment manager. Failures are only printed.
            if (customProgressDialogFragment == null) {
                customProgressDialogFragment = Utility.showCustomDialog((AppCompatActivity) getActivity());
            } else {
                customProgressDialogFragment.show(getChildFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideProgress() {
        try {
            // Nothing is dismissed if showProgress never created the dialog.
            if (customProgressDialogFragment != null) {
                customProgressDialogFragment.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showErrorMsg(String title, String message) {
        // The info dialog is kept in progressDialog, and dismissing it also dismisses this
        // fragment, so any error shown here closes the transaction screen.
        progressDialog = Utility.showInfoDialog(getContext(), title, message);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                TransactionResponseFragment.this.dismiss();
            }
        });
    }

    @Override
    public void showTransactionList(MiniTransactionListHistory transactionListHistory) {
        // A null result gets an info dialog; otherwise the fetched page opens as a new instance of
        // this fragment, shown with the "RESPONSE" tag above the current one.
        if (transactionListHistory == null) {
            Utility.showInfoDialog(getContext(), "Transaction list unavailable", "No transaction list available at this moment ");
        } else {
           getInstance("Transaction list Request",transactionListHistory).show(getFragmentManager(),"RESPONSE");
        }
    }

    @Override
    public void onShowSucessPdf(DownloadPdfResponseModel model) {
        // The server returns a relative path that is appended to the base URL; downloadPdf then
        // relies on transactionDetail set by the last row click.
        String url = NetworkUtil.BASE_URL + model.getDetail().getURL();
        downloadPdf(url);
    }

    @Override
    public void onFailFetchPdf(String title, String message) {
        // The presenter's title and message are ignored and a fixed toast is shown.
        Toast.makeText(getContext(), "sorry, failed to download pdf", Toast.LENGTH_SHORT).show();
    }

    /**
     * No action for SMS results.
     */
    @Override
    public void showSuccessSms(String message) {

    }

    /**
     * Full statements are not handled here; the callback does nothing.
     */
    @Override
    public void showFullStatement(List<AccountStatementDtos> accountStatementDtos, Details details) {

    }

    @Override
    public void accessTokenFailed(boolean expired) {

    }

    /**
     * Reports false unconditionally.
     */
    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public boolean isFormValid() {
        // Also reports false unconditionally.
        return false;
    }

    @Override
    public void clearFields() {

    }

    /**
     * Spinner selection is ignored.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * Left empty; closing goes through the back image button or dismissal instead.
     */
    @Override
    public void onBackPressed() {

    }
}
