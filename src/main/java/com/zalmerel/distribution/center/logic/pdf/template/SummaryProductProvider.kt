/*
 * Builds a PDF summary of one provider's products and writes it to external storage. `run()`
 * creates the target folder, then `document()` applies the session's paper settings and opens an
 * iText `Document` bound to a `PdfWriter` on `rootFolder()`/`filename()`. It then writes the
 * header, the body table, spacing and the footer before closing. The body asks the persistence
 * layer for the provider's summary and renders one table row per product. The constructor casts
 * the map's "body", "session" and "box" entries, so a missing or mistyped entry throws before any
 * file work starts.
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
import com.zalmerel.distribution.center.logic.pdf.common.FooterSummaryProduct
import com.zalmerel.distribution.center.logic.pdf.common.HeaderSummaryProduct
import com.zalmerel.distribution.center.persistence.domain.DGroup
import com.zalmerel.distribution.center.persistence.domain.DProducts
import com.zalmerel.distribution.center.persistence.entity.ESession
import com.zalmerel.distribution.center.persistence.impl.IPersistence

import java.io.File
import java.io.FileOutputStream
import java.util.HashMap

class SummaryProductProvider(parameters : HashMap<String, Any>) : IDocument, IPdf  {
    
    private var data = parameters["body"] as DGroup
    private var session = parameters["session"] as ESession
    private var box = parameters["box"] as IPersistence

    /**
     * Defaults are A4 with 20-point margins on every side; `paperConfig()` replaces all five
     * values when the session has a target.
     */
    private var paper: Rectangle = PageSize.A4
    private var marginLeft = 20f
    private var marginTop = 20f
    private var marginRight = 20f
    private var marginBottom = 20f


    /**
     * Asterisks are removed, the ends are trimmed, then each space becomes an underscore. For
     * example, id 7 with name "*Acme Foods " becomes "7-Acme_Foods.pdf". Other characters pass
     * through unchanged.
     */
    override fun filename(): String
        = "${data.id}-${data.name.replace("*", "")
        .trim().replace(" ", "_")}.pdf"
    
    /**
     * Every provider summary of one dispatch lands in the same folder, so the id prefix in
     * `filename()` keeps providers apart.
     */
    override fun rootFolder(): String {
        return Environment.getExternalStorageDirectory().absolutePath +
            File.separator + Utils.FOLDER_ROOT +
            File.separator + session.distributionCenterName +
            File.separator + data.dispatchId +
            File.separator + "Resumen_de_productos" +
            File.separator + "Proveedores"
    }

    override fun paperConfig() {
        // With no target the defaults stay. it.page indexes the list from Utils.initPaper().
        session.setting.target?.let{
            paper = Utils.initPaper()[it.page].pageSize
            marginLeft = it.marginLeft
            marginTop = it.marginTop
            marginRight = it.marginRight
            marginBottom = it.marginBottom
        }
    }

    /**
     * `paperConfig()` must run first because the `Document` constructor reads `paper` and the
     * margins. The writer must be attached before `open()`. The returned document is already
     * closed.
     */
    override fun document(): Document {
        paperConfig()
        // `FileOutputStream` needs the folder to exist, which `run()` ensures. An existing file
        // with the same name is overwritten.
        val file = File(rootFolder(), filename())
        // iText's constructor order is left, right, top, bottom, which is why `marginRight` comes
        // before `marginTop` here.
        val doc = Document(paper, marginLeft, marginRight, marginTop, marginBottom)
        PdfWriter.getInstance(doc, FileOutputStream(file))
        doc.open()

        doc.add(HeaderSummaryProduct(data).header())
        body(doc)
        doc.add(Paragraph("\n"))
        doc.add(Chunk.NEWLINE)
        doc.add(Chunk.NEWLINE)
        doc.add(Chunk.NEWLINE)
        doc.add(FooterSummaryProduct().footer())
        doc.close()

        return doc
    }

    /**
     * Writes the destination and provider lines, then a table of row number, code, name and
     * quantity for each product returned by `getSummaryProductByProvider`.
     */
    private fun body(doc: Document) {
        val titleFont = Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.BOLD)
        val bodyFont = Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.NORMAL)

        val initial = Paragraph()
        initial.add(Phrase("Destino: Centro de Consolidación ", titleFont))
        initial.add(Phrase(session.distributionCenterName, bodyFont))
        doc.add(initial)
        doc.add(Chunk.NEWLINE)

        doc.add(Paragraph("Proveedor: ${data.name}", titleFont))
        doc.add(Paragraph("ID: ${data.id}", titleFont))
        doc.add(Paragraph("Resumen de productos:", titleFont))
        doc.add(Paragraph("\n"))

        val table = PdfPTable(4)
        table.horizontalAlignment = Element.ALIGN_CENTER
        table.addCell(Phrase("No.", titleFont))
        table.addCell(Phrase("Código", titleFont))
        table.addCell(Phrase("Nombre", titleFont))
        val quantityTitle = PdfPCell(Phrase("Cantidad", titleFont))
        quantityTitle.horizontalAlignment = Element.ALIGN_CENTER
        table.addCell(quantityTitle)
        // Marks the first row as a header, which iText repeats at the top of each page the table
        // spills onto.
        table.headerRows = 1
        // The columns total 550 points, and locking the width keeps that size whatever the page
        // format chosen in `paperConfig()`.
        table.setTotalWidth(floatArrayOf(30f, 100f, 360f, 60f))
        table.isLockedWidth = true

        // Rows are numbered from 1.
        box.getSummaryProductByProvider(session.userId, data.ordersId, data.id, data.dispatchId).summary.forEachIndexed { index, product: DProducts ->
            table.addCell(PdfPCell(Phrase((index+1).toString(), bodyFont)))
            table.addCell(PdfPCell(Phrase(product.barCode, bodyFont)))
            // A null product name throws here and ends the document write.
            table.addCell(PdfPCell(Phrase(product.name!!.trim(), bodyFont)))
            val quantityCell = PdfPCell(Phrase("${product.count}", bodyFont))
            quantityCell.horizontalAlignment = Element.ALIGN_CENTER
            table.addCell(quantityCell)
        }
        doc.add(table)
    }

    /**
     * `mkdirs()` creates any missing parent folders; its result is ignored and `document()` runs
     * regardless.
     */
    override fun run() {
        File(rootFolder()).also {
            Logger.v(it.absolutePath)
            it.mkdirs()
            document()
        }
    }
}
