/*
 * Routes clicks on the preview screen by the integer `type`. Type 0 asks the presenter's view to
 * play the video. Type 1 deletes the video through the presenter's model, refreshes the list
 * presenter and closes the screen. Type 2 shares the video path. Every branch reaches the screen
 * through `presenter.view`, which `PreviewActivity` clears in `onPause`, so those view calls are
 * skipped while it is paused.
 */
package com.briberen.tiktok.view.preview;

import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.briberen.tiktok.R;
import com.briberen.tiktok.dagger.App;

import app.di.AppComponent;
import app.video.processing.RepositoryHolder;
import app.preview.PreviewCallbacks;

import java.util.Arrays;

public final class ClickListener implements View.OnClickListener
{
  // 0: open the video, 1: delete it, 2: share it
  public final int type;
  /**
   * Every branch casts this to `PreviewActivity`, so any other owner makes a click throw
   * `ClassCastException`.
   */
  public final Object owner;

  public ClickListener(int type, Object owner)
  {
    this.type = type;
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    int type = this.type;
    if (type == 0)
    {
      RepositoryHolder repositoryHolder = ((PreviewActivity)this.owner).presenter;
      PreviewCallbacks callbacks = repositoryHolder.view;
      if (callbacks != null) {
        callbacks.playVideo();
      }
    }
    else if (type == 1)
    {
      final PreviewActivity activity = (PreviewActivity)this.owner;
      final RepositoryHolder repositoryHolder = activity.presenter;
      // `videoPath` is never null after `onCreate`, but it is an empty string when the intent
      // carried no `uri` extra, and that empty string is parsed here as is.
      final Uri uri = Uri.parse(activity.videoPath);
      // The deletion runs even while the activity is paused; only the toast and the close need the
      // view.
      repositoryHolder.model.deleteVideos(activity, Arrays.asList(uri), true);
      ((AppComponent) App.getComponent()).getListPresenter().refresh();

      // The toast is shown only below API level 30 (R); on newer devices the screen closes without
      // it.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
      {
        final PreviewCallbacks callbacks = repositoryHolder.view;
        if (callbacks != null) {
          callbacks.showToast(((AppComponent) App.getComponent()).getContext().getString(R.string.video_deleted));
        }
      }
      final PreviewCallbacks callbacks = repositoryHolder.view;
      if (callbacks != null) {
        callbacks.close();
      }
    }
    else if (type == 2)
    {
      final RepositoryHolder repositoryHolder = ((PreviewActivity)this.owner).presenter;
      final String path = ((PreviewActivity)this.owner).videoPath;
      PreviewCallbacks callbacks = repositoryHolder.view;
      if (callbacks != null) {
        callbacks.shareVideo(path);
      }
    }
    else
    {
      // Any type outside 0 to 2 throws a `NullPointerException` on click.
      throw null;
    }
  }
}
