/*
 * Four compile-time int constants, copied into each reading class when it compiles.
 */
package app.res.styles;

public final class ResIdsE {
  public static final int resIdA = 2131755321;
  public static final int resIdB = 2131755322;
  public static final int resIdC = 2131755326;
  public static final int resIdD = 2131755349;
}
