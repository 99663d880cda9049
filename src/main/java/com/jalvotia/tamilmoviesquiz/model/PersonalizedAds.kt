/*
 * Open holder for one personalized ad; only display is required.
 */
package com.jalvotia.tamilmoviesquiz.model

open class PersonalizedAds(
    val url: String? = null, val text: String? = null, val display: Boolean,
    val imgUrl: String?
) {
}
