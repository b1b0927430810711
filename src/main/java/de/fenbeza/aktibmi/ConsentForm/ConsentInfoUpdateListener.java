/*
 * Callback for ConsentInformation.requestConsentInfoUpdate: a status or an error text.
 */
package de.fenbeza.aktibmi.ConsentForm;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String errorDescription);
}
