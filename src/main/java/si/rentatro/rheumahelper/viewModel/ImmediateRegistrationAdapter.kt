/*
 * Supplies a ViewPager2 with a fixed number of slides, each a fragment whose layout is chosen by
 * its position. The adapter reports TAB_COUNT pages and builds each page through the nested
 * fragment's factory. The factory stores the position in the fragment's arguments Bundle, and
 * onCreateView reads it back to pick one of three layouts.
 */
package si.rentatro.rheumahelper.viewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import si.rentatro.rheumahelper.R

class ImmediateRegistrationAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = TAB_COUNT

    override fun createFragment(position: Int): Fragment =
        ImmediateRegistrationAdapter.ImmediateRegistrationSlides.newInstance(
            position
        )

    class ImmediateRegistrationSlides : Fragment() {

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // The !! throws unless arguments were set, which the newInstance factory does.
            val position = arguments!!.getInt(SLIDE_POSITION)
            // Positions 0 and 1 map to the first two screens; any other value, for example 2,
            // falls through to the third layout.
            val layoutRef = when (position) {
                SLIDE_1 -> R.layout.immediate_registration_screen_1
                SLIDE_2 -> R.layout.immediate_registration_screen_2
                else -> R.layout.immediate_registration_screen_3
            }
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            return inflater.inflate(layoutRef, container, false)
        }

        companion object {
            const val SLIDE_POSITION = "slide_position"
            const val SLIDE_1 = 0
            const val SLIDE_2 = 1

            /**
             * @param number The factory method's only argument is a int, slide
             * number.
             * @return a new instance of fragment ImmediateRegistrationSlides.
             */
            fun newInstance(number: Int): ImmediateRegistrationSlides {
                val fragment = ImmediateRegistrationSlides()
                val args = Bundle()
                args.putInt(SLIDE_POSITION, number)
                fragment.arguments = args
                return fragment
            }
        }
    }

}
