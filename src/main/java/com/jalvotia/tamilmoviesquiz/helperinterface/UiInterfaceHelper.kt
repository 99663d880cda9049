/*
 * Callback through which ListDataAdapter hands the tapped list entry to its host.
 */
package com.jalvotia.tamilmoviesquiz.helperinterface

import com.jalvotia.tamilmoviesquiz.model.ListInfoDataModel

interface UiInterfaceHelper {
    fun btnClick(listInfoData: ListInfoDataModel)

}
