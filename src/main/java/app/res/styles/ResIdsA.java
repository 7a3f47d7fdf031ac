/*
 * Two compile-time int constants, inlined into any code that reads them.
 */
package app.res.styles;

public final class ResIdsA {
  public static final int firstId = 2131165490;
  public static final int secondId = 2131165494;
}
