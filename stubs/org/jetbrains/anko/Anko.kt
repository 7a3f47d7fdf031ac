// Replacement for the parts of anko (org.jetbrains.anko, not served) that the app calls: startActivity and toast.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import java.io.Serializable

/**
 * Puts each pair in the intent's extras, with fewer typed extras than Anko: a Double or Float goes
 * in as Serializable, and other unlisted types throw IllegalArgumentException.
 */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    val extras = Bundle()
    for ((key, value) in params) {
        when (value) {
            null -> extras.putString(key, null)
            is Parcelable -> extras.putParcelable(key, value)
            is String -> extras.putString(key, value)
            is Int -> extras.putInt(key, value)
            is Long -> extras.putLong(key, value)
            is Boolean -> extras.putBoolean(key, value)
            is Serializable -> extras.putSerializable(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
        }
    }
    intent.putExtras(extras)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

fun Context.toast(message: CharSequence): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
