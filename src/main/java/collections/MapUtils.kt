package collections

public fun <K, V> emptyMap(): Map<K, V> = kotlin.collections.emptyMap<K, V>()

public fun <K, V> Map<K, V>.getOrImplicitDefault(key: K): V = getValue(key)

/**
 * Puts all the given [pairs] into this mutable map.
 */
public fun <K, V> MutableMap<in K, in V>.putAll(pairs: Iterable<Pair<K, V>>) {
    // A later pair overwrites an earlier pair with the same key.
    pairs.forEach { (key, value) -> put(key, value) }
}

public fun <K, V> Iterable<Pair<K, V>>.toMap(): Map<K, V> {
    if (this is Collection) {
        return when (size) {
            0 -> emptyMap()
            // A one-pair collection becomes a one-entry map, and a list is read at index 0 without
            // an iterator.
            1 -> mapOf((if (this is List) this[0] else iterator().next()))
            else -> toMap(LinkedHashMap<K, V>(MapHelpers.mapCapacity(size)))
        }
    }
    // A plain iterable has no size, so its pairs are collected first and optimizeReadOnlyMap then
    // shrinks an empty or one-entry result.
    return toMap(LinkedHashMap<K, V>()).optimizeReadOnlyMap()
}

/**
 * Puts all key-value pairs of this collection into the [destination] map and returns it.
 */
public fun <K, V, M : MutableMap<in K, in V>> Iterable<Pair<K, V>>.toMap(destination: M): M {
    destination.putAll(this)
    return destination
}

/**
 * Returns a new read-only map with the entries of this map.
 */
public fun <K, V> Map<K, V>.toMap(): Map<K, V> {
    return when (size) {
        0 -> emptyMap()
        1 -> MapHelpers.toSingletonMap(this)
        else -> toMutableMap()
    }
}

/**
 * LinkedHashMap keeps the source map's iteration order.
 */
public fun <K, V> Map<K, V>.toMutableMap(): MutableMap<K, V> = LinkedHashMap(this)

/**
 * Optimizes read-only map depending on its logical size.
 * Empty maps are converted to [emptyMap].
 * Maps with one element are converted to appropriate one-element map.
 * Other maps are returned as-is.
 */
public fun <K, V> Map<K, V>.optimizeReadOnlyMap(): Map<K, V> = when (size) {
    0 -> emptyMap()
    1 -> MapHelpers.toSingletonMap(this)
    else -> this
}
