/*
 * Callback fired by AdModel after each ads response from the server.
 */
package si.rentatro.rheumahelper.data.model

interface OnAdsUpdateListener {
    fun onAdsUpdated()
}
