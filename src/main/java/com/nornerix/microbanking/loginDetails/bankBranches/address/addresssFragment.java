/*
 * Shows the bank's branch addresses in a vertical list. onCreateView builds an addressPresenter,
 * which sets itself as this fragment's presenter, and then asks it for data. The model answers
 * through the presenter, which calls setUpAdressDetail to attach a fresh AddressAdapter holding
 * the results. The inner adapter binds one row per BranchDetail, always showing name, address and
 * email, and hiding the contact, telephone and manager lines when they are null or empty. The
 * contract's progress, message, field and toolbar hooks are left empty.
 */
package com.nornerix.microbanking.loginDetails.bankBranches.address;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.BranchDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class addresssFragment extends Fragment implements adressContract.View {

    RecyclerView recyclerView;
    private adressContract.Presenter presenter;
    private DaoSession daoSession;
    private ArrayList<BranchDetail> branchDetails = new ArrayList<>();
    private TmkSharedPreferences tmkSharedPreferences;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the fragment_product layout; its recyclerProduct list holds the branch rows.
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        recyclerView =view.findViewById(R.id.recyclerProduct);
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        tmkSharedPreferences = new TmkSharedPreferences(getContext());
        // The constructor calls setPresenter on this fragment, so presenter is set before the next
        // line uses it; no other reference to the new object is kept here.
        new addressPresenter(this,daoSession,tmkSharedPreferences);
        presenter.getAddressDetail();
        return view;
    }


    @Override
    public void showProgress(String title, String message) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showSuccessSms(String message) {
    }

    @Override
    public void showErrorMsg(String title, String message) {

    }

    @Override
    public void setUpAdressDetail(ArrayList<BranchDetail> details) {
        // Each call builds a new adapter and replaces the old one, so the list shows only the
        // latest results rather than adding them to earlier ones.
        AddressAdapter addressAdapter = new AddressAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        addressAdapter.addAll(details);
        recyclerView.setAdapter(addressAdapter);

    }

    @Override
    public void initViews() {

    }

    @Override
    public void setPresenter(adressContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void clearFields() {

    }

    @Override
    public void accessTokenFailed(boolean status) {

    }

    @Override
    public void initToolbar() {

    }

    public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

        private List<BranchDetail> branchDetails;
        private Context context;

        public AddressAdapter(Context context) {
            branchDetails = new ArrayList<>();
            this.context = context;
        }

        /**
         * Appends to whatever the adapter already holds instead of replacing it, then redraws
         * every row.
         */
        public void addAll(List<BranchDetail> branchDetails) {
            this.branchDetails.addAll(branchDetails);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public AddressAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_address, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AddressAdapter.ViewHolder holder, int position) {
            BranchDetail addresss = branchDetails.get(position);

            holder.Name.setText(addresss.getName());
            holder.Address.setText("Address: "+addresss.getAddress());
            holder.Email.setText("Email: "+addresss.getEmail());

            // For example, a null or empty mobile number hides the Contact line, while "123" shows
            // it as "Contact: 123".
            if(addresss.getMobileNumber()==null){
                holder.Contact.setVisibility(View.GONE);
            }
            else if (addresss.getMobileNumber().equalsIgnoreCase("")) {
                holder.Contact.setVisibility(View.GONE);
            }
            else{
                holder.Contact.setVisibility(View.VISIBLE);
                holder.Contact.setText("Contact: "+addresss.getMobileNumber());
            }

            if(addresss.getTelephoneNumber()==null){
                holder.TelephoneNumber.setVisibility(View.GONE);
            }
            else if (addresss.getTelephoneNumber().equalsIgnoreCase("")) {
                holder.TelephoneNumber.setVisibility(View.GONE);
            }
            else{
                holder.TelephoneNumber.setVisibility(View.VISIBLE);
                holder.TelephoneNumber.setText("TelephoneNumber: "+addresss.getTelephoneNumber());
            }

            if(addresss.getBranchManager()==null){
                holder.BranchManager.setVisibility(View.GONE);
            }
            else if (addresss.getBranchManager().equalsIgnoreCase("")) {
                holder.BranchManager.setVisibility(View.GONE);
            }
            else{
                holder.BranchManager.setVisibility(View.VISIBLE);
                holder.BranchManager.setText("BranchManager: "+addresss.getBranchManager());
            }
        }

        @Override
        public int getItemCount() {
            return branchDetails.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView Name;
            TextView Address;
            TextView Email;
            TextView Contact;
            TextView TelephoneNumber;
            TextView BranchManager;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                Name = itemView.findViewById(R.id.branch_name);
                // The branch name gets the RedHUGEText style, using the hosting fragment's
                // activity as the context.
                Name.setTextAppearance(getActivity(),R.style.RedHUGEText);
                Address = itemView.findViewById(R.id.branch_Address);
                Email = itemView.findViewById(R.id.branch_Email);
                Contact = itemView.findViewById(R.id.branch_Contact);
                TelephoneNumber = itemView.findViewById(R.id.branch_Telephone);
                BranchManager = itemView.findViewById(R.id.branch_manager);
            }
        }
    }
}
