// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves: no ad service, every ad is served and closed at once.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
