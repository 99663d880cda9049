/*
 * Describes one list entry, whose title labels its button, and flattens into a string map.
 */
package com.jalvotia.tamilmoviesquiz.model

class ListInfoDataModel(
    val title: String,
    val url: String,
    val id: String,
    val type: String,
    val numberOfMode: String,
) {

    /**
     * Map keys are title, id, url and numberOfMode; type is left out.
     */
    fun getHashMap(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map.put("title", title)
        map.put("id", id)
        if (url != null)
            map.put("url", url)
        map.put("numberOfMode", numberOfMode)
        return map
    }
}
