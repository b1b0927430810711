/*
 * Turns a list of BMI entries into protocol rows, each showing the entry's creation date in the
 * medium date format, its weight in the user's chosen unit, and the BMI worked out from its weight
 * and height. Row views handed back by the list are reused, and a new one is inflated only when
 * none is passed.
 */
package de.fenbeza.aktibmi.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.classes.BMI;
import de.fenbeza.aktibmi.util.Functions;

import java.text.DateFormat;
import java.util.ArrayList;

/**
 * Rows of the protocol list: date, weight in the user's unit and BMI of one entry.
 */
public class BMIAdapter extends ArrayAdapter<BMI> {
    /**
     * Used to inflate rows and to read the user's weight unit and number format.
     */
    Activity activity;

    public BMIAdapter(Activity activity, ArrayList<BMI> bmis) {
        super(activity, R.layout.row_protocol, bmis);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated with the parent's layout parameters but not attached to it,
            // because the list adds the row itself.
            convertView = LayoutInflater.from(activity).inflate(R.layout.row_protocol, parent, false);
        }
        BMI bmi = getItem(position);

        TextView tvDate = convertView.findViewById(R.id.tvRowDate);
        TextView tvWeight = convertView.findViewById(R.id.tvRowWeight);
        TextView tvBMI = convertView.findViewById(R.id.tvRowBMI);

        tvDate.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(bmi.created.toDate()));
        tvWeight.setText(Functions.displayWeight(Functions.unitForWeight(activity), bmi.weight, true));
        tvBMI.setText(Functions.FormatNumber(activity, Functions.CalculateBMI(bmi.weight, bmi.height)));

        return convertView;
    }
}
