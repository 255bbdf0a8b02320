/*
 * Drives a data-bound result bar by mapping a numeric score onto one of the given Result entries
 * and exposing that entry's fields as bindable properties. setScore(Double) and setScoreJS choose
 * an entry, and setResult copies its fields through setters that notify each property and any
 * derived visibility value. The score text is then formatted and published, after a delay when
 * points are being hidden. The init block selects the first entry, then the default entry if one
 * is named. BindingAdapters applies text size and truncation to TextViews.
 */
package com.tools.library.data.model

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.BindingAdapter

import com.tools.library.BR
import com.tools.library.activities.ScoreInfoActivity
import com.tools.library.data.model.item.Result
import com.tools.library.data.model.item.Sections
import com.tools.library.utils.ColorUtil
import com.tools.library.utils.Formatters

import java.io.Serializable
import java.util.Locale

class ResultBarModel(val context: Context, val toolID: String, var results: MutableList<Result>, val defaultResult: String?, val showResultBar: Boolean) : BaseObservable(), Serializable {



    @get:Bindable var title: String = ""
        set(title) {
            field = title
            notifyPropertyChanged(BR.title)
        }

    @get:Bindable var subtitle: String? = null
        set(subtitle) {
            field = subtitle
            notifyPropertyChanged(BR.subtitle)
            notifyPropertyChanged(BR.subtitleVisible)
        }

    @get:Bindable var shouldShowPoints = true
        set(shouldShowPoints) {
            // The delay is computed before the field changes, so it follows the new value: hiding
            // points gives 300 ms times the system animator scale (a scale of 0.5 gives 150 ms),
            // and showing points gives 0.
            animationDuration = if (!shouldShowPoints) (300 * Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f)).toLong() else 0
            field = shouldShowPoints
            notifyPropertyChanged(BR.shouldShowPoints)
            notifyPropertyChanged(BR.scoreVisible)
        }

    @get:Bindable var scoreSize = 30f
        set(scoreSize) {
            field = scoreSize
            notifyPropertyChanged(BR.scoreSize)
        }

    @get:Bindable var actionTitle: String? = null
        set(actionTitle) {
            field = actionTitle
            notifyPropertyChanged(BR.actionTitle)
            notifyPropertyChanged(BR.actionTitleVisible)
            notifyPropertyChanged(BR.actionTitleClickListener)
        }


    @get:Bindable var activityLevel: String? = null
        set(activityLevel) {
            field = activityLevel
            notifyPropertyChanged(BR.activityLevelColor)
            notifyPropertyChanged(BR.activityLevel)
        }

    @get:Bindable
    val actionTitleVisible: Int
        get() = if (TextUtils.isEmpty(actionTitle)) View.GONE else View.VISIBLE

    @get:Bindable
    val activityLevelColor: Int
        get() = ColorUtil.getColorFromString(context, activityLevel)

    @get:Bindable
    val scoreVisible: Int
        get() = if (shouldShowPoints) View.VISIBLE else View.GONE

    private var score: String? = null
    private var animationDuration: Long = 0

    var maxFractionDigits = 2
    var minFractionDigits: Int = 0

    @get:Bindable
    var displayFormat: String? = null
        set(displayFormat) {
            // Only a changed format notifies, and it notifies score rather than displayFormat; the
            // stored score text is not reformatted here.
            if (this.displayFormat != displayFormat) {
                field = displayFormat
                notifyPropertyChanged(BR.score)
            }
        }

    var scoreResultItems: Sections? = null
        set(scoreResultItems) {
            field = scoreResultItems
            notifyPropertyChanged(BR.actionTitleClickListener)
        }

    @get:Bindable var shouldTruncate: Boolean = false
        set(shouldTruncate) {
            field = shouldTruncate
            notifyPropertyChanged(BR.shouldTruncate)
        }

    var id: String = ""

    init {


        // With an empty list, id stays empty, so currentResult is null until a result is set.
        if (results.isNotEmpty()) {
            id = results[0].id
            title = results[0].title
        } else title = ""


        // A named default overrides the first entry, and setResultFromID throws if no entry has
        // that id.
        if (!TextUtils.isEmpty(defaultResult)) {
            setResultFromID(defaultResult!!)
        }

    }

    @get:Bindable
    val toolbarVisibility: Int
        get() = if (showResultBar) View.VISIBLE else View.GONE

    fun setResult(index: Int) {

        setResult(results[index])
    }

    val currentResult: Result?
        get() = getResultFromID(id)

    fun getResultFromID(id: String): Result? {
        for (result in results) {
            if (result.id == id) return result
        }
        return null
    }

    fun setResultFromID(resultId: String) {
        val result = getResultFromID(resultId)
        setResult(result!!)
    }


    /**
     * Unlike setScore(Double), this accepts a null score. Null selects the first entry and passes
     * that entry's displayFormat on as the score text, or null when the format is empty.
     */
    fun setScoreJS(score: Double?) {

        if (results.isEmpty()) return
        if (score == null) {
            val result = results[0]
            setResult(result)

            setScore(if (!TextUtils.isEmpty(result.displayFormat)) result.displayFormat else null)
        } else {

            //set the score result for the provided double value
            for (i in results.indices.reversed()) {
                // Scanning from the end takes the last entry in list order whose pointsFrom is at
                // or below the score. With pointsFrom 0, 5 and 10, a score of 7 stops at index 1.
                if (score >= results[i].pointsFrom) {
                    setResult(results[i])
                    break
                }
            }

            //set the default result if the value is less than all of the previous
            if (score < results[0].pointsFrom) setResult(results[0])

            setScore(formatScore(score))
        }
    }

    /**
     * Each field goes through its setter, so every bound property and derived visibility is
     * notified. shouldShowPoints also sets the delay used when the next score text is published.
     */
    fun setResult(result: Result) {

        id = result.id
        title = result.title
        subtitle = result.subtitle
        shouldShowPoints = result.shouldShowPoints
        shouldTruncate = result.shouldTruncate
        actionTitle = result.actionTitle
        activityLevel = result.activityLevel
        displayFormat = result.displayFormat
        scoreResultItems = result.scoreResultItems

    }

    fun setScore(score: Double) {

        if (results.isEmpty()) return

        //set the score result for the provided double value
        for (i in results.indices.reversed()) {
            // This uses the same selection as setScoreJS. A score below every pointsFrom, such as
            // -2 with 0, 5 and 10, matches nothing here and falls to the first entry below.
            if (score >= results[i].pointsFrom) {

                setResult(results[i])
                break
            }
        }

        //set the default result if the value is less than all of the previous
        if (score < results[0].pointsFrom) setResult(results[0])

        setScore(formatScore(score))
    }

    fun formatScore(score: Double): String {
        return Formatters.formatDecimal(score, minFractionDigits, maxFractionDigits)
    }

    fun formatWithDisplayFormat(points: String): String {
        // An empty format passes the points through unchanged. Otherwise the points fill the
        // format's placeholder, so a format of "%s pts" with "7" yields "7 pts".
        return if (TextUtils.isEmpty(displayFormat)) String.format(Locale.getDefault(), "%s", points) else String.format(Locale.getDefault(), displayFormat!!, points)
    }

    @Bindable
    fun getScore(): String? {
        return score
    }


    fun setScore(score: String?) {
        // The stored text is already formatted, and null clears it.
        this.score = if (score == null) null else formatWithDisplayFormat(score)
        if (animationDuration == 0L) {
            notifyPropertyChanged(BR.score)
        } else {
            // While points are being hidden, the bound score view is notified only after the
            // animation delay, on the main looper.
            Handler(Looper.getMainLooper()).postDelayed({ notifyPropertyChanged(BR.score) }, animationDuration)
        }
    }

    @get:Bindable
    val subtitleVisible: Int
        get() = if (TextUtils.isEmpty(subtitle)) View.GONE else View.VISIBLE

    @get:Bindable
    var actionTitleClickListener: View.OnClickListener? = View.OnClickListener {
        // scoreResultItems is read at click time, so it reflects the entry selected last.
        val intent = ScoreInfoActivity.createIntent(context, toolID, scoreResultItems)
        context.startActivity(intent)
    }

    object BindingAdapters {
        @JvmStatic
        @BindingAdapter("scoreSize")
        fun setScoreSize(view: TextView, scoreSize: Float) {
            view.textSize = scoreSize
        }

        @JvmStatic
        @BindingAdapter("statusTextLines")
        fun setStatusTextLines(view: TextView, shouldTruncate: Boolean) {
            // Only true changes the view; false leaves any earlier line limit and ellipsis in
            // place.
            if (shouldTruncate) {
                view.right
                view.maxLines = 1
                view.ellipsize = TextUtils.TruncateAt.END
            }
        }
    }

}
