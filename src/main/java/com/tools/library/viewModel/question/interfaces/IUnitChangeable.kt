/*
 * Lets a number-question view model switch measurement units. setCurrentUnitType saves the choice
 * in SharedPreferences under the model's unitID, updates the model, and then signals the
 * currentUnit, hint, value and decimal bindings so the displays that depend on the unit refresh.
 * Unit visibility and switchability come from the model's unitID and its units list.
 */
package com.tools.library.viewModel.question.interfaces

import android.content.SharedPreferences
import android.text.TextUtils
import android.view.View
import androidx.databinding.Bindable
import androidx.databinding.Observable
import com.tools.library.BR
import com.tools.library.data.model.item.Unit
import com.tools.library.data.model.question.NumberQuestion

interface IUnitChangeable : Observable {
    fun notifyPropertyChanged(fieldId: Int)
    val model: NumberQuestion
    @get:Bindable
    val currentUnit: Unit?


    fun setCurrentUnitType(currentUnitType: String) {
        // commit() writes synchronously, so the saved unit is stored before the bindings re-read
        // the model.
        preferences.edit().putString(model.unitID, currentUnitType).commit()
        model.setCurrentUnitType(currentUnitType)
        notifyPropertyChanged(BR.currentUnit)
        notifyPropertyChanged(BR.hint)
        notifyPropertyChanged(BR.value)
        notifyPropertyChanged(BR.decimal)
    }

    fun OnUnitChangeListener(view: View)

    val preferences: SharedPreferences
    val units: List<Unit>?
    val isUnitVisible: Boolean
        get() {
            return !TextUtils.isEmpty(model.unitID) && !model.units.isNullOrEmpty()
        }

    val isUnitSwitchable: Boolean
        get() {
            // A question with a unitID and exactly one unit shows its unit but cannot switch; two
            // or more units are needed.
            return !TextUtils.isEmpty(model.unitID) && !model.units.isNullOrEmpty() && model.units.orEmpty().size > 1
        }

    companion object {
        const val SAVED_UNITS_SHARED_PREFERENCES = "saved_units_shared_preferences"
    }
}
