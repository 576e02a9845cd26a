package app.preview;

/**
 * Actions the preview screen offers: share or play a video, show a message, and close.
 */
public interface PreviewCallbacks {
  void shareVideo(String path);

  void close();

  void showToast(String message);

  void playVideo();
}
