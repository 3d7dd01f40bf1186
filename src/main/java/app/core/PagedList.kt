/*
 * A paged list screen (the membership records): a SmartRefreshLayout for pull-to-refresh around a
 * RecyclerView whose adapter asks for the next page when its last row shows (auto load). The
 * adapter's PagingState holds the page listener, the auto-load switch and the empty-view provider.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.torvenix.qingyi.R

/** What the list asks for: the first page again (refresh) or the next one. */
interface PagingListener {
    fun onRefreshPage()
    fun onLoadMorePage()
}

class PagingState {
    var listener: PagingListener? = null
    var emptyProvider: EmptyStateProvider? = null
    var autoLoad = false
        private set
    var hasMore = false
    var loading = false

    fun setAutoLoad(enabled: Boolean) {
        autoLoad = enabled
    }
}

/** The view a list shows when it has no rows (kind 0: "no records"). */
class EmptyStateProvider(private val kind: Int) {
    fun createView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.view_list_empty, parent, false)
}

/** A list adapter with pages: rows of one layout, or the empty view when there are none. */
abstract class PagedAdapter<T>(private val layoutRes: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val paging = PagingState()
    val items = ArrayList<T>()

    fun pagingState(): PagingState = paging

    /** A loaded page: the first replaces the rows, later ones are appended. */
    fun setPage(first: Boolean, page: List<T>, hasMore: Boolean) {
        if (first) items.clear()
        items.addAll(page)
        paging.hasMore = hasMore
        paging.loading = false
        notifyDataSetChanged()
    }

    abstract fun bind(view: View, item: T)

    private fun showsEmpty() = items.isEmpty() && paging.emptyProvider != null

    override fun getItemCount(): Int = if (showsEmpty()) 1 else items.size

    override fun getItemViewType(position: Int): Int = if (showsEmpty()) EMPTY else ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == EMPTY) {
            paging.emptyProvider!!.createView(parent)
        } else {
            LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (showsEmpty()) return
        bind(holder.itemView, items[position])
        if (position == items.size - 1 && paging.autoLoad && paging.hasMore && !paging.loading) {
            paging.loading = true
            holder.itemView.post { paging.listener?.onLoadMorePage() }
        }
    }

    private companion object {
        const val EMPTY = 1
        const val ROW = 0
    }
}

/** Base of a paged list screen: the views and adapter that the screen fills in setupViews. */
abstract class PagedListActivity : BaseBindingActivity() {
    var refreshLayout: SmartRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    var adapter: PagedAdapter<*>? = null

    /** Loads the first page (as a pull-to-refresh does). */
    fun refreshData() {
        adapter?.pagingState()?.listener?.onRefreshPage()
    }

    /** Makes sure the list scrolls vertically when the screen gave it no layout manager. */
    fun initPaging() {
        val list = recyclerView ?: return
        if (list.layoutManager == null) list.layoutManager = LinearLayoutManager(this)
    }
}
