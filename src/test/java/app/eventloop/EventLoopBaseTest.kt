/*
 * Checks three things. EventLoopBase runs queued tasks one per call in queue order, and its use
 * count keeps flagged and unflagged counts apart and shuts down only when the unflagged count runs
 * out. createHandler yields a handler whose messages are asynchronous.
 */
package app.eventloop

import android.os.Looper
import android.os.Message
import app.mainthread.createHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventLoopBaseTest {
    class Loop : EventLoopBase() {
        var shutdowns = 0
        /**
         * Counts shutdown calls instead of stopping anything, so the test can assert when they
         * happen.
         */
        override fun shutdown() { shutdowns++ }
    }

    class Task(val log: MutableList<String>, val name: String) : EventTask<String>() {
        override fun run() { log += name }
    }

    @Test
    fun tasksRunOneByOneInOrder() {
        val loop = Loop()
        val log = mutableListOf<String>()
        // An empty queue runs nothing and reports false.
        assertFalse(loop.processNextEvent())
        loop.enqueue(Task(log, "a"))
        loop.enqueue(Task(log, "b"))
        assertTrue(loop.processNextEvent())
        assertEquals(listOf("a"), log)
        assertTrue(loop.processNextEvent())
        assertFalse(loop.processNextEvent())
        assertEquals(listOf("a", "b"), log)
    }

    @Test
    fun useCountsShutDownOnlyWhenFlaggedAndNoLongerPositive() {
        val loop = Loop()
        loop.incrementUseCount(true)
        loop.incrementUseCount(true)
        // Flagged increments count above bit 32, so two of them give 2 shl 32 while the low 32
        // bits stay 0.
        assertEquals(2L shl 32, loop.useCount)
        loop.decrementUseCount()
        loop.decrementUseCount()
        assertEquals(0L, loop.useCount)
        assertEquals(0, loop.shutdowns)
        loop.incrementUseCount(false)
        loop.incrementUseCount(false)
        assertTrue(loop.isShutdown)
        // The two unflagged increments left 2 in the low bits; the first decrement brings it to 1
        // without shutdown, and the second reaches 0 and shuts down exactly once.
        loop.decrementUseCount(false)
        assertEquals(1L, loop.useCount)
        assertEquals(0, loop.shutdowns)
        loop.decrementUseCount(false)
        assertEquals(1, loop.shutdowns)
    }

    @Test
    fun createHandlerGivesAnAsynchronousHandlerOnTheLooper() {
        val handler = createHandler(Looper.getMainLooper())
        assertEquals(Looper.getMainLooper(), handler.looper)
        val message = Message.obtain()
        handler.sendMessage(message)
        assertTrue(message.isAsynchronous)
    }
}
