/*
 * Adapts a list of items for a RecyclerView, creating each row's ViewBinding through
 * BankItemInflater and filling it through the supplied BankItemBinder. ListAdapter diffs new lists
 * with ItemDiffCallback, which here uses the same null-safe equals for both item identity and
 * content. Holders just keep the binding so onBindViewHolder can hand it to the bind function
 * together with the item at that position.
 */
package ru.melrano.sdakit.paylibnative.ui.utils

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import ru.melrano.sdakit.paylibnative.ui.screens.banks.BankItemInflater
import ru.melrano.sdakit.paylibnative.ui.screens.banks.BankItemBinder

internal class BindingListAdapter<Data : Any, Binding : ViewBinding>(
    onBind: BankItemBinder
) : ListAdapter<Data, BindingListAdapter.BindingViewHolder<Binding>>(
    BindingListAdapter.ItemDiffCallback<Data>(BindingListAdapter.EqualsFunction, BindingListAdapter.EqualsFunction)
) {

    /**
     * Unchecked cast: Data and Binding must match the BankItemBinder and BankItemInflater types, or
     * binding fails at runtime.
     */
    private val onBind: (Data, Binding) -> Unit = onBind as (Data, Binding) -> Unit
    private val inflater: (LayoutInflater, ViewGroup, Boolean) -> Binding
            = BankItemInflater as (LayoutInflater, ViewGroup, Boolean) -> Binding
    private val onLastItemBound: () -> Unit = EmptyCallback

    override fun onBindViewHolder(holder: BindingViewHolder<Binding>, position: Int) {
        // Runs onLastItemBound before the row's own bind when the last position is bound, e.g.
        // position 4 of 5 items; here that callback is EmptyCallback.
        if (position >= itemCount - 1) {
            onLastItemBound()
        }
        onBind(getItem(position), holder.binding)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<Binding> {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the holder's view to the parent itself.
        val binding = this.inflater(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    internal class BindingViewHolder<Binding : ViewBinding>(val binding: Binding) :
        RecyclerView.ViewHolder(binding.root)

    object EqualsFunction : (Any?, Any?) -> Boolean {
        override fun invoke(first: Any?, second: Any?): Boolean {
            // When first is null the pair is equal only if second is null too; otherwise
            // first.equals(second) decides.
            return first?.equals(second) ?: (second == null)
        }

    }

    object EmptyCallback : () -> Unit {
        override fun invoke() = Unit
    }

    class ItemDiffCallback<T : Any>(
        private val areItemsTheSame: (T, T) -> Boolean,
        private val areContentsTheSame: (T, T) -> Boolean
    ) : DiffUtil.ItemCallback<T>() {

        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
            areItemsTheSame.invoke(oldItem, newItem)

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
            areContentsTheSame.invoke(oldItem, newItem)
    }
}
