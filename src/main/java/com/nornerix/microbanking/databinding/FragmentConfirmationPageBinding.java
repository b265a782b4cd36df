/*
 * Binds the confirmation page, which pairs an included confirmation-details block with previous
 * and proceed buttons. The included block gets its own LayoutConfirmationDetailsBinding, created
 * with the same binding component while this constructor runs. The page binds no variables, so its
 * rebinding overrides are empty and do not reach the nested binding.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/fragment_confirmation_page.xml. */
public final class FragmentConfirmationPageBinding extends ViewDataBinding {
    @NonNull public final LayoutConfirmationDetailsBinding confirmationDetails;
    @NonNull public final Button asPrevBtn;
    @NonNull public final Button asProceedBtn;

    private FragmentConfirmationPageBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Views of the included details are reached through confirmationDetails, found by the
        // include's id, not as fields of this class.
        confirmationDetails = LayoutConfirmationDetailsBinding.bind(bindingComponent, root.findViewById(R.id.confirmationDetails));
        asPrevBtn = root.findViewById(R.id.asPrevBtn);
        asProceedBtn = root.findViewById(R.id.asProceedBtn);
        setRootTag(root);
    }

    public static FragmentConfirmationPageBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new FragmentConfirmationPageBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
