package B

/**
 * A pool of reusable instances.
 * @param T the pooled type
 */
interface e_2<T : Any> {
    /**
     * Takes an instance out of the pool, or null when the pool is empty.
     */
    fun b(): T?

    /**
     * Puts [instance] back into the pool; false when the pool is full.
     */
    fun a(instance: T): Boolean
}
