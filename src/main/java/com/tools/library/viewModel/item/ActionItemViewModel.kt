/*
 * Adapts an ActionItemModel for data binding as a clickable card row that either opens a link or
 * reports an answer change. The init block chooses the click listener from the model: a non-empty
 * uri opens that link in a custom tab, and a non-empty actionResolver forwards the item id to
 * answerChangedListener. Both bindable setters notify binding, so a layout bound to
 * actionItemClickListener or roundedCornerPosition picks up later changes.
 */
package com.tools.library.viewModel.item

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.tools.library.BR
import com.tools.library.app.CustomTabs
import com.tools.library.data.model.item.ActionItemModel
import com.tools.library.data.model.item.ICardBackground
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition
import com.tools.library.viewModel.AnswerChangedListener

class ActionItemViewModel(
    val context: Context,
    val model: ActionItemModel,
    val answerChangedListener: AnswerChangedListener?
) : BaseObservable(), IItemViewModel, ICardBackground {

    override var roundedCornerPosition: ItemRoundedCornerPosition = ItemRoundedCornerPosition.NONE
        @Bindable
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.roundedCornerPosition)
        }

    var actionItemClickListener: View.OnClickListener? = null
        @Bindable
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.actionItemClickListener)
        }

    /**
     * The resolver check runs second, so when a model has both a uri and an actionResolver, the
     * resolver listener replaces the link listener; with neither, the listener stays null.
     */
    init {
        if (!model.uri.isNullOrEmpty()) {
            setUriOnClickListener(model.uri!!)
        }
        if (!model.actionResolver.isNullOrEmpty()) {
            setActionResolverOnClickListener()
        }
    }

    val text = model.title

    override fun getId(): String {
        return model.id
    }

    fun icon() = model.icon

    fun isExplanationVisible() = if(model.explanation.isNullOrEmpty()) View.GONE else View.VISIBLE

    fun onAnswerChanged() {
        answerChangedListener?.onAnswerChanged(model.id)
    }

    fun setActionResolverOnClickListener() {
        actionItemClickListener = View.OnClickListener {
            onAnswerChanged()
        }
    }

    fun setUriOnClickListener(url: String) {
        actionItemClickListener = View.OnClickListener { onUriClick(url, this, it) }
    }

    override fun isHidden(): Boolean {
        return model.isHidden
    }

    companion object {
        @JvmStatic
        fun onUriClick(url: String, viewModel: ActionItemViewModel, view: View) {
            val uri = Uri.parse(url)
            val uriBuilder = uri.buildUpon()

            // from_app is added only when it is missing or empty, so a link that already carries
            // from_app=2 keeps that value, while a link with no query ends up with from_app=1 and
            // isInternal=1.
            if (TextUtils.isEmpty(uri.getQueryParameter("from_app"))) {
                uriBuilder.appendQueryParameter("from_app", "1")
            }

            // Mark the link as opened from within the app
            uriBuilder.appendQueryParameter("isInternal", "1")

            CustomTabs.openTab(viewModel.context, uriBuilder.build())
        }
    }
}
