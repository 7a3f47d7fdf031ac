package app.media.picker

/** Defaults of the picker's look, read by PickerConfig. */
object PickerStyle {
    const val DEFAULT_SELECTED_INDEX = 0
    const val DEFAULT_TEXT_STYLE = 0
    const val DEFAULT_VISIBLE_COUNT = 5
    const val DEFAULT_COLOR = 0
    /**
     * PickerItem.TYPE_THEME is defined as this value, so changing it changes that one too.
     */
    const val DEFAULT_FONT_SIZE = 0
}
