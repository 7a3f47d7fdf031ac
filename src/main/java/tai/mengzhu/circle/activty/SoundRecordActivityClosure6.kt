/*
 * Singleton QMUI action listener that closes its dialog on click, ignoring which button fired.
 */
package tai.mengzhu.circle.activty

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

object SoundRecordActivityClosure6 : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, which: Int) {
        dialog.dismiss()
    }
}
