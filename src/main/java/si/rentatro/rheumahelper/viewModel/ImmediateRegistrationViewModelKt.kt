/*
 * Provides the binding glue for the slide pager. A layout attribute hands the adapter to
 * setAdapter, which finds the ViewPager2 and the TabLayout inside the bound view, installs the
 * adapter and links the tabs to the pages. TAB_COUNT fixes the page count the adapter reports.
 */
@file:JvmName("ImmediateRegistrationViewModelKt")

package si.rentatro.rheumahelper.viewModel

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import si.rentatro.rheumahelper.R

const val TAB_COUNT = 3

@BindingAdapter("immediateRegistrationAdapter")
fun setAdapter(
    view: View,
    adapter: ImmediateRegistrationAdapter
) {
    // Both ids must exist under view; if one is missing, findViewById returns null and the use
    // below throws.
    val immediateRegistrationIndicator =
        view.findViewById<ViewPager2>(R.id.immediateRegistrationTabLayoutViewPager2)
    val immediateRegistrationTabLayout =
        view.findViewById<TabLayout>(R.id.immediateRegistrationTabLayout)
    immediateRegistrationIndicator.adapter = adapter
    val tabLayoutMediator = TabLayoutMediator(
        immediateRegistrationTabLayout, immediateRegistrationIndicator
    ) { _: TabLayout.Tab, _: Int ->
        // Do nothing.
    }
    // attach creates one tab per adapter page and keeps the selected tab and the current page in
    // sync.
    tabLayoutMediator.attach()
}
