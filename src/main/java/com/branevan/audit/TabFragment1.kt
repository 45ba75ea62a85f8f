/*
 * Shows a list of Tab1 items beside a detail pane that displays one item's title and its text,
 * either its content or its explain text. onViewCreated binds the views and must run before
 * initContent, which reads the lateinit fields. A row click selects a new item and resets the pane
 * to its content. The button flips the same item between content and explain, tracked in
 * currentState. Both paths scroll the pane back to the top.
 */
package com.branevan.audit

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.branevan.audit.bean.Tab1
import com.branevan.page_zyzx.MyRecycleAdapter1
import com.branevan.page_zyzx.R

class TabFragment1(var tab1s: List<Tab1>)  : Fragment(R.layout.tab1) {


    /**
     * Index into tab1s of the item in the detail pane; it starts at 0, so tab1s must be non-empty
     * when the view is created.
     */
    private var currentPosition = 0
    //当前状态  0 为 原文 ，1为译文
    private var currentState = 0
    private lateinit var content: TextView
    private lateinit var btn: TextView
    private lateinit var yuan: TextView
    private lateinit var scroll: ScrollView
    private lateinit var title: TextView



    /**
     * The adapter reports the clicked row's position, which must be a valid tab1s index.
     */
    private val onItemClickListener =  object  : MyRecycleAdapter1.OnItemClickListener{
        override fun onItemClick(position: Int) {
            currentPosition = position
            currentState = 0
            initContent()
        }
    }

    /**
     * Resets the pane to the current item's content and sets the button and label texts for that
     * state; it leaves currentState alone, so callers set it.
     */
    private fun initContent(){
        btn.text  = "查看译文"
        yuan.text = "原文："
        content.text   = tab1s[currentPosition].content
        title.text = tab1s[currentPosition].title
        scroll.scrollTo(0,0)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recycle  = view.findViewById<RecyclerView>(R.id.tab1_left_recycle)
        content = view.findViewById(R.id.tab1_right_content)
        btn = view.findViewById(R.id.tab1_explain_btn)
        yuan = view.findViewById(R.id.yuan)
        scroll = view.findViewById(R.id.scroll)
        title = view.findViewById(R.id.tab1_right_title)

        // The adapter is only built when a context exists; if it is null, the list gets no adapter
        // and no row-click listener, but the pane still shows item 0.
        val adapter = context?.let { MyRecycleAdapter1(tab1s, it) }
        recycle.layoutManager = LinearLayoutManager(context)
        recycle.adapter = adapter
        initContent()
        adapter?.setOnItemClickListener(onItemClickListener)
        btn.setOnClickListener {
            scroll.scrollTo(0,0)
            // Switches between original (0) and translation (1); an item click sets the state back
            // to 0, so the next tap shows the translation.
            if (currentState == 0){
                btn.text  = "查看原文"
                yuan.text = "译文："
                scroll.scrollTo(0,0)
                content.text   = tab1s[currentPosition].explain
                title.text = tab1s[currentPosition].title
                currentState = 1
            }else{
                // currentState is set back to 0 here because initContent does not change it.
                initContent()
                currentState = 0
            }
        }
    }



}
