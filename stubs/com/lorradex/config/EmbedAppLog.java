// Stand-in for the ad SDK's embedded app log (not served): opaque.
package com.lorradex.config;

public interface EmbedAppLog {
}
