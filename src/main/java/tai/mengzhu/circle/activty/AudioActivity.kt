/*
 * Lets the user play a picked media file, pick a time range on a crop view and extract that
 * range's audio to an MP3 with FFmpeg. preparePlayer loads the MediaPlayer and, on the first
 * prepare of each file, sets the range to the full duration and registers this activity with the
 * CropView. The CropView then reports range changes through onCropChanged, which updates
 * startPosition and endPosition. While playing, an executor sends a message every 50 ms to
 * progressHandler on the main thread. Saving needs at least one second selected and storage
 * permission, then shows an ad, and extraction starts in adCloseCallBack.
 */
package tai.mengzhu.circle.activty

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import app.utils.FileUtils
import app.media.picker.model.MediaItem
import app.media.picker.permission.util.PermissionUtils
import app.media.picker.model.PickerConfig
import app.media.picker.pick.contract.PickMediaContract
import com.jiong.jidawuh.hylc.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.arch.SwipeBackLayout
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.utils.MediaUtils
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.startActivity
import tai.mengzhu.circle.App
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.view.CropView

@SuppressLint("SetTextI18n")
class AudioActivity : AdActivity(), CropView.OnCropChangeListener {

    /**
     * Null until the first play; shutdownExecutor creates and replaces it.
     */
    var executor: ScheduledThreadPoolExecutor? = null

    /**
     * Makes the prepared listener set up the range once per loaded file; picking a new file clears
     * it.
     */
    private var prepared = false
    private var endPosition = 0
    /**
     * True while the user drags the seek bar, so the handler does not overwrite the thumb
     * position.
     */
    private var seeking = false
    /**
     * Whether periodic updates are scheduled; startProgressUpdates returns early while it is set.
     */
    private var running = false
    /**
     * Selection start in ms; seek bar progress is measured from here, not from zero.
     */
    private var startPosition = 0
    /**
     * Saved by onPause only when playing; onResume seeks to it, which is 0 on first launch.
     */
    private var pausedPosition = 0
    /**
     * Kept so onDestroy can dispose a running FFmpeg job.
     */
    private var subscriber: RxFFmpegSubscriber? = null
    private lateinit var mediaItem: MediaItem

    /**
     * One player is reused for every file through reset, and released in onDestroy.
     */
    private val player = MediaPlayer()

    // UI 时间刷新 Handler
    private val progressHandler = object : Handler(Looper.getMainLooper()) {
        // Example with start 2000 and end 8000: pos 5000 gives progress 3000; pos 8000 pauses,
        // rewinds to 2000 and resets progress to 0. The timer itself keeps firing after the
        // rewind.
        override fun handleMessage(msg: Message) {
            if (seeking || isDestroyed) return
            val pos = player.currentPosition
            if (pos >= endPosition) {
                if (player.isPlaying) player.pause()
                player.seekTo(startPosition)
                findViewById<QMUIAlphaImageButton>(R.id.qib_play).setImageResource(R.mipmap.ic_play)
                findViewById<TextView>(R.id.tv_play).text = "播放：${MediaUtils.formatDurationHms(startPosition)}"
                findViewById<SeekBar>(R.id.sb_music).progress = 0
            } else {
                findViewById<TextView>(R.id.tv_play).text = "播放：${MediaUtils.formatDurationHms(pos)}"
                findViewById<SeekBar>(R.id.sb_music).progress = pos - startPosition
            }
        }
    }

    companion object {
        /**
         * The item goes under the "Model" key that initView reads back.
         */
        fun start(context: Context?, model: MediaItem) {
            context?.startActivity<AudioActivity>("Model" to model)
        }
    }

    /* ---------------- 音频提取 ---------------- */

    private fun extractAudio() {
        showLoading("提取中")
        // A timestamp name gives each extraction its own output file.
        val outPath = "${App.getContext().getFilesPath()}/${FileUtils.generateTimestampName()}.mp3"

        // -ss and -t take seconds, so ms are divided by 1000: start 2500 and end 7000 give -ss 2.5
        // -t 4.5. -vn drops video and -acodec mp3 encodes the audio.
        val command = RxFFmpegCommandList().apply {
            append("-i")
            append(mediaItem.path)
            append("-ss")
            append((startPosition / 1000.0).toString())
            append("-t")
            append(((endPosition - startPosition) / 1000.0).toString())
            append("-vn")
            append("-acodec")
            append("mp3")
            append(outPath)
        }

        subscriber = object : RxFFmpegSubscriber() {
            override fun onCancel() {
                println("Audio-onCancel")
            }

            override fun onError(message: String?) {
                hideLoading()
                showTip(findViewById<QMUITopBarLayout>(R.id.topBar), "音频有误或已被处理过！")
            }

            // Scans the new file so it becomes visible to other apps, then closes the screen.
            override fun onFinish() {
                hideLoading()
                MediaUtils.scanFile(mContext, outPath)
                Toast.makeText(this@AudioActivity, "已保存", Toast.LENGTH_SHORT).show()
                finish()
            }

            override fun onProgress(progress: Int, progressTime: Long) {
                println("Audio-progress: $progress")
            }
        }

        RxFFmpegInvoke.getInstance().runCommandRxJava(command.build()).subscribe(subscriber)
    }

    /* ---------------- Crop回调 ---------------- */

    override fun onCropChanged(selectionLeft: Int, selectionRight: Int) {
        // Seeks only when the left edge moves, so playback follows the new start; a moved right
        // edge only changes where the handler stops. The seek bar max becomes the selection
        // length, e.g. 1500..6500 gives 5000.
        if (startPosition != selectionLeft) {
            startPosition = selectionLeft
            player.seekTo(startPosition)
        }
        if (endPosition != selectionRight) {
            endPosition = selectionRight
        }
        findViewById<TextView>(R.id.tv_time2).text =
            MediaUtils.formatDurationHms(endPosition - startPosition)
        findViewById<TextView>(R.id.tv_crop).text =
            "已选：${findViewById<TextView>(R.id.tv_time2).text}"
        findViewById<TextView>(R.id.tv_play).text =
            "播放：${MediaUtils.formatDurationHms(startPosition)}"
        findViewById<SeekBar>(R.id.sb_music).max = endPosition - startPosition
    }

    /* ---------------- 初始化 ---------------- */

    override fun getLayoutId(): Int = R.layout.activity_audio

    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.topBar).apply {
            setTitle("音频提取")
            addLeftBackImageButton().setOnClickListener { finish() }
        }

        // Without the extra the activity finishes before mediaItem is ever assigned.
        val media = intent.getParcelableExtra<MediaItem>("Model")
        if (media == null) {
            finish()
            return
        }
        mediaItem = media

        preparePlayer()

        // 禁用滑动返回
        val rootView = findViewById<ViewGroup>(android.R.id.content)
        if (rootView?.getChildAt(0) is SwipeBackLayout) {
            (rootView.getChildAt(0) as SwipeBackLayout).setEnableSwipeBack(false)
        }

        findViewById<CropView>(R.id.crop_view).apply {
            setCropMusicResource(R.mipmap.ic_crop_video)
            // post defers initCutPositions to a later main-thread message, after the view is
            // attached and measured.
            post { findViewById<CropView>(R.id.crop_view).initCutPositions() }
        }

        val pickLauncher = registerForActivityResult(PickMediaContract()) { result ->
            if (result.isOk) {
                // Only the first selected item is used, and the same path is ignored; a new file
                // clears prepared so the listener resets the range.
                val item = result.selectedList[0]
                if (mediaItem.path != item.path) {
                    mediaItem = item
                    prepared = false
                    preparePlayer()
                }
            }
        }

        findViewById<LinearLayout>(R.id.ll_pick)
            .setOnClickListener { pickLauncher.launch(PickerConfig().withVideo()) }

        // 加载 Banner 广告
        showBanner(findViewById<FrameLayout>(R.id.bannerView), findViewById(R.id.bannerView2))
    }

    /* ---------------- 播放器逻辑 ---------------- */

    private fun preparePlayer() {
        // reset lets the single player take a new source; prepare is synchronous and throws on an
        // unreadable path. The listeners below are attached again on each call, replacing the
        // previous ones.
        player.reset()
        player.setDataSource(mediaItem.path)
        player.isLooping = false
        player.prepare()
        player.setOnPreparedListener {
            if (!prepared) {
                val duration = MediaUtils.formatDurationHms(player.duration)
                findViewById<TextView>(R.id.tv_crop).text = "已选：$duration"
                findViewById<TextView>(R.id.tv_play).text = "播放：00:00:00"
                findViewById<TextView>(R.id.tv_all).text = "全部：$duration"
                findViewById<TextView>(R.id.tv_time1).text = "00:00:00"
                findViewById<TextView>(R.id.tv_time2).text = duration

                // Full duration for now; onCropChanged later sets it to the selection length.
                findViewById<SeekBar>(R.id.sb_music).max = player.duration
                findViewById<SeekBar>(R.id.sb_music).progress = 0

                findViewById<CropView>(R.id.crop_view).setDurationAndListener(player.duration, this)
                startPosition = 0
                endPosition = player.duration
                prepared = true
            }
        }
        // Only resets the icon; the update timer is left running.
        player.setOnCompletionListener {
            findViewById<QMUIAlphaImageButton>(R.id.qib_play).setImageResource(R.mipmap.ic_play)
        }
        findViewById<TextView>(R.id.tv_title).text = mediaItem.name

        findViewById<QMUIAlphaImageButton>(R.id.qib_play).setOnClickListener {
            if (player.isPlaying) {
                findViewById<QMUIAlphaImageButton>(R.id.qib_play).setImageResource(R.mipmap.ic_play)
                player.pause()
            } else {
                findViewById<QMUIAlphaImageButton>(R.id.qib_play).setImageResource(R.mipmap.ic_pause)
                player.start()
                // Does nothing when updates are already running, so repeated presses add no extra
                // timers.
                startProgressUpdates()
            }
        }

        findViewById<SeekBar>(R.id.sb_music).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Shows the offset within the selection, since progress is relative to
                // startPosition.
                findViewById<TextView>(R.id.tv_time1).text = MediaUtils.formatDurationHms(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seeking = false
                // Converts back to absolute time: start 2000 and progress 1500 seek to 3500.
                player.seekTo(findViewById<SeekBar>(R.id.sb_music).progress + startPosition)
            }
        })

        findViewById<QMUIAlphaImageButton>(R.id.qib_save).setOnClickListener {
            // Ranges under 1000 ms are rejected, e.g. 1200..2100 is 900 ms.
            if (endPosition - startPosition < 1000) {
                showTip(findViewById<QMUITopBarLayout>(R.id.topBar), "裁剪时长最短1秒钟")
            } else {
                PermissionUtils.requestPermissions(
                    mContext,
                    "需要存储权限，用于图片，文件的获取和保存，实现功能",
                    object : PermissionUtils.Callback {
                        override fun onGranted() {
                            // Extraction does not start here; it runs from adCloseCallBack. Denial
                            // does nothing.
                            showVideoAd()
                        }

                        override fun onDenied() {
                        }
                    },
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
            }
        }
    }

    /* ---------------- 进度更新线程池 ---------------- */

    private fun startProgressUpdates() {
        if (running) return
        // running must be true before shutdownExecutor, which returns at once otherwise and would
        // leave executor null for the !! below.
        running = true
        shutdownExecutor(false)
        // Runs at once and then every 50 ms on a pool thread; the handler moves the work to the
        // main thread.
        executor!!.scheduleAtFixedRate({
            progressHandler.sendEmptyMessage(0)
        }, 0, 50, TimeUnit.MILLISECONDS)
    }

    /**
     * With exit false, running stays true and the old pool is replaced by a new one with two
     * threads; with exit true, running becomes false and executor stays null.
     */
    private fun shutdownExecutor(exit: Boolean) {
        if (!running) return
        running = !exit
        try {
            executor?.shutdown()
            executor = null
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (!exit) executor = ScheduledThreadPoolExecutor(2)
        }
    }

    /* ---------------- 生命周期 ---------------- */

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer, cancels extraction and frees the player; the handler also checks
        // isDestroyed for messages already queued.
        shutdownExecutor(true)
        subscriber?.dispose()
        player.release()
    }

    override fun onPause() {
        if (player.isPlaying) {
            findViewById<QMUIAlphaImageButton>(R.id.qib_play).setImageResource(R.mipmap.ic_play)
            pausedPosition = player.currentPosition
            player.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        player.seekTo(pausedPosition)
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // Posting runs extraction in a later main-thread message, after the ad-close callback has
        // returned.
        findViewById<QMUITopBarLayout>(R.id.topBar).post {
            extractAudio()
        }
    }
}
