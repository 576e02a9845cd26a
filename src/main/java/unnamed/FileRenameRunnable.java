package unnamed;

import app.download.main.DownloadCallbacks;
import app.video.processing.CropVideoTask;
import app.video.processing.VideoProcessor;
import com.briberen.tiktok.R;

import java.io.File;

import kotlin.io.FilesKt;

public final class FileRenameRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        CropVideoTask cropVideoTask;
        // Kind 0 is success: onCropFinished runs first, then scanFile for the source path, the
        // base name and two forms of the output file, and onDownloadFinished runs last
        // with the output path. Kind 1 is
        // failure: onCropFinished, then the error message. Other kinds throw NullPointerException.
        switch (this.kind) {
            case 0:
                File file = new File(((CropVideoTask) this.target).outputPath);
                cropVideoTask = (CropVideoTask) this.target;
                VideoProcessor.onCropFinished(cropVideoTask.owner, cropVideoTask.sourcePath);
                VideoProcessor.scanFile(cropVideoTask.owner, cropVideoTask.sourcePath);
                VideoProcessor.scanFile(cropVideoTask.owner, cropVideoTask.baseName);
                VideoProcessor.scanFile(cropVideoTask.owner, file.toString());
                VideoProcessor.scanFile(cropVideoTask.owner, FilesKt.getNameWithoutExtension(file));
                VideoProcessor.onDownloadFinished(cropVideoTask.owner, cropVideoTask.outputPath);
                return;
            case 1:
                cropVideoTask = (CropVideoTask) this.target;
                VideoProcessor.onCropFinished(cropVideoTask.owner, cropVideoTask.sourcePath);
                DownloadCallbacks callbacks = ((CropVideoTask) this.target).owner.callback;
                // With no callback attached, the error message is silently skipped.
                if (callbacks != null) {
                    callbacks.setMessageRes(R.string.error_procedure);
                    return;
                }
                return;
            default:
                throw null;
        }
    }

    public FileRenameRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
