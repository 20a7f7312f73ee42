/*
 * Contract for PDF headers: header() returns a ready-built table to place.
 */
package com.zalmerel.distribution.center.logic.pdf.common

import com.itextpdf.text.pdf.PdfPTable

interface IHeader {
    fun header(): PdfPTable
}
