// Stand-in for the Google Mobile Ads SDK's AdRequest: no ad service is reached from this build.
// It holds only what menu calls, new AdRequest.Builder().build().
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
