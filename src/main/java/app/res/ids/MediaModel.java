/*
 * Holds one static int constant, mediaId, for other code to read.
 */
package app.res.ids;

public final class MediaModel {
	public static final int mediaId = 2131427375;
}
