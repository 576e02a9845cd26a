/*
 * Builds a device name from the build's maker and model. The prefix test ignores case, so maker
 * "abc" with model "ABC 1" gives just "ABC 1".
 */
package app.video.downloader.device;

import android.os.Build;

public final class DeviceInfo {
    /**
     * The maker and model, e.g. "Google Pixel 4"; the maker is not repeated when the model names it.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }
}
