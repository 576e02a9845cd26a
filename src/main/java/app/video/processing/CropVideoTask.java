/*
 * Background job that runs one blocking FFmpeg crop on the file behind a content Uri and reports
 * the outcome on the given handler. VideoProcessor.cropVideoFromUri supplies the resolved file
 * path, cropOffset and output path. It also supplies sourcePath and baseName, which are kept in
 * this task and handed, with it, to the posted FileRenameRunnable.
 */
package app.video.processing;

import android.os.Handler;
import android.util.Log;

import com.arthenica.mobileffmpeg.FFmpeg;

import java.util.Arrays;

import unnamed.FileRenameRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CropVideoTask extends Lambda<Unit> implements Function0<Unit> {
    public final double cropOffset;
    public final String baseName;
    public final Handler handler;
    public final String inputPath;
    public final VideoProcessor owner;
    public final String outputPath;
    /**
     * The Uri string the crop was started from, whereas inputPath is the file path read from the
     * content resolver.
     */
    public final String sourcePath;

    public CropVideoTask(VideoProcessor videoProcessor, String inputPath, double cropOffset, String outputPath, Handler handler, String sourcePath, String baseName) {
        super(0);
        this.owner = videoProcessor;
        this.inputPath = inputPath;
        this.cropOffset = cropOffset;
        this.outputPath = outputPath;
        this.handler = handler;
        this.sourcePath = sourcePath;
        this.baseName = baseName;
    }

    @Override
    public Unit invoke() {
        // Same command as the path-based task: full width kept, height reduced by cropOffset,
        // audio copied. The call blocks until FFmpeg exits.
        int rc = FFmpeg.execute(new StringBuilder("-i ").append(this.inputPath).append(" -filter:v crop=in_w:in_h-").append(this.cropOffset)
                .append(" -threads 5 -preset ultrafast -strict -2 -c:a copy ").append(this.outputPath).toString());
        String message;
        if (rc != 0) {
            // rc 255 means cancelled and posts nothing; other non-zero codes post 1, and success
            // posts 0.
            if (rc != 255) {
                this.handler.post(new FileRenameRunnable(1, this));
                message = String.format("Command execution failed with rc=%d and the output below.",
                        Arrays.copyOf(new Object[]{Integer.valueOf(rc)}, 1));
                Intrinsics.checkNotNullExpressionValue(message, "java.lang.String.format(format, *args)");
            } else {
                message = "Command execution cancelled by user.";
            }
        } else {
            this.handler.post(new FileRenameRunnable(0, this));
            message = "Command execution completed successfully.";
        }
        Log.i("mobile-ffmpeg", message);
        return Unit.INSTANCE;
    }
}
