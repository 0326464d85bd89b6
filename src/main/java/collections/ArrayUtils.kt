package collections

/**
 * Creates an array of [size] nulls with the same component type as [reference].
 */
public fun <T> arrayOfNulls(reference: Array<T>, size: Int): Array<T> {
    // Reflection creates the array with the reference's runtime component type, so the cast holds.
    @Suppress("UNCHECKED_CAST")
    return java.lang.reflect.Array.newInstance(
        reference.javaClass.componentType,
        size
    ) as Array<T>
}

public fun copyOfRangeToIndexCheck(toIndex: kotlin.Int, size: kotlin.Int) {
    // toIndex equal to size is allowed because the end bound is exclusive.
    if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
}
