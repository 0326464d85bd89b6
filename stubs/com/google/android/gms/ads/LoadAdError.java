/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: no ad is fetched or shown.
 */
package com.google.android.gms.ads;

/**
 * Adds nothing here; the SDK's LoadAdError also carries response info.
 */
public final class LoadAdError extends AdError {
}
