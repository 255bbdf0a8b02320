/*
 * Shows a PDF file passed in by intent as a vertical list of page bitmaps, and lets the user save
 * it to Downloads or share it. openPdf builds the launching intent. onCreate reads the file, title
 * and tool id from that intent, opens one PdfRenderer that PdfAdapter uses for every row, and logs
 * a view event. From the menu, saving goes through the storage permission request on API 28 and
 * below, and sharing sends a FileProvider URI. The renderer stays open for the activity's whole
 * life and is closed in onDestroy.
 */
package com.tools.library.activities

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tools.library.R
import com.tools.library.app.analytics.IToolsAnalyticsManager
import com.tools.library.databinding.ActivityPdfViewerBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import javax.inject.Inject

@AndroidEntryPoint
class PDFViewerActivity : Hilt_PDFViewerActivity() {

    private lateinit var binding: ActivityPdfViewerBinding

    /**
     * Opened once in onCreate and read by the adapter for the page count and for each page; closed
     * in onDestroy.
     */
    lateinit var pdfRenderer: PdfRenderer
    var pdfActivityTitle: String? = null
    var toolId: String? = null
    lateinit var pdfFile: File

    @Inject
    @JvmField
    var analyticsService: IToolsAnalyticsManager? = null

    /**
     * Registered as a field initializer so it exists before the activity starts, which
     * registerForActivityResult requires; a denied request does nothing, and a grant runs the same
     * save, toast and event as the other save paths.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                copyFileToDownloads(this, pdfFile)
                Toast.makeText(this, R.string.saved_to_downloads, Toast.LENGTH_SHORT).show()
                analyticsService?.sendEvent(
                    getString(R.string.f_save_export_results), hashMapOf(
                        getString(R.string.f_tool_id) to toolId!!
                    )
                )
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)


        setSupportActionBar(binding.toolbarActionbar)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }

        // Both branches take the file and tool id from the intent, which survives recreation; only
        // the title is read back from the saved bundle.
        if (savedInstanceState == null) {
            pdfFile = getFileFromIntent(intent, PDF_FILE)
            pdfActivityTitle = intent.getStringExtra(PDF_ACTIVITY_TITLE)
            toolId = intent.getStringExtra(TOOL_ID)
        } else {
            pdfFile = getFileFromIntent(intent, PDF_FILE)
            pdfActivityTitle = savedInstanceState.getString(PDF_ACTIVITY_TITLE)
            toolId = intent.getStringExtra(TOOL_ID)
        }

        supportActionBar?.title = pdfActivityTitle

        // The renderer takes ownership of the read-only descriptor and closes it when the renderer
        // is closed; the constructor throws if the file is not a readable PDF.
        pdfRenderer = PdfRenderer(
            ParcelFileDescriptor.open(
                pdfFile, ParcelFileDescriptor.MODE_READ_ONLY
            )
        )
        // This is the full screen width in pixels, not the RecyclerView's width, and every page is
        // scaled to it: a 1080 px screen turns a 612 x 792 pt page into a 1080 x 1397 bitmap.
        val pageWidth = Resources.getSystem().displayMetrics.widthPixels
        val adapter = PdfAdapter(pageWidth, pdfRenderer)
        binding.pdfRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.pdfRecyclerView.adapter = adapter
        // toolId!! throws if the intent had no TOOL_ID extra, and the same holds for every event
        // call below.
        analyticsService?.sendEvent(
                getString(R.string.f_export_results_viewed), hashMapOf(
                        getString(R.string.f_tool_id) to toolId!!
                )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.pdf_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else if (item.itemId == R.id.download_pdf) {
            // Up to API 28, writing to the public Downloads folder needs WRITE_EXTERNAL_STORAGE,
            // so the copy waits on that permission; newer versions insert through MediaStore
            // without it.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                requestStoragePermission()
            } else {
                copyFileToDownloads(this, pdfFile)
                Toast.makeText(this, R.string.saved_to_downloads, Toast.LENGTH_SHORT).show()
                analyticsService?.sendEvent(
                    getString(R.string.f_save_export_results), hashMapOf(
                        getString(R.string.f_tool_id) to toolId!!
                    )
                )
            }
           return true
        } else if (item.itemId == R.id.share_pdf) {
            // The PDF is sent as a content URI from the app's FileProvider, with read permission
            // granted to whichever app the user picks; the chooser title is empty.
            val share = Intent(Intent.ACTION_SEND)
            val uri = this.uriFromFile(this, pdfFile)
            share.putExtra(Intent.EXTRA_STREAM, uri)
            share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            share.type = "application/pdf"
            this.grantUriPermission(
                this.packageName,
                uri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            this.startActivity(Intent.createChooser(share, ""))
            analyticsService?.sendEvent(
                getString(R.string.f_share_export_results), hashMapOf(
                    getString(R.string.f_tool_id) to toolId!!
                )
            )
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * When the permission is already held, the save runs at once; otherwise the launcher's
     * callback does the save only if the user grants it.
     */
    private fun requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // You can use the API that requires the permission.
            copyFileToDownloads(this, pdfFile)
            Toast.makeText(this, R.string.saved_to_downloads, Toast.LENGTH_SHORT).show()
            analyticsService?.sendEvent(
                getString(R.string.f_save_export_results), hashMapOf(
                    getString(R.string.f_tool_id) to toolId!!
                )
            )
        } else {
            // You can directly ask for the permission.
            // The registered ActivityResultCallback gets the result of this request.
            requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * onCreate restores the title saved here; the file entry is also written, but onCreate reads
     * the file from the intent instead.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(PDF_FILE, pdfFile)
        outState.putString(PDF_ACTIVITY_TITLE, pdfActivityTitle)
    }

    /**
     * Pages opened by the adapter are already closed by renderAndClose, so only the renderer
     * itself is left to close.
     */
    override fun onDestroy() {
        pdfRenderer.close()
        super.onDestroy()
    }

    /**
     * Copies the file into public Downloads and returns the destination URI, or null if none was
     * obtained. On API 29 and above, a MediaStore Downloads row is inserted with the file's name,
     * MIME type and size. Below that, a FileProvider URI for Downloads/<name> is built, which
     * needs a provider path covering that folder or getUriForFile throws.
     */
    fun copyFileToDownloads(context: Context, downloadedFile: File): Uri? {
        val resolver = context.contentResolver
        var uri: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, downloadedFile.name)
                put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(downloadedFile))
                put(MediaStore.MediaColumns.SIZE, downloadedFile.length())
            }

            uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
        } else {
            val path =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".provider",
                File(path, downloadedFile.name)
            )
        }

        // Streams the file across in 1 KB chunks; if the resolver returns no output stream, the
        // writes are skipped and the URI is still returned.
        uri?.let {
            resolver.openOutputStream(uri).use { outputStream ->
                val buff = ByteArray(1024)
                var read = 0
                val bufferedInput = BufferedInputStream(FileInputStream(downloadedFile.absoluteFile))
                while (bufferedInput.read(buff, 0, buff.size).also { read = it } != -1) {
                    outputStream?.write(buff, 0, read)
                }
                outputStream?.flush()
                bufferedInput.close()
            }
        }

        return uri
    }

    fun getMimeType(file: File): String {
        var filePath = file.toString()
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(filePath)
        if (extension != null) {
            val mime = MimeTypeMap.getSingleton()
            type = mime.getMimeTypeFromExtension(extension.lowercase())
        }
        if (type == null) {
            type = "image/*" // fallback type; you might set it to */* for any file type
        }
        return type
    }

    /**
     * Uses the authority <packageName>.provider, the same one the pre-Q save path uses.
     */
    fun uriFromFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, packageName + ".provider", file)

    /**
     * Throws if the extra is missing or is not a File, so callers must launch through openPdf or
     * set PDF_FILE themselves; API 33 and above go through CompatUtils instead of the untyped
     * getter.
     */
    private fun getFileFromIntent(intent: Intent, key: String): File {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            CompatUtils.getSerializableExtraCompat(intent, key)!! as File
        } else {
            intent.getSerializableExtra(key) as File
        }
    }

    /**
     * One row per PDF page; width is the target bitmap width in pixels, shared by every row.
     */
    class PdfAdapter(private val width: Int, private val renderer: PdfRenderer) :
        RecyclerView.Adapter<PdfAdapter.ViewHolder>() {

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var page: PdfRenderer.Page? = null

            /**
             * i is the target bitmap width in pixels, not a page index.
             */
            fun bind(i: Int, page: PdfRenderer.Page) {
                this.page = page
                (itemView as ImageView).setImageBitmap(page.renderAndClose(i))
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.pdf_page_item, parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int = renderer.getPageCount()

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // PdfRenderer allows only one open page at a time, so each page is opened here and
            // closed inside renderAndClose before the next bind opens another; rendering runs on
            // the main thread while binding.
            holder.bind(width, renderer.openPage(position))
        }

        override fun onViewRecycled(holder: ViewHolder) {
            super.onViewRecycled(holder)
        }
    }

    // Bitmap as wide as the page, keeping the page's aspect ratio
    private fun createBitmap(page: PdfRenderer.Page): Bitmap {
        // The height works out to page.height, so the bitmap matches the page's size in points.
        return Bitmap.createBitmap(
            page.width,
            (page.width.toFloat() / page.width * page.height).toInt(),
            Bitmap.Config.ARGB_8888
        )
    }

    /**
     * This member variant renders at the page's own point size over a white fill, and use closes
     * the page whether or not rendering throws.
     */
    fun PdfRenderer.Page.renderAndClose(): Bitmap {
        return use {
            val bitmap = createBitmap(this)

            val canvas = Canvas(bitmap)
            // The white fill comes first so that areas the page leaves unpainted show as white
            // rather than transparent.
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(bitmap, 0f, 0f, null)

            render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            bitmap
        }
    }

    companion object {
        const val PDF_FILE = "pdf_file"
        const val PDF_ACTIVITY_TITLE = "pdf_activity_title"
        const val TOOL_ID = "tool_id"

        /**
         * Starts the viewer with the file, title and tool id as extras; the File goes in as a
         * Serializable, which is what getFileFromIntent expects.
         */
        fun openPdf(
            context: Context,
            file: File,
            activityTitle: String,
            toolId: String
        ) {
            val intent = Intent(context, PDFViewerActivity::class.java).apply {
                putExtra(PDF_FILE, file)
                putExtra(PDF_ACTIVITY_TITLE, activityTitle)
                putExtra(TOOL_ID, toolId)
            }
            context.startActivity(intent)
        }
    }
}
