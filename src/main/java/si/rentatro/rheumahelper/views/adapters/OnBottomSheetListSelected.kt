/*
 * Callback that receives the tapped row's index and its list element.
 */
package si.rentatro.rheumahelper.views.adapters

interface OnBottomSheetListSelected<E> {
    fun onListSelect(index: Int, item: E)
}
