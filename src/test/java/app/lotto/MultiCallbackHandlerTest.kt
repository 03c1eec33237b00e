/*
 * Checks MultiCallbackHandler when it is built around one of several collaborators: a StoreAction,
 * a HashMap of Metadata sets, a CountDownLatch, a ConnectorHandle, an SQLiteDatabase or a
 * TransportImpl. Each test builds a fresh handler, calls the one method that uses that
 * collaborator, and then inspects the collaborator. Robolectric supplies MatrixCursor, Bundle and
 * an in-memory SQLiteDatabase on the JVM.
 */
package app.lotto

import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import com.google.android.gms.tasks.Tasks
import connector.ConnectorHandle
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import persistence.EventStore.Metadata
import persistence.StoreAction
import runtime.TransportImpl
import transport.Priority

@RunWith(RobolectricTestRunner::class)
class MultiCallbackHandlerTest {
    @Test
    fun executeReturnsStoreActionResult() {
        assertEquals("done", MultiCallbackHandler(StoreAction { "done" }).execute())
    }

    @Test
    fun applyGroupsRowsByIdCountingDuplicatesOnce() {
        // The first two rows are identical, so the sets must keep one copy: id 1 ends with {a=x,
        // b=y} and id 2 with {a=x}.
        val cursor = MatrixCursor(arrayOf("id", "key", "value"))
        cursor.addRow(arrayOf<Any>(1L, "a", "x"))
        cursor.addRow(arrayOf<Any>(1L, "a", "x"))
        cursor.addRow(arrayOf<Any>(1L, "b", "y"))
        cursor.addRow(arrayOf<Any>(2L, "a", "x"))
        val map = HashMap<Long, Set<Metadata>>()
        assertNull(MultiCallbackHandler(map).apply(cursor))
        val expected = mapOf(1L to setOf(Metadata("a", "x"), Metadata("b", "y")), 2L to setOf(Metadata("a", "x")))
        assertEquals(expected, map)
        // apply is expected to read the cursor to its end and to leave closing it to the caller.
        assertTrue(cursor.isAfterLast)
        cursor.close()
    }

    @Test
    fun thenCountsDownOncePerCompletedTask() {
        // The count starts at 3, and each then call counts down one whether its task succeeded or
        // failed, giving 2 and then 1.
        val latch = CountDownLatch(3)
        val handler = MultiCallbackHandler(latch)
        assertNull(handler.then(Tasks.forResult("ok")))
        assertEquals(2L, latch.count)
        handler.then(Tasks.forException<String>(IllegalStateException()))
        assertEquals(1L, latch.count)
    }

    @Test
    fun onBundleHandsBundleToListener() {
        val received = mutableListOf<Bundle>()
        val bundle = Bundle()
        MultiCallbackHandler(ConnectorHandle { received.add(it) }).onBundle(bundle)
        assertSame(bundle, received.single())
    }

    @Test
    fun startTransactionBeginsTransaction() {
        // A null path gives an in-memory database; the transaction the handler opens is ended
        // below before closing.
        val db = SQLiteDatabase.create(null)
        assertNull(MultiCallbackHandler(db).startTransaction())
        assertTrue(db.inTransaction())
        db.endTransaction()
        db.close()
    }

    @Test
    fun saveBytesSchedulesDefaultPriorityEventsInOrder() {
        val transport = TransportImpl()
        val first = byteArrayOf(1)
        val second = byteArrayOf(2)
        MultiCallbackHandler(transport).saveBytes(first)
        // Two handlers share one transport, so its events list must hold both payloads in call
        // order.
        MultiCallbackHandler(transport).saveBytes(second)
        assertEquals(listOf(first, second), transport.events.map { it.payload })
        assertTrue(transport.events.all { it.priority == Priority.DEFAULT })
        assertTrue(transport.callbacks.all { it.isScheduled })
    }
}
