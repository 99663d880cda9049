/*
 * Holds app-level settings: name, list entries, ad entries and flags. By default showAd and
 * showInterstialAd are false and the other three flags are true.
 */
package com.jalvotia.tamilmoviesquiz.model

class ListDataModel(
    val appName: String? = null,
    val showAd: Boolean = false,
    val showInterstialAd: Boolean = false,
    val list: ArrayList<ListInfoDataModel>? = null,
    val personalizedAds: PersonalizedAds? = null,
    val ads: ArrayList<OWBannerAds>? = null,
    val showRewardAds: Boolean = true,
    val showFullScreenAds: Boolean = true,
    val showPersonalizedAds: Boolean = true

)
