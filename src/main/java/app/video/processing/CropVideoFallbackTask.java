/*
 * Background job that runs one blocking FFmpeg crop on a file path and reports the outcome on the
 * handler it was given. VideoProcessor.cropVideoFromPath builds it with a precomputed cropOffset
 * and output path, then starts it on a new thread. invoke returns only after FFmpeg exits, then
 * posts a FileOperationRunnable and logs the result.
 */
package app.video.processing;

import android.os.Handler;
import android.util.Log;

import com.arthenica.mobileffmpeg.FFmpeg;

import java.util.Arrays;

import unnamed.FileOperationRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CropVideoFallbackTask extends Lambda<Unit> implements Function0<Unit> {
    public final double cropOffset;
    public final Handler handler;
    public final String inputPath;
    public final VideoProcessor owner;
    public final String outputPath;

    public CropVideoFallbackTask(VideoProcessor videoProcessor, String inputPath, double cropOffset, String outputPath, Handler handler) {
        super(0);
        this.owner = videoProcessor;
        this.inputPath = inputPath;
        this.cropOffset = cropOffset;
        this.outputPath = outputPath;
        this.handler = handler;
    }

    @Override
    public Unit invoke() {
        // The filter keeps the full width, reduces the height by cropOffset pixels and copies the
        // audio unchanged. rc 0 means success, 255 means cancellation and any other value means
        // failure.
        int rc = FFmpeg.execute(new StringBuilder("-i ").append(this.inputPath).append(" -filter:v crop=in_w:in_h-").append(this.cropOffset)
                .append(" -threads 5 -preset ultrafast -strict -2 -c:a copy ").append(this.outputPath).toString());
        String message;
        if (rc != 0) {
            // Cancellation posts nothing, so only success (0) and failure (1) reach the handler,
            // each carrying this task.
            if (rc != 255) {
                this.handler.post(new FileOperationRunnable(1, this));
                message = String.format("Command execution failed with rc=%d and the output below.",
                        Arrays.copyOf(new Object[]{Integer.valueOf(rc)}, 1));
                Intrinsics.checkNotNullExpressionValue(message, "java.lang.String.format(format, *args)");
            } else {
                message = "Command execution cancelled by user.";
            }
        } else {
            this.handler.post(new FileOperationRunnable(0, this));
            message = "Command execution completed successfully.";
        }
        Log.i("mobile-ffmpeg", message);
        return Unit.INSTANCE;
    }
}
