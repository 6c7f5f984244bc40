// Stand-in for the ad SDK's AdRequest: the boards build one and hand it to AdView.loadAd.
package com.google.ads;

public class AdRequest {
}
