/*
 * Shows the due date and current gestational age for a date-based EDD tool. On each answer change
 * it recalculates the model and writes both values into the "result" item: the date as its title
 * and the age as its result text.
 */
package com.tools.library.viewModel.tool

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.tools.library.R
import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.question.DateQuestion
import com.tools.library.data.model.tool.EDDModel
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

class EDDViewModel(activity: AppCompatActivity, model: EDDModel, resultBarModel: ResultBarModel?, fragmentManager: FragmentManager?)
    : AbstractToolViewModel2<EDDModel>(activity, model, resultBarModel, fragmentManager) {

    override fun onAnswerChanged(questionID: String) {
        // calculate must run before eddDate and the gestation counts are read below. This override
        // does not call super.
        model.calculate()
        checkArrayVisiblilityDifference(questionID)
        val resultItemModel = itemViewModelsHashMap["result"] as ResultItemModel
        val eddString = DateQuestion.formatLocalDate(model.eddDate)
        val gestationWeeks = model.gestationWeeks
        val gestationDays = model.gestationDays
        // Plural forms are chosen by count. For example, 1 week 3 days selects the singular week
        // form and the plural day form. Each form is then filled with its number, and both strings
        // go into the item's default result template.
        val weeksFormat = activity.resources.getQuantityString(R.plurals.weeks_plurals, gestationWeeks)
        val daysFormat = activity.resources.getQuantityString(R.plurals.days_plurals, gestationDays)
        resultItemModel.result = String.format(Locale.getDefault(),
                resultItemModel.defaultResultText,
                weeksFormat.format(Locale.getDefault(), gestationWeeks),
                daysFormat.format(Locale.getDefault(), gestationDays))
        resultItemModel.title = eddString
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}
}
