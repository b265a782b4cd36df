/*
 * Binds a row of two text views, a title and its value. inflate creates the view through
 * DataBindingUtil, while bind wraps a view that already exists. Both cache the two views once in
 * the constructor. The layout declares no variables, so the binding hooks do nothing and callers
 * set the texts directly.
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

/** Hand-written stand-in for what the databinding compiler would generate for res/layout/layout_customer_details.xml. */
public final class LayoutCustomerDetailsBinding extends ViewDataBinding {
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvValue;

    private LayoutCustomerDetailsBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Both ids are searched under root only, so each separately inflated row gets its own pair
        // of views.
        tvTitle = root.findViewById(R.id.tvTitle);
        tvValue = root.findViewById(R.id.tvValue);
        setRootTag(root);
    }

    @NonNull
    public static LayoutCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_customer_details, parent, attach);
    }

    /** Used by androidx.databinding.DataBinderMapperImpl. */
    public static LayoutCustomerDetailsBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new LayoutCustomerDetailsBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for every variable id because the layout defines none, and the value is
        // ignored.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
