/*
 * Binds the remittance-flavors screen, whose only referenced view is its included toolbar, wrapped
 * in a nested binding at construction. Nothing is data-bound, so the ViewDataBinding overrides
 * accept no variables and do no work.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/activity_remittance_flavors.xml. */
public final class ActivityRemittanceFlavorsBinding extends ViewDataBinding {
    @NonNull public final LayoutToolbarBinding layoutToolbar;

    private ActivityRemittanceFlavorsBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // A local field count of zero means no observable fields are registered for change
        // tracking.
        super(bindingComponent, root, 0);
        layoutToolbar = LayoutToolbarBinding.bind(bindingComponent, root.findViewById(R.id.layout_toolbar));
        // setRootTag stores this binding on the root view so DataBindingUtil can find it again
        // from that view.
        setRootTag(root);
    }

    public static ActivityRemittanceFlavorsBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new ActivityRemittanceFlavorsBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
