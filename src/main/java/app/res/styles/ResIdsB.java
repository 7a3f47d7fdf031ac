/*
 * Two compile-time int constants, inlined wherever they are read.
 */
package app.res.styles;

public final class ResIdsB {
  public static final int firstId = 2131100390;
  public static final int secondId = 2131100391;
}
