// Stand-in for mobile-ffmpeg's FFmpeg: execute(arguments) runs Debian's ffmpeg with those arguments and
// returns its exit code.
package com.arthenica.mobileffmpeg;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FFmpeg {
    public static int execute(String arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        // Splits on whitespace only, unlike mobile-ffmpeg, which keeps quoted arguments together.
        command.addAll(Arrays.asList(arguments.trim().split("\\s+")));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectInput(new File("/dev/null")).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            return process.waitFor();
        } catch (Exception e) {
            Log.e("mobile-ffmpeg", "ffmpeg could not run", e);
            return 1;
        } 
    }
}
