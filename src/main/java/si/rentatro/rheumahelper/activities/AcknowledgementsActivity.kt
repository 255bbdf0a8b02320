/*
 * Shows a read-only acknowledgements screen. onCreate inflates the layout through data binding,
 * sets up the toolbar with an up arrow, builds two sections of text items from string resources
 * and hands them to a SectionAdapter attached to the RecyclerView. The shared diffCallback in the
 * companion object tells the adapter's diffing which items are the same entry and whether their
 * content changed. onOptionsItemSelected closes the screen when the up arrow is tapped.
 */
package si.rentatro.rheumahelper.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.databinding.ActivityAcknowledgementsBinding
import si.rentatro.rheumahelper.views.nextViews.FooterNextView
import si.rentatro.rheumahelper.views.nextViews.HeadlineNextView
import si.rentatro.rheumahelper.views.nextViews.INextView
import si.rentatro.rheumahelper.views.nextViews.ISection
import si.rentatro.rheumahelper.views.nextViews.NextViewRoundedCorners
import si.rentatro.rheumahelper.views.nextViews.Section
import si.rentatro.rheumahelper.views.nextViews.SectionAdapter
import si.rentatro.rheumahelper.views.nextViews.SpaceNextView
import si.rentatro.rheumahelper.views.nextViews.TextNextView

class AcknowledgementsActivity : BaseActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val binding: ActivityAcknowledgementsBinding = DataBindingUtil.setContentView(this, R.layout.activity_acknowledgements)

		setSupportActionBar(binding.toolbarActivityAcknowledgements.toolbarActionbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		setTitle(R.string.acknowledgements)

		// Sections are shown in the order they are added: the medical section first, then the
		// Chinese one.
		val sections = ArrayList<ISection>()
		val medicalList = arrayListOf<Any>(
				TextNextView(getString(R.string.acknowledgements_medical_1)),
				TextNextView(getString(R.string.acknowledgements_medical_2)),
				TextNextView(getString(R.string.acknowledgements_medical_3))
		)
		// Each Section is built from a string key, its item list and a header string taken from
		// resources.
		val medicalSection = Section("section_1", medicalList, getString(R.string.acknowledgements_header))
		sections.add(medicalSection)

		val chineseMedicalList = arrayListOf<Any>(
				TextNextView(getString(R.string.acknowledgements_medical_chinese_1))
		)
		val chineseMedicalSection = Section("section_2", chineseMedicalList, getString(R.string.acknowledgements_chinese_header))
		sections.add(chineseMedicalSection)

		// Each map call below pairs an item class with that class's layout, and all of them are
		// registered before into attaches the adapter to the RecyclerView.
		val recyclerViewAdapter: SectionAdapter = SectionAdapter(sections, 31, diffCallback)
		recyclerViewAdapter.map(TextNextView::class.java, TextNextView.layout)
		recyclerViewAdapter.map(HeadlineNextView::class.java, HeadlineNextView.layout)
		recyclerViewAdapter.map(FooterNextView::class.java, FooterNextView.layout)
		recyclerViewAdapter.map(SpaceNextView::class.java, SpaceNextView.layout)
		recyclerViewAdapter.into(binding.recyclerViewAcknowledgements)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			// The toolbar up arrow arrives as android.R.id.home. Finishing returns to the previous
			// screen, and true marks the event as consumed.
			android.R.id.home -> {
				finish()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	companion object {
		/**
		 * Items are typed Any, so each check matches both items by class, and a pair of mixed
		 * classes falls through to false.
		 */
		val diffCallback = object : DiffUtil.ItemCallback<Any>() {
			override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
				// Headlines and spaces count as the same item whenever both sides are that class,
				// while footers and text items must also share a title. For example, two
				// TextNextViews with different titles are different items, so DiffUtil treats them
				// as a removal plus an insertion.
				if ((oldItem is HeadlineNextView && newItem is HeadlineNextView)) {
					return true
				}
				if ((oldItem is FooterNextView && newItem is FooterNextView)) {
					return oldItem.title == newItem.title
				}
				if ((oldItem is SpaceNextView && newItem is SpaceNextView)) {
					return true
				}
				if ((oldItem is TextNextView && newItem is TextNextView)) {
					return oldItem.title == newItem.title
				}
				return false
			}

			override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
				// This is checked first. If both items have a background and their rounded corners
				// differ, the content has changed whatever the titles are. For example, two
				// TextNextViews with equal titles return false when their corners differ. If
				// either item is NO_BACKGROUND, this check is skipped and the title decides.
				if ((oldItem is INextView && newItem is INextView
								&& oldItem.roundedCorners != NextViewRoundedCorners.NO_BACKGROUND
								&& newItem.roundedCorners != NextViewRoundedCorners.NO_BACKGROUND
								&& oldItem.roundedCorners != newItem.roundedCorners)) {
					return false
				}
				if ((oldItem is HeadlineNextView && newItem is HeadlineNextView)) {
					return oldItem.title == newItem.title
				}
				if ((oldItem is FooterNextView && newItem is FooterNextView)) {
					return oldItem.title == newItem.title
				}
				if ((oldItem is TextNextView && newItem is TextNextView)) {
					return oldItem.title == newItem.title
				}
				// Spaces carry no compared data, so any two spaces that pass the corner check
				// count as unchanged.
				if ((oldItem is SpaceNextView && newItem is SpaceNextView)) {
					return true
				}
				return false
			}
		}
	}
}
