/*
 * Drives a metronome screen whose tempo lives in bpmModelLiveData as a progress value from 0 to
 * 380, shown and played as progress plus 20 BPM. Every change to that value flows through the
 * observer in initBpmControls. That observer recomputes beatDurationMs and, while the start button
 * is selected, restarts the swing animation and the beat loop. The beat loop is a main-thread
 * Handler that re-posts itself each beat, picks an accent or tick sound from beatCounter and the
 * time signature numerator, and ends once the start button is no longer selected. Two dialogs,
 * each built once, edit the time signature and the auto-speed settings; auto-speed posts a
 * Runnable that raises the tempo every speedPeriod minutes while playing.
 */
package tai.mengzhu.circle.fragment

import androidx.lifecycle.MutableLiveData

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.jiong.jidawuh.hylc.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView

import kotlin.math.min

import tai.mengzhu.circle.activty.CountActivity
import tai.mengzhu.circle.ad.AdFragment
import tai.mengzhu.circle.entity.MetronomeBpmModel
import tai.mengzhu.circle.entity.RhythmBpmModel

@SuppressLint("SetTextI18n", "ClickableViewAccessibility")
class RhythmFragment : AdFragment() {

    /**
     * Built on the first showAutoSpeedDialog call and reused afterwards, so its button listeners
     * are wired only once.
     */
    private lateinit var mAutoSpeedDialog: Dialog
    var autoSpeedEnabled = false // 是否启用自动调速
    /**
     * The dialog keeps it at 1 or more; startAutoSpeedTimer turns it into milliseconds as
     * speedPeriod * 60 * 1000, so 2 gives 120000 ms.
     */
    private var speedPeriod = 1 // 自动调速周期（单位：分钟）
    /**
     * Added to the progress value at each auto-speed step; the dialog keeps it at 1 or more.
     */
    private var bpmStep = 5     // 每次调速增加的BPM数
    /**
     * Both are created by startAutoSpeedTimer and cleared by stopAutoSpeedTimer; null means no
     * auto-speed step is pending.
     */
    private var autoSpeedHandler: Handler? = null
    private var autoSpeedRunnable: Runnable? = null



    /**
     * Refreshes the dialog's numbers and summary line from speedPeriod and bpmStep;
     * mAutoSpeedDialog must already be initialised, which showAutoSpeedDialog ensures before
     * calling it.
     */
    fun updateAutoSpeedDialog() {
        mAutoSpeedDialog.findViewById<TextView>(R.id.tv_period_value).text = speedPeriod.toString()
        mAutoSpeedDialog.findViewById<TextView>(R.id.tv_bpm_value).text = bpmStep.toString()

        // Periods of up to five minutes are described in seconds, so speedPeriod 2 reads as 120
        // seconds; a period of 6 or more is described in minutes.
        if (speedPeriod <= 5) {
            mAutoSpeedDialog.findViewById<TextView>(R.id.tv_description).text =
                "每${speedPeriod * 60}秒增速${bpmStep}BPM"
        } else {
            mAutoSpeedDialog.findViewById<TextView>(R.id.tv_description).text =
                "每${speedPeriod}分钟增速${bpmStep}BPM"
        }
    }

    /**
     * Builds the dialog and wires its buttons on the first call only; later calls just refresh the
     * texts from the current field values.
     */
    fun showAutoSpeedDialog() {
        if (!this::mAutoSpeedDialog.isInitialized) {
            mAutoSpeedDialog = Dialog(mContext, R.style.CustomDialog)
            mAutoSpeedDialog.setContentView(R.layout.dialog_auto_speed)

            updateAutoSpeedDialog()
            // 设置按钮点击事件
            mAutoSpeedDialog.findViewById<TextView>(R.id.tv_period_plus).setOnClickListener {
                // The tv_period_plus button lowers speedPeriod by one and does nothing at 1, so
                // the period cannot drop below one minute.
                if (speedPeriod > 1) {
                    speedPeriod--
                    updateAutoSpeedDialog()
                }
            }

            mAutoSpeedDialog.findViewById<TextView>(R.id.tv_period_minus).setOnClickListener {
                // The tv_period_minus button raises speedPeriod with no upper limit.
                speedPeriod++
                updateAutoSpeedDialog()
            }

            mAutoSpeedDialog.findViewById<TextView>(R.id.tv_bpm_step_plus).setOnClickListener {
                // tv_bpm_step_plus lowers bpmStep and stops at 1, while tv_bpm_step_minus below
                // raises it without a limit.
                if (bpmStep > 1) {
                    bpmStep--
                    updateAutoSpeedDialog()
                }
            }

            mAutoSpeedDialog.findViewById<TextView>(R.id.tv_bpm_step_minus).setOnClickListener {
                bpmStep++
                updateAutoSpeedDialog()
            }

            // Cancel only hides the dialog; speedPeriod and bpmStep were already changed by the
            // buttons and keep their new values for the next timer start.
            mAutoSpeedDialog.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
                mAutoSpeedDialog.dismiss()
            }

            // Confirming turns auto-speed on and restarts the timer at once, even when the
            // metronome is stopped; in that case the first step finds the start button unselected
            // and the chain ends until startBeating starts it again.
            mAutoSpeedDialog.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
                autoSpeedEnabled = true
                Log.d(
                    "RhythmFragment", "用户确认自动调速设置：周期=${speedPeriod}分钟，BPM变量=$bpmStep"
                )
                startAutoSpeedTimer()
                mAutoSpeedDialog.dismiss()
            }
        } else {
            updateAutoSpeedDialog()
        }
        if (!mAutoSpeedDialog.isShowing) {
            mAutoSpeedDialog.show()
        }
    }

    /**
     * Holds the time signature read by the beat loop; it starts at 4/4, matching the pickers'
     * default values.
     */
    private val metronomeModel = MetronomeBpmModel(120, 4, 4)
    private lateinit var mTimeDialog: Dialog

    /**
     * The dialog is built once, so the wheels keep their last positions between openings.
     */
    fun showTimeSignatureDialog() {
        if (!this::mTimeDialog.isInitialized) {
            mTimeDialog = Dialog(mContext, R.style.CustomDialog)
            mTimeDialog.setContentView(R.layout.dialog_metronome)

            // 初始化滚动选择器数据
            val numeratorList = (1..16).map { it.toString() } // 1-16
            val denominatorList = listOf("1", "2", "4", "8") // 分母选项

            // 设置滚动选择器
            val numeratorPicker =
                mTimeDialog.findViewById<WheelView>(R.id.wheel_view1)
            numeratorPicker.setData(numeratorList)
            numeratorPicker.setDefaultValue("4") // 默认值为 4

            val denominatorPicker =
                mTimeDialog.findViewById<WheelView>(R.id.wheel_view2)
            denominatorPicker.setData(denominatorList)
            denominatorPicker.setDefaultValue("4") // 默认值为 4

            // 设置滚动监听
            val listener = object : OnWheelChangedListener {
                override fun onWheelScrolled(view: WheelView, offset: Int) {}

                override fun onWheelSelected(view: WheelView, position: Int) {}

                override fun onWheelScrollStateChanged(view: WheelView, state: Int) {}

                override fun onWheelLoopFinished(view: WheelView) {}
            }
            // The listener's callbacks are empty, so turning the wheels changes nothing until
            // btn_ok reads them.
            numeratorPicker.setOnWheelChangedListener(listener)
            denominatorPicker.setOnWheelChangedListener(listener)

            // 设置关闭弹窗点击事件
            mTimeDialog.findViewById<QMUIAlphaImageButton>(R.id.btn_close).setOnClickListener {
                mTimeDialog.dismiss()
            }

            // 设置确定按钮点击事件
            mTimeDialog.findViewById<QMUIAlphaImageButton>(R.id.btn_ok).setOnClickListener {
                // Both wheels hold digit strings, so toInt parses them directly; the new numerator
                // applies at the next accent check without restarting the beat, e.g. counter 3
                // with a new numerator of 2 accents on the next beat.
                metronomeModel.timeNumerator = numeratorPicker.getCurrentItem<String>().toInt()
                metronomeModel.timeDenominator = denominatorPicker.getCurrentItem<String>().toInt()
                requireView().findViewById<QMUIAlphaTextView>(R.id.jp).text =
                    "${metronomeModel.timeNumerator}/${metronomeModel.timeDenominator}"
                mTimeDialog.dismiss()
            }
        }

        if (!mTimeDialog.isShowing) {
            mTimeDialog.show()
        }
    }

    private var soundPool: SoundPool? = null
    private var tickSoundId: Int = -1
    /**
     * Milliseconds per beat, set by the BPM observer as 60000 / BPM, so 120 BPM gives 500.
     */
    private var beatDurationMs: Long = 0
    /**
     * Position in the current bar: startBeatAnimation sets it to 1 for the accent it plays, and
     * handleMessage counts up to the numerator.
     */
    private var beatCounter = 1

    /**
     * Beat loop on the main thread: scheduleNextBeat posts beatRunnable after one beat,
     * beatRunnable sends message 0, and handleMessage plays a sound and schedules again, so each
     * beat arms the next.
     */
    private val beatHandler = object : Handler(Looper.getMainLooper()) {
        fun scheduleNextBeat() {
            postDelayed(beatRunnable, beatDurationMs)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Scheduling sits inside this check, so clearing the selected state ends the loop at
            // the next beat.
            if (requireView().findViewById<TextView>(R.id.qib_start).isSelected) { // 检查按钮状态，确保只有开始状态才触发动画和声音
                // When isActive() or isResumed() is false the button is reset instead of playing;
                // the next beat is still scheduled, finds the button unselected and ends the loop.
                if (isActive() && isResumed()) {
                    // 播放节拍声音
                    if (beatCounter >= metronomeModel.timeNumerator) {
                        // 当计数器达到拍号分子时，播放强音并重置计数器
                        soundPool?.play(accentSoundId, 1f, 1f, 0, 0, 1f)
                        // With numerator 4 and the accent already played by startBeatAnimation,
                        // counters 1, 2 and 3 give ticks and 4 gives the accent; resetting to 0
                        // plus the increment below starts the next bar at 1. A numerator of 1
                        // accents every beat.
                        beatCounter = 0
                    } else {
                        // 播放普通节拍声音
                        soundPool?.play(tickSoundId, 1f, 1f, 0, 0, 1f)
                    }
                    beatCounter++
                } else {
                    requireView().findViewById<TextView>(R.id.qib_start).isSelected =
                        false
                    requireView().findViewById<TextView>(R.id.qib_start).text =
                        "开始"
                    requireView().findViewById<View>(R.id.circle_ring).clearAnimation()
                    requireView().findViewById<ImageView>(R.id.iv_center).clearAnimation()
                }
                // 调度下一次播放
                scheduleNextBeat()
            }
        }

        // 将每拍的任务包装为 Runnable
        private val beatRunnable = object : Runnable {
            override fun run() {
                sendEmptyMessage(0) // 每次调用 sendEmptyMessage 触发 handleMessage
            }
        }
    }
    /**
     * Loaded in initUI; played at the start of each bar and whenever startBeatAnimation restarts
     * the beat.
     */
    private var accentSoundId: Int = -1 // 强音音效 ID

    override fun getUIRes(): Int {
        return R.layout.fragment_tab3
    }

    /**
     * The LiveData seed and initBpmControls come last, so the newly registered observer receives
     * the starting progress of 100, that is 120 BPM.
     */
    override fun initUI() {
        fitTopView(requireView().findViewById<FrameLayout>(R.id.view_topbar))
        requireView().findViewById<QMUIAlphaImageButton>(R.id.btn_prev).setOnClickListener {
            // 创建 Intent 并添加要传递的数据
            countIntent = Intent(mContext, CountActivity::class.java).apply {
                putExtra("menuType", 0) // 传递参数 menuType
            }
            startActivity(countIntent)
        }

        requireView().findViewById<QMUIAlphaImageButton>(R.id.btn_settings).setOnClickListener {
            showAutoSpeedDialog()
        }

        // 初始化 SoundPool 和加载节拍音效
        soundPool = SoundPool.Builder().setMaxStreams(10)
            .setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(
                    AudioAttributes.CONTENT_TYPE_MUSIC
                ).build()
            ).build()

        // tone1 is the ordinary beat and tone1_1 the accent; each keeps its own sample ID in the
        // pool.
        tickSoundId = soundPool?.load(mContext, R.raw.tone1, 0) ?: -1
        accentSoundId =
            soundPool?.load(mContext, R.raw.tone1_1, 0) ?: -1 // 加载强音音效

        requireView().findViewById<TextView>(R.id.qib_start).setOnClickListener {
            // Selected means playing: tapping again stops the swing and the auto-speed timer, and
            // the beat loop ends by itself at its next message because handleMessage no longer
            // sees the selection.
            if (requireView().findViewById<TextView>(R.id.qib_start).isSelected) {
                requireView().findViewById<TextView>(R.id.qib_start).isSelected =
                    false
                requireView().findViewById<TextView>(R.id.qib_start).text =
                    "开始"
                requireView().findViewById<View>(R.id.circle_ring).clearAnimation()
                requireView().findViewById<ImageView>(R.id.iv_center).clearAnimation()
                stopAutoSpeedTimer()
            } else {
                // Starting goes through runAction, so the superclass hook runs before
                // startBeating.
                runAction()
            }
        }

        bpmModelLiveData.setValue(RhythmBpmModel(100, true))
        initBpmControls()

    }

    /**
     * Progress 0 to 380 maps to 20 to 400 BPM; a model with needChange false updates only the
     * label and buttons without retiming the beat.
     */
    val bpmModelLiveData = MutableLiveData<RhythmBpmModel>()

    /**
     * Must run after bpmModelLiveData has a value, because the plus and minus handlers read it
     * with !!.
     */
    private fun initBpmControls() {
        var startDegrees = 0f
        var maxDegrees = 0
        // Observe BPM model changes
        bpmModelLiveData.observe(this) {
            // Add is disabled at progress 380 (400 BPM) and reduce at 0 (20 BPM), which keeps the
            // buttons within range since their handlers do not clamp.
            requireView().findViewById<TextView>(R.id.tv_bpm).text = (it.progress + 20).toString()
            requireView().findViewById<TextView>(R.id.qib_add).isEnabled =
                it.progress < 380
            requireView().findViewById<TextView>(R.id.qib_reduce).isEnabled = it.progress > 0
            if (it.needChange) {
                val clampedDegrees = maxDegrees - (maxDegrees / 380.0f) * it.progress
                startDegrees = when {
                    clampedDegrees > maxDegrees -> maxDegrees.toFloat()
                    clampedDegrees < 0 -> 0f
                    else -> clampedDegrees
                }
                // Progress 100 gives 60 / 120 * 1000 = 500 ms; progress 380 gives 150 ms and
                // progress 0 gives 3000 ms.
                beatDurationMs = (60.0f / (it.progress + 20) * 1000).toLong()
                // Only a running metronome is retimed; when stopped, the new duration takes effect
                // at the next start.
                if (requireView().findViewById<TextView>(R.id.qib_start).isSelected) {
                    startBeatAnimation()
                }
            }
        }
        requireView().findViewById<View>(R.id.circle_ring).post { }

        // Set up plus button listener
        requireView().findViewById<TextView>(R.id.qib_add).setOnClickListener {
            val newProgress = bpmModelLiveData.getValue()!!.progress + 1
            bpmModelLiveData.setValue(RhythmBpmModel(newProgress, true))
        }

        // Set up minus button listener
        requireView().findViewById<TextView>(R.id.qib_reduce).setOnClickListener {
            val newProgress =
                bpmModelLiveData.getValue()!!.progress - 1
            bpmModelLiveData.setValue(RhythmBpmModel(newProgress, true))
        }

        requireView().findViewById<QMUIAlphaTextView>(R.id.jp).setOnClickListener {
            showTimeSignatureDialog()
        }
    }

    private var countIntent: Intent? = null

    // 停止自动调速定时器
    fun stopAutoSpeedTimer() {
        Log.d("RhythmFragment", "停止自动调速定时器")
        // With no step pending, both fields are already null and the call only logs.
        autoSpeedRunnable?.let { autoSpeedHandler?.removeCallbacks(it) }
        autoSpeedHandler = null
        autoSpeedRunnable = null
    }

    /**
     * Cancels the auto-speed step and every message or callback pending on beatHandler (a null
     * token matches all) before releasing the SoundPool, so no queued beat runs afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopAutoSpeedTimer()
        beatHandler.removeCallbacksAndMessages(null)
        if (soundPool != null) {
            soundPool?.autoPause()
            soundPool?.unload(tickSoundId)
            soundPool?.release()
            soundPool = null
            tickSoundId = -1
        }
    }

    // 启动自动调速定时器
    fun startAutoSpeedTimer() {
        stopAutoSpeedTimer() // 停止之前的计时器
        Log.d("RhythmFragment", "启动自动调速定时器，周期：${speedPeriod}分钟，BPM变量：$bpmStep")
        // A fresh Handler per start; the Runnable re-posts itself only while auto-speed is enabled
        // and the start button is selected, otherwise the chain ends and needs another start.
        autoSpeedHandler = Handler(Looper.getMainLooper())
        autoSpeedRunnable = object : Runnable {
            override fun run() {
                if (autoSpeedEnabled) {
                    val isStartButtonSelected =
                        requireView().findViewById<TextView>(R.id.qib_start).isSelected
                    if (isStartButtonSelected) { // 检查当前按钮状态
                        val currentProgress =
                            bpmModelLiveData.getValue()?.progress ?: 100 // 获取当前进度
                        // With speedPeriod 1, bpmStep 5 and progress 100 (120 BPM), the step after
                        // 60000 ms sets 105 (125 BPM); from 378 the step is capped at 380 (400
                        // BPM).
                        val newProgress = min(
                            currentProgress + bpmStep, 380
                        ) // 增加进度，不超过最大值
                        Log.d(
                            "RhythmFragment",
                            "自动调速执行：当前BPM=${currentProgress + 20}，新BPM=${newProgress + 20}"
                        )
                        // needChange true makes the observer recompute beatDurationMs and restart
                        // the swing at the new tempo.
                        bpmModelLiveData.setValue(RhythmBpmModel(newProgress, true)) // 更新进度
                        // 再次调度定时器
                        val delay = (speedPeriod * 60 * 1000).toLong()
                        autoSpeedHandler?.postDelayed(autoSpeedRunnable!!, delay)
                    }
                }
            }
        }
        // 启动定时器，延迟时间为 speedPeriod 分钟
        val delay = (speedPeriod * 60 * 1000).toLong()
        Log.d("RhythmFragment", "设置定时器延迟：${delay}毫秒")
        // The first step waits a full period, so starting the timer never changes the tempo right
        // away.
        autoSpeedHandler?.postDelayed(autoSpeedRunnable!!, delay)
    }

    // 启动节拍动画和声音
    private fun startBeatAnimation() {
        beatCounter = 1 // 每次启动时重置计数器
        // 清除之前的动画
        requireView().findViewById<View>(R.id.circle_ring).clearAnimation()
        requireView().findViewById<ImageView>(R.id.iv_center).clearAnimation()

        // 创建新的表针摆动动画
        val rotateAnimation = RotateAnimation(
            -15f, 15f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f
        ).apply {
            // One swing between -15 and 15 degrees lasts one beat and REVERSE swings back, so
            // every beat is one stroke; both views share this animation, pivoting at their bottom
            // centre.
            duration = beatDurationMs
            fillAfter = true
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }


        requireView().findViewById<View>(R.id.circle_ring).startAnimation(rotateAnimation)
        requireView().findViewById<ImageView>(R.id.iv_center).startAnimation(rotateAnimation)
        // The restart itself sounds as the first beat of the bar, which is why beatCounter starts
        // at 1.
        soundPool?.play(accentSoundId, 1f, 1f, 0, 0, 1f)
        // Drops a queued beat message before scheduling afresh.
        beatHandler.removeMessages(0)
        beatHandler.scheduleNextBeat()
    }

    // 启动滴答声音并播放强音
    private fun startBeating() {
        // Marks the metronome as playing before startBeatAnimation, because handleMessage only
        // plays and reschedules while the button is selected.
        requireView().findViewById<TextView>(R.id.qib_start).isSelected = true
        if (requireView().findViewById<TextView>(R.id.qib_start).isSelected) {
            requireView().findViewById<TextView>(R.id.qib_start).text =
                "暂停"
            startBeatAnimation()
            if (autoSpeedEnabled) {
                startAutoSpeedTimer()
            }
        }
    }

    override fun runAction() {
        super.runAction()
        // Posting to the button's queue defers startBeating until the current event has been
        // handled.
        requireView().findViewById<TextView>(R.id.qib_start).post {
            startBeating()
        }
    }
}
