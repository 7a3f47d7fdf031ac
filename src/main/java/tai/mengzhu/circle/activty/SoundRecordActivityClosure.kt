/*
 * Shared stateless dialog listener: any button click just dismisses the QMUI dialog, whatever its
 * index.
 */
package tai.mengzhu.circle.activty

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

object SoundRecordActivityClosure : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, which: Int) {
        dialog.dismiss()
    }
}
