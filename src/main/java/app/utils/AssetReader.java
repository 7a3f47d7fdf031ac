/*
 * Reads a named file from the app's assets through the global application context and returns its
 * text as one string. Line breaks are dropped, so multi-line content is joined.
 */
package app.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import tai.mengzhu.circle.App;

public class AssetReader {
    public static String readAsset(String name) {
        StringBuffer sb = new StringBuffer();
        try (InputStreamReader isr = new InputStreamReader(App.getContext().getAssets().open(name));
             BufferedReader br = new BufferedReader(isr)) {
            String read;
            while ((read = br.readLine()) != null) {
                sb.append(read);
            }
        } catch (Exception e) {
            // Any failure, such as a missing asset, is only logged, so the caller gets an empty or
            // partial string.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
