/*
 * Hosts the pre-login screen: a ViewPager with four pages (login, products and services, forex,
 * branches and ATMs) kept in step with a tab strip, plus a register link that opens a dialog
 * fragment. onCreate inflates the layout and binds the views, then builds the pages and tabs, so
 * initView must run before initLoginBottomMenu. Fragments call back through the two listener
 * interfaces. A completed login forwards the launch intent's extras to MainActivity and closes
 * this screen, and a language change resets the locale and recreates the activity.
 * LocaleUtils.updateConfig runs at construction and again on every configuration change.
 */
package com.nornerix.microbanking.loginDetails;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.bankAtm.BankNATMFragment;
import com.nornerix.microbanking.custom.FontTabLayout;
import com.nornerix.microbanking.lockScreen.LockScreenActivity;
import com.nornerix.microbanking.loginDetails.forexNnepse.ForexNNepseFragment;
import com.nornerix.microbanking.loginDetails.loginFragment.LoginFragment;
import com.nornerix.microbanking.loginDetails.productsNservices.ProductNServicesFragment;
import com.nornerix.microbanking.loginDetails.registerFragment.RegisterUserFragment;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.mbankdetails.adapter.ViewPagerAdapter;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.LocaleUtils;
import com.nornerix.microbanking.utilities.Utility;

import java.util.Locale;

public class LoginActivity extends AppCompatActivity implements
        RegisterUserFragment.IRegisterListener, LoginFragment.OnLanguageChangeListener {

    private LinearLayout layoutBottomNav;
    FragmentManager fragmentManager;
    ViewPager viewPagerLoginContainer;
    FontTabLayout tabs;
    private int[] icons = {R.drawable.tab_login, R.drawable.tab_product_services, R.drawable.tab_forex, R.drawable.tab_branch_atm};

    public static final String TYPE_F = "TYPE";

    /**
     * Called here, before onCreate loads any layout or string, and again from
     * onConfigurationChanged, so the same update is reapplied after each configuration change.
     */
    public LoginActivity() {
        LocaleUtils.updateConfig(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        initView();
        initLoginBottomMenu();
        // Assigned after initView has set the register click handler, which still works because
        // the lambda reads this field only when tapped, and onCreate has finished by then.
        fragmentManager = getSupportFragmentManager();

        // Asks for fine location at startup; the answer is reported back under request code 1007,
        // and the screen is built whatever the answer is.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                1007);
    }



    @Override
    public void onBackPressed() {
        // finishAffinity also closes the activities below this one in the task that share its
        // affinity, so backing out of the login screen leaves the app instead of returning to an
        // earlier screen.
        super.onBackPressed();
        finishAffinity();
    }


    /**
     * Page order and tab order must match, because the pager listener selects tab i for page i and
     * the tab listener moves the pager to the tab's position. Both therefore use 0 login, 1
     * products, 2 forex, 3 branches.
     */
    private void initLoginBottomMenu() {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new LoginFragment(),getString(R.string.login));
        if (Constant.HAS_ProdNServ) {
            viewPagerAdapter.addFragment(new ProductNServicesFragment(), getString(R.string.product_n_services));
        } else {
            viewPagerAdapter.addFragment(new ProductNServicesFragment(), getString(R.string.product_n_services));
        }
        viewPagerAdapter.addFragment(new ForexNNepseFragment(), getString(R.string.forexnnepse));
        viewPagerAdapter.addFragment(new BankNATMFragment(), getString(R.string.branch_atm));

        if (viewPagerLoginContainer != null) {
            // Keeps one page on each side of the current one alive; pages further away may be
            // destroyed and rebuilt as the user moves.
            viewPagerLoginContainer.setOffscreenPageLimit(1);
            viewPagerLoginContainer.setAdapter(viewPagerAdapter);
            viewPagerLoginContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Keeps the tab strip in step after a swipe; selecting the tab fires
                    // onTabSelected, which sets the pager to the page it is already showing.
                    tabs.getTabAt(i).select();

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

        }

        // Tabs are inserted at explicit positions that match the adapter's page order above, each
        // with a state-list icon and the same title string as its page.
        tabs.addTab(tabs.newTab().setIcon(Utility.getStateListDrawable(this, R.drawable.ic_signin)).setText(getString(R.string.login)), 0);
        tabs.addTab(tabs.newTab().setIcon(Utility.getStateListDrawable(this, R.drawable.ic_products)).setText(getString(R.string.product_n_services)),1);
        tabs.addTab(tabs.newTab().setIcon(Utility.getStateListDrawable(this, R.drawable.ic_forex)).setText(getString(R.string.forexnnepse)), 2);
        tabs.addTab(tabs.newTab().setIcon(Utility.getStateListDrawable(this, R.drawable.ic_branches)).setText(getString(R.string.branch_atm)), 3);

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Moves the pager to the page with the same index as the tapped tab.
                viewPagerLoginContainer.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Lets hosted fragments switch pages; position follows the order built in initLoginBottomMenu,
     * from 0 to 3.
     */
    public void setViewPagerItem(int position) {
        viewPagerLoginContainer.setCurrentItem(position);
    }

    /**
     * Clears the token-expired flag, then starts MainActivity carrying the title, message, date,
     * image, code and notificaitonId extras of the intent that launched this activity. A key that
     * is absent is copied as null. finish removes the login screen so back does not return to it.
     */
    @Override
    public void onUserLoggedIn() {
        new TmkSharedPreferences(this).setTokenExpired(false);

        Intent intent = new Intent(this, MainActivity.class);
        // When this activity was started with no extras, MainActivity starts without any.
        if (getIntent().getExtras() != null) {
            intent.putExtra("title",getIntent().getExtras().getString("title"));
            intent.putExtra("message",getIntent().getExtras().getString("message"));
            intent.putExtra("date",getIntent().getExtras().getString("date"));
            intent.putExtra("image",getIntent().getExtras().getString("image"));
            intent.putExtra("code",getIntent().getExtras().getString("code"));
            intent.putExtra("notificaitonId",getIntent().getExtras().getString("notificaitonId"));

        }

        startActivity(intent);
        finish();
    }


    /**
     * Reads the extras of an intent delivered to the running activity. When its body is non-empty,
     * "body" is removed from the intent returned by getIntent, which is the activity's own intent
     * and not the one passed in here.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle data = intent.getExtras();
        if (data != null) {
            for (String key : data.keySet()) {
                Object value = data.get(key);
            }
            String title = data.getString("title");
            String body = data.getString("body");
            String image = data.getString("image");
            String date = data.getString("date");

            if (body != null && body.length() > 0) {
                getIntent().removeExtra("body");
            }
        }
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onLanguageChanged(Locale locale) {
        // The locale is stored first, then recreate rebuilds the activity so its layout and
        // strings load again in the new locale.
        LocaleUtils.setLocale(locale);
        recreate();
    }


    /**
     * Opens LockScreenActivity on top without finishing this one.
     */
    public void showLockScreen() {
        startActivity(new Intent(this, LockScreenActivity.class));
    }

    /**
     * Binds the pager and tab views that initLoginBottomMenu relies on, so it must run first.
     */
    private void initView() {
        viewPagerLoginContainer = findViewById(R.id.viewPagerLoginContainer);
        layoutBottomNav = findViewById(R.id.layoutBottomNav);
        tabs = findViewById(R.id.tabs);
        findViewById(R.id.tvRegister).setOnClickListener(v -> new RegisterUserFragment().show(fragmentManager, RegisterUserFragment.class.getSimpleName()));


    }
}
