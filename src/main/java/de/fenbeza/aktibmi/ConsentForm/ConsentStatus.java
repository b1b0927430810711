package de.fenbeza.aktibmi.ConsentForm;

/**
 * The user's answer to the consent form. UNKNOWN until a choice for ads has been made.
 */
public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
