/*
 * Declares the shared services: a persistence box, a log printer, an optional current session, and
 * two Apollo clients, each obtained for a given token.
 */
package com.zalmerel.distribution.center.logic

import com.apollographql.apollo.ApolloClient
import com.elvishew.xlog.printer.Printer
import com.zalmerel.distribution.center.persistence.entity.ESession
import com.zalmerel.distribution.center.persistence.impl.IPersistence

interface IDistributionCenter {
    fun box(): IPersistence
    fun printerLog(): Printer
    fun session(): ESession?
    fun apollo(token: String): ApolloClient
    fun apolloIncidences(token: String): ApolloClient
}
