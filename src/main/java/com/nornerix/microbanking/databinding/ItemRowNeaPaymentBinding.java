/*
 * Binds a payment row with four labels, tvDesrcription, tvAmount, tvCustomerid and tvScNo,
 * resolved by id in the private constructor. inflate goes through DataBindingUtil and bind wraps
 * an existing view, and both leave the root tagged with this binding. No variables or observed
 * fields exist, so every update is a manual setText call.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.nornerix.microbanking.R;

/** Hand-written stand-in for what the databinding compiler would generate for res/layout/item_row_nea_payment.xml. */
public final class ItemRowNeaPaymentBinding extends ViewDataBinding {
    @NonNull public final TextView tvDesrcription;
    @NonNull public final TextView tvAmount;
    @NonNull public final TextView tvCustomerid;
    @NonNull public final TextView tvScNo;

    private ItemRowNeaPaymentBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // The zero local field count matches onFieldChange returning false, because nothing is
        // observed.
        super(bindingComponent, root, 0);
        tvDesrcription = root.findViewById(R.id.tvDesrcription);
        tvAmount = root.findViewById(R.id.tvAmount);
        tvCustomerid = root.findViewById(R.id.tvCustomerid);
        tvScNo = root.findViewById(R.id.tvScNo);
        // Runs after all four lookups, so the binding retrieved from root is complete.
        setRootTag(root);
    }

    @NonNull
    public static ItemRowNeaPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.item_row_nea_payment, parent, attach);
    }

    /** Used by androidx.databinding.DataBinderMapperImpl. */
    public static ItemRowNeaPaymentBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new ItemRowNeaPaymentBinding(bindingComponent, view);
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
        // Reporting no pending bindings lets executePendingBindings return without doing any work.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
