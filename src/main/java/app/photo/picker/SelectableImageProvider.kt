/*
 * Binds one media entry into a picker grid cell and lets a tap add it to, or remove it from, a
 * selection list that all cells share. convert first draws the thumbnail or tint and the duration
 * label, then hides every selection widget. It then shows the checkbox, index label or badge
 * according to the config's previewOnClick and showIndex flags. Each tap handler edits the shared
 * list in place and redraws the other rows whose 1-based number shifts. pageSize caps the list,
 * and a cap of one swaps the old pick for the new one instead of refusing.
 */
package app.photo.picker

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.media.picker.PickerItem
import app.media.picker.R
import app.media.picker.model.MediaItem
import app.media.picker.model.PickerConfig
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIResHelper
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2

/**
 * Grid cell binder built on ThemeSelectAdapter, which supplies the selection list, config,
 * listener and selectedPosition used here.
 */
class SelectableImageProvider(
    parameter: PickerConfig,
    listener: PhotoSelectListener
) : ThemeSelectAdapter(parameter, listener, R.layout.item_selectable_image) {
    /**
     * Called for each bind, including recycled views, so every widget state below is set
     * explicitly rather than left from a previous item.
     */
    override fun convert(holder: BaseViewHolder, item: MediaItem) {
        val adapterPosition = getItemPosition(item)
        val imageView = holder.getView<QMUIRadiusImageView2>(R.id.image)
        // Type 3 entries load no image here and only get a tint, unless the tint attribute equals
        // the TYPE_THEME marker.
        if (item.type == 3) {
            if (source.audioTintAttr != PickerItem.TYPE_THEME)
                imageView.setColorFilter(QMUIResHelper.getAttrColor(context, source.audioTintAttr))
        } else {
            imageView.clearColorFilter()
            Glide.with(context).load(item.path).into(imageView)
        }
        // Types 2 and 3 show their duration text; all others get an empty label so a recycled cell
        // does not keep an old duration.
        if (item.type == 2 || item.type == 3) {
            holder.setText(R.id.numberText, item.durationText)
        } else holder.setText(R.id.numberText, "")
        val checkBox = holder.getView<CheckBox>(R.id.check)
        val clickArea = holder.getView<View>(R.id.clickArea)
        val badge = holder.getView<TextView>(R.id.badge)
        val indexText = holder.getView<TextView>(R.id.indexText)
        val stateIcon = holder.getView<ImageView>(R.id.stateIcon)
        // Hide all selection widgets first; the mode branches below turn on only the ones their
        // mode uses.
        checkBox.visibility = View.GONE
        clickArea.visibility = View.GONE
        checkBox.isChecked = items.contains(item)
        badge.visibility = View.GONE
        indexText.visibility = View.GONE
        // Selection number is the 1-based place in the list, so an item third in the list shows
        // "3" and an unselected item shows nothing.
        val index = items.indexOf(item)
        badge.text = if (index < 0) "" else (index + 1).toString()
        indexText.text = if (index < 0) "" else (index + 1).toString()

        // Gives the badge background a 1dp outline in the theme's selected colour.
        val backgroundDrawable = badge.background as GradientDrawable
        backgroundDrawable.setStroke(
            QMUIDisplayHelper.dp2px(context, 1), QMUIResHelper.getAttrColor(context, source.selectedColor)
        )
        badge.background = backgroundDrawable
        // Type 3 cells show a state icon that is marked selected only when this row is the
        // adapter's selectedPosition.
        if (item.type == 3) {
            stateIcon.visibility = View.VISIBLE
            if (selectedPosition == adapterPosition) {
                stateIcon.setImageResource(R.drawable.ic_selected)
            } else stateIcon.setImageResource(R.drawable.ic_unselected)
        } else stateIcon.visibility = View.GONE
        // With previewOnClick the image opens a preview, so selection moves to the index label or
        // the checkbox area.
        if (source.previewOnClick) {
            imageView.setOnClickListener {
                listener.onItemClick(imageView, item)
            }
            // showIndex mode: tapping the number label toggles selection.
            if (source.showIndex) {
                indexText.visibility = View.VISIBLE
                indexText.setOnClickListener {
                    if (items.contains(item)) {
                        val position = items.indexOf(item)
                        // Removing an item shifts every later pick down by one, so those rows are
                        // redrawn. For example, removing A from [A, B, C] makes B show 1 and C
                        // show 2.
                        items.removeAt(position)
                        for (i in position until items.size) {
                            notifyItemChanged(getItemPosition(items[i]))
                        }
                        indexText.text = ""
                    } else {
                        // Below the cap the item is appended and its number is the new list size.
                        // At a cap of one, the existing pick is replaced. Otherwise the listener
                        // is told the limit was hit.
                        when {
                            items.size < source.pageSize -> {
                                items.add(item) //将当前项加入已选择列表
                                indexText.text = items.size.toString()
                            }
                            // Reached only when the list already holds at least one item, so
                            // items[0] exists; its row is redrawn to clear its mark.
                            source.pageSize == 1 -> {
                                val lastPosition = getItemPosition(items[0])
                                items.clear()
                                items.add(item) //将当前项加入已选择列表
                                notifyItemChanged(lastPosition)
                                indexText.text = items.size.toString()
                            }
                            else -> listener.onLimitReached()
                        }
                    }
                }
            } else {
                // Without showIndex, a separate click area over the checkbox toggles selection.
                checkBox.visibility = View.VISIBLE
                clickArea.visibility = View.VISIBLE
                clickArea.setOnClickListener {
                    if (items.contains(item)) {
                        val position = items.indexOf(item)
                        items.removeAt(position) //将当前项从已选择列表移除
                        for (i in position until items.size) {
                            notifyItemChanged(getItemPosition(items[i]))
                        }
                        checkBox.isChecked = false
                    } else {
                        when {
                            items.size < source.pageSize -> {
                                items.add(item) //将当前项加入已选择列表
                                checkBox.isChecked = true
                            }
                            source.pageSize == 1 -> {
                                val lastPosition = getItemPosition(items[0])
                                items.clear()
                                items.add(item) //将当前项加入已选择列表
                                notifyItemChanged(lastPosition)
                                checkBox.isChecked = true
                            }
                            else -> listener.onLimitReached()
                        }
                    }
                }
            }

        } else {
            // Without preview, the badge appears only on selected items when showIndex is set;
            // otherwise the checkbox is shown.
            if (source.showIndex) {
                if (items.contains(item)) {
                    badge.visibility = View.VISIBLE
                } else badge.visibility = View.GONE
            } else checkBox.visibility = View.VISIBLE
            // In this mode, tapping the image itself toggles selection.
            imageView.setOnClickListener {
                if (items.contains(item)) {
                    val position = items.indexOf(item)
                    items.removeAt(position) //将当前项从已选择列表移除
                    for (i in position until items.size) {
                        notifyItemChanged(getItemPosition(items[i]))
                    }
                    checkBox.isChecked = false
                    // Hides the badge at once, since this row is not redrawn through
                    // notifyItemChanged.
                    badge.visibility = View.GONE
                } else {
                    when {
                        items.size < source.pageSize -> {
                            items.add(item) //将当前项加入已选择列表
                            checkBox.isChecked = true
                            //刷新badge索引
                            badge.text = items.size.toString()
                            //设定index数字显示
                            if (source.showIndex) {
                                badge.visibility = View.VISIBLE
                            }
                        }
                        // Single-pick swap: the previous row is redrawn, and this cell shows
                        // number 1.
                        source.pageSize == 1 -> {
                            val lastPosition = getItemPosition(items[0])
                            items.clear()
                            items.add(item) //将当前项加入已选择列表
                            notifyItemChanged(lastPosition)
                            checkBox.isChecked = true
                            badge.text = items.size.toString()
                            //设定index数字显示
                            if (source.showIndex) {
                                badge.visibility = View.VISIBLE
                            }
                        }
                        else -> listener.onLimitReached()
                    }
                }
            }
        }

    }
}
