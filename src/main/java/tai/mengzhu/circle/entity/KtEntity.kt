/*
 * Adds a launcher that runs suspend work on the IO dispatcher within the receiver's scope.
 */
package tai.mengzhu.circle.entity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * io 线程协程
 */
fun CoroutineScope.launchIO(block: suspend () -> Unit): Job = launch(Dispatchers.IO) {
    block()
}
