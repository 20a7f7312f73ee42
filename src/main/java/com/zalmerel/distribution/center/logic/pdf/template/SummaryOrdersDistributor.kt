/*
 * Produces a per-distributor PDF summary of orders in external storage. The caller builds it from
 * a map holding the persistence box, the session and a DGroup, then calls run(). run() creates the
 * output folders before document() applies the page settings, attaches the writer, adds the shared
 * header and calls body(). body() fetches the distributor's orders once and walks the list twice.
 * The first pass builds a numbered summary of order, province and municipality. The second builds
 * one detail table per order, with its products grouped under provider sub-headers.
 */
package com.zalmerel.distribution.center.logic.pdf.template

import android.os.Environment

import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Phrase
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter
import com.zalmerel.distribution.center.common.Logger
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.logic.pdf.IDocument
import com.zalmerel.distribution.center.logic.pdf.IPdf
import com.zalmerel.distribution.center.logic.pdf.common.HeaderSummaryOrder
import com.zalmerel.distribution.center.persistence.domain.DGroup
import com.zalmerel.distribution.center.persistence.entity.ESession
import com.zalmerel.distribution.center.persistence.impl.IPersistence

import java.io.File
import java.io.FileOutputStream

class SummaryOrdersDistributor(private val parameters: HashMap<String, Any>) : IDocument, IPdf {

    /**
     * The map must hold "box", "session" and "body". These casts run when the object is built, so
     * a missing key or a wrong type throws before any folder or file is touched.
     */
    private var box = parameters["box"] as IPersistence
    private var session = parameters["session"] as ESession
    private var data = parameters["body"] as DGroup

    /**
     * A4 with 20-point margins stays in effect unless paperConfig() finds a target in the session
     * settings.
     */
    private var paper: Rectangle = PageSize.A4
    private var marginLeft = 20F
    private var marginTop = 20F
    private var marginRight: Float = 20F
    private var marginBottom: Float = 20F

    /**
     * Drops asterisks, trims, then turns spaces into underscores: id 7 with name " North Zone* "
     * gives "7-North_Zone.pdf". Other characters pass through unchanged.
     */
    override fun filename(): String = "${data.id}-${data.name.replace("*", "").trim().replace(" ", "_")}.pdf"

    /**
     * run() creates this folder chain and document() writes filename() inside it, so both read the
     * same session and body values.
     */
    override fun rootFolder(): String {
        return  "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}" +
                "${Utils.FOLDER_ROOT}${File.separator}" +
                "${session.distributionCenterName}${File.separator}" +
                "${(parameters["body"] as DGroup).dispatchId}${File.separator}" +
                "Resumen_de_ordenes${File.separator}" +
                "Distribuidores"
    }

    /**
     * With a target in the session settings, the page size comes from Utils.initPaper() at the
     * target's page index and all four margins come from the target; otherwise the defaults stay.
     * This must run before the Document is built, because its constructor fixes size and margins.
     */
    override fun paperConfig() {
        val target = session.setting.target
        target?.let {
            paper = Utils.initPaper()[it.page].pageSize
            marginLeft = it.marginLeft
            marginTop = it.marginTop
            marginRight = it.marginRight
            marginBottom = it.marginBottom
        }
    }

    override fun document(): Document {
        paperConfig()
        val file = File(rootFolder(), filename())
        // iText takes margins in the order left, right, top, bottom, unlike the field order above.
        val document = Document(paper, marginLeft, marginRight, marginTop, marginBottom)
        // The writer must be attached before open(). FileOutputStream fails if the folder is
        // missing, which is why run() calls mkdirs() first.
        PdfWriter.getInstance(document, FileOutputStream(file))
        document.open()

        document.add(HeaderSummaryOrder(parameters["body"] as DGroup).header())
        body(document)
        document.add(Paragraph("\n"))
        document.close()

        return document
    }

    private fun body(doc: Document) {

        val fontTitle = Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.BOLD)
        val fontBody = Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.NORMAL)

        doc.add(Paragraph("Distribuidor: ${(parameters["body"] as DGroup).name}", fontTitle))
        doc.add(Paragraph("Resumen:", fontTitle))
        doc.add(Paragraph("\n"))

        var summaryTable = PdfPTable(4)

        summaryTable.horizontalAlignment = Element.ALIGN_CENTER
        summaryTable.addCell(Phrase("No.", fontTitle))
        summaryTable.addCell(Phrase("Orden de venta", fontTitle))
        summaryTable.addCell(Phrase("Provincia", fontTitle))

        val cell = PdfPCell(Phrase("Municipio", fontTitle))
        cell.horizontalAlignment = Element.ALIGN_LEFT

        summaryTable.addCell(cell)
        summaryTable.headerRows = 1
        // Widths total 550 points and are locked so iText uses them as given; A4 minus the default
        // 20-point margins leaves 555.
        summaryTable.setTotalWidth(floatArrayOf(30F, 60F, 100F, 360F))
        summaryTable.isLockedWidth = true

        // Fetched once, so the summary rows and the detail tables below list the same orders in
        // the same order.
        val orderByDistributor = box.getOrdersByDistributor(session.userId, data.ordersId, data.id, data.dispatchId)

        for ((row, order) in orderByDistributor.withIndex()) {

            summaryTable.addCell(PdfPCell(Phrase("${row + 1}", fontBody)))
            summaryTable.addCell(PdfPCell(Phrase("${order.orderId}", fontBody)))
            summaryTable.addCell(PdfPCell(Phrase(order.province, fontBody)))

            val cellBody = PdfPCell(Phrase(order.municipality, fontBody))
            cellBody.horizontalAlignment = Element.ALIGN_LEFT

            summaryTable.addCell(cellBody)
        }

        doc.add(summaryTable)
        doc.add(Paragraph("\n"))
        doc.add(Paragraph("Detalles:", fontTitle))
        doc.add(Paragraph("\n"))

        for (order in orderByDistributor) {

            val rowTable = PdfPTable(4)

            val cellHeaderLeft = PdfPCell(Phrase("Orden de Venta: ${order.orderId}", fontTitle))
            cellHeaderLeft.colspan = 2
            rowTable.addCell(cellHeaderLeft)

            val cellHeaderRight = PdfPCell(Phrase("${order.province}, ${order.municipality}", fontTitle))
            cellHeaderRight.colspan = 4
            cellHeaderRight.horizontalAlignment = Element.ALIGN_RIGHT
            rowTable.addCell(cellHeaderRight)

            // currentProviderId holds the previous product's provider. index counts rows within
            // the current provider and is bumped before printing, so each group starts at 1.
            var currentProviderId: Long = 0
            var index = 0

            // Group the products by provider so each provider gets a single sub-header
            order.products.sortBy { i -> i.providerId }

            // sortBy is stable and reorders the order's own product list in place, so each
            // provider's products keep their relative order. Example: providers 5, 3, 5 become 3,
            // 5, 5, giving a sub-header for 3 with row 1, then one for 5 with rows 1 and 2.
            order.products.forEach {

                // A provider change adds a full-width sub-header plus the column titles, and
                // resets the numbering.
                if (currentProviderId != it.providerId) {
                    currentProviderId = it.providerId
                    index = 0

                    val cellSubTitle = PdfPCell(Phrase("Proveedor: ID: ${it.providerId}, ${it.providerName}", fontBody))
                    cellSubTitle.colspan = 4
                    rowTable.addCell(cellSubTitle)

                    rowTable.horizontalAlignment = Element.ALIGN_CENTER
                    rowTable.addCell(Phrase("No.", fontTitle))
                    rowTable.addCell(Phrase("Código",fontTitle))
                    rowTable.addCell(Phrase("Nombre",fontTitle))
                    rowTable.addCell(Phrase("Cantidad",fontTitle))
                    rowTable.setTotalWidth(floatArrayOf(30F, 100F, 300F, 60F))
                    rowTable.isLockedWidth = true
                }

                index++

                rowTable.addCell(Phrase("$index", fontBody))
                rowTable.addCell(Phrase(it.barCode, fontBody))
                rowTable.addCell(Phrase(it.name.trim(), fontBody))

                val cellAmountValue = PdfPCell(Phrase("${it.quantity}", fontBody))
                cellAmountValue.horizontalAlignment = Element.ALIGN_CENTER
                rowTable.addCell(cellAmountValue)
            }

            doc.add(rowTable)
            doc.add(Paragraph("\n"))
        }
    }

    /**
     * Logs the folder path and creates every missing folder in the chain before writing the PDF.
     */
    override fun run() {
        File(rootFolder()).let {
            Logger.v(it.absolutePath)
            it.mkdirs()
        }

        document()
    }
}
