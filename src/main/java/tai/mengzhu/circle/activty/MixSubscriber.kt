/*
 * Reacts to the result of an FFmpeg mix job. On finish, a background thread deletes the activity's
 * temp files, then the UI thread hides loading, scans the output path, posts an UpdateDataEvent,
 * shows a saved toast and closes the activity. On error it hides loading and shows a tip on the
 * top bar. Cancel and progress are only printed.
 */
package tai.mengzhu.circle.activty

import android.widget.Toast
import app.utils.FileUtils
import com.jiong.jidawuh.hylc.R
import com.quexin.pickmedialib.utils.MediaUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import org.greenrobot.eventbus.EventBus
import tai.mengzhu.circle.entity.UpdateDataEvent
import kotlin.concurrent.thread

class MixSubscriber(
    private val mixActivity: MixActivity,
    private val outputPath: String
) : RxFFmpegSubscriber() {

    override fun onFinish() {
        // Remove the temporary files off the main thread, then report on the UI thread
        thread {
            // File deletion runs on a plain thread, and every view and activity call is sent back
            // through runOnUiThread.
            for (path in mixActivity.tempFiles) {
                FileUtils.deleteFile(path)
            }
            mixActivity.runOnUiThread {
                mixActivity.hideLoading()
                MediaUtils.scanFile(mixActivity, outputPath)
                EventBus.getDefault().post(UpdateDataEvent())
                val toast = Toast.makeText(mixActivity, "已保存", Toast.LENGTH_SHORT)
                toast.show()
                mixActivity.finish()
            }
        }
    }

    override fun onCancel() {
        println("Mix-onCancel")
    }

    override fun onError(message: String?) {
        // Loading is hidden before the tip is shown, and the activity stays open so the user can
        // change the tracks.
        mixActivity.hideLoading()
        mixActivity.showTip(mixActivity.findViewById<QMUITopBarLayout>(R.id.topBar), "音频有误或已被处理过！")
    }

    override fun onProgress(progress: Int, progressTime: Long) {
        println("Mix-progress: $progress")
    }
}
