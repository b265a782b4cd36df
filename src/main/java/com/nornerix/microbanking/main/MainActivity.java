/*
 * Builds the home screen shown after login: the user's name and last login, the account number,
 * the balance, two banner strips, a grid of services and a grid of shortcuts to other screens.
 * onCreate creates a MainPresenter, asks it to set up the views and load user details, and the
 * View callbacks below put the results into the widgets. addEntry fills two lists in step, so a
 * tap at grid position n runs the n-th action, which either starts an activity or swaps a fragment
 * into the main container. Notifications come from the launching intent, a later intent, or a
 * broadcast from inside the app, and are shown only when they carry both a title and a message.
 */
package com.nornerix.microbanking.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.balanceInquiry.BalanceInquiryFragment;
import com.nornerix.microbanking.bankingTab.favriouteaccount.FavriouteAccountActivity;
import com.nornerix.microbanking.bankingTab.fundTransfer.FundTransferActivity;
import com.nornerix.microbanking.bankingTab.statement.AccountStatementFragment;
import com.nornerix.microbanking.airlinesNew.AirlinesActivity;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.brokerpayment.brokerlist.BrokerListFragment;
import com.nornerix.microbanking.brokerpayment.payment.BrokerPaymentActivity;
import com.nornerix.microbanking.download.favourites.FavouritesFragment;
import com.nornerix.microbanking.loadFund.merchantlist.GatewayListActivity;
import com.nornerix.microbanking.main.home.HorizontalAdapter;
import com.nornerix.microbanking.main.home.HomeItem;
import com.nornerix.microbanking.mbankdetails.adapter.BannerSnapperAdapter;
import com.nornerix.microbanking.mbankdetails.adapter.FooterBannerSnapperAdapter;
import com.nornerix.microbanking.mbankdetails.adapter.LoginHorizontalAdapter;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.BalanceResponse;
import com.nornerix.microbanking.model.BannerDetail;
import com.nornerix.microbanking.model.BeneficiaryDetail;
import com.nornerix.microbanking.model.FooterBannerDetail;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.more.MoreFragment;
import com.nornerix.microbanking.notice.NotificationFragment;
import com.nornerix.microbanking.model.ServiceDetailDao;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.remittances.findAgent.FindAgentActivity;
import com.nornerix.microbanking.remittances.remittance_flavour.RemittanceFlavorsActivity;
import com.nornerix.microbanking.remittances.trackMoney.TrackMoneyActivity;
import com.nornerix.microbanking.qr.qrpayment.QRSupportingActivity;
import com.nornerix.microbanking.settings.AppSettingActivity;
import com.nornerix.microbanking.settings.AppSettingFragment;
import com.nornerix.microbanking.settings.SettingsFragment;
import com.nornerix.microbanking.settings.beneficiary.BeneficiaryActivity;
import com.nornerix.microbanking.settings.changePin.ChangePinnActivity;
import com.nornerix.microbanking.topupAll.TopUpActivity;
import com.nornerix.microbanking.utilities.LocaleUtils;
import com.nornerix.microbanking.settings.accountList.AccountListFragment;
import com.nornerix.microbanking.ticket.ticket_dashboard.TicketDashboardActivity;
import com.nornerix.microbanking.utilities.Utility;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The home hub after login: the customer, the primary account, and the entries to every screen. */
public class MainActivity extends BaseActivity implements MainContract.View, LoginHorizontalAdapter.HorizontalAdapterInterface,
        AppSettingFragment.AppSettingsInteractionListener {

    /**
     * Assigned only in setPresenter, so the MainPresenter constructed in onCreate has to hand
     * itself back through setPresenter before presenter.initViews() runs, or that call fails with
     * a null presenter.
     */
    private MainContract.Presenter presenter;
    private TmkSharedPreferences preferences;
    private String pin;
    private TextView tvUserName, tvLoginTime, tvAccountNumber, tvBalance;
    /**
     * entries and entryActions stay index-aligned because addEntry appends to both at once; the
     * grid shows entries in order, and onItemClicked uses the tapped position to pick the action
     * from entryActions.
     */
    private final List<HomeItem> entries = new ArrayList<>();
    private final List<Runnable> entryActions = new ArrayList<>();

    /**
     * Registered in onCreate for the "notificationBroadcast" action and unregistered in onDestroy;
     * each broadcast goes through the same title-and-message check as an intent.
     */
    private final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showNotification(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferences = new TmkSharedPreferences(this);
        // Null when the launching intent has no "pin" extra.
        pin = getIntent().getStringExtra("pin");
        // The presenter is not stored here; it reaches the presenter field through setPresenter.
        new MainPresenter(this, ((MoboScanApplication) getApplication()).getDaoSession(), preferences);
        presenter.initViews();
        presenter.getUserDetails();
        // The launching intent may itself carry a notification, so it is checked once on start.
        showNotification(getIntent());
        // RECEIVER_NOT_EXPORTED lets only broadcasts sent from inside this app reach the receiver.
        ContextCompat.registerReceiver(this, notificationReceiver, new IntentFilter("notificationBroadcast"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent() calls see this newest intent instead
        // of the one that first launched the activity.
        setIntent(intent);
        showNotification(intent);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; recreate() after a language change destroys
        // this instance, and the new instance registers again.
        unregisterReceiver(notificationReceiver);
        super.onDestroy();
    }

    /**
     * Both extras must be present; an intent with a title but no message shows nothing.
     */
    private void showNotification(Intent intent) {
        String title = intent.getStringExtra("title");
        String message = intent.getStringExtra("message");
        if (title != null && message != null) {
            Utility.showInfoDialog(this, title, message);
        }
    }

    /** The screens the hub opens: a title, an icon and what a tap does. */
    private void addEntries() {
        // Call order fixes grid order: this first entry is position 0 and the QR entry at the end
        // is position 20, because onItemClicked looks up the action by position.
        addEntry(R.string.settings, R.drawable.ic_settings, () -> showFragment(new SettingsFragment()));
        addEntry(R.string.app_settings, R.drawable.ic_app_settings, () -> startActivity(new Intent(this, AppSettingActivity.class)));
        addEntry(R.string.change_pin, R.drawable.ic_change_pin, () -> startActivity(new Intent(this, ChangePinnActivity.class)));
        addEntry(R.string.beneficiaries, R.drawable.ic_beneficiaries, () -> startActivity(new Intent(this, BeneficiaryActivity.class)));
        addEntry(R.string.acc_balance_inquiry, R.drawable.ic_balance_inquiry, () -> showFragment(new BalanceInquiryFragment()));
        addEntry(R.string.acc_account_statement, R.drawable.ic_account_statement, () -> showFragment(new AccountStatementFragment()));
        addEntry(R.string.acc_account_list, R.drawable.ic_account_list, () -> showFragment(new AccountListFragment()));
        addEntry(R.string.notices, R.drawable.ic_notices, () -> showFragment(new NotificationFragment()));
        // The airlines service is queried from the local database at tap time, not when the grid
        // is built; with greenDAO, unique() returns null when no row has the identifier
        // "airlines", and that null is what gets wrapped into the "service" extra.
        addEntry(R.string.airlines_title, R.drawable.ic_airlines, () -> startActivity(new Intent(this, AirlinesActivity.class).putExtra("service", Parcels.wrap(((MoboScanApplication) getApplication()).getDaoSession().getServiceDetailDao().queryBuilder().where(ServiceDetailDao.Properties.UniqueIdentifier.eq("airlines")).unique()))));
        addEntry(R.string.broker_list_title, R.drawable.ic_broker_list, () -> showFragment(new BrokerListFragment()));
        addEntry(R.string.broker_payment_title, R.drawable.ic_broker_payment, () -> startActivity(new Intent(this, BrokerPaymentActivity.class)));
        addEntry(R.string.my_tickets, R.drawable.ic_my_tickets, () -> startActivity(new Intent(this, TicketDashboardActivity.class)));
        addEntry(R.string.favourites, R.drawable.ic_favourites, () -> showFragment(new FavouritesFragment()));
        addEntry(R.string.fund_transfer, R.drawable.ic_fund_transfer, () -> startActivity(new Intent(this, FundTransferActivity.class)));
        addEntry(R.string.bank_transfer, R.drawable.ic_bank_transfer, () -> startActivity(new Intent(this, GatewayListActivity.class)));
        addEntry(R.string.favourite_accounts, R.drawable.ic_favourite_accounts, () -> startActivity(new Intent(this, FavriouteAccountActivity.class).putExtra("from", "send_money")));
        addEntry(R.string.cheque_services, R.drawable.ic_cheque_services, () -> showFragment(new MoreFragment()));
        addEntry(R.string.remit_send_money, R.drawable.ic_send_money, () -> startActivity(new Intent(this, RemittanceFlavorsActivity.class)));
        addEntry(R.string.remit_track_money, R.drawable.ic_track_money, () -> startActivity(new Intent(this, TrackMoneyActivity.class)));
        addEntry(R.string.remit_find_agent, R.drawable.ic_find_agent, () -> startActivity(new Intent(this, FindAgentActivity.class)));
        addEntry(R.string.qr_scan_pay, R.drawable.ic_qr_scan_pay, () -> startActivity(new Intent(this, QRSupportingActivity.class)));
    }

    /**
     * The title is resolved with getString right away, so entries use the language that is active
     * when initViews runs; onLanguageChanged recreates the activity so the titles are built again.
     */
    private void addEntry(int title, int icon, Runnable action) {
        entries.add(new HomeItem(icon, getString(title)));
        entryActions.add(action);
    }

    /**
     * Replacing the fragment in mainContainer and adding the transaction to the back stack lets
     * Back return to the earlier content instead of leaving the activity.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainContainer, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onItemClicked(int position, HomeItem item) {
        // Relies on the adapter reporting positions in the same order entries were passed to
        // addAll.
        entryActions.get(position).run();
    }

    @Override
    public void onLanguageChanged(Locale language) {
        LocaleUtils.setLocale(language);
        // recreate() rebuilds the activity so every string and view set up in initViews is loaded
        // again under the new locale.
        recreate();
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initViews() {
        // Meant to run once per activity instance: neither list is ever cleared, so a second call
        // would append another copy of all 21 entries and their actions.
        addEntries();
        tvUserName = findViewById(R.id.tvUserName);
        tvLoginTime = findViewById(R.id.tvLoginTime);
        tvAccountNumber = findViewById(R.id.tvAccountNumber);
        tvBalance = findViewById(R.id.tvBalance);
        findViewById(R.id.btnLogout).setOnClickListener(view -> {
            // Logs the user out and then closes this screen.
            Utility.logOutUser(this);
            finish();
        });
        bindSwitch(R.id.switchFingerprintLogin, preferences.getFingerPrintLoginEnableClicked(),
                (button, checked) -> preferences.setFingerPrintLoginEnableClicked(checked));
        bindSwitch(R.id.switchFingerprintPayment, preferences.getFingerPrintPaymentEnableClicked(),
                (button, checked) -> preferences.setFingerPrintPaymentEnableClicked(checked));

        LoginHorizontalAdapter adapter = new LoginHorizontalAdapter();
        adapter.addAll(entries);
        adapter.setItemClickListener(this);
        RecyclerView recyclerHome = findViewById(R.id.recyclerHome);
        // Three columns, so the 21 shortcuts fill seven rows.
        recyclerHome.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerHome.setAdapter(adapter);
    }

    private void bindSwitch(int id, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton button = findViewById(id);
        // The saved state is applied before the listener is attached, so setting the switch on
        // screen does not write the same value back to preferences.
        button.setChecked(checked);
        button.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setUpUserDetails(String username, String loginTime) {
        tvUserName.setText(username);
        // loginTime is the format argument of the last_login string.
        tvLoginTime.setText(getString(R.string.last_login, loginTime));
    }

    @Override
    public void setUpUserAccount(String account) {
        tvAccountNumber.setText(account);
    }

    @Override
    public void onBalanceFetched(BalanceResponse balanceResponse) {
        // Shows the available balance from the response details, formatted with the
        // available_balance string.
        tvBalance.setText(getString(R.string.available_balance, balanceResponse.getDetails().getAvailableBalance()));
    }

    @Override
    public void accessTokenFailed(boolean expired) {
        // The token is marked expired right away, but the lock screen opens only after the user
        // dismisses the dialog; showLockScreen receives this class's simple name.
        preferences.setTokenExpired(true);
        Utility.showInfoDialog(this, "Session Expired", "Your session has expired. Please login again to continue.")
                .setOnDismissListener((DialogInterface dialog) -> showLockScreen(getClass().getSimpleName()));
    }

    @Override
    public void showErrorMsg(String title, String message) {
        Utility.showInfoDialog(this, title, message);
    }

    /**
     * This screen does nothing with the account, beneficiary and notice callbacks.
     */
    @Override
    public void onAccountDetailsFetchSuccess(Details details) {
    }

    @Override
    public void onAccountsFetched(ArrayList<AccountDetail> accountList) {
    }

    @Override
    public void setAccount(AccountDetail account) {
    }

    @Override
    public void onBeneficiariesFetched(ArrayList<BeneficiaryDetail> beneficiaryList) {
    }

    @Override
    public void onNoticeRetrieved() {
    }

    @Override
    public void onBannersFetched(List<BannerDetail> banners) {
        // The empty click handler means a tapped banner does nothing.
        showBanners(R.id.bannerRecyclerView, new BannerSnapperAdapter(banners, position -> { }));
    }

    @Override
    public void onFooterBannersFetched(List<FooterBannerDetail> banners) {
        showBanners(R.id.footerBannerRecyclerView, new FooterBannerSnapperAdapter(banners, position -> { }));
    }

    private void showBanners(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView banners = findViewById(id);
        // Horizontal, not reversed, so banners scroll left to right in list order.
        banners.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        banners.setAdapter(adapter);
    }

    @Override
    public void onServicesFetched(ArrayList<ServiceDetail> serviceList) {
        HorizontalAdapter adapter = new HorizontalAdapter(this);
        adapter.addAll(serviceList);
        // Any service tap opens the top-up screen, with the tapped ServiceDetail wrapped by
        // Parceler under the "service" extra.
        adapter.setItemClickListener((position, service) ->
                startActivity(new Intent(this, TopUpActivity.class).putExtra("service", Parcels.wrap(service))));
        RecyclerView recyclerServices = findViewById(R.id.recyclerServices);
        // Each call sets a new adapter, so a later fetch replaces the service grid rather than
        // adding to it.
        recyclerServices.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerServices.setAdapter(adapter);
    }

    /**
     * Progress, SMS and field-clearing callbacks do nothing on this screen.
     */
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
    public void clearFields() {
    }
}
