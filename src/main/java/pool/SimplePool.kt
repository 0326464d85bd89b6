package pool

import androidx.core.util.Pools

/**
 * A simple [Pools.Pool] implementation that can hold a fixed maximum number of objects. This pool
 * is not thread-safe.
 * @param T the pooled type
 */
open class SimplePool<T : Any>(maxSize: Int) : Pools.Pool<T> {
    /**
     * Typed Any? because an array of T cannot be created here. Elements are cast back to T in
     * acquire.
     */
    private val pool: Array<Any?>
    /**
     * Slots 0 until poolSize hold pooled instances, and poolSize is their count.
     */
    private var poolSize = 0

    /**
     * Creates a new pool that can hold at most `maxSize` instances.
     *
     * @param maxSize the maximum number of instances that can be in the pool
     */
    init {
        // A maxSize of 0 or less throws IllegalArgumentException.
        require(maxSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxSize)
    }

    override fun acquire(): T? {
        // The last released instance comes out first, so the pool behaves as a stack.
        if (poolSize > 0) {
            val lastIndex = poolSize - 1
            @Suppress("UNCHECKED_CAST")
            val element: T = pool[lastIndex] as T
            // The slot is cleared so the pool keeps no reference to a handed-out instance.
            pool[lastIndex] = null
            poolSize--
            return element
        }
        return null
    }

    override fun release(instance: T): Boolean {
        // This is an identity check, so releasing the same instance twice throws
        // IllegalStateException.
        check(!isInPool(instance)) { "Already in the pool!" }
        return if (poolSize < pool.size) {
            pool[poolSize] = instance
            poolSize++
            true
        } else {
            // When the pool is full, the instance is rejected and the caller keeps it.
            false
        }
    }

    private fun isInPool(instance: Any): Boolean {
        // Only filled slots are scanned, so each release costs one pass over poolSize entries.
        for (i in 0 until poolSize) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }
}
