package de.fenbeza.aktibmi.ConsentForm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The consent status, kept on the device in preferences. No consent server is reachable, so the
 * request location is never known and counts as "EEA or unknown".
 */
public class ConsentInformation {

    private static final String PREFS = "de.fenbeza.aktibmi.consent";
    private static final String KEY_STATUS = "consent_status";
    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Each instance reads the preferences anew, so all of them agree.
     */
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    /**
     * Answers at once with the stored status; the publisher ids would only matter to a consent
     * server.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(getConsentStatus());
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    public ConsentStatus getConsentStatus() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return ConsentStatus.valueOf(prefs.getString(KEY_STATUS, ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus status) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString(KEY_STATUS, status.name()).commit();
    }
}
