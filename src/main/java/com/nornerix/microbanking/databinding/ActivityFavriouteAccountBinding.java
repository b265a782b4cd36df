/*
 * Holds the views of the favourite accounts layout: a Toolbar and a RecyclerView, each found by id
 * on the given root. It declares no variables, so setVariable returns false and the remaining
 * binding hooks do nothing. bind makes a new instance on each call.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/activity_favrioute_account.xml. */
public final class ActivityFavriouteAccountBinding extends ViewDataBinding {
    @NonNull public final Toolbar toolbar;
    @NonNull public final RecyclerView rvFavriouteAccount;

    private ActivityFavriouteAccountBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // Zero observable fields, because this layout binds no expressions.
        super(bindingComponent, root, 0);
        // Unlike the other layouts, the toolbar here is a plain Toolbar view rather than an
        // included binding.
        toolbar = root.findViewById(R.id.toolbar);
        rvFavriouteAccount = root.findViewById(R.id.rvFavriouteAccount);
        // Stores this binding as the root's tag for later lookup from that view.
        setRootTag(root);
    }

    public static ActivityFavriouteAccountBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new ActivityFavriouteAccountBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
