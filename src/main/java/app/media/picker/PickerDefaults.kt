/*
 * Holds the media picker's default theme mode, zero.
 */
package app.media.picker

object PickerDefaults {
    const val DEFAULT_THEME_MODE = 0
}
