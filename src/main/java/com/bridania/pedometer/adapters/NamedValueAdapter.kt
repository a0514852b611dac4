/*
 * Shows a list of NamedValue rows, each with a name string resource and a number formatted as
 * decimal or integer, with alternating row backgrounds. isDecimal picks the format for the whole
 * list, not per item. getView reuses rows through a ValueViewHolder kept in the view's tag, and
 * sets every field on each call, so a reused row keeps nothing from its earlier position.
 */
package com.bridania.pedometer.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.pedometer.nogps.R
import com.bridania.pedometer.models.NamedValue

class NamedValueAdapter(private val context: FragmentActivity, private val values: List<NamedValue>,
                        private val isDecimal : Boolean)
    : BaseAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int = values.size

    override fun getItem(position: Int) = values[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ValueViewHolder
        val view = if (convertView == null) {
            val v = inflater.inflate(R.layout.item_named_value, parent, false)
            holder = ValueViewHolder(v)
            v.tag = holder
            v
        } else {
            holder = convertView.tag as ValueViewHolder
            convertView
        }

        val value = values[position]

        holder.tvName.setText(value.nameResId)
        // The same value goes to whichever format string applies.
        holder.tvValue.text = if(isDecimal) context.getString(R.string.format_decimal_number, value.value) else context.getString(R.string.format_integer_number, value.value)

        // Positions 0, 2, 4 get white and 1, 3, 5 get background_color. Both branches set a color,
        // so a reused row never keeps the other shade.
        val isEven = position % 2 == 0

        holder.root.setBackgroundColor(
                if(isEven) {
                    Color.WHITE
                } else {
                    ContextCompat.getColor(context, R.color.background_color)
                })

        return view
    }

    /**
     * Keeps the root so getView can recolor the whole row, not only its text.
     */
    inner class ValueViewHolder(val root: View) {
        val tvName: TextView = root.findViewById(R.id.tvName)
        val tvValue : TextView = root.findViewById(R.id.tvValue)
    }
}
