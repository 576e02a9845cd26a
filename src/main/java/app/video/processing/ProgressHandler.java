package app.video.processing;

import app.download.main.DownloadCallbacks;

public final class ProgressHandler extends n.j.b.e_2 implements n.j.a.c<Integer, Boolean, n.e_2> {
    public final VideoProcessor owner;

    public ProgressHandler(VideoProcessor videoProcessor) {
        super(2);
        this.owner = videoProcessor;
    }

    @Override
    public Object c(Object progressArg, Object cropArg) {
        int progress = ((Number) progressArg).intValue();
        // while a crop is still pending, progress is held at 90
        if ((Boolean) cropArg && progress >= 90) {
            DownloadCallbacks callbacks = this.owner.callback;
            if (callbacks != null) {
                callbacks.showErrorRes(90);
            }
        } else {
            DownloadCallbacks callbacks2 = this.owner.callback;
            if (callbacks2 != null) {
                callbacks2.showErrorRes(progress);
            }
        }
        return n.e_2.a;
    }
}
