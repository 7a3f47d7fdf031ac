/*
 * Holds the outcome of one load. The success flag, status code, placement, headers, content type
 * and start and end times are fixed at construction. The payload bytes, cache file, native
 * response and tag are filled in later through setters or the public fields. The error comes from
 * the second constructor or from direct field assignment.
 */
package com.lorradex.request;

import com.lorradex.annotation.Keep;
import com.lorradex.monitor.NativeResponse;

import java.io.File;
import java.util.Map;

@Keep({0, 1, 1049, 121})
public class LoadResult {
    public final boolean success;
    public final String contentType;
    public final int code;
    public NativeResponse nativeResponse;
    public Throwable error;
    public final long startTime;
    public final long endTime;
    public final String placement;
    public String tag;
    // Stays null unless setCacheFile is called, so readers must handle a result with no cache
    // file.
    public File cacheFile = null;

    public File getCacheFile() {
        return cacheFile;
    }

    public void setCacheFile(File cacheFile) {
        this.cacheFile = cacheFile;
    }

    // Starts null until setData runs; getData hands back the same array reference, not a copy.
    public byte[] data = null;
    public byte[] getData() {
        return data;
    }

    public final Map<String, String> headers;

    // Leaves error null; the otherwise identical constructor below also stores a Throwable.
    public LoadResult(boolean success, int code, String placement, Map<String,String> headers, String contentType, long startTime, long endTime) {
        this.success = success;
        this.code = code;
        this.placement = placement;
        // The map is stored by reference, so later changes made by the caller show through
        // getHeaders.
        this.headers = headers;
        this.contentType = contentType;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getContentType() {
        return contentType;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getPlacement() {
        return placement;
    }

    public int getCode() {
        return code;
    }

    public NativeResponse getNativeResponse() {
        return nativeResponse;
    }

    public String getTag() {
        return tag;
    }

    public Throwable getError() {
        return error;
    }

    public long getStartTime() {
        return startTime;
    }

    // Computed on each call as endTime minus startTime, in whatever unit the caller used. For
    // example, start 1000 and end 1250 give 250; the result is negative if end precedes start.
    public long getDuration() {
        return endTime - startTime;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setNativeResponse(NativeResponse nativeResponse) {
        this.nativeResponse = nativeResponse;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public LoadResult(boolean success, int code, String placement, Map<String,String> headers, String contentType, long startTime, long endTime, Throwable error) {
        this.success = success;
        this.code = code;
        this.placement = placement;
        this.headers = headers;
        this.contentType = contentType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.error = error;
    }
}
