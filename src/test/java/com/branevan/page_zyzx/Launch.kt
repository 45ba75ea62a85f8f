package com.branevan.page_zyzx

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

import java.io.File
import java.time.Duration

/**
 * The app's start in its host (`mvn test -Dtest=Launch`): starts App and MainActivity, shows the
 * four pages in turn, prints each page's texts, writes target/screenshots/pageN.png, then prints the
 * app's log.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {

    @Test
    fun launch() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        val out = File("target/screenshots").apply { mkdirs() }
        for (index in 0 until pager.adapter!!.itemCount) {
            pager.setCurrentItem(index, true)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val page = activity.supportFragmentManager.findFragmentByTag("f$index")!!.requireView()
            println("== page ${index + 1}: ${texts(page)}")
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, "page${index + 1}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The start's requests answer (or fail) on other threads.
        repeat(50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        ShadowLog.getLogs().forEach { println("log ${it.tag}: ${it.msg}") }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
