package si.rentatro.rheumahelper

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import org.apache.pdfbox.pdmodel.PDDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.FileInputStream

/**
 * Stand-in for the framework's PdfRenderer, whose pdfium native library Robolectric does not
 * have: the document is read with PDFBox, which gives the page count and each page's size in
 * points (as PdfRenderer reports them); render leaves the bitmap as it is and counts the pages
 * drawn. Use with @Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class]).
 */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @RealObject
    private lateinit var realRenderer: PdfRenderer

    /** Width and height of each page, in points. */
    var pageSizes: List<Pair<Int, Int>> = emptyList()
        private set
    var isClosed = false
        private set
    private var input: ParcelFileDescriptor? = null
    private var openPage: Int? = null

    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) {
        this.input = input
        val bytes = FileInputStream(input.fileDescriptor).readBytes()
        pageSizes = PDDocument.load(bytes).use { document ->
            document.pages.map { it.mediaBox.width.toInt() to it.mediaBox.height.toInt() }
        }
    }

    @Implementation
    fun getPageCount(): Int {
        check(!isClosed) { "Already closed" }
        return pageSizes.size
    }

    @Implementation
    fun openPage(index: Int): PdfRenderer.Page {
        check(!isClosed) { "Already closed" }
        require(index in pageSizes.indices) { "Invalid page index" }
        // PdfRenderer allows one open page at a time.
        check(openPage == null) { "Current page not closed" }
        openPage = index
        return ReflectionHelpers.callConstructor(
            PdfRenderer.Page::class.java,
            ClassParameter.from(PdfRenderer::class.java, realRenderer),
            ClassParameter.from(Int::class.javaPrimitiveType, index)
        )
    }

    @Implementation
    fun close() {
        check(!isClosed) { "Already closed" }
        isClosed = true
        input?.close()
    }

    internal fun pageClosed() {
        openPage = null
    }

    @Implements(PdfRenderer.Page::class)
    class ShadowPage {
        private lateinit var renderer: ShadowPdfRenderer
        private var index = 0
        private var closed = false

        @Implementation
        fun __constructor__(renderer: PdfRenderer, index: Int) {
            this.renderer = Shadow.extract(renderer)
            this.index = index
        }

        @Implementation
        fun getIndex() = index

        @Implementation
        fun getWidth() = renderer.pageSizes[index].first

        @Implementation
        fun getHeight() = renderer.pageSizes[index].second

        @Implementation
        fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) {
            check(!closed) { "Already closed" }
            renderedPages++
        }

        @Implementation
        fun close() {
            check(!closed) { "Already closed" }
            closed = true
            renderer.pageClosed()
        }
    }

    companion object {
        /** Pages rendered since the last reset (by any renderer of this test). */
        @JvmStatic
        var renderedPages = 0
    }
}
