/*
 * Orders files newest first by comparing second's lastModified time against first's.
 */
package app.files

import java.io.File
import java.util.Comparator

object LastModifiedComparator : Comparator<File> {
	override fun compare(first: File, second: File): Int {
		return second.lastModified().compareTo(first.lastModified())
	}
}
