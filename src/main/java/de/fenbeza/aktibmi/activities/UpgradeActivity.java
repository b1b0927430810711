/*
 * Builds an upgrade screen with three parts: a swipeable benefits slider with arrow buttons, a
 * recommendations pager plus a horizontally scrolling list built from the same story texts, and
 * two matching sets of buy buttons. The buy buttons start an in-app purchase for a monthly, yearly
 * or lifetime item. onCreate must set the content view and create the InAppHelper before the init
 * methods run, because they look up views and attach listeners that use the helper. When the
 * purchase callback fires, the user is marked as pro and the app's launch activity is started
 * again. User actions are reported through Application.Event, and each scroll event is sent at
 * most once per screen instance.
 */
package de.fenbeza.aktibmi.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.fragments.RecommendationFragment;
import de.fenbeza.aktibmi.fragments.UpgradeFragment;
import de.fenbeza.aktibmi.util.Application;
import de.fenbeza.aktibmi.util.CustomPager;
import de.fenbeza.aktibmi.util.DBHandler;
import de.fenbeza.aktibmi.util.Functions;
import de.fenbeza.aktibmi.util.InAppHelper;

import java.util.ArrayList;

/**
 * The close icon, the cancel button and the home item all finish with RESULT_OK and an empty
 * Intent, so the caller cannot tell these exits apart by result.
 */
public class UpgradeActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate; every buy button reads SKU constants from it, and onActivityResult
     * forwards results to it.
     */
    InAppHelper inapp;
    Context mContext;
    /**
     * One-shot flags that keep each scroll analytics event to a single send; they are plain
     * fields, so a recreated activity starts with both false again.
     */
    boolean scrolled = false;
    boolean scrolledRecom = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();
        setContentView(R.layout.activity_upgrade);

        inapp = new InAppHelper(this);

        mContext = getApplicationContext();

        // AppCompatDelegate.setDefaultNightMode is a static, process-wide setting, so this forces
        // light mode for the rest of the app as well, not only this screen.
        AppCompatDelegate.setDefaultNightMode( AppCompatDelegate.MODE_NIGHT_NO ); // disable darkmode

        initViewPager(); // slider
        initRecommendations();
        initTableLayout();
        // Both containers use the same child ids; initBuyButtons searches only inside the
        // container it is given, so each set gets its own prices and listeners.
        initBuyButtons((LinearLayout) findViewById(R.id.buyButtons1));
        initBuyButtons((LinearLayout) findViewById(R.id.buyButtons2));

        ((ImageView) findViewById(R.id.close)).setOnClickListener(view -> {
            setResult(RESULT_OK, new Intent());
            finish();
            Application.Event("Pro Version Frame - Close");
        });

        ((Button) findViewById(R.id.buttonCancel)).setOnClickListener(view -> {
            setResult(RESULT_OK, new Intent());
            finish();
            Application.Event("Pro Version Frame - Cancel");
        });

        Application.Event("Pro Version Frame");

        // View.setOnScrollChangeListener exists only from API 23, so older devices never log the
        // scroll event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((ScrollView) findViewById(R.id.activity_upgrade)).setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if(!scrolled) {
                    scrolled = true;
                    Application.Event("Pro Version Frame - Scroll");
                }
            });
        }
    }

    /**
     * Feeds the top slider; list order is page order, and each page becomes an UpgradeFragment
     * built from headline, text and drawable.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Benefits> benefits;
        Context mContext;
        public MyFragmentPagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);

            mContext = context;

            benefits = new ArrayList<Benefits>();
            // extra motivation to keep it up
            benefits.add(new Benefits(getString(R.string.upgrade_benefits_7), getString(R.string.upgrade_benefits_7_text), R.drawable.slider1_motivation));
            // improve my bodyshape
            benefits.add(new Benefits(getString(R.string.upgrade_benefits_1), getString(R.string.upgrade_benefits_1_text), R.drawable.slider2_koerper));
            // Arztprotokoll
            benefits.add(new Benefits(getString(R.string.upgrade_benefits_2), getString(R.string.upgrade_benefits_2_text), R.drawable.slider3_arztprotokoll));
            // Kommentare schreiben
            benefits.add(new Benefits(getString(R.string.upgrade_benefits_3), getString(R.string.upgrade_benefits_3_text), R.drawable.slider4_kommentar));
            // Datensicherung
            benefits.add(new Benefits(getString(R.string.upgrade_benefits_6), getString(R.string.upgrade_benefits_6_text), R.drawable.slider5_datensicherung));
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions 0 to getCount() - 1, so the index always hits an
            // entry of the five-item list.
            return UpgradeFragment.newInstance(benefits.get(position).Headline, benefits.get(position).Subheadline, benefits.get(position).Picture);
        }

        @Override
        public int getCount() {
            return benefits.size();
        }
    }

    /**
     * Holds the same five stories as the scrolling list in initRecommendations, but getItem passes
     * only headline and text, so the stored drawable never reaches RecommendationFragment.
     */
    private class RecommendationsPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Benefits> recommendations;
        Context mContext;
        /**
         * -1 never matches a real page index, so the first primary page always triggers a
         * measurement.
         */
        private int mCurrentPosition = -1;

        public RecommendationsPagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);

            mContext = context;

            recommendations = new ArrayList<Benefits>();
            recommendations.add(new Benefits(getString(R.string.recommendation_1_name), getString(R.string.recommendation_1_text), R.drawable.sliderstory_1));
            recommendations.add(new Benefits(getString(R.string.recommendation_2_name), getString(R.string.recommendation_2_text), R.drawable.sliderstory_2));
            recommendations.add(new Benefits(getString(R.string.recommendation_3_name), getString(R.string.recommendation_3_text), R.drawable.sliderstory_3));
            recommendations.add(new Benefits(getString(R.string.recommendation_4_name), getString(R.string.recommendation_4_text), R.drawable.sliderstory_4));
            recommendations.add(new Benefits(getString(R.string.recommendation_5_name), getString(R.string.recommendation_5_text), R.drawable.sliderstory_1));
        }

        @Override
        public Fragment getItem(int position) {
            return RecommendationFragment.newInstance(recommendations.get(position).Headline, recommendations.get(position).Subheadline);
        }

        @Override
        public int getCount() {
            return recommendations.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

            // re-measure the pager when the primary page changes and its view exists
            if (position != mCurrentPosition) {
                Fragment fragment = (Fragment) object;
                // The cast requires this adapter to be attached to a CustomPager, as
                // initRecommendations does.
                CustomPager pager = (CustomPager) container;
                // The position is recorded only once the fragment has a view; while the view is
                // still null, later calls for the same position retry the measurement instead of
                // skipping it.
                if (fragment != null && fragment.getView() != null) {
                    mCurrentPosition = position;
                    pager.measureCurrentView(fragment.getView());
                }
            }
        }
    }

    public void initViewPager() {
        ViewPager mViewPager = (ViewPager) findViewById(R.id.viewpager);
        MyFragmentPagerAdapter mMyFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), getApplicationContext());
        mViewPager.setAdapter(mMyFragmentPagerAdapter);
        // With five slides, a limit of 5 keeps every page alive, so swiping back and forth never
        // recreates a fragment.
        mViewPager.setOffscreenPageLimit(5);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(mViewPager);

        ImageView left_nav = (ImageView) findViewById(R.id.left_nav);
        ImageView right_nav = (ImageView) findViewById(R.id.right_nav);

        // Wraps backwards: with 5 slides, pressing left on page 0 jumps to page 4, and any other
        // page moves one back.
        left_nav.setOnClickListener(v -> {
            int tab = mViewPager.getCurrentItem();
            if (tab > 0) {
                tab--;
            } else if (tab == 0) {
                tab = mViewPager.getAdapter().getCount() - 1;
            }
            mViewPager.setCurrentItem(tab);
        });

        // Wraps forward: on page 4 of 5, tab becomes 5, which equals getCount(), so it resets to
        // page 0.
        right_nav.setOnClickListener(v -> {
            int tab = mViewPager.getCurrentItem();
            tab++;
            if (tab >= mViewPager.getAdapter().getCount()) {
                tab = 0;
            }
            mViewPager.setCurrentItem(tab);
        });
    }

    private static class ComparedItems {
        public String Name;
        public int Cross;
        public int Check;

        ComparedItems(String Name, int Cross, int Check) {
            this.Name = Name;
            this.Cross = Cross;
            this.Check = Check;
        }
    }

    public void initTableLayout() {
        TableLayout tableLayout = (TableLayout) findViewById(R.id.tableLayout);

        ArrayList<ComparedItems> comparedItems = new ArrayList<ComparedItems>();

        comparedItems.add(new ComparedItems("Super headline", 0, 1));
        comparedItems.add(new ComparedItems("Super headline 2", 1, 1));
        comparedItems.add(new ComparedItems("Super headline 3", 1, 1));
        comparedItems.add(new ComparedItems("Super headline 4", 0, 1));
        comparedItems.add(new ComparedItems("Super headline 5", 0, 1));
        comparedItems.add(new ComparedItems("Super headline 6", 1, 1));

    }

    /**
     * Fills two views with the same five stories: the CustomPager through its adapter, and a
     * LinearLayout inside the HorizontalScrollView with one inflated row per story. The scroll
     * listener sends its event only on the first scroll.
     */
    public void initRecommendations() {
        CustomPager mViewPager = (CustomPager) findViewById(R.id.viewpager_recommendations);
        ArrayList<Benefits> recommendations = new ArrayList<Benefits>();
        RecommendationsPagerAdapter mRecommendationsPagerAdapter = new RecommendationsPagerAdapter(getSupportFragmentManager(), getApplicationContext());
        mViewPager.setAdapter(mRecommendationsPagerAdapter);
        mViewPager.setOffscreenPageLimit(5);

        HorizontalScrollView sv = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sv.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if(!scrolledRecom) {
                    scrolledRecom = true;
                    Application.Event("Pro Version Frame - Scroll through recommandations");
                }
            });
        }

        // added to scrollable layout
        recommendations.add(new Benefits(getString(R.string.recommendation_1_name), getString(R.string.recommendation_1_text), R.drawable.sliderstory_1));
        recommendations.add(new Benefits(getString(R.string.recommendation_2_name), getString(R.string.recommendation_2_text), R.drawable.sliderstory_2));
        recommendations.add(new Benefits(getString(R.string.recommendation_3_name), getString(R.string.recommendation_3_text), R.drawable.sliderstory_3));
        recommendations.add(new Benefits(getString(R.string.recommendation_4_name), getString(R.string.recommendation_4_text), R.drawable.sliderstory_4));
        recommendations.add(new Benefits(getString(R.string.recommendation_5_name), getString(R.string.recommendation_5_text), R.drawable.sliderstory_1));

        LinearLayout mainLayout=(LinearLayout) findViewById(R.id.linearLayoutRecommendations);

        for (int i = 0; i < recommendations.size(); i++) {
            // Add Inflate Layout and add them to "mainLayout"
            View myLayout = LayoutInflater.from(mContext).inflate(R.layout.upgrade_recommendations_fragment, mainLayout, false);
            TextView headline = (TextView) myLayout.findViewById(R.id.Headline);
            headline.setText(recommendations.get(i).Headline);
            TextView subline = (TextView) myLayout.findViewById(R.id.Subheadline);
            subline.setText(recommendations.get(i).Subheadline);

            mainLayout.addView(myLayout);
        }
    }

    /**
     * Works only on views found inside the given container, so the same method serves both button
     * groups. The first save badge gets the discount text, and the three price fields get the
     * static price strings from MainActivity. Each button logs an event and starts a purchase for
     * its own SKU.
     */
    public void initBuyButtons(LinearLayout buyButtonsContainer) {
        TextView saveItem1 = (TextView) buyButtonsContainer.findViewById(R.id.saveItem1);
        TextView saveItem2 = (TextView) buyButtonsContainer.findViewById(R.id.saveItem2);

        TextView priceMonth = (TextView) buyButtonsContainer.findViewById(R.id.priceMonth);
        TextView priceYearly = (TextView) buyButtonsContainer.findViewById(R.id.priceYearly);
        TextView priceLifetime = (TextView) buyButtonsContainer.findViewById(R.id.priceLifetime);

        LinearLayout buttonUpgradePerLifetime = (LinearLayout) buyButtonsContainer.findViewById(R.id.buttonUpgradePerLifetime);
        LinearLayout buttonUpgradePerYear = (LinearLayout) buyButtonsContainer.findViewById(R.id.buttonUpgradePerYear);
        LinearLayout buttonUpgradePerMonth = (LinearLayout) buyButtonsContainer.findViewById(R.id.buttonUpgradePerMonth);

        // Clipping is turned off on each badge and all of its ancestors, so the badges can draw
        // outside their parents' bounds.
        disableClipOnParents(saveItem1);
        disableClipOnParents(saveItem2);

        saveItem1.setText(getString(R.string.save_percent));

        priceMonth.setText(MainActivity.aboBasicPrice);
        priceYearly.setText(MainActivity.aboBasicPriceYearly);
        priceLifetime.setText(MainActivity.aboBasicPriceLifetime);

        buttonUpgradePerLifetime.setOnClickListener(view -> {
            Application.Event("Pro Version Frame - Click on Single Payment");
            callPurchaseFlow(inapp.ITEM_SKU_PREMIUM);
        });

        buttonUpgradePerYear.setOnClickListener(view -> {
            Application.Event("Pro Version Frame - Click on Subscriptions");
            callPurchaseFlow(inapp.ITEM_SKU_ABO_BASIC_YEARLY);
        });

        buttonUpgradePerMonth.setOnClickListener(view -> {
            Application.Event("Pro Version Frame - Click on Subscriptions");
            callPurchaseFlow(inapp.ITEM_SKU_ABO_BASIC);
        });
    }

    /**
     * The lambda runs whenever InAppHelper invokes the callback. It then records pro status in two
     * places, Functions' flag and DBHandler.userPurchased, shows a toast and relaunches the app.
     */
    public void callPurchaseFlow(String SKU_ITEM) {
        inapp.purchase(SKU_ITEM, "", purchaseAllowed -> {
            Functions.setProUser(getApplicationContext(), true);
            new DBHandler(getApplicationContext(), "", null, 0).userPurchased();
            Toast.makeText(getApplicationContext(), getString(R.string.upgrade_successfull), Toast.LENGTH_LONG).show();

            // restart
            Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
        });
    }

    /**
     * Walks up from the view: each ViewGroup on the way stops clipping its children, padding and
     * outline. Recursion ends on a null view, or when the parent is not a View, as at the top of
     * the hierarchy.
     */
    public void disableClipOnParents(View v) {
        if (v == null) {
            return;
        }

        if (v instanceof ViewGroup) {
            ((ViewGroup) v).setClipChildren(false);
            ((ViewGroup) v).setClipToPadding(false);
            ((ViewGroup) v).setClipToOutline(false);
        }

        if (v.getParent() instanceof View) {
            disableClipOnParents((View) v.getParent());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow finishes with the same result as the close icon but sends no analytics
        // event.
        if (id == android.R.id.home) {
            setResult(RESULT_OK, new Intent());
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The null check guards the forward; the helper sees the result before super dispatches it
        // in the usual way.
        if (inapp != null) {
            inapp.handleActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A plain value holder shared by both pager adapters and initRecommendations; Picture holds a
     * drawable resource id.
     */
    private static class Benefits {
        public String Headline;
        public String Subheadline;
        public int Picture;

        Benefits(String Headline, String Subheadline, int Picture) {
            this.Headline = Headline;
            this.Subheadline = Subheadline;
            this.Picture = Picture;
        }
    }
}
