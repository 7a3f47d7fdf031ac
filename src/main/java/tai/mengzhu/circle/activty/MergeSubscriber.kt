/*
 * Receives the result of an RxFFmpeg merge started by MergeActivity. On finish it deletes the
 * activity's part files, then on the UI thread hides the loading view, scans the output path into
 * the media store, posts UpdateDataEvent to EventBus, shows a toast and closes the activity. On
 * error the part files are also deleted and a tip is shown on the top bar instead.
 */
package tai.mengzhu.circle.activty

import com.jiong.jidawuh.hylc.R
import app.utils.FileUtils
import android.widget.Toast
import com.quexin.pickmedialib.utils.MediaUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import tai.mengzhu.circle.entity.UpdateDataEvent

class MergeSubscriber(val activity: MergeActivity, val path: String): RxFFmpegSubscriber() {

    override fun onFinish() {
        // remove the intermediate part files off the main thread, then report on the UI thread
        thread {
            activity.partPaths.forEach {
                FileUtils.deleteFile(it)
            }
            activity.runOnUiThread {
                activity.hideLoading()
                // Scanning makes the merged file at path visible to other apps before the screen
                // closes.
                MediaUtils.scanFile(activity, path)
                EventBus.getDefault().post(UpdateDataEvent())
                Toast.makeText(activity, "已保存", Toast.LENGTH_SHORT).show()
                activity.finish()
            }
        }
    }

    override fun onProgress(progress: Int, progressTime: Long) {
        println("Merge-progress: $progress")
    }

    override fun onCancel() {
        println("Merge-onCancel")
    }

    /**
     * Here the activity stays open; deletion runs in the background while hideLoading and the tip
     * run on the calling thread.
     */
    override fun onError(message: String?) {
        thread {
            activity.partPaths.forEach {
                FileUtils.deleteFile(it)
            }
        }
        activity.hideLoading()
        activity.showTip(activity.findViewById<QMUITopBarLayout>(R.id.mTopBar), "音频有误或已被处理过！")
    }

}
