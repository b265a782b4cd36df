/*
 * Binds the bank list row layout, whose root is a LinearLayout holding the bank name text. Callers
 * either use inflate, which goes through DataBindingUtil so the binding is built for the new view,
 * or wrap an existing view with bind. Both paths end in the private constructor, which caches the
 * two views.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/layout_credit_card_bank_list.xml. */
public final class LayoutCreditCardBankListBinding extends ViewDataBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final TextView tvBankname;

    private LayoutCreditCardBankListBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The root view itself is the row container, so bind needs a LinearLayout root or this
        // cast throws ClassCastException.
        rootLayout = (LinearLayout) root;
        tvBankname = root.findViewById(R.id.tvBankname);
        setRootTag(root);
    }

    @NonNull
    public static LayoutCreditCardBankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // attach decides whether the inflated view is added to parent at once; parent may be null,
        // in which case no layout params come from it.
        return DataBindingUtil.inflate(inflater, R.layout.layout_credit_card_bank_list, parent, attach);
    }

    public static LayoutCreditCardBankListBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new LayoutCreditCardBankListBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
