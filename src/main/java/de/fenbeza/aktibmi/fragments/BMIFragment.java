/*
 * Shows the user's current body-mass status on a semicircular gauge and in text fields, and shares
 * a snapshot of it. onCreateView stores the activity and application context, inflates the layout
 * and calls init. init runs again whenever the page becomes visible or reload is called. Each init
 * run may upload summary statistics, builds the gauge bitmap and fills the static Bounds with BMI
 * limits for the user's age and gender. It then classifies the entry at index 0 of the stored rows
 * against those limits and animates the needle. The ad banner's visibility follows the menu
 * visibility, which is remembered so that a banner created later starts in the right state.
 */
package de.fenbeza.aktibmi.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.activities.AddActivity;
import de.fenbeza.aktibmi.activities.MainActivity;
import de.fenbeza.aktibmi.classes.BMI;
import de.fenbeza.aktibmi.classes.User;
import de.fenbeza.aktibmi.util.AdHelper;
import de.fenbeza.aktibmi.util.Ajax;
import de.fenbeza.aktibmi.util.Application;
import de.fenbeza.aktibmi.util.DBHandler;
import de.fenbeza.aktibmi.util.DBHelper;
import de.fenbeza.aktibmi.util.Functions;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.json.JSONException;
import org.json.JSONObject;

public class BMIFragment extends Fragment {

    /**
     * Set to this fragment on every init, so getInstance returns the most recently initialised
     * fragment while it is still reachable.
     */
    public static WeakReference<BMIFragment> bmiFragment;

    /**
     * Five BMI limits for the user's age and gender, written by init. They stay all zero until the
     * first init and are shared by every instance because the field is static.
     */
    public static double[] Bounds = {0, 0, 0, 0, 0};
    /**
     * Set in onCreateView; context holds the application context, not the activity.
     */
    Activity activity;
    Context context;
    View view;
    LinearLayout linearLayoutCharting;
    ImageView shareIcon;

    ScrollView scrollView;
    /**
     * Entry shown by the last init. The desired-weight click handler reads this field when
     * clicked, so it sees the entry of the latest init.
     */
    BMI first = null;
    /**
     * Taken from the arguments in onCreate and passed to AdHelper when the banner is built.
     */
    private String BMIFragmentAdType = "";

    AdHelper.AdBanner banner;

    /**
     * Last value given to setMenuVisibility; setAds applies it to a banner created after that
     * call.
     */
    boolean isVisible = false;

    /**
     * Stores the ad type in the arguments, which onCreate reads back without a null check, so
     * fragments should be created through this factory rather than the bare constructor.
     */
    public static BMIFragment newInstance(String adType) {
        BMIFragment fragment = new BMIFragment();
        Bundle args = new Bundle();
        args.putString("adType", adType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BMIFragmentAdType = getArguments().getString("adType");
    }

    public BMIFragment() {
        // Required empty public constructor
    }

    /**
     * Draws text along a circle of the given radius around the canvas origin, centred on angle
     * startphi in radians. The text's pixel width divided by the radius gives its angular width,
     * and drawing starts half of that before startphi. Example: a width of 110 px at radius 275
     * gives 0.4 rad, so a label centred at 4.712 starts at 4.512. With isHindi the whole string is
     * drawn once; otherwise each character is placed separately on the arc.
     */
    public void drawStringAtContext(Canvas canvas, String text, float startphi, float radius, Boolean isHindi) {
        // Display density; the 28-unit text size, the 23-unit baseline offset and the 2.5-unit
        // letter gap all scale with it.
        float sizeScale = getResources().getDisplayMetrics().density;

        Paint paint = new Paint();
        Rect bounds = new Rect();
        paint.setTextSize(28 * sizeScale);
        paint.getTextBounds(text, 0, text.length(), bounds);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        double circumference = radius * 2.0 * Math.PI;
        double strWidth = (double) bounds.width() / circumference * 2.0 * Math.PI;
        float phi = startphi;
        phi -= strWidth / 2;

        if (isHindi) {
            // In this branch the string is anchored at the arc's start point but rotated to the
            // centre angle, so it is drawn straight rather than bent along the arc.
            double currX = radius * Math.cos(phi);
            double currY = radius * Math.sin(phi);

            canvas.save();
            canvas.translate((float) currX, (float) currY);
            canvas.rotate((float) (((float) (phi + strWidth / 2) + Math.PI / 2.0) / Math.PI * 180.0));
            canvas.drawText(text, 0, 23 * sizeScale, paint);
            canvas.restore();
        } else {

            for (int i = 0; i < text.length(); i++) {
                String currentChar = text.substring(i, i + 1);
                // For the last character the range becomes i..i+1, so nextChar equals currentChar;
                // the i < length-1 test below then prevents a merge.
                String nextChar = text.substring(i < text.length() - 1 ? i + 1 : i,
                        i < text.length() - 1 ? i + 2 : i + 1);
                char ncA = nextChar.charAt(0);
                // combining marks and vowel signs are drawn together with the preceding character
                if (i < text.length() - 1 && (ncA >= 768 && ncA <= 879 || ncA == 3149 || ncA == 3135 || nextChar.equals("\u093e") || nextChar.equals("\u094d") ||
                        nextChar.equals("\u093f") || ncA == 2375 || ncA == 2368 || ncA == 3134 || ncA == 3136 ||
                        ncA == 3137 || ncA == 3142 || ncA == 3143 || ncA == 3144 || ncA == 3146 || ncA == 3147 ||
                        ncA == 3148 || ncA == 3157 || ncA == 3158 || ncA == 3170 || ncA == 3171 || ncA == 3009 ||
                        ncA == 3016 || ncA == 3021 || ncA == 3006 || ncA == 3007 || ncA == 3657 ||
                        ncA == 3635 || ncA == 3636 || ncA == 3633 || ncA == 3656 || ncA == 3660)) {
                    // The pair is measured and drawn as one unit and i is advanced past the mark,
                    // so the mark is never drawn on its own.
                    currentChar = text.substring(i, i + 2);
                    i++;
                }
                Rect currCharBounds = new Rect();
                paint.getTextBounds(currentChar, 0, currentChar.length(), currCharBounds);

                double currX = radius * Math.cos(phi);
                double currY = radius * Math.sin(phi);
                int currWidth = currCharBounds.width();

                canvas.save();
                canvas.translate((float) currX, (float) currY);
                // Rotating by phi plus 90 degrees lays the baseline along the tangent. At phi =
                // 3π/2, the top of the circle, this is 360 degrees, so the glyph stands upright,
                // and the y offset of 23 units moves it toward the centre.
                canvas.rotate((float) ((phi + Math.PI / 2.0) / Math.PI * 180.0));
                canvas.drawText(currentChar, 0, 23 * sizeScale, paint);
                canvas.restore();
                // Subtracting a negative step advances phi by the glyph width plus 2.5 density
                // units, turned into radians by dividing by the radius. For example, a 20 px glyph
                // at density 1 and radius 275 moves on by 22.5 / 275 ≈ 0.082 rad.
                phi -= (2.5 * sizeScale + currWidth) / circumference * -2.0 * Math.PI;
            }
        }

    }

    /**
     * Copies the numbers into a primitive array in list order; an empty list gives an empty array.
     */
    public static double[] toArray(List<Number> list) {
        double[] ret = new double[list.size()];
        for (int i = 0; i < list.size(); i++)
            ret[i] = list.get(i).doubleValue();
        return ret;
    }

    /**
     * Returns null if init has never run or the referenced fragment has been collected.
     */
    public static BMIFragment getInstance() {
        if (bmiFragment != null) {
            return bmiFragment.get();
        }
        return null;
    }

    /**
     * Charting layout set by init; null before the first init.
     */
    public View getFragmentView() {
        return linearLayoutCharting;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        activity = getActivity();
        // This application context is what init passes to DBHelper, Ajax and the Functions
        // helpers, while activity is kept for the DBHandler and the banner.
        context = getActivity().getApplicationContext();
        DBHelper.Init(context, BMI.class);
        view = inflater.inflate(R.layout.fragment_bmi, container, false);

        // init needs activity and context, so it must follow the assignments above; setAds then
        // uses the ad type from onCreate and the stored visibility.
        init(view);

        setAds(view);

        return view;
    }

    /**
     * Depends on init having set view and shareIcon. The icon is hidden while the chart container
     * is rendered to a bitmap, so it does not appear in the shared image, and is then shown again.
     * The saved image's URI is sent with read permission granted to the receiving app.
     */
    public void shareStart() {
        final LinearLayout chartContainer = (LinearLayout) view.findViewById(R.id.charting);

        shareIcon.setVisibility(View.GONE);

        Uri uri = MainActivity.saveImage(context, MainActivity.getBitmapFromView(context, chartContainer, -1, -1, 0, null));

        shareIcon.setVisibility(View.VISIBLE);

        Intent share = new Intent(Intent.ACTION_SEND);

        share.putExtra(Intent.EXTRA_STREAM, uri);

        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));

        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        share.setType("image/png");

        startActivity(share);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Rebuilds the content each time the page becomes visible, but only after onCreateView has
        // produced the view.
        if (isVisibleToUser && view != null) {
            init(view);
        }

        if (isVisibleToUser) {
            Application.Event("BMI Frame");
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        // SetVisible returns the banner to keep, so the field is replaced with its result.
        if (banner != null) {
            banner = banner.SetVisible(menuVisible);
        }

        // Stored so that a banner built later in setAds starts with this visibility.
        isVisible = menuVisible;
    }

    public void setAds(View view) {
        // When AdHelper returns null, no visibility is applied.
        banner = AdHelper.initBanner(view, BMIFragmentAdType, activity);
        if (banner != null)
            banner = banner.SetVisible(isVisible);
    }

    public void init(View view) {
        // A new handler is opened on each init run; every database read below goes through it.
        final DBHandler dBHandler = new DBHandler(activity, null, null, 1);
        User currentUser = dBHandler.getUser();
        ArrayList<BMI> fr = dBHandler.getFirstRow();
        // Entries at index 0 of the first-row and last-row queries; null when a query returns no
        // rows.
        BMI firstInstance = fr.size() > 0 ? fr.get(0) : null;
        ArrayList<BMI> lr = dBHandler.getLastRow();
        BMI lastInstance = lr.size() > 0 ? lr.get(0) : null;
        LocalDate today = LocalDate.now();
        // Without a stored birthday the period is zero and the age becomes 0.
        LocalDate birth = today;
        if (currentUser != null && currentUser.birthday != null)
            birth = LocalDate.fromDateFields(currentUser.birthday.toDate());
        Period period = new Period(birth, today, PeriodType.yearMonthDayTime());
        int months = period.getMonths();
        int days = period.getDays();
        // Age in fractional years: years plus months over 12 plus days over 384. Example: 30
        // years, 6 months and 12 days give 30 + 0.5 + 0.03125 = 30.53, which the upload below
        // truncates to 30.
        double age = period.getYears() + (months / 12.0) + (days / 384.0);
        Long currentTime = System.currentTimeMillis() / 1000;
        Long savedTime = Functions.getStatisticInsertTime(context);
        // The absolute difference is divided by 7200 with integer division, so statistics are sent
        // only when the times are at least 7200 apart: 7199 gives 0 and is skipped, while 7200
        // gives 1.
        if (Math.abs(currentTime - savedTime) / (60 * 60 * 2) >= 1) {
            // Needs a user plus a first and a last entry; otherwise nothing is sent.
            if (currentUser != null && firstInstance != null && lastInstance != null) {
                SimpleDateFormat ft =
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("en", "EN"));
                String firstentrydate = ft.format(firstInstance.created.toDate());
                String lastentrydate = ft.format(lastInstance.created.toDate());
                final int countEntries = dBHandler.getCount();
                Ajax.with(context).Url("https://api.weightstats.example/statistics/SaveStatistic").Parameter(new HashMap<String, String>() {{
                    put("ID", String.valueOf(Functions.getPrefInt(context, "statisticID")));
                    put("FirstEntryDate", firstentrydate);
                    put("LastEntryDate", lastentrydate);
                    put("CountEntries", String.valueOf(countEntries));
                    // Decimal points are sent as commas, e.g. 72.5 becomes "72,5".
                    put("CurrentWeight", String.valueOf(lastInstance.weight).replace('.', ','));
                    put("FirstWeight", String.valueOf(firstInstance.weight).replace('.', ','));
                    put("Height", String.valueOf(lastInstance.height).replace('.', ','));
                    put("Age", String.valueOf((int) age));
                    put("Country", Locale.getDefault().getCountry());
                    // Gender code 1 is sent as "1"; any other value becomes "2".
                    put("Gender", currentUser.gender == 1 ? "1" : "2");
                    // Checked in order: a pro subscription gives 1, otherwise a pro user gives 2,
                    // otherwise premium status from AdHelper gives 3, and anything else gives 0.
                    put("Premium", String.valueOf(Functions.hasProSubscription(context) ? 1 : (Functions.isProUser(context) ? 2 : (AdHelper.isPremium(context) ? 3 : 0))));
                }}).Call((response, code, msg) -> {
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.has("ID")) {
                            int id = json.getInt("ID");
                            Functions.setPrefInt(context, "statisticID", id);
                            Functions.setStatisticInsertTime(context);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
        }

        // Adds these four columns to tbl_bmi_values when the table lacks them, before the rows are
        // read below; columns already present are left alone.
        addColumnInTable(dBHandler, "tbl_bmi_values", "fat", "DECIMAL(18,2)");
        addColumnInTable(dBHandler, "tbl_bmi_values", "muscle", "DECIMAL(18,2)");
        addColumnInTable(dBHandler, "tbl_bmi_values", "water", "DECIMAL(18,2)");
        addColumnInTable(dBHandler, "tbl_bmi_values", "waist", "DECIMAL(18,2)");

        ArrayList<BMI> bmis = dBHandler.getAllRows(1);

        // Language code of the application context's locale; it decides below how the zone labels
        // are drawn.
        String language = getActivity().getApplicationContext().getResources().getConfiguration().locale.getLanguage();

        ImageView scale = (ImageView) view.findViewById(R.id.currentScala);
        ImageView zeiger = (ImageView) view.findViewById(R.id.currentNeedle);

        linearLayoutCharting = (LinearLayout) view.findViewById(R.id.charting);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);

        bmiFragment = new WeakReference<>(this);

        float sizeScale = getResources().getDisplayMetrics().density;

        // The gauge is drawn on a 600 by 307 unit bitmap scaled by density. widthScale is the
        // actual width over 600; e.g. density 1.33 gives a width of 798 and a widthScale of 1.33,
        // and every drawing coordinate below is multiplied by it.
        int width = (int) (600 * sizeScale);
        int height = (int) (307 * sizeScale);

        float widthScale = width / 600.0f;

        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmp);

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(85 * widthScale);

        int gap = 42;
        // Inset by 42 units on each side, the arc's box spans 42..558 horizontally and 46..558
        // vertically. Its centre is therefore near (300, 302), and the 85-unit stroke forms the
        // coloured band.
        RectF rec = new RectF(0, 4, 600 * widthScale, 600 * widthScale);
        rec.bottom -= gap * widthScale;
        rec.right -= gap * widthScale;
        rec.left += gap * widthScale;
        rec.top += gap * widthScale;

        p.setColor(0xff82cde7); //blau
        // Three segments across the upper half, clockwise from the left: 180 to 239, 240 to 299
        // and 300 to 360 degrees, for under, normal and overweight.
        canvas.drawArc(rec, 180, 59, false, p);

        p.setColor(0xffcad23b);// grün
        canvas.drawArc(rec, 240, 59, false, p);

        p.setColor(0xffd22c27);// rot
        canvas.drawArc(rec, 300, 60, false, p);

        boolean isHindi = false;

        canvas.save();
        // Moves the origin to the gauge centre, as drawStringAtContext expects, until the restore
        // below.
        canvas.translate(300 * widthScale, 304 * widthScale);

        // Texte dieser Sprachen werden am Stück gezeichnet, nicht Zeichen für Zeichen
        if (language.contains("hi") || language.contains("ar") || language.contains("bn") ||
                language.contains("mr") || language.contains("gu")) {
            // Set for any language code that contains one of these letter pairs, not only for an
            // exact match.
            isHindi = true;
        }

        // The start angles are about 210, 270 and 330 degrees in radians, the middles of the three
        // coloured segments, on radius 275 within the band.
        drawStringAtContext(canvas, getResources().getString(R.string.text_underWeight), 3.665191400000000f, 275 * widthScale, isHindi);
        drawStringAtContext(canvas, getResources().getString(R.string.text_normalWeight), 4.712388980000000f, 275 * widthScale, isHindi);
        drawStringAtContext(canvas, getResources().getString(R.string.text_overWeight), 5.7595863f, 275 * widthScale, isHindi);
        canvas.restore();

        p.setStrokeWidth(2 * widthScale);
        int MiddleWidth = 600;
        Point MiddlePoint = new Point((int) (MiddleWidth / 2 * widthScale), (int) (304 * widthScale));

        // Tick angles start at π and step by π/66, so i = 0 to 66 covers the upper half. Every
        // 22nd tick, at 0, 60, 120 and 180 degrees along the arc, is black and matches the borders
        // of the three segments. Ticks for larger i fall below the centre line at 304, past the
        // bitmap's 307-unit height, and are not visible.
        for (int i = 0; i < 132; i++) {
            double kwinkel = i / 66f * Math.PI + Math.PI;
            if (i % 22 == 0) {
                p.setColor(Color.BLACK);
            } else {
                p.setColor(0xffb2b2b2);
            }
            canvas.drawLine((float) (MiddlePoint.x + 200 * Math.cos(kwinkel) * widthScale), (float) (MiddlePoint.y + 200 * Math.sin(kwinkel) * widthScale), (float) (MiddlePoint.x + 215 * Math.cos(kwinkel) * widthScale), (float) (MiddlePoint.y + 215 * Math.sin(kwinkel) * widthScale), p);
        }

        // The age is computed again in the same way from a fresh user read; curBmsAge drives the
        // limit lookup below.
        User user = dBHandler.getUser();
        LocalDate currentTodayBms = LocalDate.now();
        LocalDate currentBmsBirth = currentTodayBms;
        if (user != null && user.birthday != null)
            currentBmsBirth = LocalDate.fromDateFields(user.birthday.toDate());
        Period sdays = new Period(currentBmsBirth, currentTodayBms, PeriodType.yearMonthDayTime());
        int smonths = sdays.getMonths();
        int sddays = sdays.getDays();
        double curBmsAge = sdays.getYears() + (smonths / 12.0) + (sddays / 384.0);
        // Each row holds an upper age followed by five BMI limits that become Bounds[0] to
        // Bounds[4]. Rows are sorted by age, and the last row, 9999, covers every higher age.
        Number[][] maleknots = {
                {8, 9.5, 14.4, 17.4, 20.0, 30},
                {9, 10.0, 14.6, 17.9, 21.0, 30},
                {10, 10.5, 14.9, 18.5, 22.0, 31},
                {11, 11.0, 15.3, 19.2, 23.0, 33},
                {12, 11.5, 15.8, 19.9, 24.0, 35},
                {13, 12.0, 16.4, 20.8, 25.0, 36},
                {14, 12.5, 17.0, 21.1, 26.0, 37},
                {15, 13.0, 17.6, 22.7, 27.0, 38},
                {16, 13.5, 18.2, 23.5, 28.0, 39},
                {17, 14.0, 18.8, 24.3, 29.0, 40},
                {18, 15.0, 19.2, 24.9, 29.0, 40},
                {24, 15.0, 19.5, 25.5, 29.0, 40},
                {34, 15.0, 20.0, 26.0, 30.0, 40},
                {44, 15.0, 20.0, 26.0, 31.0, 40},
                {54, 15.0, 20.0, 26.0, 32.0, 40},
                {64, 15.0, 20.0, 26.0, 33.0, 40},
                {9999, 15.0, 20.0, 26.0, 34.0, 40}};
        Number[][] femaleknots = {
                {8, 9.5, 14.1, 17.8, 21.0, 30},
                {9, 10.0, 14.4, 18.3, 21.8, 30},
                {10, 10.5, 14.8, 19.0, 22.6, 31},
                {11, 11.0, 15.3, 19.9, 23.4, 33},
                {12, 11.5, 16.0, 20.8, 24.2, 35},
                {13, 12.0, 16.6, 21.8, 25.0, 36},
                {14, 12.5, 17.2, 22.7, 25.8, 37},
                {15, 13.0, 17.8, 22.9, 26.6, 38},
                {16, 13.5, 18.2, 24.1, 27.4, 39},
                {17, 14.0, 18.4, 24.5, 28.2, 40},
                {18, 14.0, 18.5, 25.0, 29.0, 40},
                {24, 14.0, 19.0, 25.0, 30.0, 40},
                {34, 14.0, 19.0, 25.0, 31.0, 40},
                {44, 14.0, 19.0, 25.0, 32.0, 40},
                {54, 14.0, 19.0, 25.0, 33.0, 40},
                {64, 14.0, 19.0, 25.0, 34.0, 40},
                {9999, 14.0, 19.0, 25.0, 35.0, 40}};

        // Grenzwerte zwischen den beiden umgebenden Altersstufen linear interpolieren
        for (int i = 0; i < maleknots.length; i++) {
            Number[] firstknot;
            Number[] secondknot;
            Number[] knot;
            // Gender 1 selects the male table; any other gender, or a missing user, selects the
            // female table. Both tables have 17 rows, so maleknots.length also bounds the female
            // table.
            if (user != null && user.gender == 1) knot = maleknots[i];
            else knot = femaleknots[i];
            // The first row whose age exceeds curBmsAge is chosen. Below the first row's age of 8,
            // or on reaching the last row, that row's limits are used directly without
            // interpolation.
            if ((i == maleknots.length - 1) || (curBmsAge < knot[0].doubleValue() && i == 0)) {
                firstknot = knot;
                List<Number> limits = new ArrayList<Number>(Arrays.asList(firstknot));
                limits.remove(0);
                Bounds = toArray(limits);
                break;
            }
            // Interpolates between the previous row and this one. Example for a male aged 40: row
            // 44 is the first above and row 34 the one before, so fak = (40 - 34) / (44 - 34) =
            // 0.6 and Bounds[3] = 30 × 0.4 + 31 × 0.6 = 30.6. At an exact row age such as 18, fak
            // is 0 and that row's limits are used.
            if (curBmsAge < knot[0].doubleValue()) {
                firstknot = knot;
                List<Number> upperLimits = new ArrayList<Number>(Arrays.asList(firstknot));
                Number upperAge = upperLimits.remove(0);
                if (user != null && user.gender == 1) secondknot = maleknots[i - 1];
                else secondknot = femaleknots[i - 1];
                List<Number> lowerLimits = new ArrayList<Number>(Arrays.asList(secondknot));
                Number lowerAge = lowerLimits.remove(0);
                double fak = (curBmsAge - lowerAge.doubleValue()) / (upperAge.doubleValue() - lowerAge.doubleValue());
                // The clone only supplies a list of the right length; the loop overwrites every
                // element.
                List<Number> result = new ArrayList<Number>(Arrays.asList(firstknot.clone()));
                result.remove(0);
                int j = 0;
                while (j < lowerLimits.size()) {
                    result.set(j, lowerLimits.get(j).doubleValue() * (1.0 - fak) + upperLimits.get(j).doubleValue() * fak);
                    j++;
                }
                Bounds = toArray(result);
                break;
            }
        }

        p.setStyle(Paint.Style.FILL);
        p.setTextSize(28 * widthScale);
        // Four limits are printed around the gauge: Bounds[0] at the lower left, Bounds[1] and
        // Bounds[2] above the two segment borders, and Bounds[4] at the lower right. Bounds[3] is
        // not printed.
        canvas.drawText(Functions.FormatNumber(Bounds[0]), 110 * widthScale, 296 * widthScale, p);
        canvas.drawText(Functions.FormatNumber(Bounds[1]), 193 * widthScale, 156 * widthScale, p);
        // The right-hand labels move left by 10 units for every character beyond two in the
        // weight-formatted text; e.g. a 5-character string moves 30 units.
        canvas.drawText(Functions.FormatNumber(Bounds[2]), 379 * widthScale -
                (Functions.displayWeight(Functions.unitForWeight(context), Bounds[2], true).length() - 2) * 10 * widthScale, 156 * widthScale, p);
        canvas.drawText(Functions.FormatNumber(Bounds[4]), 464 * widthScale -
                (Functions.displayWeight(Functions.unitForWeight(context), Bounds[4], true).length() - 2) * 10 * widthScale, 296 * widthScale, p);

        scale.setImageDrawable(new BitmapDrawable(getResources(), bmp));
        scale.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // When the row query returns null, none of the layouts are changed.
        if (bmis != null) {
            if (bmis.size() > 0) {
                // An init after the first entry was added replaces the empty layout.
                view.findViewById(R.id.layout_nothing_to_show).setVisibility(View.GONE);
                view.findViewById(R.id.layout_top).setVisibility(View.VISIBLE);
                view.findViewById(R.id.layout_scale).setVisibility(View.VISIBLE);
                // The entry at index 0 is the one shown, classified and used by the click
                // handlers.
                first = bmis.get(0);
                if (first != null) {
                    TextView currentDate, currentWeight, currentDesiredWeight, currentDifferenz, currentBMI, currentWeightHeight;
                    TextView tvNormalWeightRangeStart, tvNormalWeightRange, tvNormalWeightRangeEnd, tvDifferenceKilogram, tvDifferenceText;
                    currentDate = (TextView) view.findViewById(R.id.currentDate);
                    currentWeight = (TextView) view.findViewById(R.id.currentWeight);
                    currentDesiredWeight = (TextView) view.findViewById(R.id.currentDesiredWeight);
                    currentDifferenz = (TextView) view.findViewById(R.id.currentDifferenz);
                    currentBMI = (TextView) view.findViewById(R.id.currentBMI);
                    currentWeightHeight = (TextView) view.findViewById(R.id.currentWeightHeight);
                    tvNormalWeightRangeStart = (TextView) view.findViewById(R.id.tvNormalWeightRangeStart);
                    tvNormalWeightRange = (TextView) view.findViewById(R.id.tvNormalWeightRange);
                    tvNormalWeightRangeEnd = (TextView) view.findViewById(R.id.tvNormalWeightRangeEnd);
                    tvDifferenceKilogram = (TextView) view.findViewById(R.id.tvDifferenceKilogram);
                    tvDifferenceText = (TextView) view.findViewById(R.id.tvDifferenceText);

                    // Normal-weight range for this entry's height; mn and mx are its display
                    // strings for the three range labels.
                    final double maxNorm = Functions.getMaxNormalWeight(context, first.height);
                    final double minNorm = Functions.getMinNormalWeight(context, first.height);

                    // Example: a BMI of 24.96 rounds to 25.0, and with Bounds[2] at 25.0, as for
                    // women from age 18, it counts as normal weight because that test is less than
                    // or equal.
                    final double roundedBMI = Functions.Round(Functions.CalculateBMI(first.weight, first.height), 1);

                    final String mn = Functions.displayWeight(Functions.unitForWeight(context), minNorm, true);
                    final String mx = Functions.displayWeight(Functions.unitForWeight(context), maxNorm, true);

                    tvNormalWeightRangeStart.setText("< " + mn);
                    tvNormalWeightRange.setText(mn + " - " + mx);
                    tvNormalWeightRangeEnd.setText("> " + mx);

                    // The BMI is rounded to one decimal before it is compared. Bounds[1] to
                    // Bounds[3] separate underweight, normal and overweight, and the fixed limits
                    // 34.9 and 39.9 split the higher classes. Bounds[0] and Bounds[4] are used
                    // only as scale labels.
                    // Shown again on a reload after a normal-weight entry had hidden it.
                    tvDifferenceKilogram.setVisibility(View.VISIBLE);
                    if (roundedBMI < Bounds[1]) {
                        tvDifferenceText.setText(getString(R.string.text_underWeight));
                        tvDifferenceText.setTextColor(Color.parseColor("#82cde7"));
                        tvDifferenceKilogram.setTextColor(Color.parseColor("#82cde7"));
                        // For underweight the amount shown is what is missing up to the lower
                        // normal weight; the overweight branches show the excess over the upper
                        // one.
                        tvDifferenceKilogram.setText(Functions.displayWeight(Functions.unitForWeight(context),minNorm - first.weight, true));
                    } else if (roundedBMI <= Bounds[2]) {// Normal Gewicht
                        tvDifferenceText.setText(getString(R.string.text_normalWeight));
                        tvDifferenceText.setTextColor(Color.parseColor("#cad23b"));
                        tvDifferenceKilogram.setVisibility(View.GONE);
                    } else if (roundedBMI <= Bounds[3]) {// Übergewicht
                        tvDifferenceText.setText(getString(R.string.text_overweight_1));
                        tvDifferenceText.setTextColor(Color.parseColor("#d22c27"));
                        tvDifferenceKilogram.setTextColor(Color.parseColor("#d22c27"));
                        tvDifferenceKilogram.setText(Functions.displayWeight(Functions.unitForWeight(context), first.weight - maxNorm, true));
                    } else if (roundedBMI <= 34.9) {// Starkes Übergewicht
                        tvDifferenceText.setText(getString(R.string.text_overweight_2));
                        tvDifferenceText.setTextColor(Color.parseColor("#d22c27"));
                        tvDifferenceKilogram.setTextColor(Color.parseColor("#d22c27"));
                        tvDifferenceKilogram.setText(Functions.displayWeight(Functions.unitForWeight(context), first.weight - maxNorm, true));
                    } else if (roundedBMI <= 39.9) {// Übergewicht Klasse III
                        tvDifferenceText.setText(getString(R.string.text_overweight_3));
                        tvDifferenceText.setTextColor(Color.parseColor("#d22c27"));
                        tvDifferenceKilogram.setTextColor(Color.parseColor("#d22c27"));
                        tvDifferenceKilogram.setText(Functions.displayWeight(Functions.unitForWeight(context), first.weight - maxNorm, true));
                    } else {// Übergewicht Klasse IV
                        tvDifferenceText.setText(getString(R.string.text_overweight_4));
                        tvDifferenceText.setTextColor(Color.parseColor("#d22c27"));
                        tvDifferenceKilogram.setTextColor(Color.parseColor("#d22c27"));
                        tvDifferenceKilogram.setText(Functions.displayWeight(Functions.unitForWeight(context), first.weight - maxNorm, true));
                    }

                    DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);

                    String text_status;
                    try {
                        // If the date is missing or formatting throws, the status line is left
                        // empty.
                        text_status = getResources().getString(R.string.text_status) + " " + dateFormat.format(first.created.toDate());
                    } catch (Exception e) {
                        text_status = "";
                    }

                    String difference;
                    if (first.weight > first.desired_weight) {
                        // The gap to the target is rounded to two decimals, e.g. 3.456 becomes 346
                        // / 100 = 3.46. The second format argument is empty, and any double space
                        // in the result is collapsed to one.
                        double diff = (double) Math.round((first.weight - first.desired_weight) * 100) / 100;
                        difference = String.format(getResources().getString(R.string.text_difference),
                                Functions.displayWeight(Functions.unitForWeight(context), diff, true), "").replace("  ", " ");
                    } else if (first.weight < first.desired_weight) {
                        double diff = (double) Math.round((first.desired_weight - first.weight) * 100) / 100;
                        difference = String.format(getResources().getString(R.string.text_difference),
                                Functions.displayWeight(Functions.unitForWeight(context), diff, true), "").replace("  ", " ");
                    } else {
                        // Only exact equality of weight and target counts as reached.
                        difference = getResources().getString(R.string.text_target_weight_reached);
                        currentDifferenz.setTextColor(Color.parseColor("#97c00e"));
                    }

                    // Colours the weight red above the normal range and blue below it; inside the
                    // range no colour is set here.
                    if (first.weight > maxNorm) {
                        currentWeight.setTextColor(Color.parseColor("#d22c27"));
                    } else if (first.weight < minNorm) {
                        currentWeight.setTextColor(Color.parseColor("#82cde7"));
                    }

                    // The text shows the unrounded BMI, while the needle below uses the value
                    // rounded to one decimal.
                    double bmi = Functions.CalculateBMI(first.weight, first.height);

                    Functions.ApplyToTextView(context, currentWeight, Functions.displayWeight(Functions.unitForWeight(context),
                            first.weight, true), false);
                    Functions.ApplyToTextView(context, currentDesiredWeight,
                            (Functions.displayWeight(Functions.unitForWeight(context), first.desired_weight,
                                    true)), false);
                    currentDate.setText(text_status);
                    currentDifferenz.setText(difference);

                    currentBMI.setText(Functions.FormatNumber(getActivity(), bmi));

                    currentWeightHeight.setText(Functions.displayHeight(Functions.unitForLength(context), first.height) + ", " +
                            Functions.displayWeight(Functions.unitForWeight(context), first.weight, true));

                    float startApha = (float) Functions.Degrees(Functions.Round(Functions.CalculateBMI(first.weight, first.height), 1));

                    // Pivots at the horizontal centre and bottom edge of the needle view and turns
                    // it from 0 to the angle that Functions.Degrees gives for the rounded BMI,
                    // over 1500 ms. fillAfter keeps the needle at its end position.
                    RotateAnimation rotate = new RotateAnimation(
                            0, startApha, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                            1f);

                    rotate.setDuration(1500);
                    rotate.setFillAfter(true);
                    rotate.setInterpolator(new LinearInterpolator());
                    zeiger.startAnimation(rotate);

                    LinearLayout boxCurrentWeight = (LinearLayout) view.findViewById(R.id.boxCurrentWeight);
                    LinearLayout boxCurrentDesiredWeight = (LinearLayout) view.findViewById(R.id.boxCurrentDesiredWeight);

                    // Opens the entry screen for adding a new weight.
                    boxCurrentWeight.setOnClickListener(v -> {
                        Application.Event("BMI Frame click current weight");
                        startActivity(new Intent(getActivity(), AddActivity.class));
                    });

                    final String desiredWeightTitle = getString(R.string.text_choose_desiredWeight);

                    // Opens a number dialog preset with the desired weight of the field first as
                    // it stands at click time.
                    boxCurrentDesiredWeight.setOnClickListener(v -> {
                        Functions.NumberDialog(getActivity(), context, desiredWeightTitle, true,
                                Functions.unitForWeight(context), first.desired_weight, null, null, false);
                    });
                }
            } else {
                // With no entries, only the empty-state layout is shown.
                LinearLayout layoutTop = (LinearLayout) view.findViewById(R.id.layout_top);
                LinearLayout layoutScale = (LinearLayout) view.findViewById(R.id.layout_scale);
                RelativeLayout nothing_to_show = (RelativeLayout) view.findViewById(R.id.layout_nothing_to_show);
                nothing_to_show.setVisibility(View.VISIBLE);
                layoutTop.setVisibility(View.GONE);
                layoutScale.setVisibility(View.GONE);
            }
        }

        // Set on every init; shareStart relies on it.
        shareIcon = (ImageView) view.findViewById(R.id.share);

        shareIcon.setOnClickListener(v -> shareStart());
    }

    /**
     * Reads one row only to get the column names, which a cursor reports even for an empty table.
     * getColumnIndex gives -1 for a missing column, which is then added with ALTER TABLE. Any
     * exception, such as a missing table, is caught and ignored, leaving the table unchanged.
     */
    private void addColumnInTable(DBHandler dBHandler, String tableName, String column, String type) {
        try {
            SQLiteDatabase db = dBHandler.getReadableDatabase();

            Cursor c = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 1", null);

            boolean recreate = c.getColumnIndex(column) == -1;

            if (recreate) {
                db.execSQL("ALTER TABLE " + tableName
                        + " ADD COLUMN " + column + " " + type + ";");
            }

            c.close();
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing until onCreateView has created the view; afterwards it rebuilds everything
     * through init.
     */
    public void reload() {
        if (view != null) {
            init(view);
        }
    }

}
