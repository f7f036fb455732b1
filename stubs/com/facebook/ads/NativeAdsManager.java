// Stand-in for the Facebook ad SDK, which is not rebuilt here.
package com.facebook.ads;

public class NativeAdsManager {
}
