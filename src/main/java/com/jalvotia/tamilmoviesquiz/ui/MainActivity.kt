/*
 * Runs one Volley fetch in onCreate and reports to an inline NetworkInterface. On success the JSON
 * is parsed with Gson into ListDataModel, its three ad flags are copied into the shared Utils
 * instance, and the RecyclerView gets a ListDataAdapter built with this activity as its
 * UiInterfaceHelper. Taps come back through btnClick, which either asks for a mode in a dialog or
 * picks question mode, and openQuiz then hands the chosen quiz to QuizActivity as intent extras.
 * Nothing is loaded again after onCreate.
 */
package com.jalvotia.tamilmoviesquiz.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalvotia.tamilmoviesquiz.R
import com.jalvotia.tamilmoviesquiz.adapter.ListDataAdapter
import com.jalvotia.tamilmoviesquiz.helperinterface.UiInterfaceHelper
import com.jalvotia.tamilmoviesquiz.model.ListDataModel
import com.jalvotia.tamilmoviesquiz.model.ListInfoDataModel
import com.jalvotia.tamilmoviesquiz.networkhelper.NetworkHelper
import com.jalvotia.tamilmoviesquiz.networkhelper.NetworkInterface
import com.jalvotia.tamilmoviesquiz.utils.Utils
import org.json.JSONException

/**
 * The launcher: loads the quiz list from the list URL setting, hands its ad flags to Utils and
 * shows a button per quiz; a tap opens that quiz.
 */
class MainActivity : AppCompatActivity(), UiInterfaceHelper {

    /**
     * The dialog lists these strings in this order and its row index picks the same entry, so row
     * 1 means "time". Entry 0 is the mode used when a quiz offers only one.
     */
    private val modes = arrayOf("question", "time")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // A failed load is shown by NetworkHelper's error toast.
        NetworkHelper.getData(getString(R.string.list_url), this, object : NetworkInterface {
            // Left empty, so the launcher shows no loader while the list is fetched.
            override fun didStartLoaded() {
            }

            override fun didFinished(response: String) {
                val listData = Gson().fromJson(response, ListDataModel::class.java)
                // The flags are written before any button exists, so every quiz opened from this
                // list sees the values of this load. Until a load succeeds, they keep the false
                // defaults in Utils.
                Utils.instance.showAds = listData.showAd
                Utils.instance.showFullScreenAds = listData.showFullScreenAds
                Utils.instance.showPersonalizedAds = listData.showPersonalizedAds

                val recyclerView = findViewById<RecyclerView>(R.id.list_recyclerview)
                recyclerView.layoutManager = LinearLayoutManager(this@MainActivity)
                // A missing list becomes an empty adapter, so the screen shows no buttons instead
                // of failing on null.
                recyclerView.adapter = ListDataAdapter(listData.list ?: arrayListOf(), this@MainActivity)
            }

            // No adapter is set on failure, so the RecyclerView stays without rows.
            override fun didFinishedWitherror(error: VolleyError) {
            }

            // A parse failure likewise leaves the list with no adapter and no rows.
            override fun didFinishWithJsonParseException(error: JSONException) {
            }
        })
    }

    // A quiz whose numberOfMode is "2" lets the player pick the mode.
    override fun btnClick(listInfoData: ListInfoDataModel) {
        if (listInfoData.numberOfMode == "2")
            // Dismissing the dialog without choosing opens nothing. Choosing row 1 opens the quiz
            // with modes[1], "time".
            AlertDialog.Builder(this).setItems(modes) { _, which -> openQuiz(listInfoData, modes[which]) }.show()
        else
            openQuiz(listInfoData, modes[0])
    }

    private fun openQuiz(listInfoData: ListInfoDataModel, mode: String) {
        val intent = Intent(this, QuizActivity::class.java)
        // All three extras are stored under the Utils key constants, so whatever reads them must
        // use the same constants.
        intent.putExtra(Utils.QUIZ_URL, listInfoData.url)
        intent.putExtra(Utils.QUIZ_MODE, mode)
        intent.putExtra(Utils.Resource_Type, listInfoData.type)
        startActivity(intent)
    }
}
