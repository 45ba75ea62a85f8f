package com.branevan.page_zyzx

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Makes a new fragment of the listed class per call, through the activity's fragment factory, as
 * FragmentStateAdapter expects.
 */
class ViewPagerAdapter(private val fragments: List<Class<out Fragment>>, private val fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int): Fragment {
        return fragmentActivity.supportFragmentManager.fragmentFactory.instantiate(fragmentActivity.classLoader, fragments[position].name)
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
