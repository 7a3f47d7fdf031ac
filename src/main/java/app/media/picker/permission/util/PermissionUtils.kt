/*
 * Checks runtime permissions and, when any is missing, shows the message as a toast and adds a
 * headless RequestFragment that asks the system and reports back to the callback; the fragment
 * removes itself once it has an answer.
 */
package app.media.picker.permission.util

import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Asks for runtime permissions; the callback's onGranted runs once all of them are held. */
object PermissionUtils {

    interface Callback {
        fun onGranted()

        fun onDenied() {}
    }

    @JvmStatic
    fun requestPermissions(activity: FragmentActivity, message: String, callback: Callback, vararg permissions: String) {
        // With every permission held, or with none given (all() over nothing is true), onGranted
        // runs at once and no fragment is added.
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            callback.onGranted()
            return
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        activity.supportFragmentManager.beginTransaction()
            .add(RequestFragment(callback, arrayOf(*permissions)), "permission_request")
            .commitAllowingStateLoss()
    }

    /** Holds the system request for the activity and hands its answer to the callback. */
    class RequestFragment(private val callback: Callback?, private val permissions: Array<String>) : Fragment() {
        /**
         * Used when the system recreates the fragment; it then has no callback, so onCreate only
         * removes it.
         */
        constructor() : this(null, emptyArray())

        /**
         * Registered during construction, since registerForActivityResult must run before the
         * fragment is created; onGranted needs every answer granted.
         */
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result.values.all { it }) callback?.onGranted() else callback?.onDenied()
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (callback == null) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            } else {
                launcher.launch(permissions)
            }
        }
    }
}
