package com.branevan.page_zyzx

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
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
        // The tabs take their texts in their constructors, so both the pager's new pages and the
        // ones that the system restores are made here.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
                TabFragment1::class.java.name -> TabFragment1(readAsset("tab1.json"))
                TabFragment2::class.java.name -> TabFragment2(readAsset("tab2.json"))
                TabFragment3::class.java.name -> TabFragment3(readAsset("tab3.json"))
                else -> super.instantiate(classLoader, className)
            }
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val fragments = listOf(
            TabFragment1::class.java,
            TabFragment2::class.java,
            TabFragment3::class.java,
            TabFragment4::class.java
        )
        findViewById<ViewPager2>(R.id.view_pager).adapter = ViewPagerAdapter(fragments, this)
    }

    private inline fun <reified T> readAsset(name: String): List<T> =
        assets.open(name).reader().use {
            Gson().fromJson(it, TypeToken.getParameterized(List::class.java, T::class.java).type)
        }
}
