/*
 * Reads, writes and deletes plain text files under the app's cache directory. Each function
 * catches any Exception, logs it at debug level, and returns normally instead of throwing.
 */
package com.zenvitec.buzzad.benefit.core.utils

import android.content.Context
import com.zenvitec.lib.BuzzLog
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.InputStreamReader
import java.io.Writer

object FileUtils {

  fun clearCacheDir(context: Context) {
    try {
      val cacheDir = context.cacheDir
      // Removes the cache directory itself along with everything inside it.
      cacheDir.deleteRecursively()
    } catch (e: Exception) {
      BuzzLog.d("FileUtils", "clearCacheDir failed: $e")
    }
  }

  /**
   * Returns an empty string when the file is missing and when reading fails, so callers cannot
   * tell either case from an empty file.
   */
  fun readCache(context: Context, filename: String): String {
    return try {
      val file = File(context.cacheDir, filename)
      if (!file.exists())
        return ""
      val stream = FileInputStream(file)
      // Reads the whole file into memory as UTF-8; use closes the reader chain and the stream
      // under it.
      val text = BufferedReader(InputStreamReader(stream, Charsets.UTF_8), 8192).use { it.readText() }
      stream.close()
      text
    } catch (e: Exception) {
      BuzzLog.d("FileUtils", "Failed to read cache: $e")
      ""
    }
  }

  fun writeCache(context: Context, filename: String, content: String) {
    try {
      val file = File(context.cacheDir, filename)
      if (!file.exists()) {
        file.createNewFile()
      }
      // FileWriter replaces any previous content instead of appending to it.
      val writer: Writer = FileWriter(file)
      writer.write(content)
      writer.flush()
      writer.close()
    } catch (e: Exception) {
      BuzzLog.d("FileUtils", "Failed to save cache: $e")
    }
  }

}
