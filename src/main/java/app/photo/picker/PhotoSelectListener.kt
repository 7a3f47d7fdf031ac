/*
 * Callbacks for preview taps and for picks made once the selection cap is reached.
 */
package app.photo.picker

import android.view.View
import app.media.picker.model.MediaItem

interface PhotoSelectListener {
    fun onItemClick(view: View, item: MediaItem)
    fun onLimitReached()
}
