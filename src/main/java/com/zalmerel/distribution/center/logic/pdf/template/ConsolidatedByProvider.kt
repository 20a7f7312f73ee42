/*
 * Writes a one-table PDF that lists each provider of a consolidated dispatch with its number of
 * orders, followed by a grand total. run creates the dispatch folder on external storage and then
 * calls document. document picks the page size and margins, binds an iText writer to the output
 * file and stores the provider delivery date of the dispatch order on the shared dispatch data. It
 * then adds the common header and the body table. The box, session and body entries of the
 * parameter map feed every step.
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

class ConsolidatedByProvider(parameters: HashMap<String, Any>) : IDocument, IPdf {

    /**
     * These casts are unchecked, so construction throws if any of the three keys is absent or
     * holds another type.
     */
    private var box = parameters["box"] as IPersistence
    private var session = parameters["session"] as ESession
    private var data = parameters["body"] as DConsolidateDispatch

    /**
     * A4 with 20pt margins stays in effect unless paperConfig finds a target setting.
     */
    private var paper: Rectangle = PageSize.A4
    private var marginLeft = 20F
    private var marginTop = 20F
    private var marginRight = 20F
    private var marginBottom = 20F

    /**
     * For center Norte and dispatch 57 this yields <external storage>/FOLDER_ROOT/Norte/57/, with
     * a trailing separator.
     */
    override fun rootFolder(): String {
        return "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}" +
                "${Utils.FOLDER_ROOT}${File.separator}" +
                "${session.distributionCenterName}${File.separator}" +
                "${data.dispatchId}${File.separator}"
    }

    override fun filename(): String {
        return "Listado_de_proveedores.pdf"
    }

    override fun paperConfig() {
        if (session.setting.target != null) {
            // Throws a NullPointerException when the page key has no entry in the paper map or any
            // target margin is null.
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
        // iText takes the margins as left, right, top, bottom, which differs from the order of the
        // fields above.
        val doc = Document(paper, marginLeft, marginRight, marginTop, marginBottom)
        // The writer must be bound before open so content reaches the file; the FileOutputStream
        // fails unless run has already created the folder.
        PdfWriter.getInstance(doc, FileOutputStream(file))
        val order = box.getOrder(session.userId, data.dispatchId)
        // This mutates the body object shared with the other reports, before the header is built
        // from it; a missing order stores null.
        data.dispatchDate = order?.dateDeliveryProvider
        doc.open()
        doc.add(HeaderConsolidateDispatch(data, "Listado de proveedores.").header())
        body(doc)
        doc.add(Paragraph("\n"))
        doc.close()
        return doc
    }

    override fun run() {
        // mkdirs returns false when the folder already exists; the result is ignored and the
        // document is written either way.
        File(rootFolder()).also {
            Logger.v(it.absolutePath)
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
        val table = PdfPTable(3)
        table.horizontalAlignment = Element.ALIGN_LEFT
        table.addCell(Phrase("No.", titleFont))
        table.addCell(Phrase("Nombre", titleFont))
        table.addCell(Phrase("Cantidad de órdenes", titleFont))
        // The column-title row is repeated on every page the table spans.
        table.headerRows = 1
        // The widths add up to 380pt and are locked whatever the paper size.
        table.setTotalWidth(floatArrayOf(30F, 250F, 100F))
        table.isLockedWidth = true
        data.providers.forEachIndexed { _, group ->
            val idCell = PdfPCell(Phrase(group.id.toString(), bodyFont))
            val nameCell = PdfPCell(Phrase(group.name, bodyFont))
            val countCell = PdfPCell(Phrase(group.ordersId.size.toString(), bodyFont))
            table.addCell(idCell)
            table.addCell(nameCell)
            table.addCell(countCell)
            // Two providers with 2 and 3 order ids give a total of 5; an empty list leaves only
            // the titles and a total of 0.
            totalOrders += group.ordersId.size
        }
        val totalCell = PdfPCell(Phrase("Total de órdenes: $totalOrders", titleFont))
        totalCell.colspan = 3
        table.addCell(totalCell)
        doc.add(table)
    }
}
