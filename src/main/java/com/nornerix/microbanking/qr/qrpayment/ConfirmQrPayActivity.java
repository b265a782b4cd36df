/*
 * Summary screen for a scanned merchant payment. It reads the QrPaymentDetails and AccountDetail
 * that arrive as Parceler-wrapped extras, fills the merchant, amount, remarks and account fields,
 * and lists the merchant's logos in a horizontal row. Confirm closes this screen and asks the
 * running QRSupportingActivity for the next authentication step.
 */
package com.nornerix.microbanking.qr.qrpayment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import org.parceler.Parcels;

/**
 * Shows the payment QRSupportingActivity prepared (extras "qrDetails" and "account"); Confirm goes back to it for
 * the mPIN or the fingerprint, and it pays.
 */
public class ConfirmQrPayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_qr_pay);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.qr_confirm_title);

        QrPaymentDetails details = Parcels.unwrap(getIntent().getParcelableExtra("qrDetails"));
        AccountDetail account = Parcels.unwrap(getIntent().getParcelableExtra("account"));
        ((TextView) findViewById(R.id.tvMerchantName)).setText(details.getMerchantName());
        ((TextView) findViewById(R.id.tvAmount)).setText(details.getAmount());
        ((TextView) findViewById(R.id.tvRemarks)).setText(details.getRemarks());
        ((TextView) findViewById(R.id.tvAccount)).setText(account.getAccountNumber());

        QrMerchantListAdapter adapter = new QrMerchantListAdapter(this);
        // The logo entries are paths relative to the server, and the adapter turns them into full
        // addresses when it binds each row.
        adapter.updateImageData(details.getImageUrl());
        RecyclerView recyclerMerchants = findViewById(R.id.recyclerMerchants);
        recyclerMerchants.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerMerchants.setAdapter(adapter);

        findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            // finish() only schedules the close, so the lines after it still run within this
            // click.
            finish();
            QRSupportingActivity payment = QRSupportingActivity.getInstance();
            // The stored fingerprint preference decides whether the user may choose between
            // fingerprint and mPIN, or goes straight to the mPIN dialog.
            if (new TmkSharedPreferences(this).getFingerPrintPaymentEnableClicked()) {
                payment.showUsePinOrFingerprint();
            } else {
                payment.showUsePinDialogue();
            }
        });
    }
}
