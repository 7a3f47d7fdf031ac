package tai.mengzhu.circle.activty

import ads.sdk.core.ResIds
import android.view.View
import tai.mengzhu.circle.view.CropView1

class MergeActivityClosure(val view: View): Runnable {

    override fun run() {
        view.findViewById<CropView1>(ResIds.cropView).initCutRange()
    }

}
