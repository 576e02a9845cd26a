/*
 * Reports end of input on every read, so readers get no bytes.
 */
package app.stream.callbacks

import java.io.InputStream

/**
 * Stands for a fetch that found no video: it holds no bytes.
 */
class ErrorStream : InputStream() {
  override fun read(): Int = -1
}
