package de.fenbeza.aktibmi.ConsentForm;

/**
 * Callbacks of a ConsentForm. All methods have empty defaults, so a listener overrides only what
 * it needs.
 */
public abstract class ConsentFormListener {

    public void onConsentFormLoaded() {
    }

    public void onConsentFormError(String errorDescription) {
    }

    public void onConsentFormOpened() {
    }

    /**
     * userPrefersAdFree is true when the ad-free option was chosen; the status is then left as it
     * was.
     */
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }
}
