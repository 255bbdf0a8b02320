/*
 * Holds file-level map state for ManufacturerActivity; mjLocation is the point its camera centres
 * on and marks.
 */
@file:JvmName("ManufacturerActivityKt")

package si.rentatro.rheumahelper.activities

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng

lateinit var map: GoogleMap

var mapView: MapView? = null

internal val mjLocation = LatLng(46.052494, 14.502786)
