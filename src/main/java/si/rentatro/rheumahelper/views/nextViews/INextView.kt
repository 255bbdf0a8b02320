/*
 * Row models whose corner style ISection.setBackground can reassign.
 */
package si.rentatro.rheumahelper.views.nextViews

interface INextView {
    var roundedCorners: NextViewRoundedCorners
}
