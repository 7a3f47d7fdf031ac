/*
 * Carries three strings (status theme, path, title) between Android components as a Parcelable.
 * Chained setters fill the status theme and path. writeToParcel and the Parcel constructor must
 * handle the fields in the same order.
 */
package app.media.picker.model

import android.os.Parcel
import android.os.Parcelable

class ThemeInfo() : Parcelable {

    // 数据字段
    private var statusTheme: String = "Light"
    private var path: String = ""
    /**
     * Title has no setter, so it stays empty unless it is read from a Parcel.
     */
    private var title: String = ""

    /**
     * Reads statusTheme, path and then title, the order writeToParcel writes them; changing either
     * order puts values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {  // 委托到主构造
        // 空安全：readString 可能返回 null
        statusTheme = parcel.readString() ?: "Light"
        path = parcel.readString() ?: ""
        title = parcel.readString() ?: ""
    }

    // 实现内容描述（通常返回0）
    override fun describeContents(): Int = 0

    // 打包字段到 Parcel
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(statusTheme)
        dest.writeString(path)
        dest.writeString(title)
    }

    // 链式调用：设置status
    fun setStatusTheme(statusTheme: String): ThemeInfo {
        this.statusTheme = statusTheme
        return this
    }

    // 链式调用：设置path
    fun setPath(path: String): ThemeInfo {
        this.path = path
        return this
    }


    fun getTitle():String{
        return title
    }

    fun getStatusTheme(): String {
        return statusTheme
    }

    fun getPath(): String {
        return path
    }


    // 伴生对象实现 Parcelable.Creator（必须实现，用于反序列化）
    companion object CREATOR : Parcelable.Creator<ThemeInfo> {
        // 从 Parcel 中创建 ThemeInfo 实例
        override fun createFromParcel(source: Parcel): ThemeInfo = ThemeInfo(source)

        // 创建长度为 size 的 ThemeInfo 数组（用于批量反序列化）
        override fun newArray(size: Int): Array<ThemeInfo?> = arrayOfNulls(size)
    }
}
