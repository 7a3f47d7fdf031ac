/*
 * Abstract BaseQuickAdapter over MediaItem rows. It copies the config's picker data into its own
 * list once and tracks a single selected position.
 */
package app.photo.picker

import app.common.adapter.base.select.feature.ThemeSelectable
import app.media.picker.model.MediaItem
import app.media.picker.model.PickerConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class ThemeSelectAdapter(
    parameter: PickerConfig,
    listener: PhotoSelectListener,
    layoutResId: Int,
) : BaseQuickAdapter<MediaItem, BaseViewHolder>(layoutResId), ThemeSelectable {

    /**
     * Separate list filled once in init, so later additions to pickerData do not appear here.
     */
    val items = ArrayList<MediaItem>()
    val source = parameter
    val listener = listener
    /**
     * -1 means no row is selected.
     */
    @JvmField protected var selectedPosition = -1

    init {
        items.addAll(parameter.pickerData)
    }

    fun setSelectedPosition(pos: Int) {
        // Reselecting the current row returns early, so nothing is redrawn.
        if (pos == selectedPosition) return
        val old = selectedPosition
        selectedPosition = pos
        // Only the previous and new rows are refreshed.
        notifyItemChanged(old)
        notifyItemChanged(selectedPosition)
    }

    val listSize: Int
        get() = items.size

    fun getSelectedIndex(): Int {
        return selectedPosition
    }

    fun getEntries(): ArrayList<MediaItem> {
        return items
    }
}
