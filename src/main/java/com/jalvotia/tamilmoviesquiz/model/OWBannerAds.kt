/*
 * Holds one banner ad entry: link, text, visibility flag, optional image.
 */
package com.jalvotia.tamilmoviesquiz.model

class OWBannerAds(
    val url: String, val text: String, val display: Boolean,
    val imgUrl: String?, val imgName: String?, val type: String
) {
}
