/*
 * Resolves a page URL to a video download stream on a background thread and hands the result to a
 * listener on the main thread. fetch and fetchChecked each try resolveStream up to three times,
 * catching exceptions. On success they post the stream and its content length; after the third
 * failure they post an ErrorStream with length 0. The third value is null when cropVideo is true
 * and true otherwise. On final failure fetch reports false and fetchChecked reports true.
 */
package app.stream.callbacks

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.device.prepare
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.CookieManager
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlin.concurrent.thread

class VideoStreamFetcher : StreamFetcher {
  companion object {
    init {
      val cookieManager = CookieManager()
    }
  }

  override fun fetch(url: String, cropVideo: Boolean, listener: (InputStream, Int, Boolean?) -> Unit) {
    val mainHandler = Handler(Looper.getMainLooper())
    thread {
      // Attempts run for i = 0, 1 and 2, and the finally block posts at most once: on the first
      // success, followed by break, or after the third failure.
      for (i in 0..2) {
        var fetched: Triple<InputStream, Int, Boolean?>? = null
        try {
          fetched = if (cropVideo) {
            resolveStream(url)
          } else {
            resolveStream(url).copy(third = true)
          }
        } catch (e: Exception) {
          e.printStackTrace()
        } finally {
          if (fetched != null) {
            mainHandler.post {
              listener(fetched.first, fetched.second, fetched.third)
            }
            break
          } else if (i == 2) {
            mainHandler.post {
              listener(ErrorStream(), 0, false)
            }
          }
        }
      }
    }
  }

  override fun fetchChecked(url: String, cropVideo: Boolean, listener: (InputStream, Int, Boolean?) -> Unit) {
    val mainHandler = Handler(Looper.getMainLooper())
    thread {
      for (i in 0..2) {
        var fetched: Triple<InputStream, Int, Boolean?>? = null
        try {
          fetched = if (cropVideo) {
            resolveStream(url)
          } else {
            resolveStream(url).copy(third = true)
          }
        } catch (e: Exception) {
          e.printStackTrace()
        } finally {
          if (fetched != null) {
            mainHandler.post {
              listener(fetched.first, fetched.second, fetched.third)
            }
            break
          } else if (i == 2) {
            mainHandler.post {
              listener(ErrorStream(), 0, true)
            }
          }
        }
      }
    }
  }

  fun resolveStream(urlString: String): Triple<InputStream, Int, Boolean?> {
    val finalUrlStr: String
    if (!urlString.startsWith("https://www.tiktok.com/")) {
      val url = URL(urlString)
      val con = url.openConnection() as HttpsURLConnection
      con.requestMethod = "GET"
      con.instanceFollowRedirects = true
      con.prepare()
      con.connect()
      // Reading inputStream makes the request and its redirects complete, so con.url then holds
      // the address after redirects.
      con.inputStream
      val finalUrl = con.url
      Log.d("FinalUrl", "redirectUrl=$finalUrl")
      finalUrlStr = finalUrl.toString()
    } else {
      finalUrlStr = urlString
    }
    val url = URL(finalUrlStr)
    val con = url.openConnection() as HttpsURLConnection
    con.instanceFollowRedirects = false
    con.prepare()
    con.connect()
    val buffer: BufferedReader?
    buffer = BufferedReader(InputStreamReader(con.inputStream))
    val body = buffer.readLines().fold("") { total, it -> total + it }

    // Adding 15 skips the length of the downloadAddr":" marker; the link runs to the next ","
    // sequence, and escaped ampersands are turned back into &.
    val afterAddr = body.substring(body.indexOf("downloadAddr\":\"") + 15)
    val videoLink = afterAddr.substring(0, afterAddr.indexOf("\",\""))
      .replace("\\u0026", "&")

    val url2 = URL(videoLink)
    val con2 = url2.openConnection() as HttpsURLConnection
    con2.requestMethod = "GET"
    con2.prepare()
    con2.connect()
    return Triple(con2.inputStream, con2.contentLength, null)
  }
}
