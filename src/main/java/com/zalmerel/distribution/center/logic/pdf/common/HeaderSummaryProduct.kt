/*
 * Builds the page header for the goods dispatch or transfer PDF from a DGroup: a full-width
 * two-column table with a fixed 10-point title on the left and, on the right at 8 points, the
 * group's dispatch date above its dispatch number.
 */
package com.zalmerel.distribution.center.logic.pdf.common

import android.text.format.DateFormat
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.zalmerel.distribution.center.persistence.domain.DGroup
import java.util.Date
import java.util.Locale

class HeaderSummaryProduct(private val data: DGroup): IHeader {
    private fun cell(text: Paragraph, align: Int, padding: Float = 0f) = PdfPCell(text).apply {
        setPadding(padding)
        horizontalAlignment = align
        border = 0
    }
    /**
     * A null date gives "Fecha: -"; otherwise the date prints as day/month/year with two-digit day
     * and month.
     */
    private fun dateString(date: Date?) = if (date == null) "Fecha: -" else "Fecha: ${DateFormat.format("dd/MM/yyyy", date)}"

    override fun header(): PdfPTable {
        val table = PdfPTable(2).apply {
            widthPercentage = 100f
        }
        // Uppercasing follows the device's default locale, so the printed casing of the title
        // depends on that locale's rules.
        table.addCell(
            cell(
                Paragraph("Despacho / Traslado de mercancía."
                    .uppercase(Locale.getDefault()),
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
