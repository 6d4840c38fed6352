// Stand-in for the ad network's Ad type.
package com.facebook.ads;

public interface Ad {
}
