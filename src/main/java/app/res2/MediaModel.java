/*
 * Declares one compile-time int constant; the class holds nothing else.
 */
package app.res2;

public final class MediaModel {
    public static final int modelId = 2131034309;
}
