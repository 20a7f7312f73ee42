/*
 * Declares the persistence contract over an ObjectBox store that the rest of the app works
 * through. It offers raw access to the store and to one Box per entity type, plus higher-level
 * methods for session and token upkeep, order status changes, order and dispatch lookups, and
 * report or summary queries. Most queries are keyed by a distribution center id together with a
 * dispatch, provider or distributor id, and return entity lists or domain objects built from them.
 * Two status methods also take an xlog Printer as an extra parameter.
 */
package com.zalmerel.distribution.center.persistence.impl

import com.elvishew.xlog.printer.Printer
import com.zalmerel.distribution.center.persistence.domain.DDispatchGroup
import com.zalmerel.distribution.center.persistence.domain.DGroup
import com.zalmerel.distribution.center.persistence.domain.DGroupOrderDistributor
import com.zalmerel.distribution.center.persistence.domain.DGroupOrderProvider
import com.zalmerel.distribution.center.persistence.domain.DSummaryProduct
import com.zalmerel.distribution.center.persistence.domain.DSummaryProductDistributorMunicipality
import com.zalmerel.distribution.center.persistence.entity.EOrders
import com.zalmerel.distribution.center.persistence.entity.EOrdersByDistributor
import com.zalmerel.distribution.center.persistence.entity.EProductByDistributor
import com.zalmerel.distribution.center.persistence.entity.EProducts
import com.zalmerel.distribution.center.persistence.entity.ESession
import com.zalmerel.distribution.center.persistence.entity.ESetting

import io.objectbox.Box
import io.objectbox.BoxStore

interface IPersistence {

    /**
     * Exposes the whole BoxStore, for access beyond the single-entity boxes returned by the
     * accessors that follow.
     */
    fun box(): BoxStore
    fun boxSession(): Box<ESession>
    fun boxSetting(): Box<ESetting>
    fun boxOrders(): Box<EOrders>
    fun boxOrderByDistributor(): Box<EOrdersByDistributor>
    fun boxProducts(): Box<EProducts>
    fun boxProductByDistributor(): Box<EProductByDistributor>
    /**
     * Null when no session is stored as active.
     */
    fun session(): ESession?
    fun isMultipleAccount(): Boolean
    fun upLastSync()
    fun upOrderStatus(orderId: Long, status: Long)
    fun removeStatusPending(viewPrinter: Printer)
    /**
     * Takes two separate id lists, one named for orders and one for distributor orders, so callers
     * must split ids by kind before calling.
     */
    fun switchOrderStatus(orders: List<Long>, distributorOrders: List<Long>, viewPrinter: Printer)
    fun resetSession()
    fun closedSession(id: Long)
    /**
     * Returns a count rather than the list, scoped by the same center and dispatch pair that
     * getDispatch uses.
     */
    fun sizeDispatchById(distributorCenterId: Long, dispatchId: Long): Int

    /**
     * The expiry is passed as a Long, and the record is chosen by the given id rather than by the
     * active session.
     */
    fun upToken(id: Long, token: String, expired: Long)

    /**
     * Returns a mutable list rather than a nullable one, so an unknown dispatch would come back as
     * a list, not as null.
     */
    fun getDispatch(distributorCenterId: Long, dispatchId: Long): MutableList<EOrders>

    fun removeDispatch(dispatchId: Long)


    //orders
    fun getOrdersByProvider(
        distributorCenterId: Long,
        ordersId: MutableList<Long>, providerId: Long, dispatch: Long
    ): MutableList<EOrders>

    /**
     * Takes several order ids at once, unlike getOrderByDistributor below, which takes a single
     * id.
     */
    fun getOrdersByDistributor(
        distributorCenterId: Long,
        ordersId: MutableList<Long>, distributorId: Long, dispatchId: Long
    ): MutableList<EOrdersByDistributor>


    /**
     * Keyed by a session id instead of a distribution center id, and still returns a list even
     * though only one order id is given.
     */
    fun getOrderByDistributor(
        sessionId: Long,
        orderId: Long,
        distributorId: Long,
        dispatchId: Long
    ): MutableList<EOrdersByDistributor>

    /**
     * Null when no order matches.
     */
    fun searchOrder(orderId: Long): EOrdersByDistributor?


    fun getOrder(
        orderId: Long,
        providerId: Long,
        dispatchId: Long,
        distributorCenterId: Long
    ): MutableList<EOrders>


    /**
     * Single-result form; null when the dispatch has no order.
     */
    fun getOrder(distributorCenterId: Long, dispatchId: Long): EOrders?


    fun saveSetting(
        paper: Int,
        marginLeft: Float,
        marginTop: Float,
        marginRight: Float,
        marginBottom: Float,
        session: ESession
    )


    //reports
    fun dispatchGroup(distributorCenterId: Long): MutableList<DDispatchGroup>


    /**
     * Shares its signature with getProviderGroup, so the two differ only in which side the orders
     * are grouped by.
     */
    fun getDistributorGroup(distributorCenterId: Long, dispatchId: Long): MutableList<DGroup>

    fun getProviderGroup(distributorCenterId: Long, dispatchId: Long): MutableList<DGroup>
    //summary

    fun getGroupOrdersProvider(
        distributorCenterId: Long,
        ordersId: MutableList<Long>,
        providerId: Long
    ): MutableList<DGroupOrderProvider>

    /**
     * Returns one non-null summary object rather than a list, so an implementation has to build a
     * value even when no order matches.
     */
    fun getSummaryProductByProvider(
        distributorCenterId: Long,
        ordersId: MutableList<Long>,
        providerId: Long,
        dispatchId: Long
    ): DSummaryProduct

    fun getSummaryProductByDistributor(
        distributorCenterId: Long,
        ordersId: MutableList<Long>,
        distributorId: Long,
        dispatchId: Long
    ): DSummaryProduct


    /**
     * Same parameters as getSummaryProductByDistributor, but the result type also covers
     * municipality.
     */
    fun getSummaryProductByDistributorMunicipality(
        distributorCenterId: Long,
        ordersId: MutableList<Long>,
        distributorId: Long,
        dispatchId: Long
    ): DSummaryProductDistributorMunicipality

    fun getDispatchCount(distributorCenterId: Long): Int

    /**
     * Unlike getGroupOrdersProvider, takes no provider or distributor id, so the grouping covers
     * every distributor in the given orders.
     */
    fun getGroupOrdersByDistributor(
        distributorCenterId: Long,
        ordersId: MutableList<Long>
    ): MutableList<DGroupOrderDistributor>
}
