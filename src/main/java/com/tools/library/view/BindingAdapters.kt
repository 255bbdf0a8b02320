/*
 * Data-binding adapters that turn layout attributes into view changes: colours and tinted or
 * rounded backgrounds, drawables looked up by name, margins converted from dp, HTML text with
 * locale number and plural formatting, an expandable explanation with a "read more" toggle, and an
 * ad banner that also emits an analytics event. Public adapters are marked JvmStatic so generated
 * binding code can call them as static methods. The expand path runs from readMoreController,
 * which sets the initial state and click listener, to toggleExpansion, which starts the animation,
 * to toggleExplanationState, which updates the model only when the animation listener fires.
 */
package com.tools.library.view

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.tools.library.R
import com.tools.library.app.rx_subjects.ToolAnalyticsSubject
import com.tools.library.app.rx_subjects.rx_objects.SendToolAnalyticsEvent
import com.tools.library.data.model.item.ExplanationState
import com.tools.library.data.model.item.IExpandable
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition
import com.tools.library.utils.ColorUtil
import com.tools.library.utils.DrawableUtils
import com.tools.library.utils.StringUtil
import com.tools.library.utils.TextLocaleUtils
import com.tools.library.utils.ViewUtil

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso


import java.util.Locale

object BindingAdapters {
    @JvmStatic
    @BindingAdapter("backgroundTintMode")
    fun backgroundTintMode(view: View, tintMode: PorterDuff.Mode) {
        view.backgroundTintMode = tintMode
    }

    @JvmStatic
    @BindingAdapter("createRoundDrawableFromColor")
    fun createRoundDrawableFromColor(view: View, color: String) {
        // The colour string is first resolved to a colour int, and the resulting round drawable
        // replaces whatever background the view had.
        view.background = DrawableUtils.createRoundDrawable(ColorUtil.getColorFromString(view.context, color))
    }

    /**
     * Expects the bound view to contain children with ids expanded_view and read_more_text_view. A
     * checked toggle means expanded, and an empty or null explanation hides the whole container.
     */
    @JvmStatic
    @BindingAdapter("readMoreController")
    fun readMoreController(view: View, model: IExpandable) {
        val expandedView = view.findViewById<ExpandableTextView>(R.id.expanded_view)
        // Full parent width and content height are set on every bind, replacing any layout params
        // from the layout file.
        expandedView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val readMoreTextView = view.findViewById<ToggleButton>(R.id.read_more_text_view)
        if (TextUtils.isEmpty(model.explanation)) {
            expandedView.visibility = View.GONE
            readMoreTextView.visibility = View.GONE
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            expandedView.visibility = View.VISIBLE
            when (model.explanationState) {
                ExplanationState.COLLAPSED, ExplanationState.EXPANDED -> {
                    // Brings the toggle in line with the model before anything else, because a
                    // reused view may keep a stale checked state; for example, EXPANDED with an
                    // unchecked toggle gives collapsed = true, so toggle() checks it.
                    val collapsed = !readMoreTextView.isChecked
                    if (model.explanationState == ExplanationState.EXPANDED && collapsed
                            || model.explanationState == ExplanationState.COLLAPSED && !collapsed) {
                        readMoreTextView.toggle()
                    }
                    // COLLAPSED restores the text view's own collapsed line limit, while EXPANDED
                    // lifts the limit entirely.
                    expandedView.maxLines = if (model.explanationState == ExplanationState.COLLAPSED)
                        expandedView.originalMaxLines else Int.MAX_VALUE
                    // Posted so it runs after the next layout pass, when lineCount and the layout
                    // reflect the new maxLines.
                    expandedView.post { updateToggleVisibility(expandedView, readMoreTextView) }
                    view.isClickable = true
                    // The listener captures this model, so rebinding the view to another item
                    // replaces it with one for the new item.
                    view.setOnClickListener { toggleExpansion(model, expandedView, readMoreTextView, it) }
                }
                ExplanationState.ALWAYS_EXPANDED -> {
                    // ALWAYS_EXPANDED shows the full text with no toggle and turns off clicks on
                    // the container.
                    view.isClickable = false
                    view.setOnClickListener(null)
                    readMoreTextView.visibility = View.GONE
                    expandedView.maxLines = Int.MAX_VALUE
                }
            }
        }
    }

    /**
     * Shows the toggle when the text needs more lines than the collapsed limit or its last line is
     * ellipsized; for example, originalMaxLines 3 and lineCount 5 makes it visible.
     */
    private fun updateToggleVisibility(expandableTextView: ExpandableTextView, readMoreTextView: ToggleButton) {
        if (expandableTextView.lineCount > expandableTextView.originalMaxLines || isTextElipsed(expandableTextView)) {
            readMoreTextView.visibility = View.VISIBLE
        } else {
            readMoreTextView.visibility = View.GONE
        }
    }

    /**
     * Flips only between COLLAPSED and EXPANDED and leaves ALWAYS_EXPANDED untouched, keeping the
     * toggle's checked state matched to the model.
     */
    private fun toggleExplanationState(item: IExpandable, readMoreTextView: ToggleButton, expandableTextView: ExpandableTextView) {
        if (item.explanationState == ExplanationState.COLLAPSED) {
            item.explanationState = ExplanationState.EXPANDED
            readMoreTextView.isChecked = true
        } else if (item.explanationState == ExplanationState.EXPANDED) {
            item.explanationState = ExplanationState.COLLAPSED
            readMoreTextView.isChecked = false
        }
    }

    /**
     * The direction is chosen from the model state as it stands before this animation finishes,
     * since the state is only switched in the animation listener.
     */
    private fun toggleExpansion(item: IExpandable, textView: ExpandableTextView, readMoreView: ToggleButton, clickedView: View?) {
        if (item.explanationState == ExplanationState.COLLAPSED) {
            textView.expand()
        } else {
            textView.collapse()
        }
        // The state is switched once the expand/collapse animation has finished
        textView.setOnAnimationListener { toggleExplanationState(item, readMoreView, it) }
    }

    //region COMMONS

    @JvmStatic
    @BindingAdapter("setDrawableFromColor")
    fun setResultBarImage(view: View, strColor: String?) {
        // The `== true` check turns the nullable result into a strict condition, so the view is
        // shown only for a non-empty string that differs from ColorUtil.NONE's id; anything else
        // hides it.
        if (!TextUtils.isEmpty(strColor) && strColor?.let {
                !it.contentEquals(ColorUtil.NONE.colorID)
            } == true) {
            view.visibility = View.VISIBLE
            view.background = strColor?.let { ColorUtil.getDrawableFromString(view.context, it) }
        } else {
            view.visibility = View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("setResultBarScoreColor")
    fun setResultBarScoreColor(textView: TextView, strColor: String?) {
        if (!TextUtils.isEmpty(strColor) && strColor?.let {
                !it.contentEquals(ColorUtil.NONE.colorID)
            } == true) {
            // A valid colour string sets the text colour; otherwise the text falls back to
            // primary_text_color.
            strColor?.let { ColorUtil.getColorFromString(textView.context, it) }?.let { textView.setTextColor(it) }
        } else {
            textView.setTextColor(
                ContextCompat.getColor(textView.context, R.color.primary_text_color)
            )
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = ["roundedCorners", "roundedCornersAlpha"],
        requireAll = false
    )
    /**
     * Maps each corner position to one of four card backgrounds. Because requireAll is false, a
     * missing roundedCornersAlpha arrives as null and the drawable keeps its own alpha.
     */
    fun setRoundedCorners(
        view: View,
        roundedCornersPosition: ItemRoundedCornerPosition,
        roundedCornersAlpha: Int?
    ) {

        val resource: Int = when (roundedCornersPosition) {
            ItemRoundedCornerPosition.TOP -> R.drawable.card_top_rounded
            ItemRoundedCornerPosition.BOTTOM -> R.drawable.card_bottom_rounded
            ItemRoundedCornerPosition.BOTH -> R.drawable.card_top_bottom_rounded
            ItemRoundedCornerPosition.NONE -> R.drawable.card_no_rounded_corners
        }

        val drawable = ContextCompat.getDrawable(
                view.context,
                resource
            )
        if (roundedCornersAlpha != null && drawable != null) {
            drawable.alpha = roundedCornersAlpha
        }
        view.background = drawable
    }

    @JvmStatic
    @BindingAdapter(
        value = ["drawableFromResId", "drawableTintColor"],
        requireAll = false
    )
    /**
     * drawableResId is a drawable resource name rather than an id; the value "hidden" hides the
     * view outright.
     */
    fun setDrawableFromResId(
        imageView: ImageView,
        drawableResId: String?,
        tintColor: Int? = null
    ) {
        val result = imageView.context
        if (!TextUtils.isEmpty(drawableResId)) {
            if (drawableResId == "hidden") {
                imageView.visibility = View.GONE
                return
            }
            // The name is lowercased with Locale.ROOT so the lookup does not depend on the device
            // locale; for example, "Ic_Info" is looked up as "ic_info" in this app's package.
            val resourceId =
                result.resources.getIdentifier(
                    drawableResId!!.lowercase(
                        Locale.ROOT
                    ), "drawable",
                    result.packageName
                )
            val drawable = when (resourceId) {
                // getIdentifier returns 0 when no drawable has that name, and the view is then
                // hidden rather than left showing an older image.
                0 -> null
                else -> ContextCompat.getDrawable(
                        result,
                        resourceId
                    )
            }
            if (tintColor != null && drawable != null) {
                // mutate() gives this drawable its own state, so the tint does not spread to other
                // views using the same resource.
                drawable.mutate().setTint(tintColor)
            }
            if (drawable == null) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                imageView.setImageDrawable(drawable)
            }
        } else {
            imageView.visibility = View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("drawableOpacity")
    fun setDrawableOpacity(view: View, alpha: Int) {
        // For an ImageView the alpha (0–255) applies to its image drawable; for any other view it
        // applies to the background, and a missing drawable is skipped.
        if (view is ImageView) {
            val imageView = view as ImageView

            val drawable = imageView.drawable

            if (drawable != null) drawable.alpha = alpha
        } else {
            if (view.background != null) view.background.alpha = alpha
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = ["vectorDrawableEnd"],
        requireAll = true
    )
    fun setVectorDrawableEnd(view: TextView, res: Drawable) {
        // Sets all four compound drawables, so any existing left, top or bottom drawable is
        // cleared.
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, res, null)
    }

    @JvmStatic
    @BindingAdapter("android:drawableRight")
    fun setDrawableRight(view: TextView, resId: Int) {
        // Resource ids are used here, and 0 means no drawable on that side.
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
    }

    @JvmStatic
    @BindingAdapter(
        value = ["vectorDrawableStart"],
        requireAll = true
    )
    fun setVectorDrawableStart(view: TextView, res: Drawable) {
        view.setCompoundDrawablesWithIntrinsicBounds(res, null, null, null)
    }

    @JvmStatic
    @BindingAdapter("android:layout_marginTop")
    fun setTopMargin(view: View, dp: Float) {
        // dp is converted to pixels and rounded, and the other margins are kept. The cast throws
        // if the view's layout params are not MarginLayoutParams. Reassigning layoutParams makes
        // the view lay out again.
        val px = ViewUtil.convertDpToPixel(dp, view.context)
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(lp.leftMargin, Math.round(px), lp.rightMargin, lp.bottomMargin)
        view.layoutParams = lp
    }

    @JvmStatic
    @BindingAdapter(value = ["shapeAbleImageViewRoundedCorners"])
    fun imageViewRoundedCorners(imageView: ShapeableImageView, roundedCorners: ItemRoundedCornerPosition) {
        // The builder starts with every corner at 0, then rounds the top pair, the bottom pair, or
        // both; NONE leaves all corners square.
        val roundRadius = imageView.context.resources.getDimension(R.dimen.rounded_corner)
        val shapeAppearanceModel = imageView.shapeAppearanceModel.toBuilder() // Disable default shapes
            .setAllCornerSizes(0f)
        if (roundedCorners == ItemRoundedCornerPosition.TOP || roundedCorners == ItemRoundedCornerPosition.BOTH) {
            shapeAppearanceModel.setTopLeftCorner(CornerFamily.ROUNDED, roundRadius)
            shapeAppearanceModel.setTopRightCorner(CornerFamily.ROUNDED, roundRadius)
        }
        if (roundedCorners == ItemRoundedCornerPosition.BOTTOM || roundedCorners == ItemRoundedCornerPosition.BOTH) {
            shapeAppearanceModel.setBottomLeftCorner(CornerFamily.ROUNDED, roundRadius)
            shapeAppearanceModel.setBottomRightCorner(CornerFamily.ROUNDED, roundRadius)
        }

        imageView.shapeAppearanceModel = shapeAppearanceModel.build()
    }

    @JvmStatic
    @BindingAdapter("android:layout_marginBottom")
    fun setBottomMargin(view: View, dp: Float) {
        val px = ViewUtil.convertDpToPixel(dp, view.context)
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, Math.round(px))
        view.layoutParams = lp
    }

    @JvmStatic
    @BindingAdapter("goneMarginBottom")
    fun setGoneMarginBottom(view: View, dp: Float) {
        val px = ViewUtil.convertDpToPixel(dp, view.context)
        val lp = view.layoutParams as ConstraintLayout.LayoutParams
        // goneBottomMargin only takes effect when the view's bottom constraint target is GONE. The
        // pixel value is truncated here, unlike the rounding in the margin adapters, and the cast
        // requires ConstraintLayout params.
        lp.goneBottomMargin = px.toInt()
        view.layoutParams = lp
    }

    @BindingAdapter("selectionAtEnd")
    @JvmStatic
    fun selectionAtEnd(editText: EditText, answer: String?) {
        // Puts the caret at the end of the answer, capped at number_question_max_length; for
        // example, a max of 10 and a 14-character answer gives selection 10. A null or empty
        // answer leaves the selection unchanged.
        if (!TextUtils.isEmpty(answer)) {
            val maxNumber = editText.getContext().getResources().getInteger(R.integer.number_question_max_length)
            if (answer!!.length > maxNumber) {
                editText.setSelection(maxNumber)
            } else {
                editText.setSelection(answer.length)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("htmlHint")
    fun setHint(editText: EditText, hint: CharSequence?) {
        if (TextUtils.isEmpty(hint)) {
            editText.hint = null
        }
        // Numbers are formatted for the locale first; a Spanned result is used as it is, and
        // anything else is parsed as HTML.
        val redesignedValue: CharSequence? = TextLocaleUtils.formatNumbersForLocale(hint)
        if (redesignedValue is Spanned) {
            editText.hint = (redesignedValue as Spanned?)
        } else {
            editText.hint = (StringUtil.fromHtml(redesignedValue) as CharSequence?)
        }
    }

    @JvmStatic
    @BindingAdapter("textColor")
    fun setTextColor(textView: TextView, colorResId: Int) {
        val resource: Int = ContextCompat.getColor(
                textView.context,
            colorResId
            )
        textView.setTextColor(resource)
    }

    /**
     * Returns true when exactly one value is null, when the lengths differ, or at the first
     * differing character, and returns false when both are null. For example, "abc" and "abd"
     * differ at index 2. Only characters are compared, not spans.
     */
    private fun haveContentsChanged(str1: CharSequence?, str2: CharSequence?): Boolean {
        if (str1 == null != (str2 == null)) {
            return true
        }
        if (str1 == null) {
            return false
        }
        val length1 = str1.length
        if (length1 != str2!!.length) {
            return true
        }
        for (i in 0 until length1) {
            if (str1[i] != str2[i]) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    @BindingAdapter("htmlText")
    fun setText(textView: TextView, content: CharSequence?) {
        // These early returns skip formatting and setText when nothing changed: the same instance,
        // null over empty text, an equal Spanned value, or plain text with identical characters.
        val current = textView.text
        if (content === current) {
            return
        }
        if (content == null && current!!.isEmpty()) {
            return
        }
        if (content is Spanned) {
            if (content == current) {
                return
            }
        } else if (!haveContentsChanged(content, current)) {
            return
        }
        val newContent: CharSequence? = TextLocaleUtils.formatNumbersForLocale(content)
        val pluralizedNewConent: CharSequence = TextLocaleUtils.formatPluralsForLocale(textView.context, newContent)

        // Non-empty, non-Spanned text is parsed as HTML. Empty text is set directly, and the
        // buffer type is always SPANNABLE.
        if (!TextUtils.isEmpty(pluralizedNewConent)) {
            if (pluralizedNewConent is Spanned) {
                textView.setText(pluralizedNewConent, TextView.BufferType.SPANNABLE)
            } else {
                textView.setText(
                        StringUtil.fromHtml(
                                pluralizedNewConent
                        ) as CharSequence?, TextView.BufferType.SPANNABLE
                )
            }
        } else {
            textView.setText(pluralizedNewConent, TextView.BufferType.SPANNABLE)
        }
    }

    @JvmStatic
    @BindingAdapter("htmlTextWithLinks")
    fun setHtmlTextWithLinks(textView: TextView, htmlText: String) {
        val result = textView.context
        textView.transformationMethod =
            LinkTransformationMethod()
        // LinkMovementMethod makes links in the text clickable and reachable by focus.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // The value from getPrimaryColor is used as a colour resource id and resolved through
        // ContextCompat.
        val primaryColor: Int = ViewUtil.getPrimaryColor(result)
        textView.setLinkTextColor(
            ContextCompat.getColor(result, primaryColor)
        )
        textView.text = (StringUtil.fromHtml(htmlText) as CharSequence?)
    }

    @JvmStatic
    @BindingAdapter("htmlTextWithResLinks")
    fun setHtmlTextWithResLinks(textView: TextView, @StringRes htmlTextRes: Int) {
        // Resolves the string resource and reuses the HTML-with-links path.
        val body = textView.context.getString(htmlTextRes)
        setHtmlTextWithLinks(textView, body)
    }
//endregion

    //region TOOL DETAILS
    @JvmStatic
    @BindingAdapter(
        value = ["toolAdBannerUrl", "toolAdId", "toolAdTitle"],
        requireAll = true
    )
    /**
     * requireAll is true, so the adapter runs only when all three attributes are bound. fit()
     * resizes the image to the ImageView's measured size. A blank URL hides the view and sends no
     * event.
     */
    fun loadAdBanner(imageView: ImageView, imageUrl: String?, adId: Int, adTitle: String) {
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.visibility = View.VISIBLE


            val context = imageView.getContext()

            val imageLoader = Picasso.get()
            val request = imageLoader.load(Uri.parse(imageUrl))
            request.fit()
            request.into(imageView, object : Callback {
                    // This retry has no callback, so a second failure is not handled further.
                    override fun onError(e: Exception) {
                        // Retry once, loading from the plain url string
                        Picasso.get().load(imageUrl).into(imageView, null)
                    }

                    override fun onSuccess() {}
                })

            // Parameter keys and the event name come from string resources. The event is sent on
            // every bind with a non-empty URL, whether or not the image loads.
            val parameters: MutableMap<String, String> = HashMap()
            parameters[context.getString(R.string.f_id)] = adId.toString()
            parameters[context.getString(R.string.f_title)] = adTitle
            parameters[context.getString(R.string.f_ad_type)] = context.getString(R.string.f_ad_tool)

            val event = SendToolAnalyticsEvent(context.getString(R.string.f_show_ad), parameters)
            ToolAnalyticsSubject.getInstance().send(event)
        } else {
            imageView.visibility = View.GONE
        }
    }

//endregion

    fun isTextElipsed(textView: TextView): Boolean {
        // A null layout means the view has not been laid out yet, and that case counts as
        // ellipsized so the toggle stays visible; otherwise the check looks at the last line's
        // ellipsis count.
        val l = textView.layout
        val lines = textView.lineCount
        return if (l == null) {
            return true
        } else l.getEllipsisCount(lines - 1) > 0
    }
}
