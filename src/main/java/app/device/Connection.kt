/*
 * Adds one request header, a fixed Android browser User-Agent, to an HTTPS connection before it
 * connects.
 */
package app.device

import javax.net.ssl.HttpsURLConnection

/**
 * Makes the request look like a phone's browser.
 */
fun HttpsURLConnection.prepare() {
  setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/90.0 Mobile Safari/537.36")
}
