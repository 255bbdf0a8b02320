/*
 * Default binding variable and class-to-item-type map for inner adapters.
 */
package si.rentatro.rheumahelper.views.nextViews

interface SectionedAdapterDelegate {
	val variable: Int
	val map: Map<Class<*>, BaseItemType>
}
