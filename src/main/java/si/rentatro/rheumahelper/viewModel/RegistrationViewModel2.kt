/*
 * Builds the list for one selection step of registration (title, specialisation or
 * subspecialisation) and reacts when a row is tapped. At construction, createLastAdapter picks the
 * strings for the step type. createViewModels wraps them under one headline, and only text rows
 * get a click handler. A tap goes to onClick, which stores the choice and its key in the shared
 * RegistrationModel user, clears choices that depend on it, and sends an analytics event. It then
 * picks the next step, either directly or through nextScreen. The binding adapter at the end
 * attaches the built adapter to a RecyclerView.
 */
package si.rentatro.rheumahelper.viewModel

import com.github.nitrico.lastadapter.ItemType
import com.github.nitrico.lastadapter.Holder
import com.github.nitrico.lastadapter.LastAdapter
import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import si.rentatro.rheumahelper.BR
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.activities.RegistrationActivity
import si.rentatro.rheumahelper.app.analytics.CrashAnalytics
import si.rentatro.rheumahelper.app.rxSubjects.PopupSubject
import si.rentatro.rheumahelper.app.rxSubjects.RegistrationSubject
import si.rentatro.rheumahelper.data.model.AdModel
import si.rentatro.rheumahelper.data.model.RegistrationModel
import si.rentatro.rheumahelper.databinding.TextNextViewBinding
import si.rentatro.rheumahelper.network.entity.IntSpec
import si.rentatro.rheumahelper.network.entity.IntStudent
import si.rentatro.rheumahelper.network.entity.IntSubSpec
import si.rentatro.rheumahelper.network.entity.IntTitle
import si.rentatro.rheumahelper.utils.AnalyticsUtil
import si.rentatro.rheumahelper.utils.UserUtil
import si.rentatro.rheumahelper.views.DividerItemDecoration
import si.rentatro.rheumahelper.views.nextViews.HeadlineNextView
import si.rentatro.rheumahelper.views.nextViews.INextView
import si.rentatro.rheumahelper.views.nextViews.NextViewUtils
import si.rentatro.rheumahelper.views.nextViews.TextNextView

class RegistrationViewModel2(val context: Context,
                             val type: RegistrationActivity.FragmentType,
                             val model: RegistrationModel,
                             val analyticsUtil: AnalyticsUtil)
    : BaseObservable() {

    /**
     * Built during construction, which works because the constructor properties type, context and
     * model are already set when this initializer runs.
     */
    var lastAdapter: LastAdapter = createLastAdapter()

    private fun createLastAdapter(): LastAdapter {
        // Specialisations are looked up by the international title already chosen, and
        // subspecialisations by the chosen specialisation key, so the earlier steps must have
        // filled these fields.
        val list: List<String>? = when (type) {
            RegistrationActivity.FragmentType.TITLE ->
                UserUtil.getTitleList(context, false)
            RegistrationActivity.FragmentType.SPECIALISATION -> {
                val specList = UserUtil.getSpecList(context, model.user.internationalTitle, false)
                CrashAnalytics.log("E/RegistrationViewModel2.kt: User international title: ${model.user.internationalTitle}.")
                specList
            }
            RegistrationActivity.FragmentType.SUBSPECIALISATION -> {
                val subSpecList = UserUtil.getSubspecList(context, model.user.specializationKey, false)
                CrashAnalytics.log("E/RegistrationViewModel2.kt: User international specialisation: ${model.user.specializationKey}.")
                subSpecList
            }
            else -> null
        }
        // Only the three selection types yield a list; for any other type list is null and the !!
        // throws while the view model is being constructed.
        val viewModels = createViewModels(list!!)
        val lastAdapter = LastAdapter(BR.item, viewModels)
        // Headline rows are mapped without a handler, so tapping them does nothing.
        lastAdapter.map(HeadlineNextView::class.java, HeadlineNextView.layout, null)
        val textBinder = ItemType<TextNextViewBinding>(TextNextView.layout)
        // The bound TextNextView of the tapped row is handed to onClick, and its title is the
        // string the user saw.
        textBinder.onClick = { holder: Holder<TextNextViewBinding> -> onClick(holder.binding.item!!) }
        lastAdapter.map(TextNextView::class.java, textBinder)
        return lastAdapter
    }

    /**
     * Puts one headline first, then one TextNextView per string in list order, so an empty list
     * yields only the headline. The rounded-corner pass runs last, so it works on the complete
     * list.
     */
    private fun createViewModels(list: List<String>): ArrayList<INextView> {
        val returnList = ArrayList<INextView>()
        val title = context.getString(R.string.registration_titlespec_text)
        returnList.add(HeadlineNextView(title))
        returnList.addAll(list.map { TextNextView(it) })
        NextViewUtils.addRoundedCornersByHeaders(returnList)
        return returnList
    }

    /**
     * Routes after a choice by publishing the next fragment type. For a title, a spec count of 0
     * skips specialisation and goes to institution. For a specialisation, students go straight to
     * user creation; other users go to institution when the specialisation has no
     * subspecialisations, and to the subspecialisation step otherwise. A subspecialisation always
     * leads to institution.
     */
    private fun nextScreen() {
        when (type) {
            RegistrationActivity.FragmentType.TITLE ->
                if (UserUtil.getSpecArray(model.user.internationalTitle) == 0)
                    RegistrationSubject.show(RegistrationActivity.FragmentType.INSTITUTION)
                else
                    RegistrationSubject.show(RegistrationActivity.FragmentType.SPECIALISATION)
            RegistrationActivity.FragmentType.SPECIALISATION -> {
                val title = IntTitle.fromIntTitle(model.user.internationalTitle)
                when {
                    IntTitle.STUDENT == title ->
                        RegistrationSubject.show(RegistrationActivity.FragmentType.CREATE_USER)
                    // The subspecialisation count is taken from the specialisation name in
                    // specialization, not from specializationKey.
                    UserUtil.getSubspecArray(context, model.user.specialization) == 0 ->
                        RegistrationSubject.show(RegistrationActivity.FragmentType.INSTITUTION)
                    else ->
                        RegistrationSubject.show(RegistrationActivity.FragmentType.SUBSPECIALISATION)
                }
            }
            RegistrationActivity.FragmentType.SUBSPECIALISATION -> {
                RegistrationSubject.show(RegistrationActivity.FragmentType.INSTITUTION)
            }
            else -> {
            }
        }
    }

    /**
     * Handles a tap according to the step type. The row title is the localised text and is mapped
     * to an international key, which is used for storage and analytics.
     */
    private fun onClick(view: TextNextView) {
        when (type) {
            RegistrationActivity.FragmentType.TITLE -> {
                model.user.title = view.title
                model.user.internationalTitle = IntTitle.fromLocalTitle(context, view.title)
                // Derived from the international key just set, so it reflects the new choice.
                val title = IntTitle.fromIntTitle(model.user.internationalTitle)
                // A new title invalidates everything chosen after it, including a licence number
                // that was already validated.
                model.user.licenseNumber = ""
                model.validMdLicenseNumber = false
                model.user.specialization = ""
                model.user.specializationKey = ""
                model.user.subspecialization = ""
                model.user.subspecializationKey = ""
                // The analytics event is skipped when the local title maps to an empty key.
                if (model.user.internationalTitle.isNotEmpty()) {
                    val setTitle = HashMap<String, String>()
                    setTitle[context.getString(R.string.f_title)] = model.user.internationalTitle
                    analyticsUtil.sendEvent(context.getString(R.string.f_registration_title_selected), setTitle)
                }
                when {
                    AdModel.HEALTH_CARE_PROS.contains(title) -> PopupSubject.show(RegistrationActivity.PopupType.IS_MD)
                    IntTitle.STUDENT == title -> nextScreen()
                    else -> RegistrationSubject.show(RegistrationActivity.FragmentType.CREATE_USER)
                }
            }
            RegistrationActivity.FragmentType.SPECIALISATION -> {
                model.user.specialization = view.title
                val title = IntTitle.fromIntTitle(model.user.internationalTitle)
                // Student choices are mapped through the student table and all others through the
                // specialisation table, so the key matches the title chosen earlier.
                if (IntTitle.STUDENT == title) {
                    model.user.specializationKey = IntStudent.fromLocalStudent(context, view.title)
                } else {
                    model.user.specializationKey = IntSpec.fromLocalSpec(context, view.title)
                }
                // A new specialisation invalidates any earlier subspecialisation.
                model.user.subspecialization = ""
                model.user.subspecializationKey = ""
                val bundle = HashMap<String, String>()
                bundle[context.getString(R.string.f_specialization)] = model.user.specializationKey
                analyticsUtil.sendEvent(context.getString(R.string.f_registration_spec_selected), bundle)
                nextScreen()
            }
            RegistrationActivity.FragmentType.SUBSPECIALISATION -> {
                model.user.subspecialization = view.title
                model.user.subspecializationKey = IntSubSpec.fromLocalSubSpec(context, view.title)
                val bundle = HashMap<String, String>()
                bundle[context.getString(R.string.f_subspecialization)] = model.user.subspecializationKey
                analyticsUtil.sendEvent(context.getString(R.string.f_registration_subspec_selected), bundle)
                nextScreen()
            }
            else -> {
            }
        }
    }
}

/**
 * Used from layouts as registrationRecyclerView to set the adapter and add a DividerItemDecoration
 * drawn with divider_next.
 */
@BindingAdapter("registrationRecyclerView")
fun registrationRecyclerView(recyclerView: RecyclerView, lastAdapter: LastAdapter) {
    recyclerView.adapter = lastAdapter
    recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, R.drawable.divider_next))
}
