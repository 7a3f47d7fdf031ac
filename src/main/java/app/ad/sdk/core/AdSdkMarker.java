/*
 * Empty class with no fields or methods, carrying no state or behavior.
 */
package app.ad.sdk.core;

public class AdSdkMarker {
}
