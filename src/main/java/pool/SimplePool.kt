package B

/**
 * A simple [e_2] implementation that can hold a fixed maximum number of objects. This pool
 * is not thread-safe.
 * @param T the pooled type
 */
open class f_2<T : Any>(maxSize: Int) : e_2<T> {
    private val a: Array<Any?>
    /**
     * Slots 0 until b hold pooled instances, and b is their count.
     */
    private var b = 0

    /**
     * Creates a new pool that can hold at most `maxSize` instances.
     *
     * @param maxSize the maximum number of instances that can be in the pool
     */
    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        a = arrayOfNulls(maxSize)
    }

    override fun b(): T? {
        if (b > 0) {
            val lastIndex = b - 1
            @Suppress("UNCHECKED_CAST")
            val element: T = a[lastIndex] as T
            // The slot is cleared so the pool keeps no reference to a handed-out instance.
            a[lastIndex] = null
            b--
            return element
        }
        return null
    }

    override fun a(instance: T): Boolean {
        // This is an identity check, so releasing the same instance twice throws
        // IllegalStateException.
        check(!c(instance)) { "Already in the pool!" }
        return if (b < a.size) {
            a[b] = instance
            b++
            true
        } else {
            // When the pool is full, the instance is rejected and the caller keeps it.
            false
        }
    }

    private fun c(instance: Any): Boolean {
        for (i in 0 until b) {
            if (a[i] === instance) {
                return true
            }
        }
        return false
    }
}
