// Stand-in for the ad SDK's event batch (not served): opaque.
package com.lorradex.batch;

public interface EventBatch {
}
