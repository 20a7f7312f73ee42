/*
 * Writes the same heading at the top of every page of a PDF: the dispatch header from
 * HeaderDocument, then a bold line with the session's distribution center name. iText calls
 * onStartPage each time a page opens, so this heading comes before that page's body content.
 */
package com.zalmerel.distribution.center.logic.pdf.template

import com.itextpdf.text.Document
import com.itextpdf.text.Font
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfPageEventHelper
import com.itextpdf.text.pdf.PdfWriter
import com.zalmerel.distribution.center.logic.pdf.common.HeaderDocument
import com.zalmerel.distribution.center.persistence.domain.DGroup
import com.zalmerel.distribution.center.persistence.entity.ESession

internal class HeaderFooterPageEvent(
    private val data: DGroup,
    private val session: ESession,
    private val boldFont: Font
) : PdfPageEventHelper() {

    override fun onStartPage(writer: PdfWriter, document: Document?) {
        // The document parameter is nullable, so both adds are skipped when it is null.
        // dispatchDate must be non-null, or the !! throws before anything is added.
        document?.add(
            HeaderDocument(
                "Resumen por distribuidor",
                data.dispatchId,
                data.dispatchDate!!
            ).header()
        )
        document?.add(
            Paragraph(
                "Centro de distribución: " + session.distributionCenterName,
                boldFont
            )
        )
    }

    override fun onEndPage(writer: PdfWriter, document: Document) {
    }
}
