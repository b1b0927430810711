package com.fenbeza.aktibmi;

/**
 * One row of the table named by table (an answer to an onboarding question); DBHelper maps columns to these fields by
 * their exact names and DBHelper.Init creates the table from them.
 */
public class OnboardingQuestions {
    public static String table = "tbl_onboarding_questions";
    public int id;
    public int uid;
    public int referenceID;
    public int questionID;
    public String value;
}
