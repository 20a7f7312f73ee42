/*
 * Search listener that receives the query as a non-null string.
 */
package com.zalmerel.distribution.center.view.impl

interface ISearch {
    fun search(param : String)
}
