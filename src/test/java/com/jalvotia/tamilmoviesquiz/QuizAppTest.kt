package com.jalvotia.tamilmoviesquiz

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvotia.tamilmoviesquiz.ui.MainActivity
import com.jalvotia.tamilmoviesquiz.ui.QuizActivity
import com.jalvotia.tamilmoviesquiz.utils.Utils
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class QuizAppTest {

    companion object {
        private lateinit var server: HttpServer

        @BeforeClass @JvmStatic
        fun serve() {
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 8765), 0)
            server.createContext("/") { exchange ->
                val file = File("stubs/server" + exchange.requestURI.path)
                if (file.isFile) {
                    exchange.sendResponseHeaders(200, file.length())
                    exchange.responseBody.use { it.write(file.readBytes()) }
                } else
                    exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
            server.start()
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop(0)
    }

    private fun idleUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    private fun launcher(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.findViewById<RecyclerView>(R.id.list_recyclerview).childCount == 2 }
        return main
    }

    @Test
    fun smoke() {
        val main = launcher()
        val list = main.findViewById<RecyclerView>(R.id.list_recyclerview)
        list.getChildAt(1).performClick()
        val intent = shadowOf(main).nextStartedActivity
        val quiz = Robolectric.buildActivity(QuizActivity::class.java, intent).setup().get()
        idleUntil { quiz.quizModel != null }
        println(quiz.findViewById<TextView>(R.id.text_home).text)
        println(quiz.gameData.answersKeysView.map { (it as Button).text })
        idleUntil { quiz.findViewById<View>(R.id.progressBar_cyclic).visibility == View.GONE }
        println(quiz.findViewById<android.widget.ImageView>(R.id.movie_imgview).drawable)
    }
}
