package tai.mengzhu.circle.activty

import app.res.styles.widget.dialog.AppDialog
import app.res.styles.widget.dialog.DialogActions

object VoiceChangerActivityClosure2 : DialogActions.OnDialogClick {
    override fun onClick(dialog: AppDialog, which: Int) {
        dialog.dismiss()
    }
}
