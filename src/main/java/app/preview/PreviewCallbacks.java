package app.preview;

/**
 * Actions the preview screen offers: save, play or show a video, and close.
 */
public interface PreviewCallbacks {
  void saveVideo(String path);

  void close();

  void playVideo(String path);

  void showVideo();
}
