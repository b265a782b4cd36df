/*
 * Binds the government payment screen through two paths: inflate hands the layout to
 * DataBindingUtil, and bind wraps a view that is already inflated. Both paths end with the ten
 * view fields resolved by id and the root tagged with the binding. Callers read and drive the
 * views through these fields directly, and the data binding callbacks do nothing because the class
 * declares no variables.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;

/** Hand-written stand-in for what the databinding compiler would generate for res/layout/fragment_government_payment.xml. */
public final class FragmentGovernmentPaymentBinding extends ViewDataBinding {
    /**
     * Looked up under root like every other field, so it is root itself or a descendant carrying
     * that id, not necessarily the view passed to the constructor.
     */
    @NonNull public final View rootLayout;
    @NonNull public final View lvViewFirst;
    @NonNull public final TextInputLayout tilVoucherCode;
    @NonNull public final EditText etVoucherCode;
    @NonNull public final TextInputLayout tilAmount;
    @NonNull public final EditText etAmount;
    @NonNull public final View lvViewSecond;
    @NonNull public final RecyclerView rvDetails;
    @NonNull public final Spinner spinnerAccount;
    @NonNull public final Button btnProceedBtn;

    private FragmentGovernmentPaymentBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        rootLayout = root.findViewById(R.id.rootLayout);
        lvViewFirst = root.findViewById(R.id.lvViewFirst);
        tilVoucherCode = root.findViewById(R.id.tilVoucherCode);
        etVoucherCode = root.findViewById(R.id.etVoucherCode);
        tilAmount = root.findViewById(R.id.tilAmount);
        etAmount = root.findViewById(R.id.etAmount);
        lvViewSecond = root.findViewById(R.id.lvViewSecond);
        rvDetails = root.findViewById(R.id.rvDetails);
        spinnerAccount = root.findViewById(R.id.spinnerAccount);
        btnProceedBtn = root.findViewById(R.id.btnProceedBtn);
        // Done last, after every field is assigned, so the binding attached to root is fully
        // populated when it is later retrieved from the view.
        setRootTag(root);
    }

    @NonNull
    public static FragmentGovernmentPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // With attach true the inflated tree is added to parent; with false, parent only supplies
        // layout parameters and the caller attaches the root itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_government_payment, parent, attach);
    }

    /** Used by androidx.databinding.DataBinderMapperImpl. */
    public static FragmentGovernmentPaymentBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new FragmentGovernmentPaymentBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
