/*
 * Writes a dispatch summary PDF with two tables, distributors first and then providers, each
 * listing id, name and order count with its own total. run creates the per-dispatch folder on
 * external storage before calling document. document picks the paper settings and binds an iText
 * writer to the file. It copies the provider delivery date from the dispatch order into the shared
 * body object, then adds the header and the body. The same parameter map also feeds the separate
 * distributor and provider reports.
 */
package com.zalmerel.distribution.center.logic.pdf.template

import android.os.Environment
import com.itextpdf.text.Chunk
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
import com.zalmerel.distribution.center.logic.pdf.common.HeaderConsolidateDispatch
import com.zalmerel.distribution.center.persistence.domain.DConsolidateDispatch
import com.zalmerel.distribution.center.persistence.entity.ESession
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import java.io.File
import java.io.FileOutputStream

class ConsolidatedDispatch(parameters: HashMap<String, Any>) : IDocument, IPdf {

    /**
     * Each entry is cast without a check, so a missing or mistyped box, session or body key throws
     * when the object is built.
     */
    private var box = parameters["box"] as IPersistence
    private var session = parameters["session"] as ESession
    private var data = parameters["body"] as DConsolidateDispatch

    private var paper: Rectangle = PageSize.A4
    private var marginLeft = 20F
    private var marginTop = 20F
    private var marginRight = 20F
    private var marginBottom = 20F

    override fun rootFolder(): String {
        // Example: center Norte and dispatch 57 give <external storage>/FOLDER_ROOT/Norte/57/.
        return "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}" +
                "${Utils.FOLDER_ROOT}${File.separator}" +
                "${session.distributionCenterName}${File.separator}" +
                "${data.dispatchId}${File.separator}"
    }

    override fun filename(): String {
        return "Resumen_de_despacho.pdf"
    }

    override fun paperConfig() {
        if (session.setting.target != null) {
            // The !! operators throw when the target page has no entry in the paper map or a
            // margin is null.
            paper = Utils.initPaper()[session.setting.target!!.page]!!.pageSize!!
            marginLeft = session.setting.target?.marginLeft!!
            marginTop = session.setting.target?.marginTop!!
            marginRight = session.setting.target?.marginRight!!
            marginBottom = session.setting.target?.marginBottom!!
        }
    }

    override fun document(): Document {
        paperConfig()
        val file = File(rootFolder(), filename())
        // Margins go in as left, right, top, bottom, the order that the iText Document constructor
        // expects.
        val doc = Document(paper, marginLeft, marginRight, marginTop, marginBottom)
        // Binding the writer before open sends all content to the file; opening the stream needs
        // the folder made in run.
        PdfWriter.getInstance(doc, FileOutputStream(file))
        val order = box.getOrder(session.userId, data.dispatchId)
        // A null order clears the date; it is set before the header is built from data.
        data.dispatchDate = order?.dateDeliveryProvider
        doc.open()
        doc.add(HeaderConsolidateDispatch(data, "Resumen de despacho.").header())
        body(doc)
        doc.add(Paragraph("\n"))
        doc.close()
        return doc
    }

    override fun run() {
        File(rootFolder()).also {
            Logger.v(it.absolutePath)
            // mkdirs returns false for an existing folder, and that result is not checked.
            it.mkdirs()
            document()
        }
    }

    private fun body(doc: Document) {
        val titleFont = Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.BOLD)
        val bodyFont = Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.NORMAL)
        var totalOrders = 0
        doc.add(Paragraph("Centro de distribución: ${data.distributionCenterName}", titleFont))
        doc.add(Chunk.NEWLINE)
        val distributorTable = PdfPTable(3)
        val distributorTitleCell = PdfPCell(Phrase("Distribuidores", titleFont))
        // Spanning all three columns puts the section title alone on the first row.
        distributorTitleCell.colspan = 3
        distributorTable.addCell(distributorTitleCell)
        distributorTable.horizontalAlignment = Element.ALIGN_LEFT
        distributorTable.addCell(Phrase("No.", titleFont))
        distributorTable.addCell(Phrase("Nombre", titleFont))
        distributorTable.addCell(Phrase("Cantidad de órdenes", titleFont))
        // The title cell fills the first row, so the row repeated on later pages is the
        // Distribuidores title, not the column titles.
        distributorTable.headerRows = 1
        // 30, 250 and 100pt sum to 380pt, locked regardless of page width.
        distributorTable.setTotalWidth(floatArrayOf(30F, 250F, 100F))
        distributorTable.isLockedWidth = true
        data.distributors.forEachIndexed { _, group ->
            val idCell = PdfPCell(Phrase(group.id.toString(), bodyFont))
            val nameCell = PdfPCell(Phrase(group.name, bodyFont))
            val countCell = PdfPCell(Phrase(group.ordersId.size.toString(), bodyFont))
            distributorTable.addCell(idCell)
            distributorTable.addCell(nameCell)
            distributorTable.addCell(countCell)
            totalOrders += group.ordersId.size
        }
        // Distributors with 1 and 4 order ids give Total de órdenes: 5.
        val distributorTotalCell = PdfPCell(Phrase("Total de órdenes: $totalOrders", titleFont))
        distributorTotalCell.colspan = 3
        distributorTable.addCell(distributorTotalCell)
        doc.add(distributorTable)
        doc.add(Chunk.NEWLINE)
        val table = PdfPTable(3)
        val providerTitleCell = PdfPCell(Phrase("Proveedores", titleFont))
        providerTitleCell.colspan = 3
        table.addCell(providerTitleCell)
        // The counter restarts so that the provider total does not include the distributor orders.
        totalOrders = 0
        table.horizontalAlignment = Element.ALIGN_LEFT
        table.addCell(Phrase("No.", titleFont))
        table.addCell(Phrase("Nombre", titleFont))
        table.addCell(Phrase("Cantidad de órdenes", titleFont))
        // As above, the repeated header row here is the Proveedores title row.
        table.headerRows = 1
        table.setTotalWidth(floatArrayOf(30F, 250F, 100F))
        table.isLockedWidth = true
        data.providers.forEachIndexed { _, group ->
            val idCell = PdfPCell(Phrase(group.id.toString(), bodyFont))
            val nameCell = PdfPCell(Phrase(group.name, bodyFont))
            val countCell = PdfPCell(Phrase(group.ordersId.size.toString(), bodyFont))
            table.addCell(idCell)
            table.addCell(nameCell)
            table.addCell(countCell)
            totalOrders += group.ordersId.size
        }
        val providerTotalCell = PdfPCell(Phrase("Total de órdenes: $totalOrders", titleFont))
        providerTotalCell.colspan = 3
        table.addCell(providerTotalCell)
        doc.add(table)
    }
}
