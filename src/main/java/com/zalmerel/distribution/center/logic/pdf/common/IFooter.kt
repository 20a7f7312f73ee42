/*
 * Contract for PDF footers: footer() returns a table and may throw DocumentException.
 */
package com.zalmerel.distribution.center.logic.pdf.common

import com.itextpdf.text.DocumentException
import com.itextpdf.text.pdf.PdfPTable

interface IFooter {
    @Throws(DocumentException::class)
    fun footer(): PdfPTable
}
