/*
 * Shows one randomly chosen Tab2 entry's title, content, explain and source, and jumps to a
 * different random entry on each tap of the next button. ran1 holds the shown index and ran2 the
 * candidate. The click handler draws until the two differ, shows ran2 and copies it into ran1.
 */
package com.branevan.audit

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.branevan.audit.bean.Tab2
import com.branevan.page_zyzx.R

import kotlin.random.Random

class TabFragment2(private val tab2List: List<Tab2>): Fragment(R.layout.tab2) {

    private lateinit var titleText: TextView
    private lateinit var conText: TextView
    private lateinit var expText: TextView
    private lateinit var sourceText: TextView
    private lateinit var scroll: ScrollView

    /**
     * Both indices are drawn when the fragment is constructed, so tab2List must be non-empty; the
     * click handler needs at least two entries to find a different index.
     */
    private var ran1 = Random.nextInt(tab2List.size)
    private var ran2 = Random.nextInt(tab2List.size)

    /**
     * Fills all four text views from the entry at index and scrolls to the top; the views must be
     * bound first.
     */
    private fun initView(index: Int){
        titleText.text = tab2List[index].title
        conText.text = tab2List[index].content
        expText.text = tab2List[index].explain
        sourceText.text = tab2List[index].source
        scroll.scrollTo(0,0)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleText = view.findViewById(R.id.tab2_title)
        conText = view.findViewById(R.id.tab2_content)
        expText = view.findViewById(R.id.tab2_exp)
        sourceText = view.findViewById(R.id.tab2_source)
        scroll = view.findViewById(R.id.scroll_tab2)
        initView(ran1)
        val nextBtn = view.findViewById<ImageView>(R.id.tab2_next_btn)
        nextBtn.setOnClickListener {
            // After any tap ran1 equals ran2, so each later tap redraws at least once, e.g. ran1 =
            // ran2 = 3, draws 3 then 7, shows 7.
            while (ran1 == ran2){ ran2 = Random.nextInt(tab2List.size)}
            initView(ran2)
            ran1 = ran2
        }
    }

}
