/*
 * Produces a per-provider PDF summary of orders under the dispatch's Proveedores folder in
 * external storage. Construction casts the box, session and DGroup out of the parameter map. run()
 * then creates the folders and calls document(), which applies the session's page settings,
 * attaches the writer, adds the shared header and calls body(). body() fetches the provider's
 * orders once and lists them in a numbered summary by delivery province and municipality. It then
 * adds one detail table per order, whose products are numbered in list order without grouping.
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

class SummaryOrdersProvider(private val parameters: HashMap<String, Any>) : IDocument, IPdf {

    /**
     * Needs the "box", "session" and "body" keys; a missing key or a wrong type throws here, at
     * construction.
     */
    private var box = parameters["box"] as IPersistence
    private var session = parameters["session"] as ESession
    private var data = parameters["body"] as DGroup

    private var paper: Rectangle = PageSize.A4
    private var marginLeft = 20F
    private var marginTop = 20F
    private var marginRight: Float = 20F
    private var marginBottom: Float = 20F

    /**
     * Example: id 12 with name " Fresh Goods* " gives "12-Fresh_Goods.pdf". Only asterisks, outer
     * blanks and inner spaces are changed.
     */
    override fun filename(): String = "${data.id}-${data.name.replace("*", "").trim().replace(" ", "_")}.pdf"

    /**
     * run() creates this folder chain and document() writes filename() into it.
     */
    override fun rootFolder(): String {
        return  "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}" +
                "${Utils.FOLDER_ROOT}${File.separator}" +
                "${(parameters["session"] as ESession).distributionCenterName}${File.separator}" +
                "${(parameters["body"] as DGroup).dispatchId}${File.separator}" +
                "Resumen_de_ordenes${File.separator}" +
                "Proveedores"
    }

    /**
     * The page size and four margins come from the session's target when present; otherwise A4 and
     * 20 points stay. This must precede the Document constructor, which fixes them.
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
        // iText's margin order is left, right, top, bottom.
        val document = Document(paper, marginLeft, marginRight, marginTop, marginBottom)
        // The writer is attached before open(). The folder must already exist, which run() ensures
        // with mkdirs().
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

        doc.add(Paragraph("Proveedor: ${(parameters["body"] as DGroup).name}", fontTitle))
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
        // Repeats the title row at the top of each page the summary table spans; the widths below
        // total 550 points and are locked.
        summaryTable.headerRows = 1
        summaryTable.setTotalWidth(floatArrayOf(30F, 60F, 100F, 360F))
        summaryTable.isLockedWidth = true

        // Fetched once and reused, so each detail table below matches a summary row in the same
        // order.
        val ordersByProvider = box.getOrdersByProvider(session.userId, data.ordersId, data.id, data.dispatchId)

        for ((row, orderByProvider) in ordersByProvider.withIndex()) {

            summaryTable.addCell(PdfPCell(Phrase("${row + 1}", fontBody)))
            summaryTable.addCell(PdfPCell(Phrase("${orderByProvider.orderId}", fontBody)))
            summaryTable.addCell(PdfPCell(Phrase(orderByProvider.deliveryAddressProvince, fontBody)))

            val cellBody = PdfPCell(Phrase(orderByProvider.deliveryAddressMunicipality, fontBody))
            cellBody.horizontalAlignment = Element.ALIGN_LEFT

            summaryTable.addCell(cellBody)
        }

        doc.add(summaryTable)
        doc.add(Paragraph("\n"))
        doc.add(Paragraph("Detalles:", fontTitle))
        doc.add(Paragraph("\n"))

        for (orderByProvider in ordersByProvider) {

            // One table per order: a header with the order number and delivery address, then
            // column titles added once, since products are not split by provider here.
            val rowTable = PdfPTable(4)

            val cellHeaderLeft = PdfPCell(Phrase("Orden de Venta: ${orderByProvider.orderId}", fontTitle))
            cellHeaderLeft.colspan = 2
            rowTable.addCell(cellHeaderLeft)

            val cellHeaderRight = PdfPCell(Phrase("${orderByProvider.deliveryAddressProvince}, ${orderByProvider.deliveryAddressMunicipality}", fontTitle))
            cellHeaderRight.colspan = 4
            cellHeaderRight.horizontalAlignment = Element.ALIGN_RIGHT
            rowTable.addCell(cellHeaderRight)

            rowTable.horizontalAlignment = Element.ALIGN_CENTER
            rowTable.addCell(Phrase("No.", fontTitle))
            rowTable.addCell(Phrase("Código",fontTitle))
            rowTable.addCell(Phrase("Nombre",fontTitle))
            rowTable.addCell(Phrase("Cantidad",fontTitle))
            // The four columns total 490 points and are locked so iText uses these widths as
            // given.
            rowTable.setTotalWidth(floatArrayOf(30F, 100F, 300F, 60F))
            rowTable.isLockedWidth = true

            // Numbering runs 1, 2, 3 across all products of the order, in the order the list
            // already has. An order with no products shows only its header and column titles.
            orderByProvider.products.forEachIndexed { index, it ->
                rowTable.addCell(Phrase("${index + 1}", fontBody))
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
     * Logs the target folder and creates any missing folders before writing the PDF.
     */
    override fun run() {
        File(rootFolder()).let {
            Logger.v(it.absolutePath)
            it.mkdirs()
        }

        document()
    }
}
