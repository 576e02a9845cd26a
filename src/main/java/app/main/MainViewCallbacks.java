/*
 * Declares main-screen callbacks for ad state, update checks and tab setup, with no logic.
 */
package app.main;

public interface MainViewCallbacks {
  void onAdDismissed();

  boolean isAdShowing();

  void onAdLoaded();

  void onUpdateChecked();

  void onResumeAds();

  void onTabsReady();
}
