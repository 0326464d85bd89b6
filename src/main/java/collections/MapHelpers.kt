package collections

import java.util.Collections

/**
 * Map helpers that the standard library keeps to itself.
 */
object MapHelpers {
    /**
     * The initial capacity for a hash map that holds [expectedSize] entries without rehashing at
     * the default load factor of 0.75.
     */
    fun mapCapacity(expectedSize: Int): Int = when {
        // Small sizes get one spare slot, so 2 gives 3.
        expectedSize < 3 -> expectedSize + 1
        // For example, 12 gives 12 / 0.75 + 1 = 17. Sizes from 2^30 up take Int.MAX_VALUE, because
        // the division would overflow Int.
        expectedSize < (1 shl 30) -> ((expectedSize / 0.75f) + 1.0f).toInt()
        else -> Int.MAX_VALUE
    }

    /**
     * A read-only one-entry copy of [map], which must hold exactly one entry.
     */
    fun <K, V> toSingletonMap(map: Map<K, V>): Map<K, V> =
        map.entries.first().let { Collections.singletonMap(it.key, it.value) }
}
