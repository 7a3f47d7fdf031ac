/*
 * Carries one media file between the picker activity and its caller as a Parcelable; the parcel
 * constructor and writeToParcel mirror each other field by field.
 */
package app.media.picker.model

import android.os.Parcel
import android.os.Parcelable

/** One media file of the device, as the picker lists and returns it. type: 2 video, 3 audio. */
data class MediaItem(
    var path: String = "",
    var name: String = "",
    var type: Int = 3,
    var duration: Long = 0,
    var durationText: String = "",
    var size: Long = 0,
    var sizeText: String = "",
    var dateAdded: Long = 0,
    var orderIndex: Int = 0,
    var selectCount: Int = 0,
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value. A null string read back becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "", parcel.readString() ?: "", parcel.readInt(), parcel.readLong(),
        parcel.readString() ?: "", parcel.readLong(), parcel.readString() ?: "", parcel.readLong(),
        parcel.readInt(), parcel.readInt()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeString(name)
        out.writeInt(type)
        out.writeLong(duration)
        out.writeString(durationText)
        out.writeLong(size)
        out.writeString(sizeText)
        out.writeLong(dateAdded)
        out.writeInt(orderIndex)
        out.writeInt(selectCount)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up this companion by the name CREATOR when unparcelling the items of the
     * picker's result list.
     */
    companion object CREATOR : Parcelable.Creator<MediaItem> {
        override fun createFromParcel(parcel: Parcel): MediaItem = MediaItem(parcel)

        override fun newArray(size: Int): Array<MediaItem?> = arrayOfNulls(size)
    }
}
