/*
 * Holds the twenty views of the remittance send form: three spinners, the district, bank, branch
 * and amount sections, and the tvAmount, tvCharge and tvPayingAmount labels. bind resolves each
 * view by id under the given root and then tags the root with the binding. Callers fill the
 * spinner adapters, show or hide sections and compute the summary text themselves. With no
 * variables, executeBindings is empty and nothing updates automatically.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/fragment_send_remit_money.xml. */
public final class FragmentSendRemitMoneyBinding extends ViewDataBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final Spinner spinnerAccount;
    @NonNull public final Spinner spinnerRemittancePayType;
    /**
     * Each lv field is a LinearLayout container, so changing its visibility affects all of its
     * child views at once.
     */
    @NonNull public final LinearLayout lvSelectDistrict;
    @NonNull public final TextInputLayout tilDistrict;
    /**
     * Typed as EditText and wrapped by tilDistrict, so error messages for it are set on
     * tilDistrict.
     */
    @NonNull public final EditText tvDistrictName;
    @NonNull public final LinearLayout lvAgent;
    @NonNull public final Spinner spinnerLocation;
    @NonNull public final LinearLayout lvBank;
    @NonNull public final TextView tvBank;
    @NonNull public final LinearLayout lvBranch;
    @NonNull public final TextView tvBranch;
    @NonNull public final LinearLayout lvAmount;
    @NonNull public final TextInputLayout tilAmount;
    @NonNull public final EditText etAmount;
    @NonNull public final LinearLayout shadowView;
    @NonNull public final TextView tvAmount;
    @NonNull public final TextView tvCharge;
    @NonNull public final TextView tvPayingAmount;
    @NonNull public final Button asProceedBtn;

    private FragmentSendRemitMoneyBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // A zero local field count means no observable is registered, so the base class has no
        // field changes to report to onFieldChange.
        super(bindingComponent, root, 0);
        rootLayout = root.findViewById(R.id.rootLayout);
        spinnerAccount = root.findViewById(R.id.spinnerAccount);
        spinnerRemittancePayType = root.findViewById(R.id.spinnerRemittancePayType);
        lvSelectDistrict = root.findViewById(R.id.lvSelectDistrict);
        tilDistrict = root.findViewById(R.id.tilDistrict);
        tvDistrictName = root.findViewById(R.id.tvDistrictName);
        lvAgent = root.findViewById(R.id.lvAgent);
        spinnerLocation = root.findViewById(R.id.spinnerLocation);
        lvBank = root.findViewById(R.id.lvBank);
        tvBank = root.findViewById(R.id.tvBank);
        lvBranch = root.findViewById(R.id.lvBranch);
        tvBranch = root.findViewById(R.id.tvBranch);
        lvAmount = root.findViewById(R.id.lvAmount);
        tilAmount = root.findViewById(R.id.tilAmount);
        etAmount = root.findViewById(R.id.etAmount);
        shadowView = root.findViewById(R.id.shadowView);
        tvAmount = root.findViewById(R.id.tvAmount);
        tvCharge = root.findViewById(R.id.tvCharge);
        tvPayingAmount = root.findViewById(R.id.tvPayingAmount);
        asProceedBtn = root.findViewById(R.id.asProceedBtn);
        // Called after every lookup, so the tag on root points at a fully assigned binding.
        setRootTag(root);
    }

    /**
     * Every call constructs a new binding, repeating all twenty lookups and replacing the tag on
     * root.
     */
    public static FragmentSendRemitMoneyBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new FragmentSendRemitMoneyBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    /**
     * Returning false means a data binding pass has nothing to flush for this layout.
     */
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
