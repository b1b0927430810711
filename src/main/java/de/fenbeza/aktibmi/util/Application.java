package de.fenbeza.aktibmi.util;

import android.app.Activity;
import android.content.Intent;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import de.fenbeza.aktibmi.ConsentForm.ConsentForm;
import de.fenbeza.aktibmi.ConsentForm.ConsentFormListener;
import de.fenbeza.aktibmi.ConsentForm.ConsentInfoUpdateListener;
import de.fenbeza.aktibmi.ConsentForm.ConsentInformation;
import de.fenbeza.aktibmi.ConsentForm.ConsentStatus;
import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.activities.UpgradeActivity;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The app's Application: sends analytics events to Mixpanel and shows the consent form for the
 * plugin's page.
 */
public class Application extends android.app.Application {

    static Application instance;
    MixpanelAPI mixpanel;
    ConsentForm consentForm;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mixpanel = MixpanelAPI.getInstance(this, getString(R.string.mixpanel_token), false);
        // The token is a placeholder: events go to the replacement server on this machine (Ajax).
        mixpanel.setServerURL(Ajax.vendorServer());
    }

    public static void Event(String name) {
        instance.mixpanel.track(name);
    }

    /**
     * Asks for consent the way MainActivity.initConsent does: only for non-premium users whose
     * status is still unknown.
     */
    public void loadForm(Activity activity) {
        if (AdHelper.isPremium(activity))
            return;
        ConsentInformation consentInformation = ConsentInformation.getInstance(activity);
        String[] publisherIds = {"pub-YOUR_PUBLISHER_ID"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                if (consentInformation.isRequestLocationInEeaOrUnknown() && consentStatus == ConsentStatus.UNKNOWN)
                    editConsent(activity);
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
            }
        });
    }

    /**
     * Shows the consent form whatever the stored status, so the user can change the choice.
     */
    public void editConsent(Activity activity) {
        URL url = null;
        try {
            url = new URL("https://www.app-site.example/appprivacy");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        consentForm = new ConsentForm.Builder(activity, url)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        if (!activity.isFinishing())
                            consentForm.show();
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        if (userPrefersAdFree)
                            activity.startActivity(new Intent(activity, UpgradeActivity.class));
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
        consentForm.load();
    }
}
