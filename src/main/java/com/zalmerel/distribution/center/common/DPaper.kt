/*
 * Mutable pair of an iText page size, defaulting to letter, and a title.
 */
package com.zalmerel.distribution.center.common

import com.itextpdf.text.PageSize
import com.itextpdf.text.Rectangle

data class DPaper(var pageSize: Rectangle = PageSize.LETTER, var title: String = "")
