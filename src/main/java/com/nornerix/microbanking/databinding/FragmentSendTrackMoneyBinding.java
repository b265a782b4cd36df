/*
 * Resolves the ten views of the track money screen once in bind and then tags the root with the
 * binding. These are a transaction identifier spinner, a status card with its labels, and an error
 * block. Callers set every label and visibility themselves, since no bindings run.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

/** What the databinding compiler would generate for res/layout/fragment_send_track_money.xml. */
public final class FragmentSendTrackMoneyBinding extends ViewDataBinding {
    @NonNull public final LinearLayout lvAgent;
    @NonNull public final Spinner spinnerTransactionIdentifier;
    @NonNull public final CardView cardStatus;
    @NonNull public final TextView tvStatus;
    @NonNull public final TextView tvResponse;
    @NonNull public final TextView tvMessage;
    @NonNull public final TextView tvPinNo;
    @NonNull public final TextView tvReferenceId;
    /**
     * lvError and its tvError label are separate fields, so hiding the container does not clear
     * the label's text.
     */
    @NonNull public final LinearLayout lvError;
    @NonNull public final TextView tvError;

    private FragmentSendTrackMoneyBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // The zero passed as the local field count leaves the base class with no observed fields
        // to track.
        super(bindingComponent, root, 0);
        lvAgent = root.findViewById(R.id.lvAgent);
        spinnerTransactionIdentifier = root.findViewById(R.id.spinnerTransactionIdentifier);
        cardStatus = root.findViewById(R.id.cardStatus);
        tvStatus = root.findViewById(R.id.tvStatus);
        tvResponse = root.findViewById(R.id.tvResponse);
        tvMessage = root.findViewById(R.id.tvMessage);
        tvPinNo = root.findViewById(R.id.tvPinNo);
        tvReferenceId = root.findViewById(R.id.tvReferenceId);
        lvError = root.findViewById(R.id.lvError);
        tvError = root.findViewById(R.id.tvError);
        setRootTag(root);
    }

    /**
     * bind is the only entry point, because the constructor is private and this class declares no
     * inflate, so the view must already be inflated.
     */
    public static FragmentSendTrackMoneyBinding bind(@Nullable Object bindingComponent, @NonNull View view) {
        return new FragmentSendTrackMoneyBinding(bindingComponent, view);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
