/*
 * Builds a PDF page header from a title, dispatch number and date passed in directly, without a
 * domain object. The full-width two-column table has the title on the left at 10 points, and on
 * the right, at 8 points, the formatted date with "# Despacho:" and the raw number on the next
 * line.
 */
package com.zalmerel.distribution.center.logic.pdf.common

import android.text.format.DateFormat
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import java.util.Date
import java.util.Locale

class HeaderDocument(private val title: String, private val dispatchId: Long, private val date: Date): IHeader {
    private fun cell(text: Paragraph, align: Int, padding: Float = 0f) = PdfPCell(text).apply {
        setPadding(padding)
        horizontalAlignment = align
        border = 0
    }
    private fun dateString(date: Date?) = if (date == null) "Fecha: -" else "Fecha: ${DateFormat.format("dd/MM/yyyy", date)}"

    override fun header(): PdfPTable {
        val table = PdfPTable(2).apply {
            widthPercentage = 100f
        }
        // The period is added before uppercasing in the default locale, so a title of "Guía"
        // prints as "GUÍA.".
        table.addCell(
            cell(
                Paragraph((title + '.').uppercase(Locale.getDefault()),
                    Font(Font.FontFamily.TIMES_ROMAN, 10f, Font.NORMAL)
                ),
                Element.ALIGN_LEFT
            )
        )
        table.addCell(
            cell(
                Paragraph(
                    dateString(date) + "\n# Despacho: $dispatchId",
                    Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.NORMAL)
                ),
                Element.ALIGN_RIGHT
            )
        )
        return table
    }
}
