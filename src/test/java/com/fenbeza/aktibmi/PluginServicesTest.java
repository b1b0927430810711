/*
 * Runs the plugin's ads, analytics, sound, consent and remote-config methods through BridgePage in
 * one test, checking the consent flow most closely. pump between steps lets work that libraries
 * post to the main looper run. The remote-config call is started first and its answer checked only
 * at the end. The consent dialog is driven by its buttons through Robolectric's shadow dialogs.
 */
package com.fenbeza.aktibmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.content.DialogInterface;

import de.fenbeza.aktibmi.ConsentForm.ConsentInformation;
import de.fenbeza.aktibmi.ConsentForm.ConsentStatus;
import de.fenbeza.aktibmi.activities.UpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The plugin's ads, consent, analytics and Firebase calls, through Capacitor's bridge. */
@RunWith(RobolectricTestRunner.class)
public class PluginServicesTest {

    @Test
    public void servicesThroughTheBridge() throws Exception {
        BridgePage page = new BridgePage();
        // Gives every media source a 60 ms length so playSound's player can prepare under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60, 0));
        String remoteConfig = page.call("fetchRemoteConfig", "");   // offline the fetch fails
        page.ask("initInterstitial", "");
        page.ask("showAdsenseInterstitial", "");
        page.ask("showFacebookInterstitial", "");
        page.ask("mixpanel", "\"name\":\"Onboarding finished\"");
        page.ask("playSound", "\"data\":\"click\"");
        // With no token available the call answers with a fixed text.
        assertEquals("no-token", page.ask("instanceID", "").getString("value"));

        // a new user is asked for consent and picks non-personalised ads
        page.ask("consent", "");
        page.pump(200);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button picks non-personalised ads.
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        page.pump(200);
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(page.app).getConsentStatus());
        page.ask("consent", "");
        page.pump(200);
        // Once a status is stored, consent shows no new dialog, so the latest dialog is still the
        // first one.
        assertSame("asked once", form, ShadowAlertDialog.getLatestAlertDialog());
        // the page's consent link opens the form again, and ad-free leads to the upgrade screen
        page.ask("consentForm", "");
        page.pump(200);
        // The neutral button is the ad-free choice, which starts UpgradeActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        page.pump(200);
        assertEquals(UpgradeActivity.class.getName(), page.shadowActivity.getNextStartedActivity().getComponent().getClassName());

        assertFalse("the failed fetch is answered", page.answer(remoteConfig).getBoolean("success"));
    }
}
