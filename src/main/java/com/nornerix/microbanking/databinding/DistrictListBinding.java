/*
 * Binds one district row, holding only the text view that shows a district name. Rows can be
 * inflated through inflate, passing a parent for layout parameters, or wrapped from an existing
 * view with bind; either way the constructor resolves the view once. The layout binds no
 * variables, so the rebinding overrides are empty.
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

/** What the databinding compiler would generate for res/layout/district_list.xml. */
public final class DistrictListBinding extends ViewDataBinding {
    @NonNull public final TextView selectDistrictName;

    private DistrictListBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        selectDistrictName = root.findViewById(R.id.selectDistrictName);
        setRootTag(root);
    }

    @NonNull
    public static DistrictListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Item views handed to a RecyclerView or ListView must be inflated with attach false,
        // because those containers add the row themselves.
        return DataBindingUtil.inflate(inflater, R.layout.district_list, parent, attach);
    }

    public static DistrictListBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new DistrictListBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
