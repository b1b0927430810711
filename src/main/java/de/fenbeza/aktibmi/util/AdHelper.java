package de.fenbeza.aktibmi.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import de.fenbeza.aktibmi.ConsentForm.ConsentInformation;
import de.fenbeza.aktibmi.ConsentForm.ConsentStatus;
import de.fenbeza.aktibmi.R;

/**
 * Banners for the tabs. Premium users (pro users or users who removed the ads) get none.
 */
public class AdHelper {

    public static boolean isPremium(Context context) {
        return Functions.isProUser(context) || Functions.isRemovedAds(context);
    }

    /**
     * An ad request that follows the stored consent: non-personalised ads are asked for with
     * "npa" = "1".
     */
    static AdRequest adRequest(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }

    /**
     * Puts a banner into the tab's R.id.adContainer, hidden until SetVisible(true). adType names
     * the banner's size as AdSize does ("BANNER", "LARGE_BANNER", "MEDIUM_RECTANGLE",
     * "SMART_BANNER"); any other value gives a BANNER. Returns null for premium users.
     */
    public static AdBanner initBanner(View view, String adType, Activity activity) {
        if (isPremium(activity))
            return null;
        ViewGroup container = view.findViewById(R.id.adContainer);
        if (container == null)
            return null;

        AdSize size;
        switch (adType) {
            case "LARGE_BANNER":
                size = AdSize.LARGE_BANNER;
                break;
            case "MEDIUM_RECTANGLE":
                size = AdSize.MEDIUM_RECTANGLE;
                break;
            case "SMART_BANNER":
                size = AdSize.SMART_BANNER;
                break;
            default:
                size = AdSize.BANNER;
        }

        AdView adView = new AdView(activity);
        adView.setAdSize(size);
        adView.setAdUnitId(activity.getString(R.string.ad_unit_banner));
        adView.setVisibility(View.GONE);
        container.addView(adView);
        return new AdBanner(activity, container, adView);
    }

    public static class AdBanner {
        Context context;
        ViewGroup container;
        AdView adView;
        boolean requested = false;

        AdBanner(Context context, ViewGroup container, AdView adView) {
            this.context = context;
            this.container = container;
            this.adView = adView;
        }

        /**
         * Shows the banner (loading its ad the first time) or hides it. Returns the banner to
         * keep: null once the user has become premium, after the banner has been removed.
         */
        public AdBanner SetVisible(boolean visible) {
            if (isPremium(context)) {
                container.removeView(adView);
                adView.destroy();
                return null;
            }
            if (visible) {
                if (!requested) {
                    adView.loadAd(adRequest(context));
                    requested = true;
                }
                adView.setVisibility(View.VISIBLE);
                adView.resume();
            } else {
                adView.setVisibility(View.GONE);
                adView.pause();
            }
            return this;
        }
    }
}
