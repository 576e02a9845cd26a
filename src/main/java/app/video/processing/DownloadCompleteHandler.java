package app.video.processing;

import android.os.Build;

import app.download.main.DownloadCallbacks;
import com.briberen.tiktok.R;

public final class DownloadCompleteHandler extends n.j.b.e_2 implements n.j.a.d<String, Integer, Boolean, n.e_2> {
    public final VideoProcessor owner;

    public DownloadCompleteHandler(VideoProcessor videoProcessor) {
        super(3);
        this.owner = videoProcessor;
    }

    @Override
    public Object b(Object pathArg, Object codeArg, Object cropArg) {
        String videoPath = (String) pathArg;
        int code = ((Number) codeArg).intValue();
        boolean cropVideo = (Boolean) cropArg;
        n.j.b.d.d(videoPath, "videoPath");
        DownloadCallbacks callbacks = this.owner.callback;
        if (callbacks != null) {
            callbacks.dismiss();
        }
        if (code == 200) {
            if (cropVideo) {
                if (Build.VERSION.SDK_INT >= 30) {
                    VideoProcessor.cropVideoFromUri(this.owner, videoPath);
                } else {
                    VideoProcessor.cropVideoFromPath(this.owner, videoPath);
                }
            } else {
                VideoProcessor.onDownloadFinished(this.owner, videoPath);
            }
        } else if (code == 404) {
            DownloadCallbacks callbacks2 = this.owner.callback;
            if (callbacks2 != null) {
                callbacks2.setMessageRes(R.string.error_downloading);
            }
            callbacks2 = this.owner.callback;
            if (callbacks2 != null) {
                callbacks2.finishView();
            }
        }
        return n.e_2.a;
    }
}
