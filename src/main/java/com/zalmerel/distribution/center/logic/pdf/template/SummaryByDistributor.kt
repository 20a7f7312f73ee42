/*
 * Builds a landscape PDF that shows, for each distributor group, which providers supplied which of
 * its orders. run() creates the output folder and then calls document(). document() applies the
 * paper settings, attaches a header/footer page event and writes one page per DGroup through
 * body(). createTable() loads the distributor's orders twice, once through providers() and once
 * through orders(), to fill a grid with one row per order and one column per provider. The folder
 * path and the header both use data.first(), so the body list must not be empty.
 */
package com.zalmerel.distribution.center.logic.pdf.template

import android.os.Environment
import android.text.TextUtils
import com.itextpdf.text.BaseColor
import com.itextpdf.text.Chunk
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.PageSize
import com.itextpdf.text.Phrase
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter
import com.zalmerel.distribution.center.common.Logger
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.logic.pdf.IDocument
import com.zalmerel.distribution.center.logic.pdf.IPdf
import com.zalmerel.distribution.center.logic.pdf.common.DataRow
import com.zalmerel.distribution.center.persistence.domain.DGroup
import com.zalmerel.distribution.center.persistence.entity.ESession
import com.zalmerel.distribution.center.persistence.entity.ESetting
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import java.io.File
import java.io.FileOutputStream

/**
 * Reads "box", "session" and "body" from the map with unchecked casts, so a missing key or a value
 * of the wrong type fails as soon as the object is constructed.
 */
class SummaryByDistributor(parameters: HashMap<String, Any>) : IDocument, IPdf {

    private var box: IPersistence = parameters["box"] as IPersistence
    private var session: ESession = parameters["session"] as ESession
    private var data: MutableList<DGroup> = parameters["body"] as MutableList<DGroup>
    private val boldFont = Font(Font.FontFamily.TIMES_ROMAN, 8.0f, Font.BOLD)
    private val normalFont = Font(Font.FontFamily.TIMES_ROMAN, 8.0f, Font.NORMAL)
    /**
     * These defaults hold only when the session has no setting; paperConfig() overwrites them
     * otherwise.
     */
    private var paper: Rectangle = PageSize.A4
    private var marginLeft = 20f
    private var marginTop = 20f
    private var marginRight = 20f
    private var marginBottom = 20f

    override fun rootFolder(): String {
        // Every group is written into one file, placed under the dispatchId of the first group.
        return Environment.getExternalStorageDirectory().absolutePath + File.separator + Utils.FOLDER_ROOT + File.separator + session.distributionCenterName + File.separator + data.first().dispatchId
    }

    override fun filename(): String {
        return "Resumen_por_distribuidor.pdf"
    }

    override fun run() {
        val path = File(rootFolder())
        Logger.v(path.absolutePath)
        // The folder must exist before document() opens a FileOutputStream there, since that
        // stream cannot create missing directories.
        path.mkdirs()
        document()
    }

    override fun paperConfig() {
        val settings: ESetting? = session.setting.target
        settings?.let {
            // settings.page is used as an index into the list from Utils.initPaper().
            paper = Utils.initPaper()[settings.page].pageSize
            marginLeft = settings.marginLeft
            marginTop = settings.marginTop
            marginRight = settings.marginRight
            marginBottom = settings.marginBottom
        }
    }

    override fun document(): Document {
        paperConfig()

        val pathname = File(rootFolder(), filename())

        val document = Document(paper, marginLeft, marginRight, marginTop, marginBottom)
        // This is set before open(), so every page comes out as landscape A4, while the margins
        // still come from the settings.
        document.setPageSize(PageSize.A4.rotate())
        val writer = PdfWriter.getInstance(document, FileOutputStream(pathname))
        // The header/footer event receives only the first group, whatever group a later page
        // shows.
        val event = HeaderFooterPageEvent(data.first(), session, boldFont)
        writer.pageEvent = event
        document.open()
        body(document)
        // Closing the document finishes the PDF and closes the file stream opened above.
        document.close()
        return document
    }

    private fun body(doc: Document) {
        data.forEachIndexed { index, item ->

            if (index != 0) {
                // The first group uses the page opened by open(); each later group starts on a
                // fresh page.
                doc.newPage()
            }

            doc.add(Chunk.NEWLINE)
            doc.add(Chunk.NEWLINE)

            val table = createTable(item.ordersId, item.name, item.id, item.dispatchId)
            doc.add(table)
        }
    }


    /**
     * Todos los pedidos del distribuidor en este servicio
     * Totas las empresas proveedoras relacionadas con el distribuidor
     * empresa/s a la/s que se le compró, empresa x empresa
     */
    private fun createTable(list: MutableList<Long>, distributorName: String, distributorId: Long, dispatchId: Long): PdfPTable {

        // The outer table has two columns: a narrow one for the rotated "No. de órdenes" label and
        // a wide one that holds the nested grid.
        val table = PdfPTable(2)
        table.horizontalAlignment = Element.ALIGN_LEFT
        table.widthPercentage = 100f
        table.spacingBefore = 0f
        table.spacingAfter = 0f
        // Column widths stand in a 0.03 : 1 ratio.
        table.setTotalWidth(floatArrayOf(.03f, 1f))

        // Header

        var cell = PdfPCell(Phrase("$distributorId - $distributorName", boldFont))
        cell.colspan = 2
        cell.horizontalAlignment = Element.ALIGN_LEFT
        table.addCell(cell)

        cell = PdfPCell(Phrase("Proveedores", boldFont))
        cell.colspan = 2
        cell.horizontalAlignment = Element.ALIGN_LEFT
        table.addCell(cell)

        // The rotated label fills the first column of the third row; the grid added below takes
        // the second column beside it.
        cell = PdfPCell(Phrase("No. de órdenes", boldFont))
        cell.rotation = 90
        cell.rowspan = 1
        cell.horizontalAlignment = Element.ALIGN_CENTER
        table.addCell(cell)

        // Given an order, their products correspond to one or more providers

        val tableProviders = providers(list, distributorId, dispatchId)

        // For example, 3 providers and 4 orders give 5 columns and 6 rows.
        val columns = tableProviders.size + 2 // + distributor column, + orders qty column
        val rows = list.size + 2 // + providers row, + providers qty row

        // The nested loops add columns × rows blank cells, and PdfPTable fills them row by row, so
        // the grid ends with exactly `rows` complete rows that can be addressed by getRow().
        val grid = PdfPTable(columns)
        grid.horizontalAlignment = Element.ALIGN_LEFT
        grid.widthPercentage = 100f
        grid.spacingBefore = 0f
        grid.spacingAfter = 0f

        // Init, empty
        repeat(columns) { i ->
            repeat(rows) { j ->
                grid.addCell(PdfPCell(Phrase("", normalFont)))
            }
        }

        // Top left cell empty
        var row = grid.getRow(0)
        // Row 0 holds the provider ids and row 1 their order counts, so the two leading cells of
        // those rows stay blank.
        cell = row.cells[0]
        cell.phrase = Phrase("")

        // Orders column
        list.forEachIndexed { index, order ->
            row = grid.getRow(index + 2) // 2 is the number of header rows, providers and providers qty
            // Column 0 shows the order id and column 1 the number of distinct providers for that
            // order.
            cell = row.cells[0]
            cell.horizontalAlignment = Element.ALIGN_CENTER
            cell.phrase = Phrase("$order", boldFont)

            row = grid.getRow(index + 2)
            cell = row.cells[1]
            cell.horizontalAlignment = Element.ALIGN_CENTER
            // No providers until the provider loop below fills in the count.
            cell.phrase = Phrase("(0)", normalFont)
        }

        tableProviders.forEachIndexed { index, provider ->
            row = grid.getRow(0)
            // Provider columns start at index 2. Row 1 shows how many distinct orders include that
            // provider.
            cell = row.cells[index + 2]
            cell.horizontalAlignment = Element.ALIGN_CENTER
            cell.phrase = Phrase("${provider.id}", boldFont)

            row = grid.getRow(1)
            cell = row.cells[index + 2]
            cell.horizontalAlignment = Element.ALIGN_CENTER
            cell.phrase = Phrase("(${provider.relationship.size})", normalFont)
        }


        // This local name hides the `data` field. Each id in list must have a matching row here,
        // or the first {} lookup below throws.
        val data = orders(list, distributorId, dispatchId)

        // The opposite of providers

        tableProviders.forEachIndexed { providerIndex, provider ->
            list.forEachIndexed { orderIndex, orderId ->
                val order = data.first { it.id == orderId }

                // Distinct providers of the order
                row = grid.getRow(orderIndex + 2)
                cell = row.cells[1]
                // Counts distinct providers, since orders() adds a provider id once per product
                // and repeats it. This overwrites the "(0)" text set above, but only when
                // there is at least one provider.
                cell.phrase = Phrase("(${order.relationship.toSet().size})", normalFont)

                // Check if the provider is related with the order
                // Contains
                val isRelated = provider.relationship.indexOf(orderId) != -1
                // The provider's column is looked up on the same order row as the count cell.
                row = grid.getRow(orderIndex + 2)
                cell = row.cells[providerIndex + 2]
                if (isRelated) {
                    // An orange fill marks an order that contains products from this provider;
                    // unrelated cells stay blank.
                    cell.backgroundColor = BaseColor(255,160,0)
                    cell.phrase = Phrase("")
                } else {
                    cell.phrase = Phrase("")
                }
            }
        }

        // The finished grid goes into the cell next to the rotated label.
        table.addCell(grid)

        // Providers

        val providers = mutableListOf<String>()
        tableProviders.forEach { provider ->
            providers.add(" ${provider.id} - ${provider.title}")
        }

        // Entries are joined with commas, and each entry starts with a space.
        cell = PdfPCell(Phrase("\nProveedores involucrados:\n${TextUtils.join(",", providers)}\n", normalFont))
        cell.colspan = 2
        cell.horizontalAlignment = Element.ALIGN_LEFT
        table.addCell(cell)

        return table
    }

    private fun providers(list: MutableList<Long>, distributorId: Long, dispatchId: Long): MutableList<DataRow> {

        val map: MutableList<DataRow> = mutableListOf()

        // todos los proveedores. empresa a la que se compró
        val response = box.getOrdersByDistributor(session.userId, list, distributorId, dispatchId)
        // Builds one row per distinct provider. Its relationship holds each order id that includes
        // the provider once, even when several products of that order come from it.
        response.forEach {
            it.products.forEach { product ->
                val index = map.indexOfLast { provider -> product.providerId == provider.id }
                // The first product seen from a provider creates its row; later products only add
                // order ids that are not yet listed.
                if (index == -1) {
                    val dataRow = DataRow(id = product.providerId, title = product.providerName)
                    dataRow.relationship.add(it.orderId)
                    map.add(dataRow)
                } else if (map[index].relationship.indexOf(it.orderId) == -1) {
                    // Contains
                    map[index].relationship.add(it.orderId)
                }
            }
        }

        // Order
        if (map.size > 1) {
            // Sorting by provider id orders the grid columns from left to right; a stable sort
            // keeps equal ids in the order they were found.
            map.sortBy {
                it.id
            }
        }

        return map
    }

    private fun orders(list: MutableList<Long>, distributorId: Long, dispatchId: Long): MutableList<DataRow> {

        val map: MutableList<DataRow> = mutableListOf()

        // todos los pedidos.
        val response = box.getOrdersByDistributor(session.userId, list, distributorId, dispatchId)

        // Each order gets one row whose relationship lists one provider id per product, with
        // repeats. For example, products from providers 5, 5 and 7 give [5, 5, 7], which
        // createTable shows as (2).
        response.forEach {
            // Provider ids of the order's products
            val children: MutableList<Long> = mutableListOf()
            it.products.forEach { product ->
                children.add(product.providerId)
            }
            val dataRow = DataRow(it.orderId)
            dataRow.relationship.addAll(children)
            map.add(dataRow)
        }

        // Order
        if (map.size > 1) {
            // Rows are sorted by order id in ascending order; createTable still finds each row by
            // id, not by position.
            map.sortBy {
                it.id
            }
        }

        return map
    }


}
