package app.video.processing;

import app.download.main.DownloadCallbacks;

public final class ResponseCodeHandler extends n.j.b.e_2 implements n.j.a.b<Integer, n.e_2> {
    public final VideoProcessor owner;

    @Override
    public Object d(Object codeArg) {
        if (((Number) codeArg).intValue() == 200) {
            DownloadCallbacks callbacks = this.owner.callback;
            if (callbacks != null) {
                callbacks.openSettings();
            }
        } else {
            DownloadCallbacks callbacks2 = this.owner.callback;
            if (callbacks2 != null) {
                callbacks2.setTitleRes(404);
            }
            callbacks2 = this.owner.callback;
            if (callbacks2 != null) {
                callbacks2.hideLoading();
            }
        }
        return n.e_2.a;
    }

    public ResponseCodeHandler(VideoProcessor videoProcessor) {
        super(1);
        this.owner = videoProcessor;
    }
}
