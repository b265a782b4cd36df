/*
 * Holds direct references to the district label and the agent list of one inflated view tree,
 * resolved once by id when bind wraps the view. The data binding overrides are empty because no
 * layout variables or observable fields are tracked.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/fragment_find_agent.xml. */
public final class FragmentFindAgentBinding extends ViewDataBinding {
    @NonNull public final TextView tvDistrictName;
    @NonNull public final RecyclerView agentRecycler;

    private FragmentFindAgentBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // A local field count of 0 means the base class watches no observables, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        tvDistrictName = root.findViewById(R.id.tvDistrictName);
        agentRecycler = root.findViewById(R.id.agentRecycler);
        setRootTag(root);
    }

    /**
     * Each call builds a fresh binding, repeats both lookups and re-tags the view.
     */
    public static FragmentFindAgentBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new FragmentFindAgentBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
