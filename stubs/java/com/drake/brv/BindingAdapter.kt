// Stand-in for drake BRV (com.drake.brv): a RecyclerView adapter whose item layouts are chosen by the model's type.
package com.drake.brv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * `addType<M>(layout)` (or `addType<M> { layout }`) says which layout shows models of type M,
 * `onBind { }` binds a holder, and [models] holds the list shown.
 */
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    @PublishedApi
    internal val typePool = LinkedHashMap<Class<*>, Any?.(Int) -> Int>()

    private var onBind: (BindingViewHolder.() -> Unit)? = null

    private var _models: MutableList<Any?>? = null

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = { layout }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(position: Int) -> Int) {
        typePool[M::class.java] = block as Any?.(Int) -> Int
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    /** The models shown; setting them redraws the whole list. */
    var models: List<Any?>?
        get() = _models
        set(value) {
            _models = value?.let { ArrayList(it) }
            notifyDataSetChanged()
        }

    /** Replaces the models without telling the RecyclerView (the caller dispatches the changes). */
    internal fun replaceModels(value: List<Any?>?) {
        _models = value?.let { ArrayList(it) }
    }

    override fun getItemCount(): Int = _models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = _models!![position]
        val type = model?.javaClass
        val block = type?.let { typePool[it] } ?: typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw IllegalStateException("Please add item model type : addType<${type?.name}>(R.layout.item)")
        return block.invoke(model, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder._data = _models!![position]
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /** The binding made for this item view, kept across rebinds. */
        var viewBinding: ViewBinding? = null

        internal var _data: Any? = null

        /** The model of this item. */
        fun getModel(): Any? = _data

        @JvmName("getModelAs")
        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        /** The binding of type B for the item view, made by B.bind(itemView) the first time. */
        inline fun <reified B : ViewBinding> getBinding(): B {
            viewBinding?.let { return it as B }
            val binding = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            viewBinding = binding
            return binding
        }
    }
}
