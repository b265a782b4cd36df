package com.nornerix.microbanking.topupAll;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ThemedSpinnerAdapter;
import androidx.fragment.app.Fragment;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.AccountDetail;

import java.util.List;

public class TopUpFragment extends Fragment {

    /** The customer's accounts in a spinner, by account number. */
    public static class AccountSpinnerAdapter extends BaseAdapter implements ThemedSpinnerAdapter {
        private final Helper dropdownHelper;
        private final List<AccountDetail> accountDetails;

        public AccountSpinnerAdapter(Context context, List<AccountDetail> accountDetails) {
            this.accountDetails = accountDetails;
            dropdownHelper = new ThemedSpinnerAdapter.Helper(context);
        }

        @Override
        public Resources.Theme getDropDownViewTheme() {
            return dropdownHelper.getDropDownViewTheme();
        }

        @Override
        public void setDropDownViewTheme(Resources.Theme theme) {
            dropdownHelper.setDropDownViewTheme(theme);
        }

        @Override
        public int getCount() {
            return accountDetails.size();
        }

        @Override
        public Object getItem(int position) {
            return accountDetails.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = dropdownHelper.getDropDownViewInflater().inflate(R.layout.row_spinner_text, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.spinnerTextView)).setText(accountDetails.get(position).getAccountNumber());
            return convertView;
        }
    }
}
