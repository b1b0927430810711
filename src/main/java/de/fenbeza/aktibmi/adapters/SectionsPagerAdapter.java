/*
 * Gives the main screen's pager its three pages and their tab titles, which come from string
 * resources. getItem and getPageTitle both map position 0 to BMI, 1 to protocol and every other
 * position to body data, so the two switches have to stay in step with each other and with
 * getCount.
 */
package de.fenbeza.aktibmi.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.fragments.BMIFragment;
import de.fenbeza.aktibmi.fragments.BodyDataFragment;
import de.fenbeza.aktibmi.fragments.ProtocolFragment;

/**
 * The main screen's three pages: BMI, protocol and body data. The BMI and protocol pages get the
 * ad type of their banner.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    Context mContext;

    public SectionsPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // A new fragment is built on each call; FragmentPagerAdapter calls getItem only
                // when it holds no fragment for that position yet.
                return BMIFragment.newInstance("BANNER");
            case 1:
                return ProtocolFragment.newInstance("BANNER");
            default:
                return BodyDataFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        // Positions run from 0 to 2; a higher count would make every extra page another
        // BodyDataFragment through the default branches.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getString(R.string.main_tab_bmi);
            case 1:
                return mContext.getString(R.string.main_tab_protocol);
            default:
                return mContext.getString(R.string.main_tab_body_data);
        }
    }
}
