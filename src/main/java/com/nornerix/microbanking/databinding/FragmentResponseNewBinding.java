/*
 * Wraps the result screen view tree: a SimpleDraweeView image, the name, status and date labels, a
 * details list, a switch with its name field, and the done button, all resolved by id in bind. No
 * variables or observables are declared, so callers set every text and visibility themselves.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/fragment_response_new.xml. */
public final class FragmentResponseNewBinding extends ViewDataBinding {
    @NonNull public final SimpleDraweeView ivImage;
    @NonNull public final TextView transactionName;
    @NonNull public final TextView transactionStatus;
    @NonNull public final TextView transactionDate;
    @NonNull public final TextView tvContent;
    @NonNull public final LinearLayout lvDetails;
    @NonNull public final RecyclerView rvDetails;
    @NonNull public final TextView layoutPdf;
    /**
     * Declared as CompoundButton, so the checked state and OnCheckedChangeListener are available
     * whatever concrete switch or checkbox the layout uses.
     */
    @NonNull public final CompoundButton savePaymentSwitch;
    @NonNull public final LinearLayout savePayment;
    @NonNull public final EditText savePaymentName;
    @NonNull public final TextView lvSetReminder;
    @NonNull public final Button btnDone;

    private FragmentResponseNewBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        ivImage = root.findViewById(R.id.ivImage);
        transactionName = root.findViewById(R.id.transactionName);
        transactionStatus = root.findViewById(R.id.transactionStatus);
        transactionDate = root.findViewById(R.id.transactionDate);
        tvContent = root.findViewById(R.id.tvContent);
        lvDetails = root.findViewById(R.id.lvDetails);
        // rvDetails gets no adapter or layout manager here; a caller must supply both before it
        // shows rows.
        rvDetails = root.findViewById(R.id.rvDetails);
        layoutPdf = root.findViewById(R.id.layoutPdf);
        savePaymentSwitch = root.findViewById(R.id.savePaymentSwitch);
        savePayment = root.findViewById(R.id.savePayment);
        savePaymentName = root.findViewById(R.id.savePaymentName);
        lvSetReminder = root.findViewById(R.id.lvSetReminder);
        btnDone = root.findViewById(R.id.btnDone);
        // Tagging happens after the thirteen lookups, so retrieval from root yields a complete
        // binding.
        setRootTag(root);
    }

    public static FragmentResponseNewBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new FragmentResponseNewBinding(bindingComponent, view);
    }

    /**
     * These five overrides are inert: no variable is accepted, executeBindings writes nothing, and
     * hasPendingBindings reports false, so a pending-bindings pass ends immediately.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
