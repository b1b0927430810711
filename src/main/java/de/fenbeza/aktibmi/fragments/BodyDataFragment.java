/*
 * Builds the body data page from the database. For each of seven measures it calls DBHandler's
 * getFirstRowWith method, and when that returns a row, the matching getLastRowWith method supplies
 * the second value. A row is then inflated showing both values with "%" or the first length unit.
 * When no row was added, the data layout is hidden and the empty layout is shown instead. The page
 * is rebuilt on every onResume and through reload(), which other code can reach via the static
 * weak reference that getInstance returns.
 */
package de.fenbeza.aktibmi.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.classes.BMI;
import de.fenbeza.aktibmi.util.DBHandler;
import de.fenbeza.aktibmi.util.Functions;

import java.lang.ref.WeakReference;

/**
 * Page 2 of the main screen: the first and the last value of each body measure the entries hold
 * (fat, muscle, water, waist, chest, belly, hip), or the empty layout when none has one. Its add
 * button calls MainActivity.add from the layout.
 */
public class BodyDataFragment extends Fragment {

    /**
     * Set in onCreateView to the instance that most recently built its view; because it is weak it
     * does not keep a destroyed fragment alive, and getInstance may then return null.
     */
    public static WeakReference<BodyDataFragment> bodyDataFragment;

    View view;
    Context context;

    public BodyDataFragment() {
    }

    public static BodyDataFragment newInstance() {
        return new BodyDataFragment();
    }

    public static BodyDataFragment getInstance() {
        if (bodyDataFragment != null) {
            return bodyDataFragment.get();
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init passes this application context to DBHandler.
        context = getActivity().getApplicationContext();
        view = inflater.inflate(R.layout.fragment_body_data, container, false);
        bodyDataFragment = new WeakReference<>(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also shows what was added in AddActivity when the main screen comes back.
        reload();
    }

    public void reload() {
        // view is null until onCreateView has run, and a reload before then does nothing.
        if (view != null) {
            init(view);
        }
    }

    public void init(View view) {
        DBHandler dBHandler = new DBHandler(context, null, null, 1);
        LinearLayout rows = (LinearLayout) view.findViewById(R.id.body_data_rows);
        // Cleared first so that repeated reloads do not stack duplicate rows.
        rows.removeAllViews();

        BMI first = dBHandler.getFirstRowWithFat();
        // The last row is fetched only once a first row exists, and the rows always appear in this
        // fixed order: fat, muscle, water, waist, chest, belly, hip.
        if (first != null)
            addRow(rows, R.string.main_body_fat, first.fat, dBHandler.getLastRowWithFat().fat, "%");
        first = dBHandler.getFirstRowWithMuscle();
        if (first != null)
            addRow(rows, R.string.main_body_muscle, first.muscle, dBHandler.getLastRowWithMuscle().muscle, "%");
        first = dBHandler.getFirstRowWithWater();
        if (first != null)
            addRow(rows, R.string.main_body_water, first.water, dBHandler.getLastRowWithWater().water, "%");
        first = dBHandler.getFirstRowWithWaist();
        if (first != null)
            addRow(rows, R.string.main_body_waist, first.waist, dBHandler.getLastRowWithWaist().waist, Functions.unitsLength[0]);
        first = dBHandler.getFirstRowWithChest();
        if (first != null)
            addRow(rows, R.string.main_body_chest, first.chest, dBHandler.getLastRowWithChest().chest, Functions.unitsLength[0]);
        first = dBHandler.getFirstRowWithBelly();
        if (first != null)
            addRow(rows, R.string.main_body_belly, first.belly, dBHandler.getLastRowWithBelly().belly, Functions.unitsLength[0]);
        first = dBHandler.getFirstRowWithHip();
        if (first != null)
            addRow(rows, R.string.main_body_hip, first.hip, dBHandler.getLastRowWithHip().hip, Functions.unitsLength[0]);

        // Emptiness is judged by the rows actually added; with only a waist value, for example,
        // one row is shown and the empty layout is hidden.
        boolean empty = rows.getChildCount() == 0;
        view.findViewById(R.id.layout_body_data).setVisibility(empty ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.layout_nothing_to_show).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private void addRow(LinearLayout rows, int name, double first, double last, String unit) {
        // Inflated with the container's layout parameters but not attached; the unit string is
        // appended straight after each number, with no space.
        View row = LayoutInflater.from(view.getContext()).inflate(R.layout.body_data_row, rows, false);
        ((TextView) row.findViewById(R.id.bodyDataName)).setText(name);
        ((TextView) row.findViewById(R.id.bodyDataFirst)).setText(Functions.FormatNumber(first) + unit);
        ((TextView) row.findViewById(R.id.bodyDataLast)).setText(Functions.FormatNumber(last) + unit);
        rows.addView(row);
    }
}
