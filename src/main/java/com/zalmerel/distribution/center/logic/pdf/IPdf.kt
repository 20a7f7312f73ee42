/*
 * A PDF generator, started through its single run() method.
 */
package com.zalmerel.distribution.center.logic.pdf

interface IPdf {
    fun run()
}
