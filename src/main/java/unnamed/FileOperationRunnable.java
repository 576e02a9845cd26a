/*
 * Runnable that reports the end of a CropVideoFallbackTask to the VideoProcessor that owns it,
 * with kind choosing the outcome. On success it scans the input and output files and passes the
 * output path on. On failure it only ends the crop and sets an error message on the owner's
 * callback.
 */
package unnamed;

import app.download.main.DownloadCallbacks;
import app.video.processing.CropVideoFallbackTask;
import app.video.processing.VideoProcessor;
import com.briberen.tiktok.R;

public final class FileOperationRunnable implements Runnable {
    /**
     * Selects the branch in run; only 0 and 1 are handled.
     */
    public final int kind;
    /**
     * Must be a CropVideoFallbackTask, because both branches cast it without checking.
     */
    public final Object target;

    @Override
    public final void run() {
        CropVideoFallbackTask cropVideoFallbackTask;
        // Kind 0 is success: onCropFinished runs first, then scanFile for the input and output
        // paths. onDownloadFinished then receives the output path. Kind 1 is failure:
        // onCropFinished, then the error message. Other kinds throw NullPointerException.
        switch (this.kind) {
            case 0:
                cropVideoFallbackTask = (CropVideoFallbackTask) this.target;
                VideoProcessor.onCropFinished(cropVideoFallbackTask.owner, cropVideoFallbackTask.inputPath);
                VideoProcessor.scanFile(cropVideoFallbackTask.owner, cropVideoFallbackTask.inputPath);
                VideoProcessor.scanFile(cropVideoFallbackTask.owner, cropVideoFallbackTask.outputPath);
                VideoProcessor.onDownloadFinished(cropVideoFallbackTask.owner, cropVideoFallbackTask.outputPath);
                return;
            case 1:
                cropVideoFallbackTask = (CropVideoFallbackTask) this.target;
                VideoProcessor.onCropFinished(cropVideoFallbackTask.owner, cropVideoFallbackTask.inputPath);
                // The owner is read through a fresh cast of target, which is the same object as
                // cropVideoFallbackTask.
                DownloadCallbacks callbacks = ((CropVideoFallbackTask) this.target).owner.callback;
                // If the owner has no callback set, the error message is skipped and run just
                // returns.
                if (callbacks != null) {
                    // Passes the resource id of the error string, not resolved text.
                    callbacks.setMessageRes(R.string.error_procedure);
                    return;
                }
                return;
            default:
                throw null;
        }
    }

    public FileOperationRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
