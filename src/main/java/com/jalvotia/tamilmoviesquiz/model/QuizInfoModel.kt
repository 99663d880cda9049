/*
 * Holds one quiz question: its answer, answer keys, image, identifier.
 */
package com.jalvotia.tamilmoviesquiz.model

class QuizInfoModel(
    val answer: String,
    val answerKeys: String,
    val imgUrl: String?= null,
    val imgName: String,
    val id: String
){
}
