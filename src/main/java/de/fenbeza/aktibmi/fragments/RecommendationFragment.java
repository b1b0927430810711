/*
 * Shows a headline and a subheadline passed in at creation. newInstance puts both strings into the
 * arguments bundle, onCreate reads them back into fields, and onCreateView writes them into the
 * two TextViews of the inflated layout.
 */
package de.fenbeza.aktibmi.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.fenbeza.aktibmi.R;

public class RecommendationFragment extends Fragment {

    private String Headline;
    private String Subheadline;


    public RecommendationFragment() {
    }

    /**
     * The texts are kept in the arguments so they survive Android recreating the fragment through
     * the empty constructor.
     */
    public static RecommendationFragment newInstance(String Headline, String Subheadline) {
        RecommendationFragment fragment = new RecommendationFragment();
        Bundle args = new Bundle();
        args.putString("someTitle", Headline);
        args.putString("someSubheadline", Subheadline);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Headline = getArguments().getString("someTitle");
        Subheadline = getArguments().getString("someSubheadline");
    }

    /**
     * onCreate must have run first, since it fills the fields shown here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.upgrade_recommendations_fragment, container, false);


        TextView Headline_txt = (TextView) view.findViewById(R.id.Headline);
        Headline_txt.setText(Headline);

        TextView Subheadline_txt = (TextView) view.findViewById(R.id.Subheadline);
        Subheadline_txt.setText(Subheadline);


        return view;
    }

}
