/*
 * Checks small helpers: a pool's order and limits, a typed null array and a range bound, map
 * builders that keep later values and copy their source, and a main-thread handler and dispatcher
 * under Robolectric.
 */
package app.mainthread

import android.os.Looper
import android.os.Message
import collections.arrayOfNulls
import collections.copyOfRangeToIndexCheck
import collections.getOrImplicitDefault
import collections.toMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pool.SimplePool

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    @Test
    fun poolHandsBackLastReleasedFirstRefusesPastItsSizeAndASecondRelease() {
        // A pool of size 2 holds at most two released objects.
        val pool = SimplePool<Any>(2)
        val (x, y, z) = List(3) { Any() }
        assertNull(pool.acquire())
        assertTrue(pool.release(x))
        assertTrue(pool.release(y))
        // The pool is full with x and y, so z is refused with false.
        assertFalse(pool.release(z))
        // Releasing y while the pool already holds it throws rather than storing it twice.
        assertThrows(IllegalStateException::class.java) { pool.release(y) }
        // Objects come back last released first: y, then x, then null once the pool is empty.
        assertSame(y, pool.acquire())
        assertSame(x, pool.acquire())
        assertNull(pool.acquire())
    }

    @Test
    fun arrayKeepsItsComponentTypeAndBoundIsChecked() {
        // The array argument gives the component type, so the result is a String array of size 3.
        val array = arrayOfNulls(arrayOf("uno"), 3)
        assertEquals(String::class.java, array.javaClass.componentType)
        assertEquals(3, array.size)
        // A toIndex equal to the size passes; one past it throws.
        copyOfRangeToIndexCheck(3, 3)
        assertThrows(IndexOutOfBoundsException::class.java) { copyOfRangeToIndexCheck(4, 3) }
    }

    @Test
    fun mapBuildersKeepLaterPairsAndCopy() {
        assertEquals(emptyMap<String, Int>(), emptyList<Pair<String, Int>>().toMap())
        assertEquals(mapOf("a" to 1), listOf("a" to 1).toMap())
        val many = listOf("a" to 1, "b" to 2, "a" to 3).toMap()
        // The duplicate key takes the later value 3 but keeps its first place in key order.
        assertEquals(mapOf("a" to 3, "b" to 2), many)
        assertEquals(listOf("a", "b"), many.keys.toList())
        assertEquals(mapOf("a" to 1), sequenceOf("a" to 1).asIterable().toMap())
        assertEquals(mapOf("a" to 1, "b" to 2), sequenceOf("a" to 1, "b" to 2).asIterable().toMap())

        for (source in listOf(mutableMapOf("a" to 1), mutableMapOf("a" to 1, "b" to 2))) {
            val expected = HashMap(source)
            val copy = source.toMap()
            // Changing the source after copying must leave the copy as it was.
            source["c"] = 3
            assertEquals(expected, copy)
        }
        assertEquals(2, many.getOrImplicitDefault("b"))
        assertThrows(NoSuchElementException::class.java) { many.getOrImplicitDefault("z") }
    }

    @Test
    fun handlerIsAsynchronousAndDispatcherRunsOnTheMainLooper() {
        val handler = MainThreadHandler.createHandler(Looper.getMainLooper(), true)
        val message = Message.obtain(handler)
        handler.sendMessage(message)
        assertTrue(message.isAsynchronous)

        var thread: Thread? = null
        CoroutineScope(MainThreadHandler.mainDispatcher!!).launch { thread = Thread.currentThread() }
        // Robolectric's main looper is paused, so the block has not run until idle() drains it.
        assertNull(thread)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Looper.getMainLooper().thread, thread)
    }
}
