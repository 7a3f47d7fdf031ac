/*
 * Lets the user pick several audio files, trim each one and set its volume in a list of rows, then
 * join the trimmed clips into one mp3 with FFmpeg. Picking fills selectedFiles and rebuilds
 * mergeList, with one row and one MediaPlayer per model. Saving, or a tap on the image layout,
 * checks that every clip is at least one second long, asks for storage permission and shows a
 * video ad. Merging starts only when the ad closes. It then trims the clips one after another into
 * cache files listed in partPaths, and finally concatenates them.
 */
package tai.mengzhu.circle.activty

import app.media.picker.model.PickerConfig
import app.media.picker.model.MediaItem
import app.media.picker.pick.contract.PickMediaContract
import app.media.picker.permission.util.PermissionUtils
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

import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import tai.mengzhu.circle.view.CropView1

import tai.mengzhu.circle.App
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.entity.MergeModel
import tai.mengzhu.circle.view.ImageLayout

/**
 * Each access runs findViewById on the row view again; nothing is cached.
 */
private val View.crop_view get() = findViewById<CropView1>(R.id.crop_view)
private val View.tv_title1 get() = findViewById<TextView>(R.id.tv_title1)
private val View.ib_delete get() = findViewById<View>(R.id.ib_delete)
private val View.ib_play get() = findViewById<QMUIAlphaImageButton>(R.id.ib_play)
private val View.sb_progress get() = findViewById<SeekBar>(R.id.sb_progress)

@SuppressLint("SetTextI18n")
class MergeActivity : AdActivity(), ImageLayout.OnItemClickListener {
    // Holds only the FFmpeg subscriber of the step now running. Each trim or merge step replaces
    // it, so onDestroy disposes just that one.
    private var mergeSubscriber: RxFFmpegSubscriber? = null

    //选中音频
    internal val selectedFiles = ArrayList<MediaItem>()
    //待合并的音频及其裁剪信息
    internal val mergeList = ArrayList<MergeModel>()

    //裁剪后的临时文件路径
    internal val partPaths = ArrayList<String>()

    // These getters look the view up on every use instead of storing it.
    private val mTopBar get() = findViewById<QMUITopBarLayout>(R.id.mTopBar)
    private val ll_add_audio get() = findViewById<View>(R.id.ll_add_audio)
    private val qib_save get() = findViewById<QMUIAlphaTextView>(R.id.qib_save)
    private val ll_music_list get() = findViewById<LinearLayout>(R.id.ll_music_list)
    private val fl_ad get() = findViewById<ViewGroup>(R.id.fl_ad)
    private val mImageLayout get() = findViewById<ImageLayout>(R.id.mImageLayout)

    private fun initPicker() {
        // A successful pick replaces the whole selection. The old models' players are released
        // before the list is cleared, and the rows are rebuilt from the new items.
        val pickerLauncher = registerForActivityResult(PickMediaContract()) { result ->
            if (result.isOk) {
                selectedFiles.clear()
                selectedFiles.addAll(result.selectedList)
                // 更新UI
                mergeList.forEach { it.mediaPlayer?.release() }
                mergeList.clear()
                for (mediaItem in selectedFiles) {
                    mergeList.add(MergeModel(mediaItem))
                }
                refreshMusicListOnUi()
            }
        }

        ll_add_audio.setOnClickListener {
            val config = PickerConfig()
            config.withAudio()
            config.withPageSize(2)
            config.withPickerData(selectedFiles)
            pickerLauncher.launch(config)
        }
        // Opens the picker as soon as the screen is set up.
        ll_add_audio.performClick()

        qib_save.setOnClickListener {
            if (selectedFiles.size == 0) {
                showTip(mTopBar, "")
                return@setOnClickListener
            }
            // Every model is checked with no early exit, and a single clip under 1000 ms blocks
            // the save. For example, start 2000 and end 2800 gives 800, which shows the
            // minimum-length tip.
            var trim = true
            for (mergeModel in mergeList) {
                val time = mergeModel.endTime - mergeModel.startTime
                if (time < 1000) {
                    trim = false
                }
            }
            if (trim) {
                PermissionUtils.requestPermissions(
                    mContext,
                    "需要存储权限，用于图片，文件的获取和保存，实现功能",
                    object : PermissionUtils.Callback {
                        override fun onGranted() {
                            // Merging does not start here; it starts from adCloseCallBack once the
                            // ad is dismissed.
                            showVideoAd()
                        }
                    },
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            } else {
                showTip(mTopBar, "裁剪时长最短1秒钟")
            }
        }
    }

    internal fun mergeAudio() {

        // The output gets a fresh timestamped name in the app's files path, so earlier results are
        // not overwritten.
        val path = App.getContext().filesPath + "/" + FileUtils.generateTimestampName() + ".mp3"

        val list = RxFFmpegCommandList()
        list.append("-i")
        // Builds FFmpeg's concat protocol input, with a pipe after each part.
        val strPath = StringBuffer()
        strPath.append("concat:")

        for (partPath in partPaths) {
            strPath.append(partPath)
            strPath.append("|")
        }

        val str = strPath.toString()
        // Drops the trailing pipe. For example, parts /c/temp0.mp3 and /c/temp1.mp3 give
        // "concat:/c/temp0.mp3|/c/temp1.mp3".
        list.append(str.substring(0, strPath.length - 1))
        // Stream copy joins the audio without re-encoding it.
        list.append("-acodec")
        list.append("copy")
        list.append(path)

        mergeSubscriber = MergeSubscriber(this, path)

        RxFFmpegInvoke.getInstance()
            .runCommandRxJava(list.build())
            .subscribe(mergeSubscriber)
    }

    // Clearing partPaths keeps a previous run's entries out of the concat input. The chain always
    // begins at index 0.
    internal fun startMerging() {
        showLoading("合并中")
        partPaths.clear()
        mergeSegment(0)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_merge
    }

    override fun initView() {
        mTopBar.setTitle("拼接")
        // Swipe-back is switched off only when the content root's first child is a
        // SwipeBackLayout.
        if (findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) is SwipeBackLayout) {
            (findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as SwipeBackLayout).setEnableSwipeBack(false)
        }

        initPicker()

        showBanner(fl_ad, findViewById<ViewGroup>(R.id.bannerView2))

        mImageLayout.setOnItemClickListener(this)
    }

    // Stops the running FFmpeg step and frees every row's player.
    override fun onDestroy() {
        super.onDestroy()
        mergeSubscriber?.dispose()
        mergeList.forEach { it.mediaPlayer?.release() }
    }

    override fun onPause() {
        super.onPause()
        // Relies on row index matching model index, which refreshMusicListOnUi keeps by adding one
        // row per model in order. Only players that are playing are paused and get their icon
        // reset.
        for ((index, mergeModel) in mergeList.withIndex()) {
            if (mergeModel.mediaPlayer?.isPlaying == true) {
                mergeModel.mediaPlayer?.pause()
                val itemView = ll_music_list.getChildAt(index)
                val ibPlay = itemView.ib_play
                ibPlay.setImageResource(R.mipmap.ic_play1)
            }
        }
    }

    // 依次裁剪每段音频，全部完成后再合并
    internal fun mergeSegment(index: Int) {
        // Each temp file is named by its list index, so a later run writes over the same cache
        // files.
        val partPath = App.getContext().cachePath + "/temp" + index + ".mp3"
        val mergeModel = mergeList[index]
        val list = RxFFmpegCommandList()
        list.append("-i")
        list.append(mergeModel.mediaItem.path)
        list.append("-ss")
        // Milliseconds become seconds for FFmpeg. For example, start 1500 and end 4500 give -ss
        // 1.5 and -t 3.0.
        list.append("${mergeModel.startTime/ 1000.0}")
        list.append("-t")
        list.append("${(mergeModel.endTime - mergeModel.startTime) / 1000.0}")
        list.append("-af")
        list.append("volume=${mergeModel.volume}")
        list.append(partPath)

        // The steps run one at a time. The next trim, or the final merge once the last index is
        // done, starts only from the previous step's onFinish. An error hides the loading view and
        // starts nothing further, so the chain stops there.
        mergeSubscriber = object : RxFFmpegSubscriber() {
            override fun onFinish() {
                partPaths.add(partPath)
                val tempIndex = index + 1
                if (tempIndex >= mergeList.size) {
                    mergeAudio()
                } else {
                    mergeSegment(tempIndex)
                }
            }
            override fun onProgress(progress: Int, progressTime: Long) {
                println("Merge-change-progress: $progress")
            }
            override fun onCancel() {
                println("Merge-change-onCancel")
            }
            override fun onError(message: String) {
                hideLoading()
                showTip(mTopBar, "音频有误或已被处理过！")
            }
        }

        RxFFmpegInvoke.getInstance()
            .runCommandRxJava(list.build())
            .subscribe(mergeSubscriber)
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // Posting queues startMerging on the UI thread instead of running it inside the ad
        // callback.
        mTopBar.post(this::startMerging)
    }

    // Runs the same checks as the save button: the selection must not be empty and every clip must
    // be at least one second long before permission is asked for and the ad is shown.
    override fun onItemClick() {
        if (selectedFiles.size == 0) {
            showTip(mTopBar, "未选择音频")
            return
        }
        var trim = true
        for (mergeModel in mergeList) {
            val time = mergeModel.endTime - mergeModel.startTime
            if (time < 1000) {
                trim = false
            }
        }
        if (trim) {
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
            showTip(mTopBar, "裁剪时长最短1秒钟")
        }
    }

    internal fun refreshMusicListOnUi() {
        // The list is rebuilt from scratch each time, so row positions always follow mergeList.
        ll_music_list.removeAllViews()

        for ((index, mergeModel) in mergeList.withIndex()) {
            val view = LayoutInflater.from(this).inflate(
                R.layout.item_music,
                ll_music_list,
                false
            )
            // Odd rows get the second wave image, the second slider images and a different color,
            // so neighbouring rows alternate.
            if (index % 2 == 1) {
                view.crop_view.setCropMusicResource(R.mipmap.ic_wave)
                view.crop_view.setCropLeftResource(R.mipmap.ic_crop_slider_left2)
                view.crop_view.setCropRightResource(R.mipmap.ic_crop_slider_right2)
                view.crop_view.setViewColor(Color.parseColor("#FB476A"))
            }
            // post defers the range setup until the row is attached and the queued UI work runs.
            view.crop_view.post(MergeCutRangeInit(view))
            view.tv_title1.text = mergeModel.mediaItem.name

            // Each row creates its own player from the item's path, and prepare() runs
            // synchronously on the UI thread.
            val mediaPlayer = MediaPlayer()
            mediaPlayer.setDataSource(mergeModel.mediaItem.path)
            mediaPlayer.isLooping = false
            mediaPlayer.prepare()
            mediaPlayer.setOnPreparedListener(MergePreparedListener(mergeModel, view))
            mediaPlayer.setOnCompletionListener(MergeCompletionListener(view))
            // The model keeps the player, so reselection and onDestroy can release it.
            mergeModel.mediaPlayer = mediaPlayer

            view.ib_delete.setOnClickListener(MergeDeleteListener(mergeModel, this))
            view.ib_play.setOnClickListener(MergePlayListener(mergeModel, view, this))
            view.sb_progress.setOnSeekBarChangeListener(MergeVolumeListener(mergeModel, view))
            ll_music_list.addView(view)
        }

        // Saving is offered only when at least two rows are listed.
        if (ll_music_list.childCount < 2) {
            qib_save.visibility = View.GONE
        } else {
            qib_save.visibility = View.VISIBLE
        }
    }

}
