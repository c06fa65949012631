// Stand-in for the AdMob wrapper of Basic4Android. Ads are not rebuilt: the SDK reports itself
// initialized, and no interstitial is ever ready, so none is shown.
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
    public static class InterstitialAdWrapper {
        public void Initialize(BA ba, String eventName, String adUnitId) {
        }

        public void LoadAd(BA ba) {
        }

        public boolean getReady() {
            return false;
        }

        public void Show(BA ba) {
        }
    }

    public static class MobileAdsWrapper {
        /** Returns the sender of the mobileads_ready event that follows. */
        public Object Initialize(BA ba) {
            BA.handler.post(() -> ba.raiseEvent(this, "mobileads_ready"));
            return this;
        }
    }
}
