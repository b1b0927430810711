/*
 * Runs the app's main tabbed screen and wires up its startup work. onCreate starts the ad,
 * consent, purchase, Drive backup and Google Fit helpers. It also asks a remote endpoint whether
 * to show an update prompt, builds the ViewPager with its tab strip and action-bar tabs, and may
 * open one-time popups. Prices reported by the purchase helper are stored in static strings, which
 * the promo dialog waits for and then displays. One Handler drives the pro-button wiggle between
 * onResume and onPause, the promo countdown and the promo retries. Static helpers render a view
 * into a branded bitmap and save it as a shareable PNG content Uri.
 */
package de.fenbeza.aktibmi.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.fenbeza.aktibmi.ConsentForm.ConsentForm;
import de.fenbeza.aktibmi.ConsentForm.ConsentFormListener;
import de.fenbeza.aktibmi.ConsentForm.ConsentInfoUpdateListener;
import de.fenbeza.aktibmi.ConsentForm.ConsentInformation;
import de.fenbeza.aktibmi.ConsentForm.ConsentStatus;
import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.adapters.SectionsPagerAdapter;
import de.fenbeza.aktibmi.classes.BMI;
import de.fenbeza.aktibmi.classes.Chart;
import de.fenbeza.aktibmi.classes.ChartData;
import de.fenbeza.aktibmi.classes.PerformanceData;
import de.fenbeza.aktibmi.classes.User;
import de.fenbeza.aktibmi.fragments.BMIFragment;
import de.fenbeza.aktibmi.fragments.BodyDataFragment;
import de.fenbeza.aktibmi.fragments.ProtocolFragment;
import de.fenbeza.aktibmi.util.AdHelper;
import de.fenbeza.aktibmi.util.Ajax;
import de.fenbeza.aktibmi.util.AktiBMIAdHelper;
import de.fenbeza.aktibmi.util.AppRater;
import de.fenbeza.aktibmi.util.Application;
import de.fenbeza.aktibmi.util.DBHandler;
import de.fenbeza.aktibmi.util.DBHelper;
import de.fenbeza.aktibmi.util.DriveServiceHelper;
import de.fenbeza.aktibmi.util.Functions;
import de.fenbeza.aktibmi.util.GlobalEnvSetting;
import de.fenbeza.aktibmi.util.GoogleFitHelper;
import de.fenbeza.aktibmi.util.InAppHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import org.joda.time.DateTime;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements ActionBar.TabListener {

    /**
     * Pager adapter that supplies the page fragments, titles and page count. The action-bar tab
     * loop in onCreate reads it.
     */
    public SectionsPagerAdapter mSectionsPagerAdapter;
    public ViewPager mViewPager;
    /**
     * Strong static reference set in onCreate. The Google Fit sync callback checks it for null
     * before reloading fragments.
     */
    public static MainActivity mMainActivity;
    /**
     * Weak handle read by getInstance(). It does not by itself keep the activity alive.
     */
    public static WeakReference<MainActivity> mainActivity;
    Dialog googleDriveDialog;
    Context mContext;
    GoogleFitHelper googleFitHelper;
    static public InterstitialAd mFacebookInterstitialAd;
    DBHandler dbHandler;
    InAppHelper inapp;
    ConsentForm consentForm;
    /**
     * Store prices filled in asynchronously by initPurchasedFlow. An empty string means the price
     * has not arrived yet, and preparePromoDialog relies on that for aboBasicPromo.
     */
    public static String aboBasicPrice = "";
    public static String aboBasicPriceYearly = "";
    public static String aboBasicPriceLifetime = "";
    public static String aboBasicPromo = "";

    DriveServiceHelper mDriveHelper;
    @Override
    protected void onResume() {        super.onResume();
        AppEventsLogger.activateApp(getApplication());
        mContext = getApplicationContext();
        googleFitHelper = new GoogleFitHelper(this, mContext);
        if(Functions.getGoogleFit(mContext)){
            googleFitHelper.ConnectAndSyncFitData((has_data_imported)->{
                if(has_data_imported && mMainActivity != null) {
                    BMIFragment bmiFragment = BMIFragment.getInstance();
                    if (bmiFragment != null)
                    {
                        bmiFragment.reload();
                    }
                    ProtocolFragment protocolFragment = ProtocolFragment.getInstance();
                    if (protocolFragment != null)
                    {
                        protocolFragment.reload();
                    }
                    BodyDataFragment bodyDataFragment = BodyDataFragment.getInstance();
                    if (bodyDataFragment != null)
                    {
                        bodyDataFragment.reload();
                    }
                }
            });
        }
        // The lambda stores itself in runnable and re-posts itself, so the pro button wiggles
        // every delay ms (5000) until onPause removes that same runnable.
        handler.postDelayed(runnable = () -> {
            wiggleAnim();
            handler.postDelayed(runnable, delay);
        }, delay);
    }

    /**
     * Shared by the wiggle loop, the promo countdown, the promo retry and the deferred dialog
     * show. All of them run on the thread that created the activity.
     */
    Handler handler = new Handler();
    Runnable runnable;
    int delay = 5000;

    protected void onPause() {
        // Stops only the wiggle loop. The promo countdown (runnable2) and the promo retries stay
        // queued.
        handler.removeCallbacks(runnable);
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mDriveHelper = DriveServiceHelper.get(this);

        // Must be set before GoogleFitHelper is created below, because that constructor receives
        // mMainActivity.
        mMainActivity = this;
        mContext = getApplicationContext();


        // FirebaseAnalytics - Opened Dashboard for the first time
        if (!Functions.getUserOpenedMainActiviyForTheFirstTime(MainActivity.this))
        {
            Bundle params = new Bundle();
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(MainActivity.this);
            firebaseAnalytics.logEvent("eventOpenedMainActivityForTheFirstTime", params);
            Functions.setUserOpenedMainActiviyForTheFirstTime(MainActivity.this, true);
        }
        try {
            String version = getPackageManager().getPackageInfo("de.fenbeza.aktibmi",0).versionName;
            String packageName = getPackageManager().getPackageInfo("de.fenbeza.aktibmi",0).packageName;
            int apiv = Build.VERSION.SDK_INT;
            // Builds the update-check query from the package name, version name, SDK level and
            // device language.
            String url = "https://www.vendor-site.example/updatecheck/?code=210&app="+packageName+"&version=" + version +"&apiv="+apiv+"&lang=" + Locale.getDefault().getLanguage();
            Ajax.with(this).Url(url).Call((result, success, cached) -> {
                    JSONObject response = new JSONObject(result);
                    // The prompt appears only when Status is "Update" and all four text fields are
                    // non-empty. It cannot be cancelled, so the user must pick one of the two
                    // buttons.
                    if(response.getString("Status").equals("Update")){
                        String headline = response.getString("Headline");
                        String text = response.getString("Text");
                        String buttonupdate = response.getString("Update");
                        String buttonlater = response.getString("Later");

                        if(headline.length() > 0 && text.length() > 0 && buttonupdate.length() > 0 && buttonlater.length() > 0) {
                            new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AppTheme))
                                .setTitle(headline)
                                .setMessage(text)
                                .setCancelable(false)
                                .setPositiveButton(buttonupdate, (DialogInterface dialog, int whichButton) -> {
                                    // Opens the store listing for this package. The "later" button
                                    // only closes the dialog.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+packageName)));
                                })
                                .setNegativeButton(buttonlater, (DialogInterface dialog, int whichButton) -> {

                                })
                                .show();
                        }
                    }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        AudienceNetworkAds.initialize(this);

        MobileAds.initialize(this, (InitializationStatus initializationStatus) -> {
            Log.d("AdmobAds", initializationStatus.toString());
        });

        // The interstitial is created and loaded only for non-premium users, so
        // mFacebookInterstitialAd stays null for premium users.
        if(AdHelper.isPremium(this) == false) {
            mFacebookInterstitialAd = new InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
            mFacebookInterstitialAd.loadAd();
        }

        AktiBMIAdHelper.init(this);
        googleFitHelper = new GoogleFitHelper(mMainActivity, mContext);
        // Registers the data listener only if the user has enabled Google Fit.
        if(Functions.getGoogleFit(mContext))
            googleFitHelper.RegisterDataListener();
        DBHelper.Init(getApplicationContext(), BMI.class);


        ActionBar actionBar = getSupportActionBar();

        // Replaces the standard title with the custom_title layout, which holds the logo and
        // buttons that are looked up below.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.custom_title);

        actionBar.setDisplayHomeAsUpEnabled(false);
        dbHandler = new DBHandler(this, null, null, 1);
        ImageView fenbeza = findViewById(R.id.fenbezaLogoButton);
        fenbeza.setImageResource(R.drawable.logo_aktibmi_weiss);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), getApplicationContext());

        mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so their views survive
        // swiping.
        mViewPager.setOffscreenPageLimit(3);
        PagerSlidingTabStrip tabs = findViewById(R.id.tabs);
        tabs.setViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 holds the chart views. They are asked to show (and presumably render)
                // when that page is selected. onStart repeats this if the activity restarts on
                // page 1.
                if(position == 1)
                {
                    Chart chart = findViewById(R.id.linechart);
                    if(chart != null)
                        chart.show();
                    ChartData chartData = findViewById(R.id.chartdata);
                    if(chartData != null)
                        chartData.show();
                    PerformanceData performancedata = findViewById(R.id.performancedata);
                    if(performancedata != null)
                        performancedata.show();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Adds one action-bar tab per adapter page, with this activity as the listener.
        // onTabSelected then moves the pager to the tab's position.
        for (int i = 0; i < mSectionsPagerAdapter.getCount(); i++) {
            actionBar.addTab(
                    actionBar.newTab()
                            .setText(mSectionsPagerAdapter.getPageTitle(i))
                            .setTabListener(this));
        }

        mainActivity = new WeakReference<>(this);

        // Order matters here. initPurchasedFlow creates inapp, and initAddButton immediately calls
        // preparePromoDialog, which later uses inapp and the prices it loads.
        initPurchasedFlow();

        initAddButton();

        initSettingsButton();

        initConsent();

        AppRater.app_launched(this);

        // Any intent extras at all cause the activity to open on page 1, whatever their content.
        if(getIntent().getExtras() != null)
            mViewPager.setCurrentItem(1);

        // The backup popup appears at most once. It shows only if backup is off, the user is pro
        // and at least one record exists. The flag is set inside the popup when it is shown.
        if(!Functions.getGoogleDriveBackupPopup(mContext)) {
            if(!Functions.getGoogleDriveBackup(mContext) && Functions.isProUser(mContext)) {
                if(DBHandler.getInstance().getCount() > 0)
                    autoDriveBackupPopup();
            }
        }

        // Runs on every creation, whether or not the popup above was shown.
        mDriveHelper.startBackup();

        // The Google Fit popup also appears at most once, and only when at least one record
        // exists. Pro status changes its content rather than whether it appears.
        if(!Functions.getGoogleFitPopup(mContext)) {
            if (DBHandler.getInstance().getCount() > 0)
                googleFitPopup(Functions.isProUser(mContext));
        }


    }

    public void initConsentPopup(){

        URL url = null;
        try {
            url = new URL("https://www.app-site.example/appprivacy");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Offers personalized ads, non-personalized ads and an ad-free option. load() is
        // asynchronous, and the form appears from onConsentFormLoaded.
        consentForm = new ConsentForm.Builder(this, url)
                .withListener(new ConsentFormListener() {

                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        if(!isFinishing())
                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {

                        // Choosing the ad-free option sends the user to the upgrade screen. Other
                        // choices only close the form.
                        if(userPrefersAdFree == true) {
                            Intent intent = new Intent(MainActivity.this, UpgradeActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {

                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
        consentForm.load();
    }

    public void initConsent(){
        // Premium users skip consent entirely.
        if(!AdHelper.isPremium(mContext)) {
            ConsentInformation consentInformation = ConsentInformation.getInstance(mContext);
            String[] publisherIds = {"pub-YOUR_PUBLISHER_ID"};

            consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {

                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                    // Shows the form only in the EEA or when the location is unknown, and only
                    // while no consent status is recorded.
                    if (consentInformation.isRequestLocationInEeaOrUnknown()) {

                        if (consentStatus == ConsentStatus.UNKNOWN) {
                            // No consent given yet: ask for it.
                            initConsentPopup();
                        }
                    }
                }

                @Override
                public void onFailedToUpdateConsentInfo(String errorDescription) {
                    // User's consent status failed to update.
                }
            });
        }
    }

    /**
     * Returns null before the first onCreate or after the activity has been garbage collected.
     * Callers must check for null.
     */
    public static MainActivity getInstance() {
        if(mainActivity != null)
            return mainActivity.get();
        else
            return null;
    }

    private void initPurchasedFlow() {
        User user = dbHandler.getUser();
        inapp = new InAppHelper(this);
        // Prices and purchase status are queried only when a user row exists. The first callback
        // records a purchase in the database.
        if (user != null) {
            inapp.checkInApp((purchased) -> dbHandler.userPurchased(), (sku, price, priceCurrencyCode) -> {
                if(sku.equals(inapp.ITEM_SKU_ABO_BASIC)) {
                    // Removes ",00" and then all whitespace. For example, "4,00 €" becomes "4 €"
                    // and then "4€". Each SKU fills its own static price string.
                    aboBasicPrice = price.replace(",00","").replaceAll("\\s+","");
                } else if(sku.equals(inapp.ITEM_SKU_ABO_BASIC_YEARLY)) {
                    aboBasicPriceYearly = price.replace(",00","").replaceAll("\\s+","");
                } else if(sku.equals(inapp.ITEM_SKU_ABO_PROMO)) {
                    aboBasicPromo = price.replace(",00","").replaceAll("\\s+","");
                } else if(sku.equals(inapp.ITEM_SKU_PREMIUM)) {
                    aboBasicPriceLifetime = price.replace(",00","").replaceAll("\\s+","");
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mDriveHelper.onStart();
        // Same chart refresh as onPageSelected, for when the activity comes back on page 1 without
        // a page change.
        if(mViewPager.getCurrentItem() == 1)
        {
            Chart chart = findViewById(R.id.linechart);
            if(chart != null)
                chart.show();
            ChartData chartData = findViewById(R.id.chartdata);
            if(chartData != null)
                chartData.show();
            PerformanceData performancedata = findViewById(R.id.performancedata);
            if(performancedata != null)
                performancedata.show();
        }
    }
    /**
     * Renders view, and adapterView below it when given, onto a white bitmap, then stamps the logo
     * and site text at the top right. Cropping happens only when cropHeight is not -1.
     */
    public static Bitmap getBitmapFromView(Context context, View view, int cropWidth, int cropHeight, int adapterId, View adapterView)
    {
        boolean doCropping = false;

        int lineSpace = 0;
        int offsetSpace = 0;
        // Margins and header space are added when adapterView is given or adapterId is 0.
        // Otherwise both stay 0 and the header overlaps the drawn view.
        if(adapterView != null || adapterId == 0)
        {
            offsetSpace = 150;
            lineSpace = 20;
        }


        if (cropHeight != -1)
        {
            doCropping = true;
        }

        int totalheight = 0;

        if(adapterView != null)
        {
            totalheight = adapterView.getHeight();
        }

        //Define a bitmap large enough for the view, the margins and the header space
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth() + lineSpace * 2, view.getHeight() + totalheight + offsetSpace + lineSpace * 2, Bitmap.Config.ARGB_8888);
        //Bind a canvas to it

        Canvas canvas = new Canvas(returnedBitmap);

        canvas.drawColor(Color.WHITE);

        //Draw the view on the canvas
        canvas.save();

        // Moves the origin past the left and top margin and the header space before drawing the
        // view. save and restore undo this, so the logo is placed in unshifted coordinates.
        canvas.translate(lineSpace,lineSpace + offsetSpace);
        view.draw(canvas);

        if(adapterView != null)
        {
            // Draws adapterView directly below the view.
            canvas.translate(0,view.getHeight());
            adapterView.draw(canvas);
        }

        canvas.restore();

        Bitmap aktibmiLogo = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.logo_aktibmi_colored);

        int logoWidth = view.getWidth() / 3;
        // Scales the logo height to keep its aspect ratio. For a 600-wide view the logo is 200
        // wide, and a 300x100 logo becomes 66 high (66.67 truncated).
        int logoHeight = (int) ((aktibmiLogo.getHeight() / (float)aktibmiLogo.getWidth()) * logoWidth);

        // With a 600 view, margin 20 and logo height 66, the target rect is left 370, top 20,
        // right 590, bottom 86.
        canvas.drawBitmap(aktibmiLogo,
                new Rect(0, 0, aktibmiLogo.getWidth(), aktibmiLogo.getHeight()),
                new Rect(view.getWidth() - (logoWidth) + lineSpace - 50, lineSpace,lineSpace *2 + view.getWidth() - 50, logoHeight + lineSpace),
                null);

        // With a 600-wide view, margin 20 and logo height 66, the baseline starts at x 390, y 126,
        // just under the logo.
        canvas.drawText("www.app-site.example", view.getWidth() / 3 * 2 - 50 + lineSpace + 20, logoHeight + 40 + lineSpace, Chart.paint(context, "font:OpenSans-Regular.ttf,12;color:000;"));

        //return the bitmap
        if (doCropping)
        {
            // The cropped result always has the view's size. Only the top-left cropWidth x
            // cropHeight area is copied from the composed bitmap, so the rest stays transparent.
            // When cropWidth is -1, the full view width is used.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            c.drawBitmap(returnedBitmap, new Rect(0, 0, cropWidth == -1? view.getWidth():cropWidth, 
                    cropHeight == -1? view.getHeight():cropHeight), new Rect(0, 0, cropWidth == -1? view.getWidth():cropWidth, 
                    cropHeight == -1? view.getHeight():cropHeight), null);

            return bitmap;

        } else
        {
            return returnedBitmap;
        }
    }
    
    /**
     * Writes the bitmap to a fixed file name, replacing any earlier share image, and returns a
     * FileProvider content Uri for it. Returns null on IOException.
     */
    public static Uri saveImage(Context context, Bitmap finalBitmap) {
    	
		Uri imageUri = null;

		try {
			FileOutputStream out = new FileOutputStream(Functions.DataPath(context) + "/shared_image.png");
            // PNG is lossless, and Bitmap.compress ignores the quality value for this format.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            imageUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".de.fenbeza.aktibmi.provider",
                    new File(Functions.DataPath(context) + "/shared_image.png"));
		} catch (IOException e) {
            Log.d("XXX", "IOException while trying to write file for sharing: " + e.getMessage());
		}

		return imageUri;
	}
    

    public void wiggleAnim() {
        // Pro users get no wiggle. The button is also hidden for them in initAddButton.
        if(Functions.isProUser(this))
            return;
        Animation wiggle = AnimationUtils.loadAnimation(this,R.anim.wiggle);
        ImageButton proButton = findViewById(R.id.proButton);
        proButton.startAnimation(wiggle);
    }


    /**
     * On success, stores the pro flag and marks the user as purchased in the database. It then
     * shows a toast and starts the app's launch intent with CLEAR_TOP, which closes activities
     * above an existing instance of it in the task.
     */
    public void callPurchaseFlow(String Item_SKU) {
        inapp.purchase(Item_SKU, "", (success) -> {
            Functions.setProUser(getApplicationContext(), true);
            DBHandler dbHandler = new DBHandler(getApplicationContext(), "", null, 0);
            dbHandler.userPurchased();
            Toast.makeText(getApplicationContext(),
                    getString(R.string.upgrade_successfull), Toast.LENGTH_LONG)
                    .show();



            Intent mStartActivity = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
        });
    }

    /**
     * Countdown tick for the promo dialog. It lives in its own field so that it is separate from
     * the wiggle runnable.
     */
    Runnable runnable2;

    public void showPromoDialog() {
        if(isFinishing())
            return;

        DateTime promo_start = Functions.getPromoStart(this);
        Dialog dialog = new Dialog(this, R.style.DialogThemeDark);
        dialog.setContentView(R.layout.dialog_promo);
        TextView button = (TextView)dialog.findViewById(R.id.buttonBuy);
        // Buying closes the dialog first and then starts the purchase for the promo SKU.
        button.setOnClickListener((View v) -> {
            dialog.dismiss();
            callPurchaseFlow(inapp.ITEM_SKU_ABO_PROMO);
            Application.Event("Promo Dialog Buy");
        });

        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        close.setOnClickListener((View v) -> {
            dialog.dismiss();
        });

        TextView time_left = (TextView)dialog.findViewById(R.id.offer);

        time_left.setText("");
        TextView start_text = (TextView)dialog.findViewById(R.id.startPrice);
        start_text.setText(aboBasicPrice);
        TextView end_text = (TextView)dialog.findViewById(R.id.endPrice);
        end_text.setText(aboBasicPromo);
        TextView save_text = (TextView)dialog.findViewById(R.id.saveItem);
        save_text.setText(getString(R.string.promo_save).replace("50", "40"));

        // Ticks every second while the dialog is showing. Once the dialog is dismissed, the next
        // tick returns without re-posting, which ends the loop.
        handler.postDelayed(runnable2 = () -> {

            if(!dialog.isShowing())
                return;

            // The promo lasts one hour (3600000 ms) from promo_start. Remaining time is clamped at
            // zero, so an expired offer shows 0:00.
            DateTime finish = promo_start.plus(3600000L);
            DateTime now = new DateTime();
            long diff = finish.getMillis() - now.getMillis();
            long diff_seconds = diff / 1000;
            if(diff_seconds < 0) {
                diff_seconds = 0;
            }
            // Example: 125 seconds left gives 2 minutes and 5 seconds, shown as "2:05" because the
            // seconds are padded to two digits.
            long minutes = diff_seconds / 60;
            long seconds = diff_seconds % 60;

            time_left.setText(getString(R.string.promo_ending) + minutes + ":" + String.format("%02d", seconds));

            handler.postDelayed(runnable2, 1000);
        }, 1000);

        // Same calculation as the tick, so the text is correct before the first tick one second
        // later.
        DateTime finish = promo_start.plus(3600000L);
        DateTime now = new DateTime();
        long diff = finish.getMillis() - now.getMillis();
        long diff_seconds = diff / 1000;
        if(diff_seconds < 0) {
            diff_seconds = 0;
        }
        long minutes = diff_seconds / 60;
        long seconds = diff_seconds % 60;

        time_left.setText(getString(R.string.promo_ending) + minutes + ":" + String.format("%02d", seconds));

        // The show call is posted, so it runs after the current message. isFinishing is checked
        // again at that point.
        handler.post(() -> {
            if(!isFinishing())
            dialog.show();
        });
    }

    /**
     * Shows the promo once, to non-pro users with at least 25 records. If the promo price has not
     * loaded yet, it retries every 2000 ms until the price arrives, a condition fails or the
     * activity is finishing.
     */
    public void preparePromoDialog()
    {
        if(isFinishing())
            return;

        DBHandler db = DBHandler.getInstance();
        if(!Functions.hasSeenPromo(this)) {
            if (db.getCount() >= 25) {
                if(!Functions.isProUser(this)) {
                    if(aboBasicPromo.equals(""))
                    {
                        handler.postDelayed(this::preparePromoDialog,2000L);
                    } else {
                        // The seen flag and the start time are stored before showing. The start
                        // time sets the one-hour countdown, and the pro button reopens the dialog
                        // while Functions.isPromoActive is true.
                        Functions.setHasSeenPromo(this);
                        Functions.setPromoStart(this, new DateTime());
                        Application.Event("Promo Dialog Shown");
                        showPromoDialog();
                    }
                }
            }
        }
    }

    private void initAddButton() {

        preparePromoDialog();

        ImageButton proButton = (ImageButton) findViewById(R.id.proButton);
        proButton.setImageResource(R.drawable.ic_crown_black_18dp);

        proButton.setOnClickListener((View v) -> {
            Application.Event("Pro Button Click");
            // While the promo is active, the pro button reopens the promo dialog instead of the
            // upgrade screen.
            if(Functions.isPromoActive(this)) {
                showPromoDialog();
            } else {
                Intent intent_ = new Intent(MainActivity.this, UpgradeActivity.class);
                startActivity(intent_);
            }
        });

        if(Functions.isProUser(this))
            proButton.setVisibility(View.GONE);

        ImageButton addButton = (ImageButton) findViewById(R.id.addButton);
        addButton.setImageResource(R.drawable.ic_add);

        addButton.setOnClickListener((View v) -> {
            Application.Event("Add Weight click");
            Intent intent = new Intent(MainActivity.this, AddActivity.class);
            startActivity(intent);
        });
    }


    private void initSettingsButton() {
            ImageButton settingsButton = (ImageButton) findViewById(R.id.settingsButton);
            settingsButton.setImageResource(R.drawable.ic_settings_white);

            settingsButton.setOnClickListener((View v) -> {
                Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(intent);
            });
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    public void add(View view) {

        // Only the logged event label depends on the current page: pages 0 and 1 use the same
        // label, and page 2 uses a body-data label. AddActivity opens in every case.
        if(mViewPager.getCurrentItem() == 2) {
            Application.Event("Body Data Frame click Add Body Data");
        }

        if(mViewPager.getCurrentItem() == 0) {
            Application.Event("Add Weight click");
        }

        if(mViewPager.getCurrentItem() == 1) {
            Application.Event("Add Weight click");
        }
        
        Intent intent = new Intent(this, AddActivity.class);
        startActivity(intent);
    }

    @Override
    public void onStop() {
        mDriveHelper.onStop();
        super.onStop();
    }

    /**
     * Passes the result to the Drive helper, then the purchase helper and the Fit helper when they
     * exist, before calling super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("set", "onActivityResult("
                + requestCode
                + ","
                + resultCode
                + ","
                + data
        );
        mDriveHelper.onActivityResult(requestCode, resultCode, data);

        if (inapp != null){
            inapp.handleActivityResult(requestCode, resultCode, data);
        }

        if(googleFitHelper != null)
            googleFitHelper.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void autoDriveBackupPopup() {

        if(isFinishing())
            return;

        googleDriveDialog = new Dialog(this, R.style.ThemeDialogCustom);
        googleDriveDialog.setContentView(R.layout.auto_backup_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(googleDriveDialog.getWindow().getAttributes());
        // The dialog is 90% of the screen width. For example, 1080 px gives 972. Height wraps the
        // content.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        TextView backup_text = googleDriveDialog.findViewById(R.id.backup_text);
        // Swaps the provider name in the text when GlobalEnvSetting.isHms() is true.
        if(GlobalEnvSetting.isHms())
            backup_text.setText(backup_text.getText().toString().replace("Google ", "Huawei "));

        TextView cancel_button = googleDriveDialog.findViewById(R.id.cancel);
        cancel_button.setOnClickListener((View v) -> {
            googleDriveDialog.dismiss();
        });

        TextView autobackuptext = googleDriveDialog.findViewById(R.id.autobackuptext);
        if(Functions.getGoogleDriveBackup(mContext)) {
            autobackuptext.setText(R.string.auto_data_backup_button2);
        } else {
            autobackuptext.setText(R.string.auto_data_backup_button1);
        }
        SwitchCompat s = (SwitchCompat)googleDriveDialog.findViewById(R.id.switchActivateGoogleDriveBackup);
        s.setChecked(Functions.getGoogleDriveBackup(mContext));
        LinearLayout linearLayoutGoogleDriveAutoBackup = (LinearLayout)
                googleDriveDialog.findViewById(R.id.linearLayoutGoogleDriveAutoBackup);

        // Tapping the row flips the switch, which triggers the listener below just as a direct tap
        // would.
        linearLayoutGoogleDriveAutoBackup.setOnClickListener((View v) -> {
            s.setChecked(!s.isChecked());
        });

        s.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if ( isChecked ) {
                autobackuptext.setText(R.string.auto_data_backup_button2);
            } else {
                autobackuptext.setText(R.string.auto_data_backup_button1);
            }
            // Lets the Drive helper close this dialog when it finishes. The check guards against a
            // dialog that is already closed.
            mDriveHelper.onDismiss = () -> {
                if(googleDriveDialog != null && googleDriveDialog.isShowing())
                    googleDriveDialog.dismiss();
            };
            mDriveHelper.activateBackup(isChecked, null);
        });

        // The attributes are applied after show(). The popup is marked as seen only when it is
        // actually shown.
        if(!isFinishing()) {
            googleDriveDialog.show();
            googleDriveDialog.getWindow().setAttributes(lp);
            Functions.setGoogleDriveBackupPopup(mContext, true);
        }
    }

    public void googleFitPopup(boolean isProUser) {

        if(isFinishing())
            return;

        // A local dialog: the field stays with the backup popup, which a first launch may show too.
        Dialog googleFitDialog = new Dialog(this, R.style.ThemeDialogCustom);
        googleFitDialog.setContentView(R.layout.googlefit_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(googleFitDialog.getWindow().getAttributes());
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        TextView backup_text = googleFitDialog.findViewById(R.id.backup_text);
        if(GlobalEnvSetting.isHms())
            backup_text.setText(backup_text.getText().toString().replace("Google ", "Huawei "));

        TextView cancel_button = googleFitDialog.findViewById(R.id.cancel);
        cancel_button.setOnClickListener((View v) -> {
            googleFitDialog.dismiss();
        });

        TextView autobackuptext = googleFitDialog.findViewById(R.id.autobackuptext);
        if(Functions.getGoogleFit(mContext)) {
            autobackuptext.setText(R.string.google_fit_activated);
        } else {
            autobackuptext.setText(R.string.google_fit_deactivated);
        }

        TextView googlefittext = googleFitDialog.findViewById(R.id.backup_text_2);
        // The extra text is visible only for pro users.
        if(isProUser)
            googlefittext.setVisibility(View.VISIBLE);
        else
            googlefittext.setVisibility(View.GONE);


        LinearLayout layout_ = (LinearLayout) googleFitDialog.findViewById(R.id.linearLayoutGoogleFit);
        LinearLayout layout_pro = (LinearLayout) googleFitDialog.findViewById(R.id.linearLayoutGoogleFitProUser);
        // Pro users see the toggle row, and others see the row that leads to the pro version.
        if (isProUser)
            layout_.setVisibility(View.VISIBLE);
        else
            layout_pro.setVisibility(View.VISIBLE);

        Button pro = (Button) googleFitDialog.findViewById(R.id.pro_version_button);
        pro.setOnClickListener((View v) -> {
            Intent intent = new Intent(this, UpgradeActivity.class);
            startActivity(intent);

        });

        SwitchCompat s = (SwitchCompat)googleFitDialog.findViewById(R.id.switchActivateGoogleFit);
        s.setChecked(Functions.getGoogleFit(mContext));
        LinearLayout linearLayoutGoogleFit = (LinearLayout)
                googleFitDialog.findViewById(R.id.linearLayoutGoogleFit);

        // This is the same row as layout_. Tapping it flips the switch.
        linearLayoutGoogleFit.setOnClickListener((View v) -> {
            s.setChecked(!s.isChecked());
        });

        // Saves the preference before connecting or disconnecting, so later onResume and onCreate
        // checks see the new value.
        s.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if ( isChecked ) {
                Functions.setGoogleFit(mContext, true);
                autobackuptext.setText(R.string.google_fit_activated);
                googleFitHelper.Connect();
            } else {
                Functions.setGoogleFit(mContext, false);
                autobackuptext.setText(R.string.google_fit_deactivated);
                googleFitHelper.Disconnect();
            }
        });

        // The popup is marked as seen only when it is actually shown, so a finishing activity lets
        // it appear on a later launch.
        if(!isFinishing()) {
            googleFitDialog.show();
            googleFitDialog.getWindow().setAttributes(lp);
            Functions.setGoogleFitPopup(mContext, true);
        }
    }
}
