/*
 * Exposes a PDF's output folder, file name, paper setup and iText Document.
 */
package com.zalmerel.distribution.center.logic.pdf

import com.itextpdf.text.Document

interface IDocument {
    fun rootFolder(): String
    fun filename(): String
    fun paperConfig()
    fun document(): Document
}
