/*
 * Caches the Toolbar of the toolbar layout so a screen can reach it. Only bind is offered, so the
 * binding always wraps a view that was inflated elsewhere. The hooks are empty because the layout
 * has no variables.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/layout_toolbar.xml (used through <include>). */
public final class LayoutToolbarBinding extends ViewDataBinding {
    @NonNull public final Toolbar toolbar;

    private LayoutToolbarBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The field type is the androidx appcompat Toolbar, so the layout must use that class for
        // this id.
        toolbar = root.findViewById(R.id.toolbar);
        setRootTag(root);
    }

    public static LayoutToolbarBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new LayoutToolbarBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
