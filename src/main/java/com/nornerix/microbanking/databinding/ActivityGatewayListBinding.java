/*
 * Holds the views of the gateway list layout: an included toolbar and two image views. Each is
 * found by id on the given root, with the toolbar bound through LayoutToolbarBinding. It declares
 * no variables or expressions, so setVariable returns false and the update hooks do nothing. bind
 * builds a new instance each call.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/activity_gateway_list.xml. */
public final class ActivityGatewayListBinding extends ViewDataBinding {
    @NonNull public final LayoutToolbarBinding layoutToolbar;
    @NonNull public final ImageView ivBankTransfer;
    @NonNull public final ImageView ivCoopDeposit;

    private ActivityGatewayListBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // Zero observable fields to register, as nothing in this layout is data-bound.
        super(bindingComponent, root, 0);
        // Binds the included toolbar from the view found under layout_toolbar.
        layoutToolbar = LayoutToolbarBinding.bind(bindingComponent, root.findViewById(R.id.layout_toolbar));
        ivBankTransfer = root.findViewById(R.id.ivBankTransfer);
        ivCoopDeposit = root.findViewById(R.id.ivCoopDeposit);
        // Records this binding as the root's tag for lookup from that view.
        setRootTag(root);
    }

    public static ActivityGatewayListBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new ActivityGatewayListBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
