/*
 * One compile-time int constant, inlined wherever it is read.
 */
package app.res.styles;

public final class ResIdsD {
  public static final int firstId = 2131689603;
}
