package runtime.support.arrays

val EMPTY_ARRAY = emptyArray<Any?>()

/**
 * Fills the given array when it is large enough, otherwise allocates one of the same component
 * type.
 */
fun collectionToArray(collection: Collection<*>, array: Array<out Any?>): Array<out Any?> {
  @Suppress("NAME_SHADOWING")
  val array: Array<Any?> = array as Array<Any?>
  val size = collection.size
  if (size == 0) {
    if (array.isNotEmpty()) array[0] = null
    return array
  }
  val iterator = collection.iterator()
  // Size and iteration can disagree if the collection changes meanwhile.
  if (!iterator.hasNext()) {
    if (array.isNotEmpty()) array[0] = null
    return array
  }
  var result: Array<Any?> = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
  var i = 0

  while (true) {
    result[i++] = iterator.next()
    // check if there are more elements expected
    // if our size estimate is exhausted
    if (i >= result.size) {
      // return result if there are no more elements
      if (!iterator.hasNext()) {
        @Suppress("UNCHECKED_CAST")
        return result
      }

      // check if can allocate new array with the size slightly greater to the old one
      var newSize = (3 * i + 1).ushr(1)
      // On overflow newSize is not above i, so growth is capped.
      if (newSize <= i) {
        // check if we can allocate bigger array
        if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
        newSize = Int.MAX_VALUE - 2
      }
      result = result.copyOf(newSize)
    } else if (!iterator.hasNext()) {
      // A caller's array with room left gets null after the last element; others are trimmed to i.
      if (result === array) {
        array[i] = null
        @Suppress("UNCHECKED_CAST")
        return array
      }
      @Suppress("UNCHECKED_CAST")
      return result.copyOf(i)
    }
  }
}
