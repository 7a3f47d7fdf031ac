package app.media.picker.ui

import android.Manifest
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.provider.MediaStore
import android.text.format.Formatter
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.picker.R
import app.media.picker.model.MediaItem
import app.media.picker.model.PickerConfig
import app.media.picker.permission.util.PermissionUtils
import app.media.picker.pick.contract.PickMediaContract
import app.photo.picker.PhotoPickerAdapter
import app.photo.picker.PhotoSelectListener
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.utils.MediaUtils
import java.io.IOException

/**
 * The media picker: lists the device's audio (video when the config's mediaType is 2) from the media store, lets the
 * user tick up to pageSize of them (a row's tap plays it as a preview) and returns them, in the order ticked, under
 * extra "result". Back leaves without a result.
 */
class MediaPickerActivity : AppCompatActivity(), PhotoSelectListener {

    private lateinit var config: PickerConfig
    private lateinit var adapter: PhotoPickerAdapter
    private var player: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_picker)
        // A missing extra falls back to the default config, as a null contract input does.
        config = intent.getParcelableExtra(PickMediaContract.EXTRA_CONFIG) ?: PickerConfig()
        // Only mediaType 2 lists video; every other value lists audio.
        val video = config.mediaType == 2
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle(if (video) "选择视频" else "选择音频")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        QMUISkinManager.defaultInstance(this).register(this) // the theme's skin colours the top bar's icons
        adapter = PhotoPickerAdapter(config, this)
        findViewById<RecyclerView>(R.id.rv_media).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            // Confirming with nothing ticked only shows a toast, and the picker stays open.
            if (adapter.getEntries().isEmpty()) {
                Toast.makeText(this, "请选择文件", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The entries are copied into a new ArrayList, the type this extra takes.
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra(PickMediaContract.EXTRA_RESULT, ArrayList(adapter.getEntries())))
            finish()
        }
        // The list is filled only once the storage permission is held. On refusal the picker
        // finishes without setResult, so the caller gets isOk false.
        PermissionUtils.requestPermissions(this, "需要存储权限，用于读取设备上的音视频文件", object : PermissionUtils.Callback {
            override fun onGranted() {
                adapter.setList(queryMedia(video))
            }

            override fun onDenied() {
                finish()
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /** The device's audio or video files from the media store, newest first. */
    private fun queryMedia(video: Boolean): List<MediaItem> {
        val uri = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val columns = arrayOf(
            MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED
        )
        val list = ArrayList<MediaItem>()
        // Newest first by DATE_ADDED. A null cursor leaves the list empty, and use() closes the
        // cursor.
        contentResolver.query(uri, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use { c ->
            while (c.moveToNext()) {
                // Indexes follow the columns array: 0 path, 1 name, 2 duration, 3 size, 4 date
                // added.
                val duration = c.getLong(2)
                val size = c.getLong(3)
                // DATE_ADDED is in seconds and is scaled to milliseconds, e.g. 5 becomes 5000. A
                // 125000 ms duration shows as "00:02:05".
                list.add(MediaItem(c.getString(0), c.getString(1), if (video) 2 else 3, duration,
                    MediaUtils.formatDurationHms(duration), size, Formatter.formatFileSize(this, size), c.getLong(4) * 1000))
            }
        }
        return list
    }

    /** A row's tap plays the file as a preview; a second tap on the playing row stops it. */
    override fun onItemClick(view: View, item: MediaItem) {
        val position = adapter.getItemPosition(item)
        // Any running preview is released first, so at most one player exists.
        stopPreview()
        // Tapping the row that is playing only stops it and clears the mark.
        if (position == adapter.getSelectedIndex()) {
            adapter.setSelectedPosition(-1)
            return
        }
        player = MediaPlayer()
        try {
            player!!.apply {
                setDataSource(item.path)
                // When playback ends by itself, the player is released and the row unmarked.
                setOnCompletionListener { stopPreview(); adapter.setSelectedPosition(-1) }
                prepare()
                start()
            }
        } catch (e: IOException) { // a corrupt, unreadable or unsupported file is not played
            stopPreview()
            adapter.setSelectedPosition(-1)
            Toast.makeText(this, "无法播放该文件", Toast.LENGTH_SHORT).show()
            return
        }
        // The row is marked only after start() succeeds.
        adapter.setSelectedPosition(position)
    }

    override fun onLimitReached() {
        // The cap shown is config.pageSize.
        Toast.makeText(this, "最多只能选择${config.pageSize}个文件", Toast.LENGTH_SHORT).show()
    }

    private fun stopPreview() {
        // Does nothing when there is no player.
        player?.release()
        player = null
    }

    override fun onDestroy() {
        // Released here so no preview keeps playing after the screen is gone.
        stopPreview()
        super.onDestroy()
    }
}
