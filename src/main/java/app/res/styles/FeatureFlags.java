/*
 * Holds one mutable global switch that stays off unless code sets it.
 */
package app.res.styles;

public class FeatureFlags {
  public static boolean enabled = false;
}
