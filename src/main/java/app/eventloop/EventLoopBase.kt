@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.eventloop

import kotlinx.coroutines.internal.ArrayQueue

/**
 * Dispatcher base that counts its uses and keeps a queue of tasks
 * which are run one by one by [processNextEvent].
 */
abstract class EventLoopBase : TaskDispatcher() {
    /**
     * Use count: unconfined uses are counted in the upper 32 bits, the others in the lower bits.
     */
    var useCount = 0L
    var isShutdown = false

    var queue: ArrayQueue<EventTask<*>>? = null

    /**
     * This is false when there is no queue or it is empty.
     */
    fun processNextEvent() = queue?.removeFirstOrNull()?.run() != null

    /**
     * The queue is created on the first enqueue.
     */
    fun enqueue(task: EventTask<*>) {
        (queue ?: ArrayQueue<EventTask<*>>().also { queue = it }).addLast(task)
    }

    open fun shutdown() {}

    /**
     * Increments [useCount].
     */
    fun incrementUseCount(unconfined: Boolean) {
        // One unconfined use adds 4294967296 (1 shl 32). Any other use adds 1.
        useCount += if (unconfined) (1L shl 32) else 1
        if (!unconfined) isShutdown = true
    }

    /**
     * Decrements [useCount] and shuts down once it is no longer positive.
     */
    fun decrementUseCount(unconfined: Boolean = true) {
        // This removes the unit that incrementUseCount added for the same kind of use, and
        // shutdown runs if isShutdown is set.
        useCount -= if (unconfined) (1L shl 32) else 1
        if (useCount > 0) return
        if (isShutdown) shutdown()
    }
}
