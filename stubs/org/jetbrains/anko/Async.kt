// Stand-in for the anko library's doAsync: runs the task on a background thread.
package org.jetbrains.anko

import java.util.concurrent.Executors
import java.util.concurrent.Future

private val executor = Executors.newCachedThreadPool()

/**
 * Unlike anko, which prints a failing task's stack trace, this stub leaves the exception in the
 * Future.
 */
fun <T> T.doAsync(task: T.() -> Unit): Future<Unit> = executor.submit<Unit> { task() }
