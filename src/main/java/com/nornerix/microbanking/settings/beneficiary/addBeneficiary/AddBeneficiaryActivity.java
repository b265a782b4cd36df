/*
 * Hosts the add/edit beneficiary screen. It reads the intent extras to decide whether it is
 * editing, titles the toolbar to match, and hands any passed beneficiary to the embedded fragment,
 * which it finds by id. When the fragment finishes a save, it calls setResultAndFinish, which
 * returns the list wrapped with Parceler under "beneficiary_list" with RESULT_OK.
 */
package com.nornerix.microbanking.settings.beneficiary.addBeneficiary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.model.BeneficiaryDetail;

import java.util.ArrayList;

import org.parceler.Parcels;

public class AddBeneficiaryActivity extends BaseActivity {

    Toolbar toolbar;
    private boolean isEdit;
    private BeneficiaryDetail beneficiaryDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_beneficiary);
        toolbar = findViewById(R.id.toolbar);
         // This has to run after setContentView, because both the toolbar and the fragment are
         // looked up in the inflated layout.
         setUpToolbar();
    }

    private void setUpToolbar() {
        Bundle bundle = getIntent().getExtras();
        if(bundle !=null){
            // If the extra is missing, getBoolean gives false, so the screen stays in add mode.
            isEdit = bundle.getBoolean("editBeneficiary");
            // The caller must put the beneficiary as a Parceler-wrapped parcelable under this key.
            beneficiaryDetail  = Parcels.unwrap(bundle.getParcelable("beneficiaryDetail"));
        }
        toolbar.setTitle((isEdit)?"Edit Beneficiary":"Add Beneficiary");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AddBeneficiaryFragment fragmentById = (AddBeneficiaryFragment)getSupportFragmentManager()
                .findFragmentById(R.id.addBeneficiaryFragment);
        // With no extras, the fragment keeps its own fresh BeneficiaryDetail and stays in add
        // mode.
        if(fragmentById!=null && bundle != null) {
            fragmentById.setUpData(beneficiaryDetail);
        }
    }

    /**
     * Called by the fragment once the user confirms the success dialog.
     */
    public void setResultAndFinish(ArrayList<BeneficiaryDetail> beneficiaryDetails) {
        Intent intent = new Intent();
        intent.putExtra("beneficiary_list",  org.parceler.Parcels.wrap(beneficiaryDetails));
        setResult(RESULT_OK,intent);
        finish();
    }
}
