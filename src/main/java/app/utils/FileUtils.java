/*
 * Makes timestamp-based names with a random five-digit suffix, and deletes files while treating an
 * absent target as success.
 */
package app.utils;

import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class FileUtils {
    public static String generateTimestampName() {
        return formatTimestamp("yyyyMMdd_HHmmss");
    }

    public static String formatTimestamp(String format) {
        // A null or empty pattern falls back to a date-only format.
        if (TextUtils.isEmpty(format)) {
            format = "yyyyMMdd";
        }
        // A fixed locale keeps the output independent of the device's language settings.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        Date date = Calendar.getInstance().getTime();
        String timestamp = sdf.format(date);
        //10000-99999
        String random = String.valueOf((int) ((new Random().nextDouble()) * 90000) + 10000);
        return timestamp + "_" + random;
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            // A null or empty path counts as already deleted.
            return true;
        }
        File file = new File(path);
        if (file.exists()) {
            return file.delete();
        }
        // A missing file also reports success, so false means only that the delete call failed.
        return true;
    }
}
