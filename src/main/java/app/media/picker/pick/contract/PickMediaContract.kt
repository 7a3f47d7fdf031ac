/*
 * Builds the intent that starts MediaPickerActivity with a config, and turns the activity's answer
 * into a PickerResult.
 */
package app.media.picker.pick.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.media.picker.model.MediaItem
import app.media.picker.model.PickerConfig
import app.media.picker.result.PickerResult
import app.media.picker.ui.MediaPickerActivity

/** Opens the media picker with a PickerConfig (null: the defaults) and returns the chosen items. */
class PickMediaContract : ActivityResultContract<PickerConfig?, PickerResult>() {

    override fun createIntent(context: Context, input: PickerConfig?): Intent =
        Intent(context, MediaPickerActivity::class.java).putExtra(EXTRA_CONFIG, input ?: PickerConfig())

    /**
     * isOk is true only for RESULT_OK; a missing intent or missing extra gives an empty list
     * rather than null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): PickerResult = PickerResult(
        resultCode == Activity.RESULT_OK,
        intent?.getParcelableArrayListExtra<MediaItem>(EXTRA_RESULT) ?: ArrayList()
    )

    /**
     * Extra keys that MediaPickerActivity also reads and writes.
     */
    companion object {
        const val EXTRA_CONFIG = "config"
        const val EXTRA_RESULT = "result"
    }
}
