/*
 * Wraps one picked media item with mutable trim range, volume and optional player readiness.
 */
package tai.mengzhu.circle.entity

import android.media.MediaPlayer
import app.media.picker.model.MediaItem

class MergeModel(val mediaItem: MediaItem) {
     var startTime = 0
     var endTime = 0
     var volume = 1.0f
     var mediaPlayer: MediaPlayer? = null
     var isPrepared = false
}
