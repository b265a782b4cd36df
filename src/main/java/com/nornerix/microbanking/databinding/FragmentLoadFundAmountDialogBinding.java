/*
 * Exposes the etMpin text field, the three lv...Plus views and the done and cancel buttons of an
 * inflated dialog view. bind is the only way in, and it resolves every field by id before tagging
 * the root.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/fragment_load_fund_amount_dialog.xml. */
public final class FragmentLoadFundAmountDialogBinding extends ViewDataBinding {
    @NonNull public final EditText etMpin;
    /**
     * These are typed as plain View, so click listeners can be set but no widget-specific API is
     * available without a cast.
     */
    @NonNull public final View lv500Plus;
    @NonNull public final View lv1000Plus;
    @NonNull public final View lv10000Plus;
    @NonNull public final Button btnDone;
    @NonNull public final Button btnCancel;

    private FragmentLoadFundAmountDialogBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        etMpin = root.findViewById(R.id.etMpin);
        lv500Plus = root.findViewById(R.id.lv500Plus);
        lv1000Plus = root.findViewById(R.id.lv1000Plus);
        lv10000Plus = root.findViewById(R.id.lv10000Plus);
        btnDone = root.findViewById(R.id.btnDone);
        btnCancel = root.findViewById(R.id.btnCancel);
        setRootTag(root);
    }

    public static FragmentLoadFundAmountDialogBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new FragmentLoadFundAmountDialogBinding(bindingComponent, view);
    }

    /**
     * Returning false tells the caller that no variable id is accepted, so any layout variable set
     * through this binding is ignored.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
