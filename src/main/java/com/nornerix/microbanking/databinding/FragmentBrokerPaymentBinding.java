/*
 * Gives the broker payment form typed access to its coordinator root, account spinner, broker name
 * label, five text inputs and a proceed button. There is no inflate method, so it is built only
 * through bind on a view inflated elsewhere, and every lookup happens once in the constructor.
 * Without bound variables, the rebinding overrides are inert.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/fragment_broker_payment.xml. */
public final class FragmentBrokerPaymentBinding extends ViewDataBinding {
    /**
     * rootLayout is the binding's root itself, not a child found by id.
     */
    @NonNull public final CoordinatorLayout rootLayout;
    @NonNull public final Spinner spinnerAccount;
    @NonNull public final TextView tvBrokerName;
    @NonNull public final EditText etClientName;
    @NonNull public final EditText etClientId;
    @NonNull public final EditText etMobileNumber;
    @NonNull public final EditText etAmounts;
    @NonNull public final EditText etRemarks;
    @NonNull public final Button btnProceed;

    private FragmentBrokerPaymentBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The cast requires the layout's top-level view to be a CoordinatorLayout; binding any
        // other root throws ClassCastException here.
        rootLayout = (CoordinatorLayout) root;
        // Children are searched from the root down and the first match is kept, so ids must be
        // unique within this layout for each field to get the intended view.
        spinnerAccount = root.findViewById(R.id.spinnerAccount);
        tvBrokerName = root.findViewById(R.id.tvBrokerName);
        etClientName = root.findViewById(R.id.etClientName);
        etClientId = root.findViewById(R.id.etClientId);
        etMobileNumber = root.findViewById(R.id.etMobileNumber);
        etAmounts = root.findViewById(R.id.etAmounts);
        etRemarks = root.findViewById(R.id.etRemarks);
        btnProceed = root.findViewById(R.id.btnProceed);
        setRootTag(root);
    }

    public static FragmentBrokerPaymentBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new FragmentBrokerPaymentBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
