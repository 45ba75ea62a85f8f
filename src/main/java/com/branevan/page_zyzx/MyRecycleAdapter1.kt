/*
 * Shows a list of Tab1 items in a RecyclerView as single-line titles and tracks one selected row.
 * A click on a row reports its position to the registered listener, records it as currentPosition
 * and rebinds every row, so both the old and the new selection repaint. Binding marks a row
 * selected, and gives it the no_text color, only when its position equals currentPosition.
 * setOnItemClickListener must be called before any row is clicked, since listener is lateinit.
 */
package com.branevan.page_zyzx

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.branevan.audit.bean.Tab1
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class MyRecycleAdapter1(
    var tab1s: List<Tab1>,
    var context: Context
) :
    RecyclerView.Adapter<MyRecycleAdapter1.MyViewHolder1>() {

    /**
     * Index of the selected row. It starts at 0, so the first row shows as selected before any
     * click.
     */
    var currentPosition = 0
    lateinit var listener: OnItemClickListener
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        listener = onItemClickListener
    }

    override fun getItemCount(): Int {
        return tab1s.size
    }

    override fun onBindViewHolder(holder: MyViewHolder1, position: Int) {
        // The color is reset to select_text first, so a recycled view that showed the selected row
        // does not keep no_text.
        holder.title.setTextColor(ContextCompat.getColor(context,R.color.select_text))
        holder.title.setText(tab1s[position].title)
        holder.itemView.setOnClickListener {
            listener!!.onItemClick(position)
            currentPosition = position
            notifyDataSetChanged()
            Log.d("tttt", "onBindViewHolder: "+currentPosition)
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        // Selected state is set both ways on every bind, because recycled views keep the state of
        // the row they last showed.
        holder.itemView.setSelected(currentPosition==position)
        Log.d("tttt", "onBindViewHolder: "+(currentPosition==position))
        if (currentPosition==position){
            holder.title.setTextColor(ContextCompat.getColor(context,R.color.no_text))
        }


    }

    class MyViewHolder1 :RecyclerView.ViewHolder{
        var title: TextView

        constructor(itemView: View):super(itemView){
            title = itemView.findViewById(R.id.tab1_left_item_text)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder1 {
        var view = LayoutInflater.from(parent.context)
            .inflate(R.layout.tab1_left_item, parent, false);
        return MyViewHolder1(view)
    }
}
