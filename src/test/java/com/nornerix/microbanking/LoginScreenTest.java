/*
 * Starts the pre-login screen the way the launcher does and checks what its pages show: the four
 * outer tabs, the products page with its inner tabs, the rate and share-price lists and the branch
 * list. Content that loads later is awaited with waitFor on the collected texts before it is read.
 * The helpers launch, texts, selectTab and pageTexts are static so the other test classes in the
 * package reuse them.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nornerix.microbanking.loginDetails.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class LoginScreenTest extends AppTest {

    /** The launcher Activity, started as Android starts it from the home screen. */
    static LoginActivity launch() {
        // The package manager's launch intent gives the activity the same action and category that
        // a start from the launcher gives; setup runs it through create, start and resume and
        // makes it visible, so its views and first page exist when it is returned.
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return (LoginActivity) Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Walks the tree depth-first, a view before its children and the children in index order. Text
     * is kept only from TextViews that are shown, meaning they and all their ancestors are
     * visible, and Buttons and EditTexts count because they are TextViews. A view that is neither
     * gives an empty list.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static void selectTab(Activity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).select();
        // Selecting a tab does not switch the page at once, so the wait holds the test until the
        // pager reports the chosen position.
        waitFor(() -> ((ViewPager) activity.findViewById(R.id.viewPagerLoginContainer)).getCurrentItem() == position);
    }

    @Test
    public void launcherOpensWithFourTabs() {
        LoginActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        // Titles are compared in order, so a reordered tab bar fails here even when there are four
        // tabs.
        assertEquals(List.of("Login", "Products & Services", "Forex & NEPSE", "Branch & ATM"), titles);
        assertTrue(activity.findViewById(R.id.loginBtn).isShown());
    }

    /** The texts shown in the visible page of a pager that holds fragments. */
    static List<String> pageTexts(Activity activity) {
        // Starts at the pager container, so the titles of the outer tab bar are left out.
        return texts(activity.findViewById(R.id.viewPagerLoginContainer));
    }

    @Test
    public void productsAndServicesShowInnerTabsAndCards() {
        LoginActivity activity = launch();
        selectTab(activity, 1);
        TabLayout inner = activity.findViewById(R.id.tlProdLoanService);
        assertEquals(8, inner.getTabCount());
        assertEquals("Introduction", inner.getTabAt(0).getText().toString());
        inner.getTabAt(2).select();
        // The card page fills later; waiting for one title makes the second card's text below be
        // read only after loading.
        waitFor(() -> pageTexts(activity).contains("Home Loan"));
        assertTrue(pageTexts(activity).contains("Up to 50% of the vehicle price, repaid over 5 years."));
    }

    @Test
    public void forexTabListsTheBanksRates() {
        LoginActivity activity = launch();
        selectTab(activity, 2);
        waitFor(() -> pageTexts(activity).contains("EUR"));
        List<String> texts = pageTexts(activity);
        // containsAll ignores order, so this shows that each value appears on the page, not that a
        // rate sits in its currency's row.
        assertTrue(texts.containsAll(List.of("USD", "133.12", "133.72", "INR", "100")));
    }

    @Test
    public void nepseTabListsPrices() {
        LoginActivity activity = launch();
        selectTab(activity, 2);
        ((TabLayout) activity.findViewById(R.id.tabsBankNATM)).getTabAt(1).select();
        RecyclerView list = activity.findViewById(R.id.recyclernepse);
        // The list gets its adapter only once the data arrives, so the adapter's presence is the
        // signal to count rows.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(pageTexts(activity).containsAll(List.of("Nabil Bank Limited", "412", "505.00", "5.00")));
    }

    @Test
    public void branchTabListsBranchesFromTheServer() {
        LoginActivity activity = launch();
        selectTab(activity, 3);
        waitFor(() -> pageTexts(activity).contains("Pokhara Branch"));
        List<String> texts = pageTexts(activity);
        assertTrue(texts.containsAll(List.of("Head Office", "Address: Lakeside, Pokhara", "BranchManager: Sita Sharma")));
        // For a row whose mobile number is empty, a label shown on its own would read exactly
        // "Contact: ", so the absence of that text shows the label is left out.
        assertTrue("an empty mobile number is not shown", !texts.contains("Contact: "));
    }
}
