/*
 * Bundles dispatch items with a date and session id; date has no default, so every caller must
 * pass it.
 */
package com.zalmerel.distribution.center.persistence.domain

import java.util.Date

data class DDispatchGroup (
    var date : Date?,
    var dispatches : MutableList<DDispatchItem> = mutableListOf(),
    var sessionId : Long = -1
)
