/*
 * Binds one media entry into a picker list row and lets the user toggle it in and out of an
 * ordered selection held in the inherited items list. convert fills the thumbnail, name and an
 * info line, then resets the row's selection widgets and shows either a numbered index badge or a
 * checkbox, according to the flags on source. The click handlers it installs change items, whose
 * order gives the shown numbers, and call notifyItemChanged on rows whose number moves. Preview
 * taps and hits on the selection cap go out through PhotoSelectListener.
 */
package app.photo.picker

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.media.picker.PickerItem
import app.media.picker.R
import app.media.picker.model.MediaItem
import app.media.picker.model.PickerConfig
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.qmuiteam.qmui.util.QMUIResHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The config and listener go straight to ThemeSelectAdapter together with the row layout; the
 * handlers below read the config as source and call the listener.
 */
class PhotoPickerAdapter(parameter: PickerConfig, listener: PhotoSelectListener) :
    ThemeSelectAdapter(parameter, listener, R.layout.item_media_picker) {

    /**
     * Renders the added-date part of the info line as year.month.day; it is shared by every bind
     * of this adapter.
     */
    @JvmField
    val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)

    /**
     * Runs for each row bind, so every view state and click listener set here must be set on each
     * call, because holders are recycled between items.
     */
    override fun convert(holder: BaseViewHolder, item: MediaItem) {
        val thumbnail = holder.getView<QMUIRadiusImageView2>(R.id.image)
        // Items of type 3 get no image load, only a tint, and only when source.audioTintAttr
        // differs from PickerItem.TYPE_THEME; the filter is cleared first on other items so that a
        // tint left on a recycled view does not stay.
        thumbnail.let { view ->
            if (item.type == 3) {
                if (source.audioTintAttr != PickerItem.TYPE_THEME) {
                    view.setColorFilter(
                        QMUIResHelper.getAttrColor(context, source.audioTintAttr)
                    )
                }
            } else {
                view.clearColorFilter()
                Glide.with(context).load(item.path).into(view)
            }
        }

        holder.setText(R.id.nameText, item.name)

        val info = StringBuffer()
        // Types 2 and 3 start the line with their duration text; other types start with
        // orderIndex, "x" and selectCount, so orderIndex 3 and selectCount 2 give "3x2", followed
        // by the date and size, separated by double tabs.
        if (item.type == 2 || item.type == 3) {
            info.append(item.durationText)
            info.append("\t\t")
        } else {
            info.append(item.orderIndex)
            info.append("x")
            info.append(item.selectCount)
            info.append("\t\t")
        }
        //日期
        info.append(dateFormat.format(Date(item.dateAdded)))
        info.append("\t\t")
        info.append(item.sizeText)
        holder.setText(R.id.numberText, info.toString())

        holder.getView<ConstraintLayout>(R.id.itemLayout).let { layout ->

            holder.getView<CheckBox>(R.id.check).let { checkBox ->

                holder.getView<View>(R.id.clickArea).let { v ->

                    holder.getView<TextView>(R.id.indexText).let { tv ->

                        holder.getView<ImageView>(R.id.stateIcon).let { imgV ->

                            if (source.darkStyle) {
                                //设置文本色彩和多选按钮
                                holder.setTextColor(R.id.nameText, Color.WHITE)
                                checkBox.buttonTintList = ColorStateList.valueOf(Color.WHITE)
                                tv.setBackgroundResource(
                                    R.drawable.bg_picker_count
                                )
                            }

                            // Hides the checkbox, click area and index badge on every bind; the
                            // branches below show only the widgets the current mode uses.
                            checkBox.visibility = View.GONE
                            v.visibility = View.GONE
                            checkBox.isChecked = items.contains(item)

                            tv.visibility = View.GONE
                            // The badge shows the one-based place in the selection, so the third
                            // selected item reads "3"; unselected items get an empty badge.
                            val index = items.indexOf(item)
                            if (index < 0) tv.text = "" else tv.text = (index + 1).toString()

                            //根据不同文件类型，设置显示状态
                            if (item.type == 3) {
                                imgV.visibility = View.VISIBLE
                                // The icon shows the selected state when this row's adapter
                                // position equals selectedPosition.
                                if (selectedPosition == getItemPosition(item)) {
                                    //处在已选状态
                                    imgV.setImageResource(R.drawable.ic_selected)
                                } else {
                                    imgV.setImageResource(R.drawable.ic_unselected)
                                }
                            } else {
                                imgV.visibility = View.GONE
                            }

                            // In preview mode a tap on the whole row goes to onItemClick with the
                            // thumbnail view, and toggling moves to the index badge or to the
                            // separate click area.
                            if (source.previewOnClick) {
                                layout.setOnClickListener {
                                    listener.onItemClick(thumbnail, item)
                                }

                                if (source.showIndex) {
                                    tv.visibility = View.VISIBLE
                                    tv.setOnClickListener {
                                        // The toggle removes the item if it is already selected,
                                        // else adds it while the selection is below
                                        // source.pageSize.
                                        if (items.contains(item)) {
                                            val position = items.indexOf(item)
                                            items.removeAt(position)
                                            val count = items.size
                                            //更新位于removeItem之下的序号
                                            for (i in position until count) {
                                                // Removing shifts every later entry down one place,
                                                // so with [A, B, C] and A removed, the rows of B and
                                                // C are rebound to show 1 and 2.
                                                notifyItemChanged(getItemPosition(items[i]))
                                            }
                                            tv.text = ""
                                        } else {
                                            if (items.size < source.pageSize) {
                                                items.add(item)
                                                tv.text = items.size.toString()
                                            } else {
                                                // With a cap of one, a new pick replaces the old
                                                // one, and the old row is refreshed so that it drops
                                                // its mark; with a larger cap, such as 9, a tenth
                                                // pick only calls onLimitReached.
                                                if (source.pageSize == 1) {
                                                    val position = getItemPosition(items[0])
                                                    items.clear()
                                                    items.add(item)
                                                    notifyItemChanged(position)
                                                    tv.text = items.size.toString()
                                                } else {
                                                    listener.onLimitReached()
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    checkBox.visibility = View.VISIBLE
                                    v.visibility = View.VISIBLE
                                    v.setOnClickListener {
                                        // Same toggle as the badge handler, but it drives the
                                        // checkbox rather than the badge text.
                                        if (items.contains(item)) {
                                            val position = items.indexOf(item)
                                            items.removeAt(position)
                                            val count = items.size
                                            for (i in position until count) {
                                                notifyItemChanged(getItemPosition(items[i]))
                                            }
                                            checkBox.isChecked = false
                                        } else {
                                            if (items.size < source.pageSize) {
                                                items.add(item)
                                                checkBox.isChecked = true
                                            } else {
                                                if (source.pageSize == 1) {
                                                    val position = getItemPosition(items[0])
                                                    items.clear()
                                                    items.add(item)
                                                    notifyItemChanged(position)
                                                    checkBox.isChecked = true
                                                } else {
                                                    listener.onLimitReached()
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Without preview, the whole row toggles the selection and updates
                                // the checkbox and the badge together, so the one that is hidden
                                // stays in step.
                                if (source.showIndex) {
                                    tv.visibility = View.VISIBLE
                                } else {
                                    checkBox.visibility = View.VISIBLE
                                }

                                layout.setOnClickListener {
                                    // Removal, the cap check and single-pick replacement follow
                                    // the same rules as the preview-mode handlers above.
                                    if (items.contains(item)) {
                                        val position = items.indexOf(item)
                                        items.removeAt(position)
                                        val count = items.size
                                        for (i in position until count) {
                                            notifyItemChanged(getItemPosition(items[i]))
                                        }
                                        checkBox.isChecked = false
                                        tv.text = ""
                                    } else {
                                        if (items.size < source.pageSize) {
                                            items.add(item)
                                            checkBox.isChecked = true
                                            tv.text = items.size.toString()
                                        } else {
                                            if (source.pageSize == 1) {
                                                val position = getItemPosition(items[0])
                                                items.clear()
                                                items.add(item)
                                                notifyItemChanged(position)
                                                checkBox.isChecked = true
                                                tv.text = items.size.toString()
                                            } else {
                                                listener.onLimitReached()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
