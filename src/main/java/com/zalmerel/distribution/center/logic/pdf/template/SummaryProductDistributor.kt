/*
 * Writes one PDF for a distributor group that lists the summarised products of its dispatch. run()
 * makes sure the output folder exists and then calls document(). document() applies the session's
 * page settings, opens a writer on filename() inside rootFolder(), and then adds the header, the
 * table from body() and the footer, in that order. The page size and margins are mutable fields
 * that paperConfig() may overwrite, and document() reads them only after calling it.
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
import com.zalmerel.distribution.center.persistence.entity.ESession
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import java.io.File
import java.io.FileOutputStream

/**
 * Describes how to build the summary document by distributor.
 * @param [parameters] contains all param.
 *
 */

class SummaryProductDistributor(parameters: java.util.HashMap<String, Any>): IDocument, IPdf{

    /**
     * @property [data] set data.
     * @property [session] set session.
     * @property [box] set persistence access type.
     * @property [paper] set paper size.
     * @property [marginLeft] set page margin left.
     * @property [marginTop] set page margin top.
     * @property [marginRight] set page margin right.
     * @property [marginBottom] set page margin bottom.
     */
    private val data = parameters["body"] as DGroup
    /**
     * A missing key, or a value of another type, makes this cast throw while the object is being
     * constructed, before any file is touched.
     */
    private val session = parameters["session"] as ESession
    private val box = parameters["box"] as IPersistence
    /**
     * A4 and 20-point margins are the defaults that stay in place when the session has no target
     * setting.
     */
    private var paper = PageSize.A4
    private var marginLeft = 20f
    private var marginTop = 20f
    private var marginRight = 20f
    private var marginBottom = 20f

    override fun filename(): String{
        // Removes asterisks, trims, then turns each remaining space into an underscore, so id 7
        // with name " Acme * Foods " becomes "7-Acme__Foods.pdf", because removing the asterisk
        // leaves two spaces.
        return "${data.id}-${data.name.replace("*","").trim().replace(" ","_")}.pdf"
    }

    override fun rootFolder(): String{
        // The municipality summary appends Municipios to this same path, so both PDFs of one group
        // can share a file name without overwriting each other.
        return "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}${Utils.FOLDER_ROOT}${File.separator}${session.distributionCenterName}${File.separator}${data.dispatchId}${File.separator}Resumen_de_productos${File.separator}Distribuidores"
    }

    override fun paperConfig() {
        val config = session.setting.target
        // With no target setting, the fields keep their defaults and the page is laid out as A4.
        if (config != null) {
            val initPaper = Utils.initPaper()
            // config.page must be an index of Utils.initPaper(); one out of range throws.
            val paperSize = initPaper[config.page]
            paper = paperSize.pageSize
            marginLeft = config.marginLeft
            marginTop = config.marginTop
            marginRight = config.marginRight
            marginBottom = config.marginBottom
        }
    }

    override fun document(): Document {
        // --------------------------------------------
        // INIT PAPER SIZE
        // --------------------------------------------
        paperConfig()

        // --------------------------------------------
        // NEW PDF
        // --------------------------------------------
        val file = File(rootFolder(), filename())
        // paperConfig() must already have run because size and margins are read here; the
        // constructor takes left, right, top, bottom, so the arguments are not in field order.
        val d = Document(paper, marginLeft, marginRight, marginTop, marginBottom)
        // The writer is attached before open() so every element added later goes into the file;
        // the parent folder must already exist, which run() ensures, or opening the stream fails.
        PdfWriter.getInstance(d, FileOutputStream(file))
        d.open()


        // --------------------------------------------
        // HEADER
        // --------------------------------------------
        d.add(HeaderSummaryProduct(data).header())


        // --------------------------------------------
        // BODY
        // --------------------------------------------
        body(d)


        // --------------------------------------------
        // FOOTER
        // --------------------------------------------
        d.add(Paragraph("\n"))
        d.add(Chunk.NEWLINE)
        d.add(Chunk.NEWLINE)
        d.add(Chunk.NEWLINE)
        d.add(FooterSummaryProduct().footer())


        // Closing finishes and flushes the PDF, so the Document returned to callers is already
        // closed.
        d.close()

        return d
    }

    private fun body(doc: Document){
        val subFont = Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.BOLD)
        val plainFont = Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.NORMAL)


        // --------------------------------------------
        // TITLE
        // --------------------------------------------
        val destination = Paragraph()
        destination.add(Phrase("Destino: Centro de Consolidación ", subFont))
        destination.add(Phrase(session.distributionCenterName, plainFont))
        doc.add(destination)

        doc.add(Chunk.NEWLINE)
        doc.add(Paragraph("Distribuidor: " + data.name, subFont))
        doc.add(Paragraph("Resumen de productos:", subFont))
        doc.add(Paragraph("\n"))


        // --------------------------------------------
        // WRITE TABLE
        // --------------------------------------------
        val table = PdfPTable(5)
        table.horizontalAlignment = Element.ALIGN_CENTER

        // --------------------------------------------
        // Add cells table
        table.addCell(Phrase("No.", subFont))

        table.addCell(Phrase("Código", subFont))

        table.addCell(Phrase("ID Proveedor", subFont))

        table.addCell(Phrase("Nombre", subFont))

        val quantityTitle = PdfPCell(Phrase("Cantidad", subFont))
        quantityTitle.horizontalAlignment = Element.ALIGN_CENTER
        table.addCell(quantityTitle)
        // Marking the first row as a header makes iText repeat the column titles on every page the
        // table runs onto.
        table.headerRows = 1

        // --------------------------------------------
        // Ancho de columnas
        table.setTotalWidth(floatArrayOf(30f, 100f, 60f, 300f, 60f))
        // Locking makes the table use the absolute widths set above, 30+100+60+300+60 = 550
        // points, instead of a share of the page; A4 is 595 points wide, leaving 555 between the
        // default 20-point margins.
        table.isLockedWidth = true

        // --------------------------------------------
        // List Products
        // --------------------------------------------
        var i = 0

        // --------------------------------------------
        // PRODUCT
        val list = box.getSummaryProductByDistributor(session.userId, data.ordersId, data.id, data.dispatchId).summary

        // Each summary item becomes one row of five cells in header order; an empty summary leaves
        // a table with only the title row.
        list.forEach { item ->
            //--------------- Rows
            val numberCell = PdfPCell(Phrase("${++i}", plainFont))
            table.addCell(numberCell)


            val codeCell = PdfPCell(Phrase(item.barCode, plainFont))
            table.addCell(codeCell)


            val providerIdCell = PdfPCell(Phrase(item.providerId.toString(), plainFont))
            table.addCell(providerIdCell)


            val nameCell = PdfPCell(Phrase(item.name.trim(), plainFont))
            table.addCell(nameCell)


            val quantityCell = PdfPCell(Phrase(item.count.toString(), plainFont))
            // Only the quantity column is centred, matching its header cell; the others keep the
            // default alignment.
            quantityCell.horizontalAlignment = Element.ALIGN_CENTER
            table.addCell(quantityCell)

        }


        doc.add(table)
    }

    override fun run() {
        // --------------------------------------------
        // Select path
        // --------------------------------------------
        val d = File(rootFolder())
        Logger.v(d.absolutePath)


        // --------------------------------------------
        // Check Directory
        // --------------------------------------------
        if (!d.exists()) {
            d.mkdirs()
        }


        // The returned Document is discarded; the PDF on disk is the only result.
        document()
    }
}
