/*
 * One page of the upgrade benefits slider. newInstance stores the headline, subheadline and
 * picture resource in the argument bundle, onCreate reads them back into fields, and onCreateView
 * puts them into upgrade_fragment's picture and text views. Keeping them in the arguments rather
 * than in constructor parameters means the fragment still finds them when the framework recreates
 * it through its empty constructor.
 */
package de.fenbeza.aktibmi.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.fenbeza.aktibmi.R;

/**
 * One page of the upgrade screen's benefits slider: a picture with headline and subheadline
 * supplied through newInstance.
 */
public class UpgradeFragment extends Fragment {

    private String Headline;
    private String Subheadline;
    private int Picture;


    /**
     * Must stay public and take no parameters so the framework can recreate the fragment; its data
     * arrives only through the arguments set in newInstance.
     */
    public UpgradeFragment() {
    }

    public static UpgradeFragment newInstance(String Headline, String Subheadline, int Picture) {
        UpgradeFragment fragment = new UpgradeFragment();
        Bundle args = new Bundle();
        args.putString("someTitle", Headline);
        args.putString("someSubheadline", Subheadline);
        args.putInt("somePicture", Picture);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // These keys must match the ones written in newInstance, or the fields stay null or 0.
        Headline = getArguments().getString("someTitle");
        Subheadline = getArguments().getString("someSubheadline");
        Picture = getArguments().getInt("somePicture");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.upgrade_fragment, container, false);

        ImageView Picture_img = (ImageView) view.findViewById(R.id.Picture);
        Picture_img.setImageResource(Picture);

        TextView Headline_txt = (TextView) view.findViewById(R.id.Headline);
        Headline_txt.setText(Headline);

        TextView Subheadline_txt = (TextView) view.findViewById(R.id.Subheadline);
        Subheadline_txt.setText(Subheadline);

        return view;
    }

}
