/*
 * Two compile-time int constants, inlined at each place they are used.
 */
package app.res.styles;

public final class ResIdsF {
  public static final int firstId = 2131034355;
  public static final int secondId = 2131034361;
}
