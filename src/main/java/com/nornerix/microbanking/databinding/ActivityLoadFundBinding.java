/*
 * Holds direct references to the views of the load-fund screen, looked up once when the binding is
 * built around an already inflated root view. The included toolbar gets its own nested binding,
 * built from the same binding component. No variables or expressions are bound, so the rebinding
 * overrides do nothing and report no pending work.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/activity_load_fund.xml. */
public final class ActivityLoadFundBinding extends ViewDataBinding {
    @NonNull public final LayoutToolbarBinding layoutToolbar;
    @NonNull public final ImageView imageMobileBanking;
    @NonNull public final ImageView imageInternetBanking;
    @NonNull public final ImageView imageViaCard;
    @NonNull public final ImageView icWallet;

    private ActivityLoadFundBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The included toolbar is found by its include id and wrapped in a LayoutToolbarBinding,
        // so toolbar views are reached through layoutToolbar rather than as fields of this class.
        layoutToolbar = LayoutToolbarBinding.bind(bindingComponent, root.findViewById(R.id.layout_toolbar));
        imageMobileBanking = root.findViewById(R.id.imageMobileBanking);
        imageInternetBanking = root.findViewById(R.id.imageInternetBanking);
        imageViaCard = root.findViewById(R.id.imageViaCard);
        icWallet = root.findViewById(R.id.icWallet);
        setRootTag(root);
    }

    public static ActivityLoadFundBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new ActivityLoadFundBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
