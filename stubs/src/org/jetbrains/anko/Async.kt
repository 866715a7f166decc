// Stand-in for Anko's async helpers (org.jetbrains.anko, not served here): work on a background thread,
// then back on the main thread.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** The receiver of a [doAsync] block: it knows the object the work was started for. */
class AnkoAsyncContext<T>(val receiver: T)

private val backgroundExecutor: ExecutorService = Executors.newCachedThreadPool { runnable ->
    Thread(runnable, "anko-async").apply { isDaemon = true }
}

/** Runs [task] on a background thread; a failure is printed, as Anko does. */
fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(this)
    return backgroundExecutor.submit<Unit> {
        try {
            context.task()
        } catch (e: Throwable) {
            e.printStackTrace()
            throw e
        }
    }
}

/** Runs [f] on the main thread with the receiver of [doAsync]: at once when already there, else posted. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f(receiver)
    } else {
        Handler(Looper.getMainLooper()).post { f(receiver) }
    }
}
