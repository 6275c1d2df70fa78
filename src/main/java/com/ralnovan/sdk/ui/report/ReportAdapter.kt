/*
 * Abstract RecyclerView adapter that shows BaseReport items as data-bound rows, with subclasses
 * supplying the status label and whether upvotes and downvotes are allowed. Items that are
 * BaseReport get view type 0, which createItemViewHolder and bindViewHolder route to the report
 * holder and to an anonymous ReportViewModel over the current report. Row and vote taps go to the
 * ReportClickListener set by setClickListener. reportedIds, shared by the vote handler and
 * isVoted, lets each report take one vote until upsertItem or forgetReport clears its id.
 */
package com.ralnovan.sdk.ui.report

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralnovan.R
import com.ralnovan.databinding.RowReportBinding
import com.ralnovan.sdk.data.models.BaseReport
import com.fendetix.radicallyreusable.base.FilterableAdapter
import com.fendetix.radicallyreusable.base.Named
import com.fendetix.radicallyreusable.base.ui.BaseViewHolder

abstract class ReportAdapter<T : BaseReport>(context: Context) : FilterableAdapter<Named, RecyclerView.ViewHolder>(context) {


    private var clickListener: ReportClickListener<T>? = null
    // ids of reports already voted on, so each report takes a single vote
    private val reportedIds: HashSet<String> = HashSet()

    protected fun getClickListener(): ReportClickListener<T>? {
        return clickListener
    }

    fun setClickListener(onClickListener: ReportClickListener<T>) {
        clickListener = onClickListener
    }

    interface ReportClickListener<T : BaseReport> {

        fun onReportClicked(item: T)

        /**
         * createViewHolder always passes a non-null value: true when the tapped view is the upvote
         * view, false otherwise.
         */
        fun onVoteClicked(item: T, isUpvote: Boolean?)
    }

    class ReportViewHolder(val binding: RowReportBinding) : BaseViewHolder(binding.root) {

        fun bind(viewModel: ReportViewModel) {
            binding.setViewModel(viewModel)
        }
    }


    /**
     * Bound to each row; the implementation in bindReportViewHolder reads the report's fields on
     * every call rather than copying them.
     */
    interface ReportViewModel : Named {
        fun getFollowerCount(): Int
        fun getScore(): Int
        fun getUpvotes(): Int
        fun getDownvotes(): Int
        fun getDescription(): String
        fun getRank(): Int
        fun isVoted(): Boolean
        fun canUpvote(): Boolean
        fun canDownvote(): Boolean
        fun getLabelResId(): Int

        // the row's binding reads these: a vote on its way, this user's vote (see isUpvoteAllowed
        // and isDownvoteAllowed) and all votes cast
        fun isVoting(): Boolean = isVoted()
        fun isUpvoted(): Boolean = canUpvote()
        fun isDownvoted(): Boolean = canDownvote()
        /**
         * Example: 7 upvotes and 3 downvotes give a vote count of 10, while getScore in
         * bindReportViewHolder gives 4.
         */
        fun getVoteCount(): Int = getUpvotes() + getDownvotes()
    }

    private fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        // setTheme changes the adapter's own context, so the icon theme also applies to anything
        // inflated later from that context. It must run before inflating so that the row's themed
        // attributes resolve against it.
        context.setTheme(R.style.RalnovanSDK_IconTheme)
        val binding = DataBindingUtil
            .inflate<RowReportBinding>(LayoutInflater.from(context), R.layout.ralnovan_row_report, parent, false)
        val viewHolder = ReportViewHolder(binding)
        viewHolder.itemView.setOnClickListener {
            getClickListener()?.apply {
                // The item is looked up by the holder's adapter position at click time, so the tap
                // reports what the row shows now, even after items have moved.
                onReportClicked(getItem(viewHolder.adapterPosition) as T)
            }
        }

        val onClickListener = View.OnClickListener { v ->
            val upvoteClicked = v.id == viewHolder.binding.upvoteView.id
            // Votes are only recorded while a listener is set; with none, a tap neither adds to
            // reportedIds nor rebinds the row.
            getClickListener()?.apply {
                val selectedReport = getItem(viewHolder.adapterPosition) as T
                // Keyed by report id rather than position, so a second tap on either button of the
                // same report is ignored, even after filtering or reordering, until forgetReport
                // drops the id.
                if (!reportedIds.contains(selectedReport.id)) {
                    reportedIds += selectedReport.id
                    onVoteClicked(selectedReport, upvoteClicked)
                    // Rebinding makes isVoted read true for this row.
                    notifyItemChanged(viewHolder.adapterPosition)
                }
            }
        }

        viewHolder.binding.upvoteView.setOnClickListener(onClickListener)
        viewHolder.binding.downvoteView.setOnClickListener(onClickListener)
        return viewHolder
    }

    abstract fun getStatusLabelRes(item: T): Int

    abstract fun isDownvoteAllowed(item: T): Boolean

    abstract fun isUpvoteAllowed(item: T): Boolean

    override fun getBaseViewType(position: Int): Int {
        return when {
            // Every BaseReport item gets type 0. Other items fall back to the base adapter, and
            // createReportViewHolder returns null for them unless a subclass overrides it.
            getItem(position) is BaseReport -> 0
            else -> super.getBaseViewType(position)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return createReportViewHolder(parent, viewType)
    }

    protected open fun createReportViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder? {
        return when (viewType) {
            0 -> createViewHolder(parent)
            else -> null
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
        // The cast expects every holder to be a BaseViewHolder; view types other than 0 are left
        // to subclasses that override bindReportViewHolder.
        bindReportViewHolder(holder as BaseViewHolder, position, viewType)
    }

    protected open fun bindReportViewHolder(holder: BaseViewHolder?, position: Int, viewType: Int) {
        when (viewType) {
            0 -> {
                val report = getItem(position) as T
                (holder as ReportViewHolder).bind(object : ReportViewModel {

                    override fun getFollowerCount(): Int {
                        return report.followerList.size
                    }

                    override fun getScore(): Int {
                        // Can go negative: 3 upvotes and 5 downvotes give -2.
                        return report.upvotes - report.downvotes
                    }

                    override fun getUpvotes(): Int {
                        return report.upvotes
                    }

                    override fun getDownvotes(): Int {
                        return report.downvotes
                    }

                    override fun getDescription(): String {
                        return report.description
                    }

                    override fun getRank(): Int {
                        // Uses the position captured at bind time, so position 0 shows rank 1, and
                        // the rank only updates when the row is rebound.
                        return position + 1
                    }

                    override fun getLabelResId(): Int {
                        return getStatusLabelRes(report)
                    }

                    override fun isVoted(): Boolean {
                        // Reads reportedIds at call time, so it turns true once a vote click
                        // records this report's id.
                        return reportedIds.contains(report.id)
                    }

                    override fun canUpvote(): Boolean {
                        return isUpvoteAllowed(report)
                    }

                    override fun canDownvote(): Boolean {
                        return isDownvoteAllowed(report)
                    }

                    override fun getName(): String {
                        return report.name
                    }
                })
            }
        }
    }

    override fun upsertItem(item: Named) {
        // Dropping the id before the item is replaced lets the refreshed report be voted on again
        // and makes its row show as not voted once it is rebound.
        forgetReport(item)
        super.upsertItem(item)
    }

    fun forgetReport(item: Named) {
        if (item is BaseReport) {
            // Items that are not a BaseReport leave reportedIds unchanged, and removing an id that
            // was never recorded does nothing.
            reportedIds -= item.id
        }
    }

    companion object
}
