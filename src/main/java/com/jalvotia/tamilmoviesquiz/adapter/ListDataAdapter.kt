/*
 * Shows each ListInfoDataModel in dataList as one button in a RecyclerView. onBindViewHolder
 * labels the button with the entry's title. On tap it plays the click sound and passes that entry
 * to the hosting context. getItemCount reads the size of the same list, which is the constructor's
 * list object, not a copy.
 */
package com.jalvotia.tamilmoviesquiz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.jalvotia.tamilmoviesquiz.R
import com.jalvotia.tamilmoviesquiz.helperinterface.UiInterfaceHelper
import com.jalvotia.tamilmoviesquiz.model.ListInfoDataModel
import com.jalvotia.tamilmoviesquiz.utils.AudioHelper

class ListDataAdapter(
    val list: ArrayList<ListInfoDataModel>, val context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var dataList: ArrayList<ListInfoDataModel>
    var uiInterface: UiInterfaceHelper?

    init {
        this.dataList = list
        // A context that does not implement UiInterfaceHelper leaves uiInterface null, so taps
        // then only play the sound.
        this.uiInterface = context as? UiInterfaceHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as? ListViewHolder
        // onCreateViewHolder only creates ListViewHolder, so the cast above always succeeds here.
        val listInfoData = dataList[position]

        viewHolder?.btn?.setText(listInfoData.title)

        viewHolder?.btn?.setOnClickListener {
            AudioHelper.playBtnClick(context)
            uiInterface?.btnClick(listInfoData)
        }

    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class ListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var btn: Button = view.findViewById(R.id.list_btn)
    }

}
