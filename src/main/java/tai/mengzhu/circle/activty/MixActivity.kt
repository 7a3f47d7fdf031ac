/*
 * Lets the user pick audio files, shows each as a row with crop range, playback, volume and delete
 * controls, then trims each file with FFmpeg and mixes the results into one mp3. A picker result
 * rebuilds mediaItems, mergeList and the rows of ll_music_list, all kept in the same order. The
 * split button or an item click checks every range, asks for storage permission and shows a video
 * ad. When the ad closes, startMixing runs convertItem for each entry in turn, collecting temp
 * paths in tempFiles, and mixAudio then hands them all to amix. The subscriber field holds the
 * current FFmpeg job so onDestroy can dispose it.
 */
package tai.mengzhu.circle.activty

import app.media.picker.permission.util.PermissionUtils
import app.media.picker.pick.contract.PickMediaContract
import app.media.picker.result.PickerResult
import app.media.picker.model.MediaItem
import app.media.picker.model.PickerConfig
import app.utils.FileUtils

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jiong.jidawuh.hylc.R
import com.qmuiteam.qmui.arch.SwipeBackLayout

import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber

import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import tai.mengzhu.circle.view.CropView1

import tai.mengzhu.circle.App
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.entity.MergeModel
import tai.mengzhu.circle.view.ImageLayout

/**
 * These getters run findViewById on each access and are only applied to item_music1 row views,
 * looking up the child by id inside that row.
 */
private val View.crop get() = findViewById<CropView1>(R.id.cropView)
private val View.tv_title1 get() = findViewById<TextView>(R.id.tv_title1)
private val View.ivDelete get() = findViewById<View>(R.id.ivDelete)
private val View.ivPlay get() = findViewById<QMUIAlphaImageButton>(R.id.ivPlay)
private val View.seekBar get() = findViewById<SeekBar>(R.id.seekBar)
private val View.v_line get() = findViewById<View>(R.id.v_line)

@SuppressLint("SetTextI18n")
class MixActivity : AdActivity(), ImageLayout.OnItemClickListener {
    // Holds the picker's last selection and is passed back through withPickerData so the picker
    // opens with those items already chosen.
    internal val mediaItems = ArrayList<MediaItem>()
    // The index of an entry here equals the index of its row in ll_music_list; onPause relies on
    // this to find the play button to reset.
    internal val mergeList = ArrayList<MergeModel>()
    // Only the most recent FFmpeg job is kept; each convertItem and mixAudio call replaces it.
    private var subscriber: RxFFmpegSubscriber? = null
    // Filled in index order by convertItem; mixAudio uses its size as the amix input count.
    internal val tempFiles = ArrayList<String>() // 保存每段处理后的临时文件

    // Each of these getters calls findViewById on every use instead of caching the view.
    private val topBar get() = findViewById<QMUITopBarLayout>(R.id.topBar)
    private val llAdd get() = findViewById<View>(R.id.llAdd)
    private val btnSplit get() = findViewById<View>(R.id.btnSplit)
    private val ll_music_list get() = findViewById<LinearLayout>(R.id.ll_music_list)
    private val ll_mix_save get() = findViewById<View>(R.id.ll_mix_save)
    private val rb_mix1 get() = findViewById<CompoundButton>(R.id.rb_mix1)
    private val adContainer get() = findViewById<ViewGroup>(R.id.adContainer)
    private val imageModelView get() = findViewById<ImageLayout>(R.id.imageModelView)

    override fun getLayoutId(): Int = R.layout.activity_mix

    override fun initView() {
        topBar.setTitle("混合")
        val contentParent = findViewById<ViewGroup>(android.R.id.content)
        // If the first child of the content view is a SwipeBackLayout, swipe-back is turned off
        // for this screen.
        if (contentParent?.getChildAt(0) is SwipeBackLayout) {
            (contentParent.getChildAt(0) as SwipeBackLayout).setEnableSwipeBack(false)
        }
        initPicker()
        showBanner(adContainer, findViewById<ViewGroup>(R.id.bannerView2))
        imageModelView.setOnItemClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running FFmpeg job, then frees every row's MediaPlayer.
        subscriber?.dispose()
        mergeList.forEach { it.mediaPlayer?.release() }
    }

    override fun onPause() {
        super.onPause()
        for ((index, mergeModel) in mergeList.withIndex()) {
            if (mergeModel.mediaPlayer?.isPlaying == true) {
                mergeModel.mediaPlayer?.pause()
                // Row i of ll_music_list belongs to mergeList[i], so the paused entry's icon is
                // reset in the matching row.
                val itemView = ll_music_list.getChildAt(index)
                itemView.ivPlay.setImageResource(R.mipmap.ic_play1)
            }
        }
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // Posting defers the start of mixing until the current UI message has been handled.
        topBar.post {
            startMixing()
        }
    }

    private fun initPicker() {
        // 注册选择器
        val pickLauncher = registerForActivityResult(PickMediaContract()) { result: PickerResult ->
            if (result.isOk) {
                mediaItems.clear()
                mediaItems.addAll(result.selectedList)

                // Old players are released before the list is cleared; otherwise nothing would
                // still reference them to free them.
                mergeList.forEach { it.mediaPlayer?.release() }
                mergeList.clear()
                mediaItems.forEach {
                    mergeList.add(MergeModel(it))
                }

                refreshMusicList()
            }
        }

        llAdd.setOnClickListener {
            // 启动选择器
            pickLauncher.launch(
                PickerConfig().apply {
                    withAudio()
                    withPageSize(5)
                    withPickerData(mediaItems)
                }
            )
        }
        // Opens the picker as soon as the screen starts.
        llAdd.performClick()

        btnSplit.setOnClickListener {
            // Every range must span at least 1000 ms; for example start 2000 and end 2800 give
            // 800, so the tip is shown. An empty list passes, because all returns true when there
            // are no items.
            if (mergeList.all { it.endTime - it.startTime >= 1000 }) {
                PermissionUtils.requestPermissions(
                    mContext,
                    "需要存储权限，用于图片，文件的获取和保存，实现功能",
                    object : PermissionUtils.Callback {
                        override fun onGranted() {
                            showVideoAd()
                        }
                    },
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            } else {
                showTip(topBar, "裁剪时长最短1秒钟")
            }
        }
    }

    internal fun refreshMusicList() {
        ll_music_list.removeAllViews()
        for ((i, mergeModel) in mergeList.withIndex()) {
            val itemView =
                LayoutInflater.from(this).inflate(R.layout.item_music1, ll_music_list, false)
            // Odd rows (the second, the fourth and so on) get the alternate wave, slider images
            // and pink color.
            if (i % 2 == 1) {
                itemView.crop.setCropMusicResource(R.mipmap.ic_wave)
                itemView.crop.setCropLeftResource(R.mipmap.ic_crop_slider_left2)
                itemView.crop.setCropRightResource(R.mipmap.ic_crop_slider_right2)
                itemView.crop.setViewColor(Color.parseColor("#FB476A"))
            }
            // The posted task runs after the current UI message, by which time addView below has
            // attached the row.
            itemView.crop.post(MixCutRangeInit(itemView))

            itemView.tv_title1.text = mergeModel.mediaItem.name
            val mediaPlayer = MediaPlayer()
            mediaPlayer.setDataSource(mergeModel.mediaItem.path)
            mediaPlayer.isLooping = false  // 设置不循环播放
            mediaPlayer.prepare()
            mediaPlayer.setOnPreparedListener(MixPreparedListener(mergeModel, itemView))
            mediaPlayer.setOnCompletionListener(MixCompletionListener(itemView))
            mergeModel.mediaPlayer = mediaPlayer
            // Delete and play listeners get the activity so they can reach its lists and refresh
            // methods.
            itemView.ivDelete.setOnClickListener(MixDeleteListener(mergeModel, this))

            itemView.ivPlay.setOnClickListener(MixPlayListener(mergeModel, itemView, this))
            itemView.seekBar.setOnSeekBarChangeListener(MixVolumeListener(mergeModel, itemView))


            // The divider is hidden only on the first row.
            itemView.v_line.visibility = if (i > 0) View.VISIBLE else View.GONE

            ll_music_list.addView(itemView)
        }
        // Mixing controls appear only when there are at least two rows to mix.
        if (ll_music_list.childCount >= 2) {
            ll_mix_save.visibility = View.VISIBLE
        } else {
            ll_mix_save.visibility = View.GONE
        }
    }

    /** 更新分割线显示 */
    internal fun updateDividers() {
        // Reapplies the first-row-without-divider rule after rows have changed.
        for (i in 0 until ll_music_list.childCount) {
            val child = ll_music_list.getChildAt(i)
            child.v_line.visibility = if (i > 0) View.VISIBLE else View.GONE
        }
    }

    internal fun startMixing() {
        showLoading("混合中")
        // Clearing stops paths from an earlier run from being fed to amix again.
        tempFiles.clear()
        convertItem(0) // 启动第一个文件的转换
    }

    /** 将第 index 个音频裁剪并调整音量后转为 mp3 */
    internal fun convertItem(index: Int) {
        // For example, index 1 writes to cachePath/temp1.mp3; each run reuses the same names.
        val tempPath = App.getContext().cachePath + "/temp$index.mp3"
        tempFiles.add(tempPath)

        val mergeModel = mergeList[index]
        val cmdlist = RxFFmpegCommandList()
        cmdlist.append("-i")
        cmdlist.append(mergeModel.mediaItem.path)
        // 处理起始/结束时间和音量
        val startSec = mergeModel.startTime / 1000.0
        val durationSec = (mergeModel.endTime - mergeModel.startTime) / 1000.0
        cmdlist.append("-ss").append("$startSec")
        cmdlist.append("-t").append("$durationSec")
        // The entry's volume is put into the filter text as it is, as a factor on the sample
        // level.
        cmdlist.append("-af").append("volume=${mergeModel.volume}")
        cmdlist.append(tempPath)

        subscriber = object : RxFFmpegSubscriber() {
            override fun onFinish() {
                val next = index + 1
                // Each finish starts the next index, so files are converted one at a time; an
                // error stops the chain and mixAudio is never reached.
                if (next < mergeList.size) {
                    convertItem(next) // 继续转换下一个
                } else {
                    mixAudio() // 所有音频转换完成，开始混合
                }
            }

            override fun onProgress(progress: Int, progressTime: Long) {
                println("Mix-change-progress: $progress")
            }

            override fun onCancel() {
                println("Mix-change-onCancel")
            }

            override fun onError(message: String) {
                hideLoading()
                showTip(topBar, "音频有误或已被处理过！")
            }
        }
        RxFFmpegInvoke.getInstance()
            .runCommandRxJava(cmdlist.build())
            .subscribe(subscriber)
    }

    /** 混合所有音频 */
    internal fun mixAudio() {
        // The result goes into filesPath under a timestamp name, apart from the temp files in the
        // cache.
        val outputPath = App.getContext().filesPath + "/" + FileUtils.generateTimestampName() + ".mp3"
        val cmdlist = RxFFmpegCommandList()
        tempFiles.forEach { cmdlist.append("-i").append(it) }
        cmdlist.append("-filter_complex")
        // 根据单选按钮设置混音模式
        val c = if (rb_mix1.isChecked) "longest" else "shortest"
        // For example, three temp files with the first button checked give
        // amix=inputs=3:duration=longest.
        cmdlist.append("amix=inputs=${tempFiles.size}:duration=$c")
        cmdlist.append("-f").append("mp3")
        cmdlist.append(outputPath)

        // MixSubscriber gets the output path so it can act on the finished file.
        subscriber = MixSubscriber(this, outputPath)
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmdlist.build()).subscribe(subscriber)
    }

    override fun onItemClick() {
        // Refuses to go on when nothing was picked; beyond this it runs the same check and flow as
        // the split button.
        if (mediaItems.size == 0) {
            showTip(topBar, "未选择音频")
            return
        }

        if (mergeList.all { it.endTime - it.startTime >= 1000 }) {
            PermissionUtils.requestPermissions(
                mContext,
                "需要存储权限，用于图片，文件的获取和保存，实现功能",
                object : PermissionUtils.Callback {
                    override fun onGranted() {
                        showVideoAd()
                    }
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            showTip(topBar, "裁剪时长最短1秒钟")
        }
    }
}
