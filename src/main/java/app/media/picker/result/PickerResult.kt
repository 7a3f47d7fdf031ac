package app.media.picker.result

import app.media.picker.model.MediaItem

/** What the picker hands back: whether the user confirmed, and the chosen items in the order chosen. */
class PickerResult(val isOk: Boolean, val selectedList: ArrayList<MediaItem>)
