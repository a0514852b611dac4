/*
 * Compares two lists of payment-way items for DiffUtil. An item keeps its identity while its
 * widget type matches, and it counts as unchanged only when the whole value is equal. A change in
 * selection alone yields a Change payload carrying both versions.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.viewobjects.PaymentWayVO

internal class PaymentWayDiffCallback(
    private val oldList: List<PaymentWayVO>,
    private val newList: List<PaymentWayVO>,
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].widget == newList[newItemPosition].widget
    }

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // DiffUtil asks for a payload only when the widget is equal but the contents differ. With
        // just two fields, that means selected differs, so false to true yields Change(old, new).
        return if (old.selected != new.selected) {
            Change(old, new)
        } else {
            null
        }
    }

    data class Change(
        val oldItem: PaymentWayVO,
        val newItem: PaymentWayVO,
    )
}
