/*
 * Builds a fixed-width signature block for a PDF: three signature slots for whoever dispatched,
 * received and transported the goods, each a caption under a thin black rule with a placeholder
 * name beneath it. footer() builds the whole table afresh on every call and keeps no state, so the
 * result can be added to any document.
 */
package com.zalmerel.distribution.center.logic.pdf.common

import com.itextpdf.text.BaseColor
import com.itextpdf.text.DocumentException
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable

class FooterSummaryProduct: IFooter {
    /**
     * Cell factory: wraps the paragraph, sets padding and alignment, and turns off every border so
     * only edges switched back on afterwards are drawn.
     */
    private fun cell(text: Paragraph, align: Int, padding: Float = 0f) = PdfPCell(text).apply {
        setPadding(padding)
        horizontalAlignment = align
        border = 0
    }
    @Throws(DocumentException::class)
    override fun footer(): PdfPTable {
        // Five columns of 120 + 20 + 150 + 20 + 120 = 430 points; locking the width makes iText
        // use these absolute sizes instead of a page percentage, and the two 20-point columns are
        // blank gaps that keep the three signature rules apart.
        val table = PdfPTable(5).apply {
            setTotalWidth(floatArrayOf(120f, 20f, 150f, 20f, 120f))
            setLockedWidth(true)
        }
        table.horizontalAlignment = Element.ALIGN_CENTER
        // Cells fill the table left to right, five per row: these first five make the caption row
        // and the next five the name row, so adding or removing one shifts every later cell into
        // another column, and the count must stay a multiple of five for the last row to be
        // complete.
        table.addCell(cell(Paragraph(
                "Despachado por:",
                Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.NORMAL)
            ),
            Element.ALIGN_CENTER, 4f).apply {
                // A top border width above zero turns the top edge back on, drawing a half-point
                // black line that serves as the signature line above the caption.
                this?.borderWidthTop = .5f
                this?.borderColorTop = BaseColor(0, 0, 0)
            }
        )
        // Spacer for a 20-point gap column; it has no border, so the rules on either side stay
        // separate.
        table.addCell(PdfPCell(cell(Paragraph(
            "",
            Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.NORMAL)
        ), Element.ALIGN_CENTER, 4f)))
        table.addCell(cell(Paragraph(
            "Recibido por:",
            Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.NORMAL)
        ), Element.ALIGN_CENTER, 4f).apply {
            this?.borderWidthTop = .5f
            this?.borderColorTop = BaseColor(0, 0, 0)
        })
        table.addCell(PdfPCell(cell(Paragraph(
            "",
            Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.NORMAL)
        ), Element.ALIGN_CENTER, 4f)))
        table.addCell(cell(Paragraph(
            "Transportado por:",
            Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.NORMAL)
        ), Element.ALIGN_CENTER, 4f).apply {
            this?.borderWidthTop = .5f
            this?.borderColorTop = BaseColor(0, 0, 0)
        })
        // Second row: each placeholder name lands in column one, three or five, under its matching
        // caption.
        table.addCell(cell(Paragraph(
            "(Nombre Proveedor)",
            Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.NORMAL)
        ), Element.ALIGN_CENTER, 4f))
        table.addCell(PdfPCell(cell(Paragraph(
            "",
            Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.NORMAL)
        ), Element.ALIGN_CENTER, 4f)))
        table.addCell(cell(Paragraph(
            "(Nombre Centro Consolidación)",
            Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.NORMAL)
        ), Element.ALIGN_CENTER, 4f))
        table.addCell(PdfPCell(cell(Paragraph(
            "",
            Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.NORMAL)
        ), Element.ALIGN_CENTER, 4f)))
        table.addCell(cell(Paragraph(
            "(Nombre Transportista)",
            Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.NORMAL)
        ), Element.ALIGN_CENTER, 4f))
        return table
    }
}
