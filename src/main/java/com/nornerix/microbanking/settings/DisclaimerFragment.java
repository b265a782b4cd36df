/*
 * Shows a privacy-policy text in one TextView, with the bank's name written into it from
 * preferences. When no bank name is stored yet, the fragment shows a progress dialog and asks the
 * presenter for user details. The text is then drawn by onAccountDetailsFetchSuccess or
 * showErrorMsg. Both of these hide the dialog first, so the policy appears whether the fetch
 * worked or not. Of the main view contract, only the presenter setter and the progress, success
 * and error callbacks do anything here.
 */
package com.nornerix.microbanking.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.main.MainContract;
import com.nornerix.microbanking.main.MainPresenter;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.BalanceResponse;
import com.nornerix.microbanking.model.BeneficiaryDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.utilities.CustomProgressDialogFragment;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;

public class DisclaimerFragment extends Fragment implements MainContract.View {

    /**
     * Target of the policy text. It is set in onCreateView and written by
     * showPrivacyPolicyDetails, so that method must not run before the view is inflated.
     */
    TextView tvEULAtext;
    /**
     * Taken from the application object and handed to the presenter. The fragment does not use it
     * directly.
     */
    DaoSession daoSession;
    TmkSharedPreferences preferences;
    /**
     * Built in onCreateView from this view, the DAO session and the preferences. setPresenter can
     * swap it, but the next onCreateView builds a new one.
     */
    MainContract.Presenter presenter;
    /**
     * Last dialog returned by showProgress. It stays null, or keeps an older dialog, if showing a
     * dialog threw.
     */
    CustomProgressDialogFragment customProgressDialogFragment;



    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public DisclaimerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_disclaimer, container, false);
        tvEULAtext = view.findViewById(R.id.tvEULAtext);
        // Assumes the host activity's application object is a MoboScanApplication; any other
        // application class makes this cast throw a ClassCastException.
        daoSession = ((MoboScanApplication) getActivity().getApplication()).getDaoSession();
        preferences = new TmkSharedPreferences(getContext());
        // The presenter gets the same preferences instance that the check below reads.
        presenter = new MainPresenter(this, daoSession, preferences);


        // Only a null bank name triggers the network fetch. Any stored value is drawn right away.
        if (preferences.getBankName()==null){
            // The title and message are ignored by showProgress, so empty strings are enough.
            showProgress("","");
            // No text is shown until a callback arrives. onAccountDetailsFetchSuccess and
            // showErrorMsg are the two callbacks here that hide the dialog and draw the policy.
            presenter.getUserDetails();
        }else{
            // The name is already cached, so the text is drawn without a dialog or fetch.
            showPrivacyPolicyDetails();
        }



        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Nothing else happens here; all setup is done in onCreateView.
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Builds the full policy text, fills in the bank name, and puts the result in tvEULAtext. A
     * fresh preferences object is read here, so a name stored after onCreateView is picked up.
     */
    private void showPrivacyPolicyDetails() {
        preferences = new TmkSharedPreferences(getContext());
        // The app name from resources goes into the opening sentence. The closing sentence holds
        // the token "XYZ Cooperative", which the replaceAll below swaps for the bank name.
        String eulaMessage = "We, Sample Software Company (SSC), developed this " +getResources().getString(R.string.app_name)+ "" +
                " and are committed towards protecting the privacy of our customers using policies regarding the collection, usage, and disclosure of the information provided to the customer." +
                "\n\nThis page is used to inform Mobile application users/Website visitors regarding our policies with the collection, use, and disclosure of Personal Information if anyone decided to use our Service." +
                "\n\nIf you choose to use our Service, then you agree to the collection and use of information in relation to this policy. The Personal Information that we collect is used for providing and improving the Service. " +
                "\n\nWe do not disclose this information to any other providers and do not use these data for any other purpose other than specified on the mobile application. However, we will disclose this information in case of legal proceedings and if requested by the legal entity." +
                "\n\nOn using our services, we will ask you for certain information to identify you and provide services according to your need." +
                "\n\nYour personal information will be used to identify you, provide custom services and contact you in case we require to get in touch with you directly. Custom service includes, but not limited to, custom messages including Birthday wishes, push notification, track your location, responding to your queries." +
                "\n\nWe may include some logging mechanism in the mobile app, with your device and account information to keep track of the application behavior." +
                "\n\nWe do not knowingly collect any information of age restricted users for our app and in case of such users, we will notify them regarding the privacy statements and may restrict the users from our application." +
                "\n\nWho is covered under this Policy?" +
                "\n\nAll-natural persons (\"Covered Persons\"), whose personal information is either collected/ received/ possessed/ stored/ dealt in/ handled by SSC who uses the BFI’s mobile applications, who visit the site https://www.sample-software.example/ and who provide information to SSC App online, are covered under this Policy." +
                "\n\nInformation Collection and Use\n" +
                "\nFor a better experience, while using our Service, we may require you to provide us with certain personally identifiable information. The information that we request will be retained by us and used as described in this privacy policy.\n" +
                "\nThe app does use third party services that may collect information used to identify you. " +
                "This Policy seeks to cover personal information of the Covered Persons provided to SSC as well as any information collected by the server from the visitor's browser/mobile application. The (\"Information\"), i.e. any of the following:\n" +
                "\n1. Personal/private information of the Covered Persons\n" +
                "\n\"Personal information\" means any information that relates to a natural person, which, either directly or indirectly, in combination with other information available or likely to be available with a body corporate, is capable of identifying such a person.\n" +
                "\n2. Sensitive personal data or information\n" +
                "\n\"Sensitive personal data or information\" of a person means such personal information which consists of information relating to: -\n" +
                "\n\t- financial information such as BFI’s account or other payment instrument details\n" +
                "\n\t- Password\n" +
                "\n\t- physical, physiological and mental health condition\n" +
                "\n\t- Biometric information\n" +
                "\n\t- sexual orientation\n" +
                "\n\t- medical records and history\n" +
                "\nWe may also hold information related to our customer’s utilization of our services the use of our mobile app which may include the following:\n" +
                "\n\tUser Camera / Gallery Photo\n" +
                "\nThis feature is used to capture images while filling out KYC documents and updating profile pictures within the app. And also, to use our scan and pay feature of QR payments.\n" +
                "\n\tNetwork State and Internet Access\n" +
                "\nThe application connects to a dedicated API to complete transaction services provided within. It uses these permissions to check if there is any connection to the internet as well as to connect to the internet if not connected.\n" +
                "\n\tRead Contacts\n" +
                "\nThe application accesses the user’s phone contacts to select a contact so that the phone number of contacts could be populated in the Mobile Application instead of having to manually type phone numbers while using various services. Contact information is not stored in the server and is not shared via the internet.\n" +
                "\n\tUser SMS\n" +
                "\nApp is able to send and receive SMS through user’s device to forward transaction request and confirm transaction status respectively whenever there is no internet available. The user bears sent SMS charge based on the tariff of network provider. Receiving SMS is however free of cost to the user.\n" +
                "\n\tPrecise Location Permission (non-continuous)\n" +
                "\nCertain features like Maps require access to location service to display routes to the institution.\n" +
                "\n\nThe Features of the Policy\n" +
                "\nAll Information collected shall be used for the relevant lawful purposes:\n" +
                "\n(i) Connected with various functions or activities of the BFI’s related to services in which the Covered Person is interested, and/or,\n" +
                "\n(ii) To help determine the eligibility of the Covered Persons for the product/services requested/ applied/ shown interest in, and/or,\n" +
                "\n(iii) To enable BFI’s for verification and/or process applications, requests, transactions and/or maintain records as per internal/legal/regulatory requirements with regard to the Covered Persons and\n" +
                "\n(iv)To provide the Covered Person with the best possible services/products as also to protect interests of BFI’s\n" +
                "\nWe may also share your Information, without obtaining your prior written consent, with government agencies mandated under the law to obtain information for the purpose of verification of identity, or for prevention, detection, investigation including cyber incidents, prosecution, and punishment of offences, or where disclosure is necessary for compliance of a legal obligation.\n" +
                "\n\nLog Data\n" +
                "\nWe want to inform you that whenever you use our Service or in a case of an error in the app we collect data and information (through third party products) on your phone called Log Data. This Log Data may include information such as your device Internet Protocol\n" +
                "\n(\"IP\") address, device name, operating system version, the configuration of the app when utilizing our Service, the time and date of your use of the Service, and other statistics.\n" +
                "\nCookies\n" +
                "\nCookies are files with a small amount of data that are commonly used as anonymous unique identifiers. These are sent to your browser from the websites that you visit and are stored on your device's internal memory.\n" +
                "\nThis Service does not use these \"cookies\" explicitly. However, the app may use third party code and libraries that use \"cookies\" to collect information and improve their services. You have the option to either accept or refuse these cookies and know when a cookie is being sent to your device. If you choose to refuse our cookies, you may not be able to use some portions of this Service.\n" +
                "\nService Providers\n" +
                "\nWe may employ third-party companies and individuals due to the following reasons:\n" +
                "\n\t- To facilitate our Service;\n" +
                "\n\t- To provide the Service on our behalf;\n" +
                "\n\t- To perform Service-related services; or\n" +
                "\n\t- To assist us in analyzing how our Service is used.\n" +
                "\nWe want to inform users of this Service that these third parties have access to your Personal Information. The reason is to perform the tasks assigned to them on our behalf. However, they are obligated not to disclose or use the information for any other purpose.\n" +
                "\nSecurity\n" +
                "\nWe value your trust in providing us your Personal Information, thus we are striving to use commercially acceptable means of protecting it. But remember that no method of transmission over the internet, or method of electronic storage is 100% secure and reliable, and we cannot guarantee its absolute security. We may in the future implement encryption of the cookies.\n" +
                "\nOther important information\n" +
                "\nInformation provided by you is retained (for later of the) (i) as long as the purposes for which such data were collected continue. Or (ii) for such a period so as to satisfy legal, regulatory or accounting requirements or to protect BFI’s interests.\n" +
                "\nThe Covered Persons have authorized the BFI’s  to exchange, share, part with all information related to the details and transaction history of the Covered Persons to its Affiliates / BFI’s / financial institutions / cooperatives / agencies/participation in any telecommunication or electronic clearing network as may be required by law, customary practice, credit reporting, statistical analysis and credit scoring, verification or risk management or any of the aforesaid purposes and shall not hold The BFI’s liable for use or disclosure of this information.\n" +
                "\nAs regards the information collected from visitors of the mobile applications, website online (\"visitor\"), SSC will use the Information to improve the Covered Person's experience on the site and make subsequent offers to the visitor on products which may be of interest to him / her, if so agreed while giving information.\n" +
                "\nChanges to This Privacy Policy\n" +
                "\nWe may update our Privacy Policy from time to time. Thus, you are advised to review this page periodically for any changes. We will notify you of any changes by posting the new Privacy Policy on this page. The BFI’s also may disclose information about you as permitted or required by law. These changes are effective immediately after they are posted on this page.\n" +
                "\n\n“Your consent to use XYZ Cooperative Official Mobile Banking Application will adhere to the above-mentioned privacy policy.”\n" +
                "\n";

        // Picks the stored bank name, or the app name when none is stored, and expands its legal
        // suffixes. Then every "XYZ Cooperative" in the text is replaced by that name. Because
        // replaceAll takes a regex, the dots are escaped. The dotted forms run before the bare
        // ones so that the dot is removed with the suffix. For example, "ABC Pvt. Ltd." becomes
        // "ABC Pvt. Limited" and then "ABC Private Limited". Only the four spellings shown are
        // changed. The last replaceAll runs on the whole text, so "&amp;" in the name becomes
        // "and".
        eulaMessage = eulaMessage.replaceAll("XYZ Cooperative", (preferences.getBankName() != null ? preferences.getBankName() :getResources().getString(R.string.app_name)).replaceAll("Ltd\\.","Limited").replaceAll("LTD\\.","Limited").replaceAll("LTD","Limited").replaceAll("Ltd","Limited").replaceAll("Pvt\\.","Private").replaceAll("PVT\\.","Private").replaceAll("PVT","Private").replaceAll("Pvt","Private")).replaceAll("&amp;","and");



        // Plain text; no HTML is parsed, which is why "&amp;" was replaced by hand above.
        tvEULAtext.setText(eulaMessage);
    }




    @Override
    public void onAccountDetailsFetchSuccess(Details bankDetail) {
        // The dialog is dismissed before the text is drawn, so the spinner does not stay over the
        // finished page.
        hideProgress();
        // The bankDetail argument is not read. The name comes from preferences instead, and the
        // app name is used if none is stored there.
        showPrivacyPolicyDetails();
    }

    /**
     * This and the other empty overrides below meet the MainContract.View contract. They do
     * nothing on this screen.
     */
    @Override
    public void accessTokenFailed(boolean failed) {

    }

    @Override
    public void onAccountsFetched(ArrayList<AccountDetail> accountList) {

    }

    @Override
    public void onBalanceFetched(BalanceResponse balanceResponse) {

    }

    @Override
    public void onBeneficiariesFetched(ArrayList<BeneficiaryDetail> beneficiaryList) {

    }

    @Override
    public void onNoticeRetrieved() {

    }

    @Override
    public void onServicesFetched(ArrayList<ServiceDetail> serviceList) {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        // Replaces the presenter built in onCreateView until the view is created again.
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String message) {
        // Title and message are not used; the dialog comes from Utility.showCustomDialog. If the
        // host activity is not an AppCompatActivity, or showing the dialog fails, the exception is
        // printed and the field keeps its earlier value.
        try{
            customProgressDialogFragment = Utility.showCustomDialog((AppCompatActivity) getActivity());

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void hideProgress() {
        // The null check covers a showProgress call that failed, or one that never happened.
        if (customProgressDialogFragment!=null){
            // dismissAllowingStateLoss does not throw when the activity state is already saved,
            // for example when a reply arrives while the app is in the background. The field is
            // not cleared, so a later call dismisses the same dialog again.
            customProgressDialogFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showErrorMsg(String title, String message) {
        // A failed fetch still shows the policy. Without a stored bank name, the app name fills
        // the name slot.
        hideProgress();
        showPrivacyPolicyDetails();
    }

    /**
     * Further contract methods with no effect on the disclaimer screen.
     */
    @Override
    public void showSuccessSms(String title) {

    }

    @Override
    public void setUpUserDetails(String username, String loginTime) {

    }

    @Override
    public void setUpUserAccount(String account) {

    }

    @Override
    public void setAccount(AccountDetail account) {

    }
}
