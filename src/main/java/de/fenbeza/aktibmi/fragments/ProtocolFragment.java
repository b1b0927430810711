/*
 * Shows the saved weight entries as a list that grows by pages while the user scrolls, together
 * with chart, data and performance views and a first-to-last weight difference, and lets several
 * parts be shared as PNG images. onCreateView starts load, which reads all rows on a background
 * task and then fills the views in a UI callback through the inflated view kept in the field. The
 * paging fields take, skip and loading are shared between that callback and the scroll listener it
 * installs. reload and a result from AddActivity run load again. The static weak reference lets
 * other code reach the live instance.
 */
package de.fenbeza.aktibmi.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.db.chart.view.LineChartView;

import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.activities.AddActivity;
import de.fenbeza.aktibmi.activities.MainActivity;
import de.fenbeza.aktibmi.adapters.BMIAdapter;
import de.fenbeza.aktibmi.classes.BMI;
import de.fenbeza.aktibmi.classes.Chart;
import de.fenbeza.aktibmi.classes.ChartData;
import de.fenbeza.aktibmi.classes.Charting;
import de.fenbeza.aktibmi.classes.CustomOverlay;
import de.fenbeza.aktibmi.classes.PerformanceData;
import de.fenbeza.aktibmi.util.AdHelper;
import de.fenbeza.aktibmi.util.Application;
import de.fenbeza.aktibmi.util.DBHandler;
import de.fenbeza.aktibmi.util.Functions;
import de.fenbeza.aktibmi.util.NonScrollableListView;
import de.fenbeza.aktibmi.util.TaskRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ProtocolFragment extends Fragment {
    /**
     * Set in onCreateView and read by getInstance; being weak, it does not keep a released
     * fragment alive.
     */
    public static WeakReference<ProtocolFragment> protocolFragment;

    View view;
    BMIAdapter adapter;
    Activity activity;
    Context context;
    NonScrollableListView listView;
    LineChartView mLineChartMonth;
    Charting charting;
    LinearLayout linearLayoutCharting;
    DBHandler dbHandler;
    /**
     * Page size: the first load shows at most this many entries, and each scroll to the end asks
     * for this many more.
     */
    int take = 20;
    /**
     * Offset passed to getAllRows for the next page; after the first page-end scroll it is 20, so
     * getAllRows(20, 20) is called.
     */
    int skip = 0;
    /**
     * Set false once a page comes back empty, so later scrolls query no further until the next
     * load resets it.
     */
    boolean loading = true;
    /** The paging listener of the last load, removed before the next load adds its own. */
    ViewTreeObserver.OnScrollChangedListener scrollListener;
    ScrollView scrollView;
    public ImageView shareIcon;
    AdHelper.AdBanner banner;
    /**
     * Filled from the arguments in onCreate and passed to AdHelper when the banner is built.
     */
    private String ProtocolFragmentAdType = "";
    /**
     * Remembers the last menu visibility so setAds can apply it to a banner created after
     * setMenuVisibility already ran.
     */
    boolean isVisible = false;

    public ProtocolFragment() {
    }

    /**
     * The ad type travels in the arguments bundle because Android recreates fragments through the
     * empty constructor and restores only their arguments.
     */
    public static ProtocolFragment newInstance(String adType) {
        ProtocolFragment fragment = new ProtocolFragment();
        Bundle args = new Bundle();
        args.putString("adType", adType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProtocolFragmentAdType = getArguments().getString("adType");
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (banner != null) {
            banner = banner.SetVisible(visible);
        }
        isVisible = visible;
        if(visible){
            Application.Event("Weight Frame");
        }
    }

    public void setAds(View view) {
        banner = AdHelper.initBanner(view, ProtocolFragmentAdType, activity);
        if (banner != null) {
            banner = banner.SetVisible(isVisible);
        }
    }


    /**
     * Context and activity are captured before load starts, because the load callback and share
     * actions use them; the list and charts appear only once the background read returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_protocol, container, false);
        context = getActivity().getApplicationContext();
        activity = getActivity();
        protocolFragment = new WeakReference<ProtocolFragment>(this);


        dbHandler = new DBHandler(getActivity(), null, null, 1);

        load(view);
        setAds(view);

        shareIcon = view.findViewById(R.id.share);
        shareIcon.setOnClickListener((click) -> {
            shareStart();
        });

        return view;
    }



    /**
     * The share icon is hidden while forSharing is drawn to a bitmap so it is not in the image,
     * then shown again; the read grant lets the receiving app open the saved image URI.
     */
    public void shareStart()
    {
        LinearLayout forSharing = (LinearLayout) view.findViewById(R.id.forSharing);
        shareIcon.setVisibility(View.GONE);

        Bitmap image = MainActivity.getBitmapFromView(context, forSharing, -1, -1, 0, null);
        Uri uriToImage = MainActivity.saveImage(context, image);

        shareIcon.setVisibility(View.VISIBLE);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("image/png");
        startActivity(shareIntent);
    }

    /**
     * The background part reads all rows with a very large limit; the callback returns early when
     * the fragment no longer has an activity, and it works on this.view rather than the parameter.
     */
    public void load(final View view) {
        TaskRunner.executeAsync(
            () -> {
                dbHandler = new DBHandler(getActivity(), null, null, 1);

                return dbHandler.getAllRows(10000000);
            },
            (data) -> {
               if(getActivity() == null) return;

                scrollView = (ScrollView)  this.view.findViewById(R.id.scrollView);
                linearLayoutCharting = (LinearLayout) this.view.findViewById(R.id.linearLayoutCharting);
                listView = (NonScrollableListView) this.view.findViewById(R.id.listProtocol);


                // With no rows only the nothing-to-show layout is visible and the chart layout is
                // hidden.
                if(data.size() > 0)
                {
                    // A reload starts the list, the paging and the views again from the first page.
                    skip = 0;
                    loading = true;
                    this.view.findViewById(R.id.layout_nothing_to_show).setVisibility(View.GONE);
                    this.view.findViewById(R.id.layout_chart).setVisibility(View.VISIBLE);
                    ArrayList<BMI> takelist = new ArrayList<>();

                    // The first page is copied from the full result, skipping null entries: 7 rows
                    // give 7 items, 50 rows give 20.
                    for (int i = 0;i < take && i < data.size();i++) {
                        if (data.get(i) != null) takelist.add(data.get(i));
                    }

                    adapter = new BMIAdapter(getActivity(), takelist);
                    // A tapped entry opens AddActivity with its id under request code 1;
                    // onActivityResult reloads when that screen returns result code 2.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
                        {
                            BMI chosenBmi = (BMI) listView.getItemAtPosition(position);

                            Intent intent = new Intent(getActivity(), AddActivity.class);
                            intent.putExtra("id", chosenBmi.id);
                            startActivityForResult(intent, 1);
                        }
                    });
                    listView.setAdapter(adapter);


                    // The listener of an earlier load is removed first so that repeated loads do
                    // not stack listeners that each append pages.
                    scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
                    scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            // The gap between the bottom of the last child and the bottom of the
                            // visible area; with bottom 2400, height 1800 and scrollY 600 it is 0,
                            // meaning the end has been reached.
                            View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
                            int diff = (view.getBottom() - (scrollView.getHeight()+scrollView.getScrollY()));

                            if(diff == 0 && loading == true)
                            {
                                skip+= take;
                                ArrayList<BMI> nextPage = dbHandler.getAllRows(take, skip);

                                for (int i = 0;i <nextPage.size();i++)
                                {
                                    adapter.add(nextPage.get(i));
                                }

                                // An empty page marks the end of the data for this load.
                                if(nextPage.size() == 0) loading = false;
                            }
                        }
                    });


                    activity = getActivity();
                    // The chart is given its overlay and scroll view before loadData receives the
                    // full row list, the same list the data and performance views get.
                    Chart chart = this.view.findViewById(R.id.linechart);
                    chart.overlay = this.view.findViewById(R.id.chartoverlay);
                    chart.scrollview = this.view.findViewById(R.id.scrollView);
                    chart.loadData(data);

                    ChartData chartData = this.view.findViewById(R.id.chartdata);
                    chartData.loadData(data);

                    PerformanceData performanceData = this.view.findViewById(R.id.performancedata);
                    performanceData.loadData(data);

                    //Chart shares
                    chart.shareListener = v -> {
                        chart.showShare = false;
                        Bitmap image = MainActivity.getBitmapFromView(context, chart, -1, -1, 0, chartData);
                        Uri uriToImage = MainActivity.saveImage(context, image);
                        chart.showShare = true;

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setType("image/png");
                        startActivity(shareIntent);
                    };
                    // Same steps as the chart share, drawing only the performance view.
                    performanceData.shareListener = v ->
                    {
                        performanceData.showShare = false;
                        Bitmap image = MainActivity.getBitmapFromView(context, performanceData, -1, -1, 0, null);
                        Uri uriToImage = MainActivity.saveImage(context, image);
                        performanceData.showShare = true;

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setType("image/png");
                        startActivity(shareIntent);
                    };


                    // The three views are shown only while MainActivity exists and its pager's
                    // current item is 1.
                    if(MainActivity.getInstance() != null && MainActivity.getInstance().mViewPager.getCurrentItem() == 1)
                    {
                        chart.show();
                        chartData.show();
                        performanceData.show();
                    }


                    //Referenzdaten erstellen
                    ArrayList<BMI> first = dbHandler.getFirstRow();
                    ArrayList<BMI> last = dbHandler.getLastRow();

                    // Difference from the first row's weight to the last row's weight: first 80.0
                    // and last 78.5 give -1.5.
                    double first_weight = first.get(0).weight;
                    double last_weight = last.get(0).weight;
                    double difference = last_weight - first_weight;

                    String sign = "";

                    // A plus is added only when the difference has no minus sign and the weights
                    // differ, so 78.5 to 80.0 shows +1.5 and equal weights show no sign.
                    if(String.valueOf(difference).contains("-") == false && last_weight != first_weight)
                    {
                        sign = "+";
                    }


                    TextView tvDifferenceKilogram = (TextView) this.view.findViewById(R.id.tvDifferenceKilogram);

                    TextView tvDifferenceText = (TextView) this.view.findViewById(R.id.tvDifferenceText);
                    tvDifferenceText.setText(getString(R.string.text_weight_diary));


                    String color = "#82cde7";
                    tvDifferenceKilogram.setTextColor(Color.parseColor(color));

                    // The difference is formatted with the weight unit read from the context.
                    tvDifferenceKilogram.setText(sign + Functions.displayWeight(Functions.unitForWeight(context), difference, true));
                }
                else
                {
                    RelativeLayout layout_nothing_to_show = this.view.findViewById(R.id.layout_nothing_to_show);
                    LinearLayout layout_chart = this.view.findViewById(R.id.layout_chart);
                    layout_nothing_to_show.setVisibility(View.VISIBLE);
                    layout_chart.setVisibility(View.GONE);
                }
            }

        );
    }

    /**
     * Returns null when no instance has been created yet or the weak reference has been cleared.
     */
    public static ProtocolFragment getInstance() {
        if (protocolFragment != null) {
            return protocolFragment.get();
        }
        return null;
    }

    /**
     * Sets the chart's progress before handing back the charting layout, which stays null until
     * the first load callback has run.
     */
    public View getFragmentView() {
        Chart chart = view.findViewById(R.id.linechart);
        chart.progress = 1.2f;
        return linearLayoutCharting;
    }

    public Charting getCharting() {
        return charting;
    }

    public LineChartView getLineChartinView() {
        return mLineChartMonth;
    }

    public Activity getMainActivity() {
        return activity;
    }

    /**
     * Does nothing before onCreateView has inflated the view.
     */
    public void reload()
    {
        if(view != null)
        {
            load(view);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from the entry screen started with request code 1 triggers a new
        // load.
        if (resultCode == 2 && requestCode == 1) {
            load(view);
        }
    }


}
