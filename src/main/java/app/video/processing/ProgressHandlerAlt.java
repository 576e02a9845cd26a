package app.video.processing;

import app.download.main.DownloadCallbacks;

public final class ProgressHandlerAlt extends n.j.b.e_2 implements n.j.a.c<Integer, Boolean, n.e_2> {
    public final VideoProcessor owner;

    @Override
    public Object c(Object progressArg, Object cropArg) {
        int progress = ((Number) progressArg).intValue();
        if (!(Boolean) cropArg || progress < 90) {
            DownloadCallbacks callbacks = this.owner.callback;
            if (callbacks != null) {
                callbacks.showErrorRes(progress);
            }
        } else {
            DownloadCallbacks callbacks2 = this.owner.callback;
            if (callbacks2 != null) {
                callbacks2.showErrorRes(90);
            }
        }
        return n.e_2.a;
    }

    public ProgressHandlerAlt(VideoProcessor videoProcessor) {
        super(2);
        this.owner = videoProcessor;
    }
}
