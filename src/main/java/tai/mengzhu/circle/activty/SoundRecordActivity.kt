/*
 * Records microphone audio to a WAV file in app storage. Each user action (record, reset, save,
 * discard) stores a code in pendingAction and calls showVideoAd; adCloseCallBack later posts a
 * runnable that dispatches on that code. Recording runs through the IdealRecorder singleton, whose
 * listener flips isRecording, drives the once-per-second elapsed-time label through timerRunnable,
 * feeds samples to the WaveView and sets recordState when the recorder stops or fails.
 * confirmRecording reads recordState to decide whether the file at filePath is saved and announced
 * over EventBus.
 */
package tai.mengzhu.circle.activty

import audio.recorder.core.IdealRecorder
import audio.recorder.core.IdealRecorder.RecordConfig
import audio.recorder.core.RecordStatusListener
import app.utils.FileUtils
import app.media.picker.permission.util.PermissionUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.greenrobot.eventbus.EventBus

import android.Manifest
import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import com.jiong.jidawuh.hylc.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.utils.MediaUtils

import tai.mengzhu.circle.App
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.entity.MessageEvent
import tai.mengzhu.circle.entity.UpdateDataEvent
import tai.mengzhu.circle.view.ImageLayout2
import tai.mengzhu.circle.view.WaveView

class SoundRecordActivity : AdActivity(), ImageLayout2.OnItemClickListener {

    /**
     * handlePendingAction reads this code and resets it to -1, except when a discard must wait for
     * a running recorder to stop.
     */
    private var pendingAction = -1 // -1: none, 1: record, 2: reset, 3: confirm, 5: discard
    private lateinit var recordConfig: RecordConfig
    private lateinit var idealRecorder: IdealRecorder
    /**
     * startRecording checks this flag, and the permission grant callback sets it to true.
     */
    private var hasPermission = true
    private var mediaPlayer: MediaPlayer? = null
    private var isRecording = false
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Zero means no start time yet: the first timer tick while recording fills it in, and a tick
     * after recording ends resets it to zero.
     */
    private var startTime: Long = 0
    private var filePath: String? = null

    /**
     * confirmRecording shows a failure dialog for 1, saves for 2 and reports that no recording
     * exists for any other value.
     */
    private var recordState = 0 // 0: none, 1: save failed, 2: saved

    // 定时器任务
    private val timerRunnable = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            val now = SystemClock.uptimeMillis()
            // Aligns the next tick to the next whole second of uptime, so ticks don't drift:
            // now=12345 gives next=13000.
            val next = now + (1000 - now % 1000)
            // The runnable reposts itself only while recording, so the loop ends on the first tick
            // after onRecordPause clears the flag.
            if (isRecording) {
                mainHandler.postAtTime(this, next)
                if (startTime == 0L) startTime = now
                // Example: 3725 elapsed seconds give hours 1, minutes 2, seconds 5, shown as
                // "01:02:05".
                val totalSeconds = (now - startTime) / 1000
                val hours = totalSeconds / 3600
                val minutes = (totalSeconds % 3600) / 60
                val seconds = totalSeconds % 60
                findViewById<TextView>(R.id.tv_sound_record_duration).text =
                    String.format("%02d:%02d:%02d", hours, minutes, seconds)
            } else {
                startTime = 0L
            }
        }
    }

    override fun getLayoutId(): Int
        =R.layout.activity_sound_record

    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.mTopBar).setTitle("录音")
        idealRecorder = IdealRecorder.getInstance()
        // 22050 Hz mono 16-bit PCM, so onRecordData delivers samples as shorts.
        recordConfig = RecordConfig(
            MediaRecorder.AudioSource.MIC,
            22050,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT
        )

        // Like onRecord, this click only queues action 1, and recording starts after the ad
        // closes.
        findViewById<QMUIAlphaImageButton>(R.id.playBtn).setOnClickListener {
            onRecord()
        }
        findViewById<QMUIAlphaImageButton>(R.id.resetBtn).setOnClickListener {
            pendingAction = 2
            showVideoAd()
        }
        findViewById<QMUIAlphaImageButton>(R.id.downloadBtn).setOnClickListener {
            pendingAction = 3
            showVideoAd()
        }
        findViewById<ImageLayout2>(R.id.recordBtn).setOnItemClickListener(this)

        showBanner(findViewById<FrameLayout>(R.id.retry_load),findViewById<ViewGroup>(R.id.bannerView2))

    }

    override fun adCloseCallBack() {

        // Posting to the top bar's view queue runs the dispatch on the UI thread after the current
        // callback returns.
        findViewById<QMUITopBarLayout>(R.id.mTopBar).post(object:Runnable{
            override fun run() {
                handlePendingAction()
            }

            fun handlePendingAction() {
                when (pendingAction) {
                    -1 -> return
                    // Recording starts only from the grant callback, so nothing in this branch
                    // records if permission is refused.
                    1 ->{
                        PermissionUtils.requestPermissions(mContext,
                            "存储权限用于应用获取/写入/保存/缓存图片、音视频等信息，麦克风权限用于实现录音频功能，实现应用的基本功能",
                            object : PermissionUtils.Callback {
                                override fun onGranted() {
                                    hasPermission = true
                                    startRecording()
                                }
                            },
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }
                    2 -> {
                        // The file is deleted and its path rescanned so the media index drops it.
                        // filePath is then cleared so later steps skip the removed file.
                        if (!filePath.isNullOrEmpty()) {
                            MediaUtils.deleteFile(mContext, filePath)
                            MediaUtils.scanFile(mContext, filePath!!)
                            filePath = null
                        }
                        recordState = 0
                    }
                    5 -> {
                        val recordTime = findViewById<TextView>(R.id.tv_sound_record_duration)
                        recordTime.text = "00:00:00"
                        // A discard during recording stops the recorder and returns with
                        // pendingAction still 5. onRecordStop sees the 5, calls adCloseCallBack
                        // again, and this time the else branch deletes the file.
                        if (isRecording) {
                            idealRecorder.stop()
                            // pending action stays set while the recorder is stopping
                            return
                        } else {
                            if (!filePath.isNullOrEmpty()) {
                                MediaUtils.deleteFile(mContext, filePath)
                                MediaUtils.scanFile(mContext, filePath!!)
                            }
                        }
                        // A discarded take is marked 1, so a later confirm shows the failure
                        // dialog instead of saving.
                        recordState = 1
                    }
                    3 -> confirmRecording()
                }
                pendingAction = -1
            }
        } )
    }

    override fun onRecord() {
        pendingAction = 1
        showVideoAd()
    }

    override fun onSave() {
        pendingAction = 3
        showVideoAd()
    }

    override fun onDiscard() {
        pendingAction = 5
        showVideoAd()
    }

    fun startRecording() {
        if (!hasPermission) {
            QMUIDialog.MessageDialogBuilder(mContext).apply {
                setMessage("您未授予相关权限，录音无法使用！")
                addAction("确定", { dialog, _ -> dialog.dismiss() })
                show()
            }
            return
        }
        // A start request while already recording works as a stop toggle.
        if (isRecording) {
            idealRecorder.stop()
            return
        }
        // The previous take is removed before a new path is made, so each new recording replaces
        // the last file on disk.
        if (!filePath.isNullOrEmpty()) {
            MediaUtils.deleteFile(mContext, filePath)
            MediaUtils.scanFile(mContext, filePath!!)
        }
        // 设置音频文件路径
        filePath = "${App.getContext().getFilesPath()}/record_${FileUtils.generateTimestampName()}.wav"
        // Path, config, limits and callback are all set before start() so that the recorder uses
        // them for this take.
        idealRecorder.apply {
            setOutputPath(filePath)
            // 设置录音参数
            setRecordConfig(recordConfig)
            // 设置录音最长时间
            setMaxDuration(Int.MAX_VALUE)
            // 设置频率回调间隔
            setUpdateInterval(200)
            setCallback(createRecordCallback())
            // 开始录音
            start()
        }
    }

    /**
     * onRecordStart and onRecordPause toggle isRecording and the button image. onRecordStop and
     * onRecordError set recordState for confirmRecording.
     */
    private fun createRecordCallback(): RecordStatusListener = object : RecordStatusListener {
        override fun onRecordStart() {
            isRecording = true
            // startTime is still zero here, so the first tick sets it and the label counts from
            // this moment.
            mainHandler.post(timerRunnable)
            Log.d("SoundRecordActivity","状态"+isRecording)
            findViewById<ImageLayout2>(R.id.recordBtn).setImageActive(isRecording)
        }

        override fun onRecordError(
            filePath: String?
        ) {
            // Uses the activity's own filePath rather than the parameter, so the file this
            // activity created is the one removed.
            recordState = 1
            MediaUtils.deleteFile(mContext, this@SoundRecordActivity.filePath)
            MediaUtils.scanFile(mContext, this@SoundRecordActivity.filePath!!)
            Toast.makeText(mContext, "录音保存失败！", Toast.LENGTH_SHORT).show()
        }

        override fun onRecordPause() {
            isRecording = false
            Log.d("SoundRecordActivity","状态"+isRecording)
            findViewById<ImageLayout2>(R.id.recordBtn).setImageActive(isRecording)
        }

        override fun onRecordData(data: ShortArray, size: Int) {
            data.let {
                // Only every 60th sample is plotted: a buffer of 600 shorts adds 10 points, at
                // indices 0, 60, ..., 540.
                for (i in 0 until size step 60) {
                    findViewById<WaveView>(R.id.waveformView6).addSample(it[i])
                }
            }
        }

        override fun onRecordStop(msg: String?) {
            // This sets saved (2) even during a discard. The discard branch runs afterwards from
            // the posted runnable and sets it to 1.
            recordState = 2
            if (pendingAction == 5) adCloseCallBack()
        }
    }

    private fun stopPlayback() {
        // The player is stopped before release, and the field is cleared so a second call does
        // nothing.
        mediaPlayer?.let { player ->
            player.stop()
            player.release()
        }
        mediaPlayer = null
    }

    private fun confirmRecording() {
        when (recordState) {
            1 -> {
                QMUIDialog.MessageDialogBuilder(mContext).apply {
                    setMessage("录音保存失败，无法进行确认操作！")
                    addAction("确定", { dialog, _ -> dialog.dismiss() })
                    show()
                }
            }
            2->{
                // The WAV file is saved through MediaUtils first, then the two events are posted
                // to EventBus.
                MediaUtils.saveMedia(mContext, filePath)
                Toast.makeText(mContext, "录音已保存！", Toast.LENGTH_SHORT).show()
                EventBus.getDefault().post(MessageEvent.soundRecordTurnEvent())
                EventBus.getDefault().post(UpdateDataEvent())
            }
            else->{
                QMUIDialog.MessageDialogBuilder(mContext).apply {
                    setMessage("录音未开始或结束！")
                    addAction("确定", { dialog, _ -> dialog.dismiss() })
                    show()
                }
            }
        }

    }

    override fun onStop() {
        super.onStop()
        // Any playback is released once the screen is no longer visible.
        stopPlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The recorder is stopped only if it is still running.
        if (isRecording) idealRecorder.stop()
    }
}
