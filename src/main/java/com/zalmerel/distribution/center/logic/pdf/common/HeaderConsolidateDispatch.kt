/*
 * Builds the page header for a consolidated dispatch PDF from a DConsolidateDispatch and a
 * caller-supplied title. It returns a full-width two-column table with the title uppercased at 10
 * points on the left, and on the right the dispatch date and dispatch number on two lines at 8
 * points. header() makes a new table on each call and only reads the two constructor values.
 */
package com.zalmerel.distribution.center.logic.pdf.common

import android.text.format.DateFormat
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.zalmerel.distribution.center.persistence.domain.DConsolidateDispatch
import java.util.Date
import java.util.Locale

class HeaderConsolidateDispatch(private val data: DConsolidateDispatch, private val title: String):
    IHeader {
    private fun cell(text: Paragraph, align: Int, padding: Float = 0f) = PdfPCell(text).apply {
        setPadding(padding)
        horizontalAlignment = align
        border = 0
    }
    /**
     * A null date prints "Fecha: -"; any other date prints as slash-separated two-digit day,
     * two-digit month and four-digit year.
     */
    private fun dateString(date: Date?) = if (date == null) "Fecha: -" else "Fecha: ${DateFormat.format("dd/MM/yyyy", date)}"

    override fun header(): PdfPTable {
        val table = PdfPTable(2).apply {
            widthPercentage = 100f
        }
        table.addCell(
            cell(
                Paragraph(title.uppercase(Locale.getDefault()),
                    Font(Font.FontFamily.TIMES_ROMAN, 10f, Font.NORMAL)
                ),
                Element.ALIGN_LEFT
            )
        )
        table.addCell(
            cell(
                Paragraph(
                    dateString(data.dispatchDate) + "\n# Despacho: ${data.dispatchId}",
                    Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.NORMAL)
                ),
                Element.ALIGN_RIGHT
            )
        )
        return table
    }
}
