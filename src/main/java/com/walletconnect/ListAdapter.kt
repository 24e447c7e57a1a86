package com.walletconnect

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlin.Unit

/**
 * The app's list adapter over ListItem2 rows: a row's itemType is its view type, and
 * Integer.MAX_VALUE is the loading row that createDefaultViewHolder builds. nearEndListener runs
 * when the last row is bound, so the screen can load the next page. Without a diffCallback, rows
 * are compared with equals.
 */
abstract class ListAdapter<T : ListItem2>(
    private val nearEndListener: (() -> Unit)? = null,
    diffCallback: DiffUtil.ItemCallback<T>? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The Java callers' form: bit 1 of mask drops nearEndListener, bit 2 diffCallback. */
    constructor(nearEndListener: (() -> Unit)?, diffCallback: DiffUtil.ItemCallback<T>?, mask: Int) :
        this(nearEndListener.takeIf { mask and 1 == 0 }, diffCallback.takeIf { mask and 2 == 0 })

    abstract class ListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: ListItem2)
    }

    @JvmField
    val differ = AsyncListDiffer(this, diffCallback ?: object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    })

    fun submitList(items: List<T>) = differ.submitList(items)

    /** The list shown, as the screens that hand it a view state call it. */
    fun set(viewState: List<T>) = submitList(viewState)

    override fun getItemCount() = differ.currentList.size

    override fun getItemViewType(position: Int) = differ.currentList[position].itemType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ListViewHolder)?.bind(differ.currentList[position])
        if (position == differ.currentList.size - 1) nearEndListener?.invoke()
    }

    /** The loading row: a centred progress spinner the width of the list. */
    fun createDefaultViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(ProgressBar(parent.context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        return object : RecyclerView.ViewHolder(row) {}
    }
}
