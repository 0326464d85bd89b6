package F2

@Suppress("UNCHECKED_CAST")
public fun <K, V> h(): Map<K, V> = emptyMap<K, V>()

public fun <K, V> Map<K, V>.i(key: K): V = getValue(key)

/**
 * Puts all the given [pairs] into this mutable map.
 */
public fun <K, V> MutableMap<in K, in V>.k(pairs: Iterable<Pair<K, V>>) {
    // A later pair overwrites an earlier pair with the same key.
    pairs.forEach { (key, value) -> put(key, value) }
}

public fun <K, V> Iterable<Pair<K, V>>.l(): Map<K, V> {
    if (this is Collection) {
        return when (size) {
            0 -> h()
            // A one-pair collection becomes a one-entry map, and a list is read at index 0 without
            // an iterator.
            1 -> mapOf((if (this is List) this[0] else iterator().next()))
            else -> m(LinkedHashMap<K, V>(H_2.e(size)))
        }
    }
    // A plain iterable has no size, so its pairs are collected first and j then shrinks an empty
    // or one-entry result.
    return m(LinkedHashMap<K, V>()).j()
}

/**
 * Puts all key-value pairs of this collection into the [destination] map and returns it.
 */
public fun <K, V, M : MutableMap<in K, in V>> Iterable<Pair<K, V>>.m(destination: M): M {
    destination.k(this)
    return destination
}

/**
 * Returns a new read-only map with the entries of this map.
 */
public fun <K, V> Map<K, V>.n(): Map<K, V> {
    return when (size) {
        0 -> h()
        1 -> H_2.g(this)
        else -> o()
    }
}

/**
 * LinkedHashMap keeps the source map's iteration order.
 */
public fun <K, V> Map<K, V>.o(): MutableMap<K, V> = LinkedHashMap(this)

/**
 * Optimizes read-only map depending on its logical size.
 * Empty maps are converted to [h].
 * Maps with one element are converted to appropriate one-element map.
 * Other maps are returned as-is.
 */
public fun <K, V> Map<K, V>.j(): Map<K, V> = when (size) {
    0 -> h()
    1 -> H_2.g(this)
    else -> this
}
