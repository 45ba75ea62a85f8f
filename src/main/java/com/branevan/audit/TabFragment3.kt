/*
 * Shows one random Tab3 entry's content, des and exp, and replaces it with a different random
 * entry on each tap of the next button. The shown index is a local captured by the click lambda,
 * so a new random pick is made whenever the view is created.
 */
package com.branevan.audit

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.branevan.audit.bean.Tab3
import com.branevan.page_zyzx.R

import kotlin.random.Random

class TabFragment3(private val tab3List: List<Tab3>): Fragment(R.layout.tab3) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val contentText  = view.findViewById<TextView>(R.id.tab3_content)
        val desText = view.findViewById<TextView>(R.id.tab3_des)
        val expText = view.findViewById<TextView>(R.id.tab3_exp)
        val nextBtn = view.findViewById<ImageView>(R.id.tab3_next_btn)
        // Random.nextInt needs tab3List to be non-empty, and the loop below needs at least two
        // entries to end.
        var index = Random.nextInt(tab3List.size)

        // Every item shown drops the first three characters (the label) of des and exp, which
        // must be non-null with at least three characters.
        contentText.text = tab3List[index].content
        desText.text  = tab3List[index].des!!.substring(3)
        expText.text = tab3List[index].exp!!.substring(3)
        nextBtn.setOnClickListener {

            // Redraws until next differs from index, e.g. index 2 with draws 2 then 5 gives next
            // 5.
            var next = Random.nextInt(tab3List.size)
            while (index == next){
                next = Random.nextInt(tab3List.size)
            }
            contentText.text =  tab3List[next].content
            desText.text = tab3List[next].des!!.substring(3)
            expText.text  = tab3List[next].exp!!.substring(3)
            index = next
        }
    }

}
