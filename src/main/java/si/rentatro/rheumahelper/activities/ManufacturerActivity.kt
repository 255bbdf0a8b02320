/*
 * Shows a manufacturer page with a map pinned at a fixed location. onCreate inflates the layout
 * and sets up the toolbar. It hides the map and its separator when Google Play services are
 * unavailable, then loads the map asynchronously, applies a raw style resource and places a
 * marker. The lifecycle overrides forward resume, pause, low memory and destroy to the map view,
 * which is kept in a file-level property.
 */
package si.rentatro.rheumahelper.activities

import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.app.RheumaHelper

class ManufacturerActivity : BaseActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_manufacturer)

		setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_actionbar))
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		setTitle(R.string.settings_manufacturer_title)

		mapView = findViewById<MapView>(R.id.mapView)
		val separator = findViewById<View>(R.id.separator)
		if (!RheumaHelper.isGMSAvailable(this)) {
			mapView?.visibility = View.GONE
			separator?.visibility = View.GONE
		}
		// null is passed rather than savedInstanceState, so the map view restores no saved state.
		mapView!!.onCreate(null)

		mapView!!.getMapAsync { googleMap ->
			MapsInitializer.initialize(applicationContext)
			try {
				// A missing style resource is swallowed, so the map still appears with its default
				// style.
				googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style))
			} catch (e: Resources.NotFoundException) {
				/* no-op */
			}
			setMapLocation(googleMap)
		}
	}

	private fun setMapLocation(googleMap: GoogleMap) {
		with(googleMap) {
			uiSettings.isMapToolbarEnabled = true
			// Zoom level 15 centred on mjLocation, converted to the Float that the factory
			// expects.
			val cameraUpdate = CameraUpdateFactory.newLatLngZoom(mjLocation, 15.0.toFloat())
			moveCamera(cameraUpdate)

			val markerOptions = MarkerOptions().position(mjLocation)
			addMarker(markerOptions)
			mapType = GoogleMap.MAP_TYPE_NORMAL
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			android.R.id.home -> {
				finish()
			}
		}
		return super.onOptionsItemSelected(item)
	}

	/*
	 * Mapping lifecycle
	 */
	override fun onResume() {
		super.onResume()
		mapView?.onResume()
	}

	override fun onLowMemory() {
		super.onLowMemory()
		mapView?.onLowMemory()
	}

	override fun onPause() {
		super.onPause()
		mapView?.onPause()
	}

	override fun onDestroy() {
		super.onDestroy()
		mapView?.onDestroy()
	}
}
