package com.quexin.pickmedialib.utils

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import java.io.File
import java.util.Locale

object MediaUtils {

    /** Milliseconds as "HH:mm:ss". */
    @JvmStatic
    fun formatDurationHms(millis: Long): String {
        // Whole seconds, with the remainder dropped. E.g. 3725900 ms gives 3725 s, shown as
        // "01:02:05". Hours do not wrap at 24.
        val seconds = millis / 1000
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    @JvmStatic
    fun formatDurationHms(millis: Int): String = formatDurationHms(millis.toLong())

    /** Has the media store index the file, so other apps see it. */
    @JvmStatic
    fun scanFile(context: Context, path: String) {
        // The application context keeps the scan from holding on to the caller.
        MediaScannerConnection.scanFile(context.applicationContext, arrayOf(path), null, null)
    }

    /** Deletes the file; its callers then have the media store rescan the path. */
    @JvmStatic
    fun deleteFile(context: Context, path: String?) {
        // A null or empty path does nothing. The result of delete() is ignored.
        if (!path.isNullOrEmpty()) File(path).delete()
    }

    /** Keeps a finished file: a copy in the shared Music folder, indexed by the media store; false when there is no such file. */
    @JvmStatic
    fun saveMedia(context: Context, path: String?): Boolean {
        if (path.isNullOrEmpty() || !File(path).isFile) return false
        // mkdirs makes sure the folder exists before the copy.
        val music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).apply { mkdirs() }
        // The copy overwrites any same-named file in Music. It is the copy's path that gets
        // scanned.
        scanFile(context, File(path).copyTo(File(music, File(path).name), true).path)
        return true
    }
}
