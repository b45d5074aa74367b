/*
 * A plain three-value enum with no fields or behaviour of its own.
 */
package com.ads

/**
 * MyRefreshBannerAd's state: nothing shown yet, shown, or hidden with its view kept.
 */
enum class RBState {
    Unknow,
    Showed,
    Hided
}
