/*
 * Binds one row view holding a single agentName label, created through inflate for a new row or
 * through bind for an existing view. Nothing is bound automatically, so the caller sets the text
 * itself.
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

/** What the databinding compiler would generate for res/layout/item_agent.xml. */
public final class ItemAgentBinding extends ViewDataBinding {
    @NonNull public final TextView agentName;

    private ItemAgentBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        agentName = root.findViewById(R.id.agentName);
        // Tagging root lets a later lookup on the row view return this binding.
        setRootTag(root);
    }

    @NonNull
    public static ItemAgentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // For RecyclerView rows attach is normally false, since RecyclerView adds the row to its
        // parent itself and parent only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.item_agent, parent, attach);
    }

    public static ItemAgentBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new ItemAgentBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
