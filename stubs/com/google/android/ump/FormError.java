/*
 * Stand-in for the User Messaging Platform (ad consent), which is not served here. Consent is
 * required and a form is available until a form has been shown; showing it records consent.
 */
package com.google.android.ump;

/**
 * Lacks an error code and message, unlike UMP.
 */
public final class FormError {
}
