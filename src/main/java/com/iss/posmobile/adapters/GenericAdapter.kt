/*
 * Drives a RecyclerView from a fixed list. The layout resource id that a subclass returns for each
 * item doubles as the view type, so onCreateViewHolder inflates that id directly and gives the
 * view to the subclass for a holder. Binding casts the holder to Binder for the item, and a tap
 * reports the item at the holder's current position.
 */
package com.iss.posmobile.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A list adapter whose subclasses name each row's layout and holder; the holder binds the row and
 * a tapped row's item goes to the interactor.
 */
abstract class GenericAdapter<T>(private val listItems: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * JvmName renames the property setter, because on the JVM it would otherwise clash with
     * setInteractor below, which has the same signature once nullability is erased.
     */
    @set:JvmName("assignInteractor")
    var interactor: PostInteractor? = null

    fun setInteractor(interactor: PostInteractor) {
        this.interactor = interactor
    }

    abstract fun getLayoutId(position: Int, obj: T): Int

    abstract fun getViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder

    /**
     * The returned layout id must be a valid layout resource, since it is later passed to inflate
     * as the view type.
     */
    override fun getItemViewType(position: Int): Int = getLayoutId(position, listItems[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        getViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false), viewType)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Binder<T>).bind(listItems[position])
        // The item is looked up through adapterPosition when the tap happens, not through the
        // position at binding time. A row that has moved since binding therefore reports its
        // current item, and a tap with no interactor set does nothing.
        holder.itemView.setOnClickListener {
            interactor?.postClicked(listItems[holder.adapterPosition] as Any)
        }
    }

    override fun getItemCount(): Int = listItems.size

    interface Binder<T> {
        fun bind(param: T)
    }

    interface PostInteractor {
        fun postClicked(item: Any)
    }
}
