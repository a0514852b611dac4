// Stand-in for the sticky-header grid library: sections of items in a grid, each section led by
// a header row the width of the grid. Headers scroll with their section here.
package com.codewaves.stickyheadergrid

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class StickyHeaderGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    open class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    abstract fun getSectionCount(): Int
    abstract fun getSectionItemCount(section: Int): Int
    abstract fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderViewHolder
    abstract fun onCreateItemViewHolder(parent: ViewGroup): ItemViewHolder
    abstract fun onBindHeaderViewHolder(holder: HeaderViewHolder, section: Int)
    abstract fun onBindItemViewHolder(holder: ItemViewHolder, section: Int, position: Int)

    /** Section and position in it of an adapter position; the position is -1 for the header. */
    private fun locate(adapterPosition: Int): Pair<Int, Int> {
        var start = 0
        for (section in 0 until getSectionCount()) {
            val end = start + 1 + getSectionItemCount(section)
            if (adapterPosition < end) return section to adapterPosition - start - 1
            start = end
        }
        throw IndexOutOfBoundsException("position $adapterPosition")
    }

    fun isHeader(adapterPosition: Int) = locate(adapterPosition).second < 0

    override fun getItemCount() = (0 until getSectionCount()).sumOf { 1 + getSectionItemCount(it) }

    override fun getItemViewType(position: Int) = if (isHeader(position)) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) onCreateHeaderViewHolder(parent) else onCreateItemViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (section, item) = locate(position)
        if (item < 0) onBindHeaderViewHolder(holder as HeaderViewHolder, section)
        else onBindItemViewHolder(holder as ItemViewHolder, section, item)
    }
}

/** Lays the adapter's items out in [spanCount] columns, each header across all of them. */
class StickyHeaderGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int) =
                if ((view.adapter as StickyHeaderGridAdapter).isHeader(position)) spanCount else 1
        }
    }
}
