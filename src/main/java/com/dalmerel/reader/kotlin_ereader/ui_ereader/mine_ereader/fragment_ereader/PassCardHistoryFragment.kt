/*
 * Shows one paged list of pass card history for the type passed in through arguments, with
 * pull-to-refresh and load-more. The type picks the row adapter and is sent as its ordinal to
 * fetchPassCardHistory. Each request asks for pageSize rows starting at offset. A first page
 * replaces the list, and later pages are appended. updateState switches between error, empty and
 * list views only for first-page replies, and otherwise just ends the load-more spinner.
 */
package com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader.fragment_ereader

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dalmerel.reader.R
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator
import com.dalmerel.reader.kotlin_ereader.BaseFragment
import com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader.model_ereader.PassCardHistoryModel
import com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader.model_ereader.PassCardHistoryType
import com.dalmerel.reader.page_ereader.novel_ereader.BookDetailActivityEReader

import app.http.ApiClient
import app.rx.RxHelper
import app.rx2.AppSchedulers
import api.ResponseTransformer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import com.scwang.smart.refresh.layout.api.RefreshLayout

import passcard.PassCardConsumptionAdapter
import passcard.PassCardExpireAdapter
import passcard.PassCardReceivedAdapter

import ereader.databinding.BaseRefreshListBinding

/**
 * Pass卡使用记录
 */
class PassCardHistoryFragment : BaseFragment<BaseRefreshListBinding>() {

    override fun getLayoutRes(): Int
        = R.layout.ereader_fragment_pass_card_history

    lateinit var type: PassCardHistoryType
    /**
     * Rows already paged past; 0 means the next reply is treated as the first page. After two full
     * pages it is 40.
     */
    var offset = 0
    val pageSize = 20
    var isFirstLoad = true
    /**
     * Lazy because it depends on type, which init sets just before the first access.
     */
    val adapter by lazy { createAdapter() }

    private fun createAdapter(): BaseQuickAdapter<PassCardHistoryModel, BaseViewHolder> = when (type) {
        PassCardHistoryType.RECEIVED -> PassCardReceivedAdapter()
        PassCardHistoryType.CONSUMPTION -> PassCardConsumptionAdapter()
        PassCardHistoryType.EXPIRE -> PassCardExpireAdapter()
    }

    override fun init() {
        // The key must match newInstance; if the argument is missing, the cast throws.
        type = arguments?.getSerializable("pass_card_history_type") as PassCardHistoryType
        mBinding.refreshLayout.setOnRefreshListener(this::onRefresh)
        mBinding.refreshLayout.setOnLoadMoreListener(this::onLoadMore)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        mBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            this.onItemClick(adapter, view, position)
        }
    }

    private fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads from this fragment's own adapter, which is the one the listener was set on.
        val passcardsHistoryModel = adapter.getItem(position) as PassCardHistoryModel
        val onLine = passcardsHistoryModel.bookIsOnline
        if (onLine) {
            val bundle = Bundle()
            bundle.putInt("book_id", passcardsHistoryModel.bookId.toInt())
            bundle.putString("book_name", passcardsHistoryModel.title)
            Navigator.startActivityWithExtras(Utils.getApp(), BookDetailActivityEReader::class.java, bundle)
        }else {
            ToastUtils.showShort("Oops, the story has been removed")
        }
    }

    override fun initData() {
        // Shows the empty placeholder until the first reply lets updateState pick the real view.
        showEmptyView()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // initData() loads the first visit; later resumes reload from the first page.
        if (!isFirstLoad) {
            onRefresh(mBinding.refreshLayout)
        }
        isFirstLoad = false
    }

    private fun onRefresh(it: RefreshLayout) {
        offset = 0
        // A short page turns load-more off, so a refresh turns it back on.
        mBinding.refreshLayout.setEnableLoadMore(true)
        loadData()
    }

    private fun onLoadMore(it: RefreshLayout) {
        loadData()
    }

    private fun reloadData() {
        loadData()
    }

    fun loadData() {
        ApiClient.getInstance().apiService
            .fetchPassCardHistory(type.ordinal, pageSize, offset)
            .compose(AppSchedulers.getInstance().asTransformer())
            .compose(ResponseTransformer.createTransformer())
            .`as`(RxHelper.autoDisposeScope(this))
            .subscribe(this::onDataLoaded, this::onLoadError)
    }

    private fun onDataLoaded(results: List<PassCardHistoryModel>) {
        // This runs before offset changes, so a first-page reply is still seen with offset 0.
        updateState(isError = false, isEmpty = results.count() == 0)
        val isFirstPage = offset == 0
        // A short page ends paging and leaves offset unchanged. For example, 7 rows at offset 40
        // are appended, offset stays 40, and load-more is disabled.
        if (results.count() < pageSize) {
            mBinding.refreshLayout.setEnableLoadMore(false)
        } else {
            offset += pageSize
        }
        if (isFirstPage) {
            adapter.setNewData(results.toMutableList())
        } else {
            if (results.isNotEmpty()) {
                adapter.addData(results)
            }
        }
    }

    private fun onLoadError(e: Throwable) {
        updateState(isError = true)
    }

    /**
     * On a first-page error, the retry view calls reloadData with offset still 0, so it fetches
     * the first page again. A later-page error only ends load-more and keeps offset, so the next
     * load-more asks for the same page. isEmpty is ignored for later pages.
     */
    fun updateState(isError: Boolean, isEmpty: Boolean = false) {
        if (offset == 0) {
            hideErrorView()
            mBinding.refreshLayout.finishRefresh()
            if (isError) {
                showErrorView(this::reloadData)
                mBinding.refreshLayout.visibility = View.GONE
            } else if (isEmpty){
                showEmptyView()
                mBinding.refreshLayout.visibility = View.GONE
            } else {
                mBinding.refreshLayout.visibility = View.VISIBLE
            }
        } else {
            mBinding.refreshLayout.finishLoadMore()
        }
    }

    companion object {

        fun newInstance(type: PassCardHistoryType): PassCardHistoryFragment {
            val fragment = PassCardHistoryFragment()
            val bundle = Bundle()
            // Stored under the key that init reads back.
            bundle.putSerializable("pass_card_history_type", type)
            fragment.arguments = bundle
            return fragment
        }

    }

}
