/*
 * Shows payment cards in a RecyclerView, each row with an image, card number and bank name and a
 * background that marks the selected card, and reports taps by card id. onCreateViewHolder
 * inflates a row and wraps its child views in a HeaderBinding. onBindViewHolder fills that binding
 * from cards at the row's position and stores the card's id on the holder, and the row's click
 * handler hands that id to onCardClick. No rows appear until listener is non-null.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.pedometer.nogps.R
import ru.melrano.sdakit.paylibnative.ui.databinding.HeaderBinding
import ru.melrano.sdakit.paylibnative.ui.screens.cards.viewobjects.CardItem

internal class CardAdapter(
    val requestManager: RequestManager,
    val onCardClick: (cardId: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changing this list does not refresh the view by itself, so callers must notify the adapter
     * after editing it.
     */
    val cards: MutableList<CardItem> = mutableListOf()
    var listener: CardListener? = null

    /**
     * The count is 0 while listener is null, even when cards holds items, so setting listener
     * gates whether anything is shown.
     */
    override fun getItemCount(): Int = if (listener == null) 0 else cards.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardItem = cards[position]
        // The cast holds because onCreateViewHolder only ever creates CardViewHolder.
        val cardHolder = holder as CardViewHolder
        // The id is set on every bind, so a recycled holder reports the card it currently shows.
        cardHolder.cardId = cardItem.card.id

        val backgroundRes = if (cardItem.isSelected) {
            R.drawable.paylib_native_bg_widget_selected
        } else {
            R.drawable.paylib_native_bg_widget_unselected
        }

        cardHolder.binding.rootView.setBackgroundResource(backgroundRes)

        cardHolder.binding.apply {
            val cardImageUrl = cardItem.card.cardImageUrl
            // Null or blank URLs show the placeholder at once without a Glide request, while other
            // URLs show it only until the image loads.
            if (cardImageUrl.isNullOrBlank()) {
                imageView.setImageResource(R.drawable.paylib_native_ic_card_placeholder)
            } else {
                requestManager
                    .load(cardImageUrl)
                    .placeholder(R.drawable.paylib_native_ic_card_placeholder)
                    .priority(Priority.HIGH)
                    .into(imageView)
            }
            subtitleView.text = cardItem.card.cardNumber
            titleView.text = cardItem.card.bankName
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return CardViewHolder(
            view = LayoutInflater.from(parent.context).inflate(
                R.layout.paylib_native_card_item_view, parent,
                false
            ),
            onClick = onCardClick
        )
    }

    inner class CardViewHolder(view: View, onClick: (cardId: String) -> Unit) :
        RecyclerView.ViewHolder(view) {

        var cardId: String? = null
        val binding: HeaderBinding

        init {
            val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.card_description)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.card_description)
                )
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.card_icon)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.card_icon)
                )
            val subtitleView = ViewBindings.findChildViewById<TextView>(view, R.id.card_name)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.card_name)
                )
            // The row's root must be a ConstraintLayout, or this cast throws.
            val layout = view as ConstraintLayout
            binding = HeaderBinding(layout, titleView, imageView, subtitleView)
            layout.setOnClickListener {
                // Taps before the first bind, while cardId is still null, do nothing.
                cardId?.let {
                    onClick.invoke(it)
                }
            }
        }
    }

    interface CardListener
}
