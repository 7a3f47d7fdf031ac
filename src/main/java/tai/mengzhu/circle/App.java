/*
 * Application that keeps itself in a static field for global access and sets up HTTP on start; it
 * also gives the paths for saved files and scratch files.
 */
package tai.mengzhu.circle;

import android.app.Application;
import android.os.Environment;

import app.utils.HttpInitializer;

public class App extends Application {
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this line has run.
        context = this;
        HttpInitializer.init(this);
    }

    /** Where the app saves what it makes. */
    public String getFilesPath() {
        return getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath();
    }

    /** Scratch folder for intermediate files. */
    public String getCachePath() {
        return getCacheDir().getAbsolutePath();
    }
}
