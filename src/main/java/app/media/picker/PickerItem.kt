package app.media.picker

/** Constants of a picker row. */
object PickerItem {
    /** PickerConfig.audioTintAttr's default: no tint is laid over an audio row's thumbnail. */
    const val TYPE_THEME = PickerStyle.DEFAULT_FONT_SIZE
}
