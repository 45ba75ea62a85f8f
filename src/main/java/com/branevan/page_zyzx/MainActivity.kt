package com.branevan.page_zyzx

import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.branevan.audit.TabFragment1
import com.branevan.audit.TabFragment2
import com.branevan.audit.TabFragment3
import com.branevan.audit.TabFragment4
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The launcher: the four reading tabs on one ViewPager2, their texts read from the assets.
 */
class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val fragments = listOf(
            TabFragment1(readAsset("tab1.json")),
            TabFragment2(readAsset("tab2.json")),
            TabFragment3(readAsset("tab3.json")),
            TabFragment4()
        )
        findViewById<ViewPager2>(R.id.view_pager).adapter = ViewPagerAdapter(fragments, this)
    }

    private inline fun <reified T> readAsset(name: String): List<T> =
        assets.open(name).reader().use {
            Gson().fromJson(it, TypeToken.getParameterized(List::class.java, T::class.java).type)
        }
}
