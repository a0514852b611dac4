/*
 * Lists every ActivityLevel constant, in declaration order, showing each level's explanation text
 * in a row inflated from menu_item_activity_level. getView inflates a row only when none is passed
 * in for reuse, and keeps a ViewHolder in the row's tag so later calls skip the view lookup.
 */
package com.bridania.pedometer.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.pedometer.nogps.R
import com.bridania.pedometer.activities.CalculatorActivity
import com.bridania.pedometer.models.ActivityLevel

class ActivityLevelAdapter(context: CalculatorActivity) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    val levels: Array<ActivityLevel> = ActivityLevel.values()

    override fun getCount(): Int = levels.size

    override fun getItem(position: Int) = levels[position]

    /**
     * The position doubles as the id, so an id names the same level only while the enum order
     * stays unchanged.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val view = if (convertView == null) {
            val v = inflater.inflate(R.layout.menu_item_activity_level, parent, false)
            holder = ViewHolder(v)
            v.tag = holder
            v
        } else {
            // A recycled row is expected to have come from this adapter, so its tag holds a
            // ViewHolder.
            holder = convertView.tag as ViewHolder
            convertView
        }

        val level = levels[position]

        holder.tvLevel.setText(level.explanationResId)

        return view
    }

    inner class ViewHolder(view: View) {
        val tvLevel : TextView = view.findViewById(R.id.tvLevelItem)
    }
}
