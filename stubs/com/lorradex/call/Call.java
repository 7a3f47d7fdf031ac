// Stand-in for the ad SDK's network call (not served): a built request.
package com.lorradex.call;

public interface Call {
}
