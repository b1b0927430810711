/*
 * Builds and shows the ad consent dialog. The Builder gathers the context, privacy link, listener
 * and which of three buttons to offer, and build() copies them into final fields. load() must run
 * before show(), because it creates the dialog that show() opens. Every button press ends in
 * onConsentFormClosed on the listener.
 */
package de.fenbeza.aktibmi.ConsentForm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import de.fenbeza.aktibmi.R;

import java.net.URL;

/**
 * The consent form: a plain dialog with the privacy link and the offered choices (personalised
 * ads, non-personalised ads, ad-free). A choice for ads is stored in ConsentInformation; the
 * ad-free choice stores nothing and is reported to the listener.
 */
public class ConsentForm {

    private final Context context;
    private final URL privacyUrl;
    private final ConsentFormListener listener;
    private final boolean personalizedAdsOption;
    private final boolean nonPersonalizedAdsOption;
    private final boolean adFreeOption;
    /**
     * Null until load() runs.
     */
    private AlertDialog dialog;

    private ConsentForm(Builder builder) {
        context = builder.context;
        privacyUrl = builder.privacyUrl;
        listener = builder.listener;
        personalizedAdsOption = builder.personalizedAdsOption;
        nonPersonalizedAdsOption = builder.nonPersonalizedAdsOption;
        adFreeOption = builder.adFreeOption;
    }

    /**
     * Builds the dialog and tells the listener it is loaded; show() then opens it.
     */
    public void load() {
        // The consent text goes through Html.fromHtml together with the link, so any markup in
        // that string is rendered.
        String message = context.getString(R.string.consent_text);
        // Without a privacy URL the message is the consent text alone.
        if (privacyUrl != null)
            message += "<br><br><a href=\"" + privacyUrl + "\">" + context.getString(R.string.consent_privacy_link) + "</a>";

        // Back presses and outside taps don't dismiss the dialog, so it closes only through one of
        // its buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.consent_title)
                .setMessage(Html.fromHtml(message))
                .setCancelable(false);
        // Personalised ads take the positive slot, non-personalised the negative and ad-free the
        // neutral, so each option can appear at most once.
        if (personalizedAdsOption)
            builder.setPositiveButton(R.string.consent_personalized, (DialogInterface d, int which) -> {
                choose(ConsentStatus.PERSONALIZED);
            });
        if (nonPersonalizedAdsOption)
            builder.setNegativeButton(R.string.consent_non_personalized, (DialogInterface d, int which) -> {
                choose(ConsentStatus.NON_PERSONALIZED);
            });
        if (adFreeOption)
            builder.setNeutralButton(R.string.consent_ad_free, (DialogInterface d, int which) -> {
                // Preferences are left untouched, and the status already stored is passed on, for
                // example UNKNOWN on a first run.
                listener.onConsentFormClosed(ConsentInformation.getInstance(context).getConsentStatus(), true);
            });
        dialog = builder.create();

        // The dialog already exists at this point, so a listener may call show() from this
        // callback.
        listener.onConsentFormLoaded();
    }

    public void show() {
        dialog.show();
        // Makes the privacy link in the message open the browser.
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        listener.onConsentFormOpened();
    }

    /**
     * The status is stored before the listener is told, so a listener that reads
     * ConsentInformation sees the new value.
     */
    private void choose(ConsentStatus status) {
        ConsentInformation.getInstance(context).setConsentStatus(status);
        listener.onConsentFormClosed(status, false);
    }

    /**
     * All options default to off. withListener must be called before load(), because load and show
     * call the listener without a null check.
     */
    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalizedAdsOption = false;
        private boolean nonPersonalizedAdsOption = false;
        private boolean adFreeOption = false;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalizedAdsOption = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalizedAdsOption = true;
            return this;
        }

        public Builder withAdFreeOption() {
            adFreeOption = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
