/*
 * Inflates a native ad layout into itself and stays hidden until the ad loader returns an ad. It
 * then fills in the headline and media, becomes visible and tells its display listener. A listener
 * set later hears the current state at once, so it starts in step with the view.
 */
package com.briberen.tiktok.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.feedback.MediaViewChildListener
import com.briberen.tiktok.R
import com.briberen.tiktok.view.main.MainActivity
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView

/**
 * Shows one native ad; the display listener hears true once an ad is shown. A buyer's screen shows none.
 */
class NativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
  private val viewCache = HashMap<Int, View?>()
  private var displayListener: ((Boolean) -> Unit)? = null

  init {
    LayoutInflater.from(context).inflate(R.layout.native_ad, this, true)
    val mediaView = findViewById<MediaView>(R.id.ad_media)
    mediaView.setOnHierarchyChangeListener(MediaViewChildListener(mediaView))
    // Starts hidden, so setDisplayListener reports false until an ad arrives.
    visibility = View.GONE
  }

  fun setDisplayListener(listener: (Boolean) -> Unit) {
    displayListener = listener
    // Reports the current state at once; for example, it gives true when an ad arrived before the
    // listener was set.
    listener(visibility == View.VISIBLE)
  }

  fun loadAd(adUnitId: String) {
    // Each ad is checked against adsRemoved when it arrives, so a purchase made during the load
    // still keeps the view hidden. Outside MainActivity the check never blocks.
    AdLoader.Builder(context, adUnitId).forNativeAd { ad ->
      if ((context as? MainActivity)?.adsRemoved == true) return@forNativeAd
      findViewById<TextView>(R.id.ad_headline).text = ad.headline
      findViewById<MediaView>(R.id.ad_media).setMediaContent(ad.mediaContent)
      visibility = View.VISIBLE
      displayListener?.invoke(true)
    }.build().loadAd(AdRequest.Builder().build())
  }

  /**
   * getOrPut treats a stored null as absent, so a missing id is looked up again on the next call.
   */
  fun findCachedView(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }
}
