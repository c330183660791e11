/*
 * Stand-in for Play services' exception (Play services can't be had here); see AdvertisingIdClient.
 */
package com.google.android.gms.common;

/**
 * No errorCode field here, unlike Play services.
 */
public class GooglePlayServicesNotAvailableException extends Exception {
}
