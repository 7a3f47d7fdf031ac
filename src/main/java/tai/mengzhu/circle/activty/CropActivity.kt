/*
 * Lets the user choose a time window inside an audio file, preview it with a MediaPlayer and
 * export that window to a new mp3 file through FFmpeg. initView reads the MediaItem extra and
 * calls initPlayer, which loads the file and wires the controls. CropView reports window edits
 * through onCropChanged, which keeps startTime and endTime in milliseconds. While playing, a 50 ms
 * executor posts to progressHandler on the main thread, which moves the seek bar and stops
 * playback at endTime. Export is gated by a one-second minimum and a storage permission, and
 * runFfmpegCrop is started only from adCloseCallBack.
 */
package tai.mengzhu.circle.activty

import app.utils.FileUtils
import app.media.picker.pick.contract.PickMediaContract
import app.media.picker.model.MediaItem
import app.media.picker.model.PickerConfig
import app.media.picker.permission.util.PermissionUtils
import tai.mengzhu.circle.App
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.entity.UpdateDataEvent
import tai.mengzhu.circle.view.CropView
import tai.mengzhu.circle.view.ImageLayout

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher

import com.jiong.jidawuh.hylc.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.arch.SwipeBackLayout
import com.quexin.pickmedialib.utils.MediaUtils

import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber

import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

@SuppressLint("SetTextI18n")
class CropActivity : AdActivity(), CropView.OnCropChangeListener,
    ImageLayout.OnItemClickListener {
    /**
     * Lets onPrepared set up the UI once per source; it is reset to false when a different file is
     * picked.
     */
    private var prepared = false
    /**
     * Replaced by stopProgressTimer(false) and set to null by stopProgressTimer(true).
     */
    private var executor: ScheduledThreadPoolExecutor? = null
    private var timerRunning = false
    /**
     * Window bounds in milliseconds from the file start; the seek bar and FFmpeg arguments are
     * derived from them.
     */
    private var endTime = 0
    private var startTime = 0
    /**
     * True while the user drags the seek bar, so progressHandler skips updates that would fight
     * the drag.
     */
    private var trackingTouch = false
    private val mediaPlayer: MediaPlayer = MediaPlayer()

    private lateinit var mediaItem: MediaItem

    /**
     * Written in onPause only if playback was running, so onResume otherwise seeks to the last
     * saved value.
     */
    private var savedPosition = 0

    override fun getLayoutId(): Int = R.layout.activity_crop

    private val qmuiTopBar by lazy { findViewById<QMUITopBarLayout>(R.id.qmuiTopBar) }
    private val cropView by lazy { findViewById<CropView>(R.id.cropView) }
    private val btnPlay by lazy { findViewById<QMUIAlphaImageButton>(R.id.btnPlay) }
    private val tvCopy by lazy { findViewById<TextView>(R.id.tvCopy) }
    private val tvFix by lazy { findViewById<TextView>(R.id.tvFix) }
    private val bannerFrame by lazy { findViewById<FrameLayout>(R.id.bannerFrame) }
    private val image by lazy { findViewById<ImageLayout>(R.id.image) }
    private val tv_title by lazy { findViewById<TextView>(R.id.tv_title) }
    private val tv_all by lazy { findViewById<TextView>(R.id.tv_all) }
    private val tv_crop by lazy { findViewById<TextView>(R.id.tv_crop) }
    private val tv_play by lazy { findViewById<TextView>(R.id.tv_play) }
    private val tv_time1 by lazy { findViewById<TextView>(R.id.tv_time1) }
    private val tv_time2 by lazy { findViewById<TextView>(R.id.tv_time2) }
    private val sb_music by lazy { findViewById<SeekBar>(R.id.sb_music) }

    companion object {
        fun start(context: Context?, model: MediaItem) {
            context?.startActivity<CropActivity>("Model" to model)
        }
    }

    /**
     * Builds "-i path -ss start -t length out"; for example, startTime 12500 and endTime 20000
     * give -ss 12.5 and -t 7.5 seconds. The output always gets an .mp3 name made from a timestamp.
     */
    private fun runFfmpegCrop() {
        showLoading("裁剪中")
        val outPath = "${App.getContext().getFilesPath()}/${FileUtils.generateTimestampName()}.mp3"
        val commandList = RxFFmpegCommandList()
        commandList.append("-i")
        commandList.append(mediaItem.path)
        commandList.append("-ss")
        commandList.append((startTime / 1000.0).toString())
        commandList.append("-t")
        commandList.append(((endTime - startTime) / 1000.0).toString())
        commandList.append(outPath)
        // Kept in a field so onDestroy can dispose of a crop still in progress.
        subscriber = object : RxFFmpegSubscriber() {
            override fun onError(message: String) {
                hideLoading()
                showTip(qmuiTopBar, "音频有误或已被处理过！")
            }

            override fun onFinish() {
                hideLoading()
                // Scans the new file, then posts UpdateDataEvent so other screens can refresh,
                // then closes this screen.
                MediaUtils.scanFile(mContext, outPath)
                EventBus.getDefault().post(UpdateDataEvent())
                toast("已保存")
                finish()
            }

            override fun onCancel() {
                System.out.println("Crop-onCancel")
            }

            override fun onProgress(progress: Int, progressTime: Long) {
                System.out.println("Crop-progress: $progress")
            }
        }
        RxFFmpegInvoke.getInstance().runCommandRxJava(commandList.build())
            .subscribe(subscriber)
    }

    /**
     * Seeks only when the start edge moved, so dragging the end edge leaves playback where it is.
     */
    override fun onCropChanged(startTime: Int, endTime: Int) {
        if (this.startTime != startTime) {
            this.startTime = startTime
            mediaPlayer.seekTo(this.startTime)
        }
        if (this.endTime != endTime) {
            this.endTime = endTime
        }
        tv_time2.text = MediaUtils.formatDurationHms(this.endTime - this.startTime)
        tv_crop.text = "已选：${tv_time2.text}"
        tv_play.text = "播放：${MediaUtils.formatDurationHms(this.startTime)}"
        // The seek bar covers only the window, so its progress is an offset from startTime; start
        // 5000 and end 35000 give max 30000.
        sb_music.max = (this.endTime - this.startTime)
    }

    private fun initPlayer() {
        // reset lets initPlayer run again on the same player when a new file is picked.
        mediaPlayer.reset()
        mediaPlayer.setDataSource(mediaItem.path)
        mediaPlayer.isLooping = false
        mediaPlayer.prepare()
        mediaPlayer.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer) {
                // Resets the window to the whole file and gives the duration to cropView together
                // with this activity as listener.
                if (prepared) return
                val durationHms = MediaUtils.formatDurationHms(mediaPlayer.duration)
                tv_crop.text = "已选：${durationHms}"
                tv_play.text = "播放：00:00:00"
                tv_all.text = "全部：${durationHms}"
                tv_time1.text = "00:00:00"
                tv_time2.text = durationHms
                sb_music.max = mediaPlayer.duration
                sb_music.progress = 0
                cropView.setDurationAndListener(mediaPlayer.duration, this@CropActivity)
                startTime = 0
                endTime = mediaPlayer.duration
                prepared = true
            }
        })
        mediaPlayer.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer) {
                btnPlay.setImageResource(R.mipmap.ic_play)
            }
        })

        tv_title.text = mediaItem.name
        // Starting playback also starts the progress timer; pausing leaves the timer running.
        btnPlay.setOnClickListener {
            if (mediaPlayer.isPlaying) {
                btnPlay.setImageResource(R.mipmap.ic_play)
                mediaPlayer.pause()
            } else {
                btnPlay.setImageResource(R.mipmap.ic_pause)
                mediaPlayer.start()
                startProgressTimer()
            }
        }
        sb_music.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                tv_time1.text = MediaUtils.formatDurationHms(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                trackingTouch = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                trackingTouch = false
                // Converts the window-relative progress back to an absolute position by adding
                // startTime.
                mediaPlayer.seekTo((sb_music.progress + startTime))
            }
        })
        // Windows shorter than 1000 ms are refused before any permission request; onItemClick
        // repeats the same check.
        tvCopy.setOnClickListener {
            if (endTime - startTime < 1000) {
                showTip(qmuiTopBar, "裁剪时长最短1秒钟")
                return@setOnClickListener
            }
            PermissionUtils.requestPermissions(mContext, "需要存储权限，用于图片，文件的获取和保存，实现功能",
                object : PermissionUtils.Callback {
                    override fun onGranted() {
                        showVideoAd()
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE")
        }
    }

    override fun initView() {
        qmuiTopBar.setTitle("裁剪")
        // Without a "Model" extra the screen closes at once, so mediaItem is never read
        // uninitialized.
        val item = intent.getParcelableExtra<MediaItem>("Model")
        if (item == null) {
            finish()
            return
        }
        mediaItem = item
        initPlayer()
        // Turns off the swipe-back gesture when the content root is a QMUI SwipeBackLayout.
        if (findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) is SwipeBackLayout) {
            (findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as SwipeBackLayout)
                .setEnableSwipeBack(false)
        }
        // Posted so it runs after layout, once cropView has its size.
        cropView.post { cropView.initCutPositions() }

        val pickLauncher: ActivityResultLauncher<PickerConfig?> =
            registerForActivityResult(PickMediaContract()) { result ->
                if (result.isOk) {
                    // Only the first selected item is used; picking the file already loaded
                    // changes nothing.
                    val picked = result.selectedList[0]
                    if (mediaItem.path != picked.path) {
                        mediaItem = picked
                        prepared = false
                        initPlayer()
                    }
                }
            }
        tvFix.setOnClickListener { pickLauncher.launch(null) }
        image.onItemClickListener = this

        showBanner(bannerFrame, findViewById<ViewGroup>(R.id.bannerView2))
    }

    /**
     * Does nothing unless the timer is running. With force it clears timerRunning and drops the
     * executor. Without force, timerRunning stays true and a new two-thread executor replaces the
     * old one.
     */
    private fun stopProgressTimer(force: Boolean) {
        if (timerRunning) {
            timerRunning = !force
            try {
                if (null != executor) {
                    executor!!.shutdown()
                    executor = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // a fresh executor is prepared unless the timer is stopped for good
                if (!force) {
                    executor = ScheduledThreadPoolExecutor(2)
                }
            }
        }
    }

    private fun startProgressTimer() {
        // timerRunning is set first so the guard in stopProgressTimer passes and a new executor
        // exists before scheduling. Later calls while running return early, so repeated play taps
        // add no extra tasks.
        if (!timerRunning) {
            timerRunning = true
            stopProgressTimer(false)
            executor!!.scheduleAtFixedRate(
                { progressHandler.sendEmptyMessage(0) },
                0L,
                50L,
                TimeUnit.MILLISECONDS
            )
        }
    }

    /**
     * Bound to the main looper, so ticks from the executor thread update views on the UI thread.
     */
    private val progressHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Messages still queued after onDestroy are ignored through isDestroyed.
            if (trackingTouch || isDestroyed) return
            val curPos = mediaPlayer.currentPosition
            // Inside the window, the bar shows the offset from startTime; with start 5000 and
            // curPos 6200 the progress is 1200.
            if (curPos < endTime) {
                val durationHms = MediaUtils.formatDurationHms(curPos)
                tv_play.text = "播放：${durationHms}"
                sb_music.progress = (curPos - startTime)
            } else {
                // At or past endTime, playback pauses and rewinds to startTime, so the preview
                // never plays beyond the chosen window.
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.pause()
                }
                mediaPlayer.seekTo(startTime)
                btnPlay.setImageResource(R.mipmap.ic_play)
                tv_play.text = "播放：${MediaUtils.formatDurationHms(startTime)}"
                sb_music.progress = 0
            }
        }
    }
    private var subscriber: RxFFmpegSubscriber? = null
    /**
     * Stops the timer for good, cancels any running crop and releases the player, in that order.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopProgressTimer(true)
        subscriber?.dispose()
        mediaPlayer.release()
    }

    override fun onPause() {
        // Saves the position only while playing and switches the button back to the play icon.
        if (mediaPlayer.isPlaying) {
            btnPlay.setImageResource(R.mipmap.ic_play)
            savedPosition = mediaPlayer.currentPosition
            mediaPlayer.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mediaPlayer.seekTo(savedPosition)
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // Posting defers the FFmpeg run until the current callback has returned.
        qmuiTopBar.post { runFfmpegCrop() }
    }

    /**
     * Same path as the tvCopy button: a one-second minimum check, then the storage permission,
     * then showVideoAd.
     */
    override fun onItemClick() {
        if (endTime - startTime < 1000) {
            showTip(qmuiTopBar, "裁剪时长最短1秒钟")
            return
        }
        PermissionUtils.requestPermissions(mContext, "需要存储权限，用于图片，文件的获取和保存，实现功能",
            object : PermissionUtils.Callback {
                override fun onGranted() {
                    showVideoAd()
                }
            }, "android.permission.WRITE_EXTERNAL_STORAGE")
    }
}
