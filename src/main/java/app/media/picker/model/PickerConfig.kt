/*
 * Holds the display and selection settings for a media picker and carries them between Android
 * components as a Parcelable. Callers set fields directly or through the chained with* methods,
 * each of which changes this instance and returns it. writeToParcel and the Parcel constructor
 * form a pair: they write and read the same fields in the same order (scalars first, then the
 * media item list, then the labels). Any field added or moved in one must change the same way in
 * the other.
 */
package app.media.picker.model

import app.media.picker.PickerDefaults
import app.media.picker.PickerStyle
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

/**
 * The no-argument primary constructor leaves every field at its default; the Parcel constructor
 * calls it first and then overwrites each field from the parcel.
 */
class PickerConfig() : Parcelable {

    var theme = "Light"
    var themeMode = PickerDefaults.DEFAULT_THEME_MODE
    var subtitle = ""
    var selectedIndex = PickerStyle.DEFAULT_SELECTED_INDEX

    var title = ""

    var textStyle = PickerStyle.DEFAULT_TEXT_STYLE
    var itemPadding = 0
    var unit = ""
    var defaultIndex = PickerStyle.DEFAULT_SELECTED_INDEX
    var visibleCount = PickerStyle.DEFAULT_VISIBLE_COUNT
    var gravity = 0
    var maxValue = -1

    var animDuration = 0

    // 默认普通文字 666666
    var textColor: Int = Color.parseColor("#666666")
    var dividerColor = PickerStyle.DEFAULT_COLOR
    var selectedColor = PickerStyle.DEFAULT_COLOR
    var disabledColor = PickerStyle.DEFAULT_COLOR
    var itemHeight = 24
    var lineCount = 3
    var darkStyle = false
    var showIndex = false
    var previewOnClick = true
    var fontSize = PickerStyle.DEFAULT_FONT_SIZE
    var audioTintAttr = PickerStyle.DEFAULT_FONT_SIZE
    var stepSize = 1
    var pageSize = 1
    var maxItems = 1024
    var offset = -1
    var hint = ""
    var mediaType = 1
    var labels = ArrayList<String>()
    var pickerData = ArrayList<MediaItem>()
    /**
     * Parcelled as a plain int; withFlags replaces the whole value rather than combining bits.
     */
    var flags = 4097

    /**
     * Reads in exactly the order writeToParcel writes, since one mismatch shifts every later value
     * into the wrong field. A null string falls back to the same default the field starts with.
     */
    constructor(parcel: Parcel) : this() {
        theme = parcel.readString() ?: "Light"
        themeMode = parcel.readInt()
        subtitle = parcel.readString() ?: ""
        selectedIndex = parcel.readInt()
        title = parcel.readString() ?: ""
        textStyle = parcel.readInt()
        itemPadding = parcel.readInt()
        unit = parcel.readString() ?: ""
        defaultIndex = parcel.readInt()
        visibleCount = parcel.readInt()
        gravity = parcel.readInt()
        maxValue = parcel.readInt()
        animDuration = parcel.readInt()
        textColor = parcel.readInt()
        dividerColor = parcel.readInt()
        selectedColor = parcel.readInt()
        disabledColor = parcel.readInt()
        itemHeight = parcel.readInt()
        lineCount = parcel.readInt()
        // Each boolean travels as one byte, and any nonzero byte reads as true, matching the 1 or
        // 0 written below.
        darkStyle = parcel.readByte() != 0x0.toByte()
        showIndex = parcel.readByte() != 0x0.toByte()
        previewOnClick = parcel.readByte() != 0x0.toByte()
        fontSize = parcel.readInt()
        audioTintAttr = parcel.readInt()
        stepSize = parcel.readInt()
        pageSize = parcel.readInt()
        maxItems = parcel.readInt()
        offset = parcel.readInt()
        hint = parcel.readString() ?: ""
        mediaType = parcel.readInt()
        flags = parcel.readInt()
        // Fills the list objects created by the field initializers; these variable-length values
        // come last, after all the fixed-size ones.
        parcel.readTypedList(pickerData, MediaItem.CREATOR)
        parcel.readStringList(labels)
    }

    fun withFlags(flags: Int): PickerConfig {
        this.flags = flags
        return this
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through this
     * config.
     */
    fun withPickerData(pickerData: ArrayList<MediaItem>): PickerConfig {
        this.pickerData = pickerData
        return this
    }

    /**
     * mediaType codes set by these methods are 1 for image, 2 for video and 3 for audio.
     */
    fun withVideo(): PickerConfig {
        mediaType = 2
        return this
    }

    fun withImage(): PickerConfig {
        mediaType = 1
        return this
    }

    fun withAudio(): PickerConfig {
        mediaType = 3
        return this
    }

    fun withLineCount(lineCount: Int): PickerConfig {
        this.lineCount = lineCount
        return this
    }

    fun withPageSize(pageSize: Int): PickerConfig {
        this.pageSize = pageSize
        return this
    }

    fun withStepSize(stepSize: Int): PickerConfig {
        this.stepSize = stepSize
        return this
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags parameter hides the property, which is why the property is written as this.flags.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(theme)
        out.writeInt(themeMode)
        out.writeString(subtitle)
        out.writeInt(selectedIndex)
        out.writeString(title)
        out.writeInt(textStyle)
        out.writeInt(itemPadding)
        out.writeString(unit)
        out.writeInt(defaultIndex)
        out.writeInt(visibleCount)
        out.writeInt(gravity)
        out.writeInt(maxValue)
        out.writeInt(animDuration)
        out.writeInt(textColor)
        out.writeInt(dividerColor)
        out.writeInt(selectedColor)
        out.writeInt(disabledColor)
        out.writeInt(itemHeight)
        out.writeInt(lineCount)
        out.writeByte((if (darkStyle) 0x1 else 0x0).toByte())
        out.writeByte((if (showIndex) 0x1 else 0x0).toByte())
        out.writeByte((if (previewOnClick) 0x1 else 0x0).toByte())
        out.writeInt(fontSize)
        out.writeInt(audioTintAttr)
        out.writeInt(stepSize)
        out.writeInt(pageSize)
        out.writeInt(maxItems)
        out.writeInt(offset)
        out.writeString(hint)
        out.writeInt(mediaType)
        out.writeInt(this.flags)
        // Each MediaItem writes itself, and the reader rebuilds them with MediaItem.CREATOR.
        out.writeTypedList(pickerData)
        out.writeStringList(labels)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<PickerConfig> {
        override fun createFromParcel(`in`: Parcel): PickerConfig {
            return PickerConfig(`in`)
        }

        override fun newArray(size: Int): Array<PickerConfig?> {
            return arrayOfNulls(size)
        }
    }
}
