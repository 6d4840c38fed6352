// Stand-in for the ad network's interstitial listener: a(ad, error) failed, a(ad) loaded,
// b clicked, c impression logged, d displayed, e dismissed.
package com.facebook.ads;

public interface i {
    void a(a_2 ad, c error);

    void a(a_2 ad);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);

    void e(a_2 ad);
}
