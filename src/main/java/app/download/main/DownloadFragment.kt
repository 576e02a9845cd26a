/*
 * Shows the screen where a video link is entered, checks it against a fixed set of https host
 * prefixes, and hands accepted links to the presenter's model to load a preview. The fragment also
 * serves as the presenter's DownloadCallbacks, so the presenter can drive the input field, the
 * preview card, download progress, ads and file actions. It sets itself as presenter.callback in
 * onStart and clears it in onStop, so presenter calls through that field reach it only while the
 * fragment is started. Click handlers also go through presenter.callback rather than calling the
 * fragment directly. presenter.currentPath is reset by every accepted link and read when the
 * preview is tapped.
 */
package app.download.main

import android.content.Intent
import android.content.res.ColorStateList
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.di.AppComponent
import app.text.TextWatcherAdapter
import app.video.processing.ResponseCodeHandler
import app.video.processing.ResponseCodeHandlerAlt
import app.video.processing.VideoProcessor
import com.briberen.tiktok.R
import com.briberen.tiktok.dagger.App
import com.briberen.tiktok.view.NativeAdView
import com.briberen.tiktok.view.help.HelpActivity
import com.briberen.tiktok.view.main.MainActivity
import com.briberen.tiktok.view.preview.PreviewActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.snackbar.BaseTransientBottomBar
import java.io.File

class DownloadFragment : Fragment(), DownloadCallbacks {

  /**
   * Obtained from the app component's provider when the fragment object is constructed, before any
   * lifecycle callback runs.
   */
  val presenter: VideoProcessor = (App.component() as AppComponent).downloadProvider.get()

  /** The hint colors from before the first warning, which a later warning must not replace. */
  private var defaultHintColors: ColorStateList? = null

  /**
   * Nothing needs releasing here because no view is cached; every method looks its views up again
   * with findViewById.
   */
  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_download, container, false)
  }

  override fun onStart() {
    super.onStart()
    presenter.callback = this
    // The clipboard text is offered only when it differs from the current input. Returning to the
    // screen with the same link therefore does not fire the text watcher again or restart a
    // preview load.
    presenter.model.clipboardText?.let {
      if (it != presenter.callback?.getInputUrl()) {
        // The host branches all do the same thing, so their order does not matter. Any other text
        // starting with https gets the warning. Text that does not start with https, such as an
        // http link, matches nothing and is ignored.
        when {
          it.startsWith("https://vt.tiktok.com") -> presenter.callback?.setInputUrl(it)
          it.startsWith("https://m.tiktok.com") -> presenter.callback?.setInputUrl(it)
          it.startsWith("https://vm.tiktok.com") -> presenter.callback?.setInputUrl(it)
          it.startsWith("https://t.tiktok.com") -> presenter.callback?.setInputUrl(it)
          it.startsWith("https://www.tiktok.com/") -> presenter.callback?.setInputUrl(it)
          // setMessageRes also empties the input field, so a foreign https link in the clipboard
          // wipes whatever the user had typed.
          it.startsWith("https") -> presenter.callback?.setMessageRes(R.string.not_tik_tok_url)
        }
      }
    }
  }

  override fun onStop() {
    super.onStop()
    presenter.callback = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    val adRequest = AdRequest.Builder().build()
    view.findViewById<AdView>(R.id.ads_download).loadAd(adRequest)

    // Tries three launcher package names in order and starts the first one that resolves; each
    // name is queried twice, once to test it and once for the result. If none resolves, the when
    // yields null and the elvis branch shows a snackbar instead. The also block returns the
    // non-null intent, so the snackbar never appears after a successful start.
    view.findViewById<Button>(R.id.button_tiktok).setOnClickListener {
      when {
        activity?.packageManager
                ?.getLaunchIntentForPackage(
                        "com.zhiliaoapp.musically"
                ) != null -> activity?.packageManager
                ?.getLaunchIntentForPackage(
                        "com.zhiliaoapp.musically"
                )
        activity?.packageManager
                ?.getLaunchIntentForPackage(
                        "com.zhiliaoapp.musically.go"
                ) != null -> activity?.packageManager
                ?.getLaunchIntentForPackage(
                        "com.zhiliaoapp.musically.go"
                )
        activity?.packageManager
                ?.getLaunchIntentForPackage(
                        "com.ss.android.ugc.trill"
                ) != null -> activity?.packageManager
                ?.getLaunchIntentForPackage(
                        "com.ss.android.ugc.trill"
                )
        else -> null
      }?.also {
        startActivity(it)
      } ?: AnimatedSnackbar.make(
              view as ViewGroup,
              BaseTransientBottomBar.LENGTH_LONG
      )
              .apply {
                setText(getString(R.string.install_tik_tok))
                setAction(getString(R.string.go_install)) {
                  // This goes through presenter.callback, so the action does nothing if the
                  // fragment was stopped after the snackbar appeared.
                  presenter.callback?.openStorePage("com.zhiliaoapp.musically")
                }
                show()
              }
    }

    view.findViewById<Button>(R.id.button_paste).setOnClickListener {
      // Paste skips the host checks that onStart applies. The text watcher on edit_url then
      // decides whether the pasted text loads a preview or shows the warning.
      presenter.model.clipboardText?.also { presenter.callback?.setInputUrl(it) }
    }

    view.findViewById<ImageButton>(R.id.button_clear).setOnClickListener {
      // Empty text still fires the watcher, but it matches no branch, so the preview state is left
      // as it is.
      presenter.callback?.setInputUrl("")
    }

    view.findViewById<AppCompatButton>(R.id.help_button).setOnClickListener {
      presenter.callback?.openHelp()
    }

    // Runs on every edit. Once a prefix is complete, each later keystroke matches again, so typing
    // the rest of a link starts a new load per character. Each accepted branch first blanks
    // currentPath, so a tap on the preview is ignored until the presenter sets a new path. It then
    // shows the loading state and starts the load.
    view.findViewById<AppCompatEditText>(R.id.edit_url)
            .addTextChangedListener(TextWatcherAdapter { editable ->

                val imageView = view.findViewById<ImageView>(R.id.image_download_preview)

                when {
                  editable.startsWith("https://vt.tiktok.com") -> {
                    presenter.currentPath = ""
                      presenter.callback?.showPreviewLoading()
                      presenter.model.loadImage(editable, imageView, ResponseCodeHandler(presenter))
                  }
                  editable.startsWith("https://vm.tiktok.com") -> {
                    presenter.currentPath = ""
                      presenter.callback?.showPreviewLoading()
                      presenter.model.loadImage(editable, imageView, ResponseCodeHandler(presenter))
                  }
                  editable.startsWith("https://t.tiktok.com") -> {
                    presenter.currentPath = ""
                      presenter.callback?.showPreviewLoading()
                      presenter.model.loadImage(editable, imageView, ResponseCodeHandler(presenter))
                  }
                  editable.startsWith("https://www.tiktok.com/") -> {
                    presenter.currentPath = ""
                      presenter.callback?.showPreviewLoading()
                      presenter.model.loadImage(editable, imageView, ResponseCodeHandler(presenter))
                  }
                  // This host is the only one sent to loadThumbnail with ResponseCodeHandlerAlt;
                  // the other four use loadImage with ResponseCodeHandler.
                  editable.startsWith("https://m.tiktok.com") -> {
                    presenter.currentPath = ""
                      presenter.callback?.showPreviewLoading()
                      presenter.model.loadThumbnail(editable, imageView, ResponseCodeHandlerAlt(presenter))
                  }
                  editable.startsWith("https") -> {
                    // A link still being typed toward one of the hosts above is left alone.
                    if (listOf("https://vt.tiktok.com", "https://vm.tiktok.com", "https://t.tiktok.com", "https://www.tiktok.com/",
                                    "https://m.tiktok.com").any { it.startsWith(editable) }) return@TextWatcherAdapter
                    // This is reached only for https text that is neither one of the five prefixes
                    // nor the start of one. For example, the bare scheme followed by one letter of
                    // a listed host is skipped. The www host without its trailing slash is still a
                    // prefix, so it is skipped too. setMessageRes then clears the field, which
                    // fires this watcher again with empty text that matches nothing.
                    presenter.callback?.setMessageRes(R.string.not_tik_tok_url)
                  }
                }
            })

    view.findViewById<ImageView>(R.id.image_download_preview).setOnClickListener {
      val savePath = presenter.currentPath
      // A blank path, as left by each newly accepted link, makes the tap do nothing.
      if (savePath.isBlank()) return@setOnClickListener
      presenter.callback?.openPreview(savePath)
    }

    view.findViewById<Button>(R.id.button_download).setOnClickListener {
      // Routed through the callback, which is this fragment's showDownloadTypes while started.
      presenter.callback?.showDownloadTypes()
    }

    val adLayout = view.findViewById<NativeAdView>(R.id.native_ad_view_download)
    adLayout.loadAd(getString(R.string.native_ads_id))

    // ads_layout is looked up through the ad view's cache and cast to a nullable type, so a
    // missing view is skipped. Otherwise it is hidden while the native ad is displayed and shown
    // when it is not.
    adLayout.setDisplayListener({ adDisplayed ->
      (adLayout.findCachedView(R.id.ads_layout) as LinearLayout?)?.visibility =
              if (adDisplayed) View.GONE else View.VISIBLE
    })

  }

  /**
   * Replaces main_frame with a DownloadTypeFragment that receives getInputUrl()'s value under the
   * "extraUrl" key. The transaction is not added to the back stack, and nothing happens if the
   * host activity is not a MainActivity.
   */
  override fun showDownloadTypes() {
    (activity as? MainActivity)?.apply {
      val url = getInputUrl()
      supportFragmentManager
              .beginTransaction()
              .replace(R.id.main_frame,
                      DownloadTypeFragment().apply {
                        this.arguments = Bundle().apply {
                          putString("extraUrl", url)
                        }
                      },
                      "typePickerDialog").commit()
    }
  }

  override fun setProgress(progress: Int) {
    // End alignment lasts until hideDownloadProgress centres the text again; for example, a
    // progress of 42 shows as "42%".
    requireView().findViewById<Button>(R.id.button_download).apply {
      textAlignment = View.TEXT_ALIGNMENT_TEXT_END
    }.text = "$progress%"
  }

  override fun showErrorCode(code: Int) {
    // Only 404 produces a message; every other code is ignored here.
    if (code == 404) {
      setMessageRes(R.string.error_downloading)
    }
  }

  override fun hideDownloadProgress() {
    requireView().findViewById<ProgressBar>(R.id.progress_video_download).apply {
      visibility = View.INVISIBLE
    }

    requireView().findViewById<Button>(R.id.button_download).apply {
      textAlignment = View.TEXT_ALIGNMENT_CENTER
    }.text = getString(R.string.download_button)
  }

  override fun openHelp() {
    startActivity(Intent(requireContext(), HelpActivity::class.java))
  }

  override fun setMessageRes(resId: Int) {
    // Emptying the text makes room for the hint to show. It also fires the text watcher with empty
    // text, which matches no branch.
    val originalTextColor = requireView().findViewById<AppCompatEditText>(R.id.edit_url)
            .apply {
              setText("")
            }.hintTextColors
    // A second warning within 2000 ms would read the warning color here, so the first one is kept.
    if (defaultHintColors == null) defaultHintColors = originalTextColor
    requireView().findViewById<AppCompatEditText>(R.id.edit_url)
            .apply {
              setHint(resId)
              setHintTextColor(
                      ContextCompat.getColor(
                              requireContext(),
                              R.color.attention_edit_text
                      )
              )
            }

    // Handler() binds to the calling thread's looper, so this needs a thread with a looper, such
    // as the main thread. The restore reads the nullable view, so it is skipped if the view was
    // destroyed during the 2000 ms.
    Handler().postDelayed({
        view?.findViewById<AppCompatEditText>(R.id.edit_url)?.apply {
          setHint(R.string.url_hint)
          setHintTextColor(defaultHintColors)
        }
      }, 2000)

  }

  override fun setInputUrl(url: String) {
    requireView().findViewById<AppCompatEditText>(R.id.edit_url).apply {
      // setText fires the text watcher, so setting a listed host's link here starts a preview
      // load.
      setText(url)
    }
  }

  override fun getInputUrl(): String {
    // Returns the field's current text, which is empty after setMessageRes or clearInputUrl.
    return requireView().findViewById<EditText>(R.id.edit_url)
            .editableText.toString()
  }

  override fun openPreview(videoPath: String) {
    // The component's context starts the activity instead of the fragment's. videoPath goes into
    // the "uri" extra that PreviewActivity receives.
    val context = (App.component() as AppComponent).context
    startActivity(Intent(context, PreviewActivity::class.java).apply {
      putExtra("uri", videoPath)
    })
  }

  /**
   * Clearing the text makes room for the progress bar, and hideDownloadProgress reverses both changes.
   */
  override fun showDownloadProgress() {
    requireView().findViewById<Button>(R.id.button_download).apply {
      text = ""
    }
    requireView().findViewById<ProgressBar>(R.id.progress_video_download).apply {
      visibility = View.VISIBLE
    }
  }

  /**
   * This is the state with no preview: the card is hidden and the native ad container is shown. It
   * matches hidePreview except that download_preview stays INVISIBLE here.
   */
  override fun showNoPreview() {
    requireView().findViewById<CardView>(R.id.card_main_content).apply {
      visibility = View.GONE
    }
    requireView().findViewById<ProgressBar>(R.id.progress_preview_download).apply {
      visibility = View.INVISIBLE
    }
    requireView().findViewById<View>(R.id.download_preview).apply {
      visibility = View.INVISIBLE
    }
    requireView().findViewById<LinearLayout>(R.id.native_ad_container).apply {
      visibility = View.VISIBLE
    }
    requireView().findViewById<LinearLayout>(R.id.ads_layout).apply {
      visibility = View.GONE
    }
  }

  override fun clearInputUrl() {
    requireView().findViewById<AppCompatEditText>(R.id.edit_url)
            .apply {
              // This fires the text watcher with empty text, which matches no branch.
              setText("")
            }
  }

  override fun openStorePage(packageName: String) {
    // startActivity throws ActivityNotFoundException if no installed app handles the ACTION_VIEW
    // intent.
    startActivity(
            Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
    )
  }

  /**
   * Unlike GONE, INVISIBLE keeps download_preview's space in the layout while the spinner shows,
   * so the card keeps its size when showPreview swaps them.
   */
  override fun showPreviewLoading() {
    requireView().findViewById<CardView>(R.id.card_main_content)
            .apply { visibility = View.VISIBLE }
    requireView().findViewById<LinearLayout>(R.id.native_ad_container)
            .apply { visibility = View.GONE }
    requireView().findViewById<LinearLayout>(R.id.ads_layout)
            .apply { visibility = View.VISIBLE }
    requireView().findViewById<View>(R.id.download_preview)
            .apply { visibility = View.INVISIBLE }
    requireView().findViewById<ProgressBar>(R.id.progress_preview_download)
            .apply { visibility = View.VISIBLE }
  }

  /**
   * This is the counterpart of showPreviewLoading: the card and ad states match, and only the
   * spinner and the preview content trade visibility.
   */
  override fun showPreview() {
    requireView().findViewById<CardView>(R.id.card_main_content)
            .apply { visibility = View.VISIBLE }
    requireView().findViewById<LinearLayout>(R.id.native_ad_container)
            .apply { visibility = View.GONE }
    requireView().findViewById<LinearLayout>(R.id.ads_layout)
            .apply { visibility = View.VISIBLE }
    requireView().findViewById<ProgressBar>(R.id.progress_preview_download)
            .apply { visibility = View.INVISIBLE }
    requireView().findViewById<View>(R.id.download_preview)
            .apply { visibility = View.VISIBLE }
  }

  override fun showInterstitialAd() {
    (activity as? MainActivity)?.let { mainActivity ->
      mainActivity.interstitialAd?.show(mainActivity)
    }
  }

  override fun reloadAds() {
    (activity as? MainActivity)?.resetAds()
  }

  /**
   * download_preview becomes GONE here, so it takes no space while the card is hidden.
   */
  override fun hidePreview() {
    requireView().findViewById<CardView>(R.id.card_main_content)
            .apply { visibility = View.GONE }
    requireView().findViewById<LinearLayout>(R.id.native_ad_container)
            .apply { visibility = View.VISIBLE }
    requireView().findViewById<LinearLayout>(R.id.ads_layout)
            .apply { visibility = View.GONE }
    requireView().findViewById<ProgressBar>(R.id.progress_preview_download)
            .apply { visibility = View.INVISIBLE }
    requireView().findViewById<View>(R.id.download_preview)
            .apply { visibility = View.GONE }
  }

  override fun deleteVideo(uri: Uri) {
    // Passes the single URI to deleteVideos with false as the third argument. requireActivity
    // throws if the fragment is detached.
    val mediaGateway = (App.component() as AppComponent).mediaGateway
      mediaGateway.deleteVideos(requireActivity(), listOf(uri), false)
  }

  override fun scanFile(file: File) {
    val filePath = file.path
    try {
      // The media scanner is told the file's type is video/mp4 whatever its extension. The
      // listener is NoopScanListener, so the result of the scan is not acted on.
      MediaScannerConnection.scanFile(
              requireActivity(), arrayOf(filePath), arrayOf("video/mp4"),
              NoopScanListener()
      )
      val myFile = File(filePath)
      val intent = Intent(
              Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                        requireContext().applicationContext,
                        requireContext().applicationContext
                                .packageName + ".FileProvider", myFile
                )
              } else {
                Uri.fromFile(myFile)
              }
      )
      requireContext().sendBroadcast(intent)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
