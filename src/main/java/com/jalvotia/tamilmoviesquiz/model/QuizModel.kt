/*
 * Groups a titled quiz's questions with its ad data; showAd is nullable and defaults to true.
 */
package com.jalvotia.tamilmoviesquiz.model

class QuizModel(
    val id: String,
    val quizTitle: String,
    val showAd: Boolean? = true,
    val title: String,
    val quiz: ArrayList<QuizInfoModel>,
    val personalizedAds: PersonalizedAds? = null,
    val ads: ArrayList<OWBannerAds>? = null
) {
}
