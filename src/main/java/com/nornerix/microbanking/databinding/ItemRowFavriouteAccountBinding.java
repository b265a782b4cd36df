/*
 * Binds one account row with three labels for the holder name, the account number and the balance,
 * reached through inflate or bind. The binding keeps only view references, and the caller formats
 * and sets each text because the data binding overrides are empty.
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

/** What the databinding compiler would generate for res/layout/item_row_favrioute_account.xml. */
public final class ItemRowFavriouteAccountBinding extends ViewDataBinding {
    @NonNull public final TextView tvAccountHolderName;
    @NonNull public final TextView tvAccountNumber;
    /**
     * tvBalance is a plain TextView, so any number formatting is done before setText.
     */
    @NonNull public final TextView tvBalance;

    private ItemRowFavriouteAccountBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        tvAccountHolderName = root.findViewById(R.id.tvAccountHolderName);
        tvAccountNumber = root.findViewById(R.id.tvAccountNumber);
        tvBalance = root.findViewById(R.id.tvBalance);
        setRootTag(root);
    }

    @NonNull
    public static ItemRowFavriouteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // When attach is true the inflated row is added to parent at once; with false, parent only
        // provides layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.item_row_favrioute_account, parent, attach);
    }

    public static ItemRowFavriouteAccountBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new ItemRowFavriouteAccountBinding(bindingComponent, view);
    }

    /**
     * No variable is accepted, so setVariable always reports false.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
