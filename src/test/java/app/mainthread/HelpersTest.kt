package app.mainthread

import B.f_2
import F2.a
import F2.b
import F2.i
import F2.l
import F2.n
import android.os.Looper
import android.os.Message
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

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    @Test
    fun poolHandsBackLastReleasedFirstRefusesPastItsSizeAndASecondRelease() {
        val pool = f_2<Any>(2)
        val (x, y, z) = List(3) { Any() }
        assertNull(pool.b())
        assertTrue(pool.a(x))
        assertTrue(pool.a(y))
        assertFalse(pool.a(z))
        assertThrows(IllegalStateException::class.java) { pool.a(y) }
        assertSame(y, pool.b())
        assertSame(x, pool.b())
        assertNull(pool.b())
    }

    @Test
    fun arrayKeepsItsComponentTypeAndBoundIsChecked() {
        val array = a(arrayOf("uno"), 3)
        assertEquals(String::class.java, array.javaClass.componentType)
        assertEquals(3, array.size)
        b(3, 3)
        assertThrows(IndexOutOfBoundsException::class.java) { b(4, 3) }
    }

    @Test
    fun mapBuildersKeepLaterPairsAndCopy() {
        assertEquals(emptyMap<String, Int>(), emptyList<Pair<String, Int>>().l())
        assertEquals(mapOf("a" to 1), listOf("a" to 1).l())
        val many = listOf("a" to 1, "b" to 2, "a" to 3).l()
        assertEquals(mapOf("a" to 3, "b" to 2), many)
        assertEquals(listOf("a", "b"), many.keys.toList())
        assertEquals(mapOf("a" to 1), sequenceOf("a" to 1).asIterable().l())
        assertEquals(mapOf("a" to 1, "b" to 2), sequenceOf("a" to 1, "b" to 2).asIterable().l())

        for (source in listOf(mutableMapOf("a" to 1), mutableMapOf("a" to 1, "b" to 2))) {
            val expected = source.toMap()
            val copy = source.n()
            source["c"] = 3
            assertEquals(expected, copy)
        }
        assertEquals(2, many.i("b"))
        assertThrows(NoSuchElementException::class.java) { many.i("z") }
    }

    @Test
    fun handlerIsAsynchronousAndDispatcherRunsOnTheMainLooper() {
        val handler = MainThreadHandler.createHandler(Looper.getMainLooper(), true)
        val message = Message.obtain(handler)
        handler.sendMessage(message)
        assertTrue(message.isAsynchronous)

        var thread: Thread? = null
        CoroutineScope(MainThreadHandler.mainDispatcher!!).launch { thread = Thread.currentThread() }
        assertNull(thread)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Looper.getMainLooper().thread, thread)
    }
}
