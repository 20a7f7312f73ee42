/*
 * Stores and queries the app's sessions, print settings, provider orders (EOrders) and distributor
 * orders (EOrdersByDistributor) in one ObjectBox store opened in the constructor. Every box comes
 * from that single store, and the accessor methods hand out those same instances, so callers and
 * this class read and write the same tables. Read methods filter orders by distribution center,
 * dispatch, provider or distributor. They then fold the rows in memory into day groups, provider
 * or distributor groups and product summaries, using linear searches over the lists they build.
 * The dispatch day list gets its per-dispatch counts by calling the distributor and provider
 * grouping methods, which run further queries for each new dispatch. Write methods update session
 * state, order status and sync status; the two sync-status methods each run inside one store
 * transaction and log counts through the printer they are given.
 */
package com.zalmerel.distribution.center.persistence.controller

import android.content.Context
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.Printer
import com.zalmerel.distribution.center.common.Preferences
import com.zalmerel.distribution.center.common.SyncStatus
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.persistence.domain.DDispatchGroup
import com.zalmerel.distribution.center.persistence.domain.DDispatchItem
import com.zalmerel.distribution.center.persistence.domain.DGroup
import com.zalmerel.distribution.center.persistence.domain.DGroupOrderDistributor
import com.zalmerel.distribution.center.persistence.domain.DGroupOrderProvider
import com.zalmerel.distribution.center.persistence.domain.DProducts
import com.zalmerel.distribution.center.persistence.domain.DSummaryDistributorMunicipality
import com.zalmerel.distribution.center.persistence.domain.DSummaryProduct
import com.zalmerel.distribution.center.persistence.domain.DSummaryProductDistributorMunicipality
import com.zalmerel.distribution.center.persistence.entity.EOrders
import com.zalmerel.distribution.center.persistence.entity.EOrdersByDistributor
import com.zalmerel.distribution.center.persistence.entity.EOrdersByDistributor_
import com.zalmerel.distribution.center.persistence.entity.EOrders_
import com.zalmerel.distribution.center.persistence.entity.EProductByDistributor
import com.zalmerel.distribution.center.persistence.entity.EProducts
import com.zalmerel.distribution.center.persistence.entity.ESession
import com.zalmerel.distribution.center.persistence.entity.ESession_
import com.zalmerel.distribution.center.persistence.entity.ESetting
import com.zalmerel.distribution.center.persistence.entity.MyObjectBox
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import io.objectbox.Box
import io.objectbox.BoxStore
import java.util.Date

/**
 * Implements IPersistence over one BoxStore; each box accessor returns the instance held in the
 * fields below, not a new box.
 */
class PersistenceController(private val context: Context):IPersistence {

    private var database: BoxStore
    private var tableOrders: Box<EOrders>
    private var tableSession: Box<ESession>
    private var tableProducts: Box<EProducts>
    private var tableSetting: Box<ESetting>
    private var tableOrdersByDistributor: Box<EOrdersByDistributor>
    private var tableProductByDistributor: Box<EProductByDistributor>

    init {
        // The store is built from the application context, so it does not keep an activity or
        // other shorter-lived context alive. All six boxes come from this one store, which lets
        // removeStatusPending and switchOrderStatus change both order boxes inside a single
        // runInTx.
        database = MyObjectBox.builder().androidContext(context.applicationContext).build()
        tableOrders = database.boxFor(EOrders::class.java)
        tableSession = database.boxFor(ESession::class.java)
        tableProducts = database.boxFor(EProducts::class.java)
        tableSetting = database.boxFor(ESetting::class.java)
        tableOrdersByDistributor = database.boxFor(EOrdersByDistributor::class.java)
        tableProductByDistributor = database.boxFor(EProductByDistributor::class.java)
    }

    override fun box(): BoxStore {
        return database
    }

    override fun boxOrders(): Box<EOrders> {
        return tableOrders
    }

    override fun boxProducts(): Box<EProducts> {
        return tableProducts
    }

    /**
     * Looks the session up by its entity id and does nothing if no row has that id. Clearing
     * active removes it from what session() and upLastSync find; the token and expiry fields are
     * overwritten and the row is written back with put.
     */
    override fun closedSession(id:Long){
        val currentSession = boxSession().get(id)
        currentSession?.let {session ->
            session.active = false
            session.token = ""
            session.expired = -1
            boxSession().put(session)
        }
    }

    /**
     * Replaces the token and expiry on an existing session without touching its active flag; an
     * unknown id is ignored.
     */
    override fun upToken(id: Long, token: String, expired: Long) {
        val currentSession = boxSession().get(id)
        currentSession?.let { session ->
            session.token = token
            session.expired = expired
            boxSession().put(session)
        }
    }

    /**
     * Deactivates every stored session with one put per row, not inside a transaction. The rows
     * are kept, so isMultipleAccount still counts them, and session() returns null until some
     * session is marked active again.
     */
    override fun resetSession() {
        boxSession().all.forEach {
            it.active = false
            boxSession().put(it)
        }
    }

    /**
     * Returns a session whose active flag is set, or null when none is. The query sets no order,
     * so if several sessions are active the code does not choose which one comes back.
     */
    override fun session(): ESession? {
        return boxSession().query().equal(ESession_.active,true).build().findFirst()
    }

    override fun boxSession(): Box<ESession> {
        return tableSession
    }

    /**
     * Counts all stored sessions, active or not: two saved accounts give true even when only one
     * of them is active.
     */
    override fun isMultipleAccount(): Boolean {
        return boxSession().all.size > 1
    }

    /**
     * Matches all four keys at once; several rows can share them, so a list is returned, empty
     * when nothing matches.
     */
    override fun getOrder(orderId: Long, providerId: Long, dispatchId: Long, distributorCenterId: Long): MutableList<EOrders> {
        return tableOrders.query()
            .equal(EOrders_.orderId,orderId)
            .equal(EOrders_.providerId,providerId)
            .equal(EOrders_.dispatchId,dispatchId)
            .equal(EOrders_.distributionCenterId,distributorCenterId)
            .build().find()
    }

    /**
     * Loads every order of the center and counts distinct dispatchId values in memory. For rows
     * with dispatch ids 4, 4 and 7 the keys are {4, 7}, so the result is 2.
     */
    override fun getDispatchCount(distributorCenterId: Long): Int {
        return tableOrders.query().equal(EOrders_.distributionCenterId,distributorCenterId).build()
            .find().groupBy { it.dispatchId }.keys.size
    }


    override fun getDispatch(distributorCenterId: Long, dispatchId: Long): MutableList<EOrders> {
        return tableOrders.query().equal(EOrders_.distributionCenterId,distributorCenterId).and()
            .equal(EOrders_.dispatchId,dispatchId)
            .build().find()
    }

    /**
     * Uses the same filter as getDispatch but keeps only the row count; all matching rows are
     * still loaded to get it.
     */
    override fun sizeDispatchById(distributorCenterId: Long,dispatchId: Long): Int {
        return tableOrders.query().equal(EOrders_.distributionCenterId,distributorCenterId).and()
            .equal(EOrders_.dispatchId,dispatchId)
            .build().find().size
    }

    /**
     * Loads every order of the center once and hands the whole list to groups(), which builds one
     * DDispatchGroup per delivery day.
     */
    override fun dispatchGroup(distributorCenterId: Long): MutableList<DDispatchGroup> {
        val orders = tableOrders.query().equal(EOrders_.distributionCenterId,distributorCenterId)
            .build().find()
        // groups() has ordered the days by the SORT_DISPATCH preference.
        return groups(distributorCenterId,orders)
    }

    // Groups the dispatches by the day of the provider delivery date
    private fun groups(distributorCenterId: Long, orders: MutableList<EOrders>): MutableList<DDispatchGroup> {
        val result: MutableList<DDispatchGroup> = mutableListOf()

        orders.forEach { order ->
            order.dateDeliveryProvider?.let {
                // Days are compared on Utils.startDate of both dates, so orders at 09:00 and 17:00
                // of the same day land in one group; the search is linear over the groups built so
                // far.
                var index = result.indexOfFirst { dispatchGroup ->
                    Utils.startDate(dispatchGroup.date!!).time ==  Utils.startDate(it!!).time
                }

                if (index == -1) {
                    // A new day group takes the date of the order that created it, so the later
                    // sort uses that order's time, not the start of the day.
                    val item = DDispatchGroup(it)
                    // The two counts are the total order ids across the distributor groups and
                    // across the provider groups of this dispatch. Each new dispatch item runs
                    // both grouping queries.
                    item.dispatches.add(
                        DDispatchItem(
                            order.dispatchId,
                            getDistributorGroup(distributorCenterId,order.dispatchId).sumOf { list -> list.ordersId.size },
                            getProviderGroup(distributorCenterId,order.dispatchId).sumOf { list -> list.ordersId.size }
                        )
                    )
                    // The center id is stored in the group's sessionId field.
                    item.sessionId = distributorCenterId
                    result.add(item)
                } else {
                    // Only the first order of a dispatch on a given day creates its item; later
                    // orders of that dispatch on the same day are skipped. A dispatch whose orders
                    // fall on two different days gets an item under both days.
                    val indexDispatchItem = result[index].dispatches.indexOfFirst {
                        it.id == order.dispatchId
                    }

                    if (indexDispatchItem == -1) {
                        result[index].dispatches.add(
                            DDispatchItem(
                                order.dispatchId,
                                getDistributorGroup(distributorCenterId,order.dispatchId).sumOf { list -> list.ordersId.size },
                                getProviderGroup(distributorCenterId,order.dispatchId).sumOf { list -> list.ordersId.size }
                            )
                        )

                        // Items within a day stay sorted by dispatch id: orders of dispatch 5 and
                        // then dispatch 3 on the same day give [3, 5].
                        if(result[index].dispatches.size > 1){
                            result[index].dispatches.sortBy {
                                it.id
                            }
                        }
                    }
                }
            }
        }

        // The preference is read on every call. When it was never stored, the default 1 applies,
        // so days come out newest first.
        val type = Preferences.getIntPreference(context,Utils.SORT_DISPATCH,1)

        // 0 sorts ascending by date, anything else descending
        if(type == 0){
            result.sortBy {
                it.date
            }
        }else{
            result.sortByDescending {
                it.date
            }
        }

        return result
    }

    /**
     * Two-key lookup of distributor rows by center and dispatch, used by getDistributorGroup; the
     * public four-argument getOrdersByDistributor is a separate overload.
     */
    private fun getOrdersByDistributor(distributorCenterId : Long, dispatchId: Long) = boxOrderByDistributor().query()
        .equal(EOrdersByDistributor_.centerDistributionID,distributorCenterId).and()
       .equal(EOrdersByDistributor_.dispatchID,dispatchId)
        .build()
        .find()

    override fun getDistributorGroup(distributorCenterId : Long, dispatchId: Long) : MutableList<DGroup>{
        val orders = getOrdersByDistributor(distributorCenterId,dispatchId)
        val result: MutableList<DGroup> = mutableListOf()

        orders.forEach {
            // Distributors are matched by id, the key every query on a group filters by. The
            // group takes its name and dispatchDate from the first row with that id.
            val index = result.indexOfFirst { group ->
                group.id == it.distributorID
            }

            if (index == -1) {
                val group = DGroup()
                group.type = Utils.DISTRIBUTOR
                group.dispatchId = dispatchId
                group.dispatchDate = it.dateDeliveryDistributor
                // ordersId is not deduplicated here, unlike in getProviderGroup. Two rows with the
                // same orderId for one distributor add that id twice, and the count built in
                // groups() includes both.
                group.ordersId.add(it.orderId)
                group.name = it.distributorName
                group.id = it.distributorID
                result.add(group)
            } else {
                result[index].ordersId.add(it.orderId)
            }
        }
        // Groups come back sorted by distributor id.
        if(result.size > 1){
            result.sortBy {
                it.id
            }
        }
        return result
    }

    override fun getProviderGroup(distributorCenterId : Long, dispatchId: Long) : MutableList<DGroup>{

        // Provider groups are built from the EOrders rows of the dispatch, not from the
        // distributor box.
        val orders = getDispatch(distributorCenterId,dispatchId)
        val result: MutableList<DGroup> = mutableListOf()

        orders.forEach {
            // Providers are matched by name, ignoring case, so 'north' and 'North' share one
            // group; its id and dispatchDate come from the first row with that name.
            val index = result.indexOfFirst { group ->
                group.name.equals(it.providerName, ignoreCase = true)
            }

            if (index == -1) {
                val group = DGroup()
                group.name = it.providerName
                group.id = it.providerId
                group.ordersId.add(it.orderId)
                group.type = Utils.PROVIDER
                group.dispatchId = dispatchId
                group.dispatchDate = it.dateDeliveryProvider
                result.add(group)
            }else{
               // Each order id is added once per provider group, so repeated rows for the same
               // order do not raise the count used by groups().
               if(result[index].ordersId.indexOf(it.orderId) == -1){
                   result[index].ordersId.add(it.orderId)
               }
            }
        }
        // Groups come back sorted by provider id.
        result.sortBy {
            it.id
        }
        return result
    }

    override fun getSummaryProductByDistributorMunicipality(distributorCenterId: Long, ordersId: MutableList<Long>,distributorId: Long,dispatchId: Long): DSummaryProductDistributorMunicipality {
       val orders = boxOrderByDistributor().query()
            .equal(EOrdersByDistributor_.centerDistributionID,distributorCenterId).and()
            .equal(EOrdersByDistributor_.distributorID,distributorId).and()
            .equal(EOrdersByDistributor_.dispatchID,dispatchId).and()
            .`in`(EOrdersByDistributor_.orderId,ordersId.toLongArray()).build().find()
        // At least one row must match: first() throws NoSuchElementException on an empty result,
        // and that row's distributorName names the whole summary.
        val result = DSummaryProductDistributorMunicipality(orders.first().distributorName)

        // Creates one DSummaryDistributorMunicipality per municipality, matched by equality. Each
        // row's products are passed to addProducts of that entry, which does any merging.
        orders.forEach { eOrdersByDistributor ->
            val indexSummaryMunicipality = result.summary.indexOfFirst {
                it.municipality == eOrdersByDistributor.municipality
            }

            if(indexSummaryMunicipality == -1){
                val item = DSummaryDistributorMunicipality(eOrdersByDistributor.municipality)
                item.addProducts(eOrdersByDistributor.products.toMutableList())
                result.summary.add(item)
            }else{
                result.summary[indexSummaryMunicipality].addProducts(eOrdersByDistributor.products.toMutableList())
            }
        }

        // Municipality entries come back in ascending order.
        result.summary.sortBy { it.municipality }

        return result
    }

    override fun getSummaryProductByDistributor(distributorCenterId: Long, ordersId: MutableList<Long>,distributorId: Long,dispatchId: Long): DSummaryProduct {
        val orders = boxOrderByDistributor().query()
            .equal(EOrdersByDistributor_.centerDistributionID,distributorCenterId).and()
            .equal(EOrdersByDistributor_.distributorID,distributorId).and()
            .equal(EOrdersByDistributor_.dispatchID,dispatchId).and()
            .`in`(EOrdersByDistributor_.orderId,ordersId.toLongArray()).build().find()
        // As in the municipality summary, an empty result makes first() throw, and the first row's
        // distributorName names the summary.
        val result = DSummaryProduct(orders.first().distributorName)

        // Products are merged across all matching orders by storeId. With two products of storeId
        // 9 and quantities 2 and 3, the first creates the entry and the second adds 3 to its
        // count.
        orders.forEach { eOrdersByDistributor ->
            eOrdersByDistributor.products.forEach {
                var index = result.summary.indexOfFirst { eProducts ->
                    eProducts.productId == it.storeId
                }
               if(index == -1){
                   result.summary.add(DProducts(it.barCode,it.name,it.quantity,it.storeId,it.providerId))
               }else{
                   result.summary[index].count += it.quantity
               }
            }
        }

        // Entries are ordered by providerId, which this summary passes to DProducts; the provider
        // summary below does not pass it and sorts by name instead.
        result.summary.sortBy { it.providerId }

        return result
    }

    override fun getSummaryProductByProvider(distributorCenterId: Long, ordersId: MutableList<Long>,providerId: Long,dispatchId: Long): DSummaryProduct {
        val orders = tableOrders.query().equal(EOrders_.distributionCenterId,distributorCenterId).and()
            .equal(EOrders_.providerId,providerId).and()
            .equal(EOrders_.dispatchId,dispatchId).and()
            .`in`(EOrders_.orderId,ordersId.toLongArray()).build().find()
        // An empty result makes first() throw; the summary is named after the first row's
        // providerName.
        val result = DSummaryProduct(orders.first().providerName)

        orders.forEach { order ->
            order.products.forEach {
                var index = result.summary.indexOfFirst { eProducts ->
                    eProducts.productId == it.storeId
                }
                if(index == -1){
                    result.summary.add(DProducts(it.barCode,it.name,it.quantity,it.storeId))
                }else{
                    result.summary[index].count += it.quantity
                }
            }
        }

        result.summary.sortBy { it.name }

        return result
    }

    /**
     * Returns one order of the dispatch, or null if the center has no rows for it. No sort is set,
     * so the code does not choose which row comes back.
     */
    override fun getOrder(distributorCenterId: Long, dispatchId: Long): EOrders? {
        return tableOrders.query().equal(EOrders_.distributionCenterId,distributorCenterId).and()
            .equal(EOrders_.dispatchId,dispatchId)
            .build().findFirst()
    }

    /**
     * Rows come back ordered by province, then by municipality within a province.
     */
    override fun getOrdersByDistributor(distributorCenterId: Long, ordersId: MutableList<Long>,distributorId: Long,dispatchId: Long): MutableList<EOrdersByDistributor> {
        return boxOrderByDistributor().query()
            .equal(EOrdersByDistributor_.centerDistributionID,distributorCenterId).and()
            .equal(EOrdersByDistributor_.dispatchID,dispatchId).and()
            .equal(EOrdersByDistributor_.distributorID,distributorId).and()
            .`in`(EOrdersByDistributor_.orderId,ordersId.toLongArray()).order(EOrdersByDistributor_.province)
            .order(EOrdersByDistributor_.municipality)
            .build().find()
    }

    /**
     * Rows come back ordered by delivery address province, then municipality, matching
     * getOrdersByDistributor.
     */
    override fun getOrdersByProvider(distributorCenterId: Long, ordersId: MutableList<Long>, providerId: Long,dispatch:Long): MutableList<EOrders> {
        return tableOrders.query().equal(EOrders_.distributionCenterId,distributorCenterId).and()
            .equal(EOrders_.providerId,providerId).and()
            .equal(EOrders_.dispatchId,dispatch).and()
            .`in`(EOrders_.orderId,ordersId.toLongArray()).order(EOrders_.deliveryAddressProvince)
            .order(EOrders_.deliveryAddressMunicipality)
            .build().find()
    }

    override fun getGroupOrdersByDistributor(distributorCenterId: Long, ordersId: MutableList<Long>): MutableList<DGroupOrderDistributor> {
        // Unlike the summaries, this query has no distributor or dispatch filter: every
        // distributor row of the center whose orderId is in the list is grouped.
        val orders = boxOrderByDistributor().query()
            .equal(EOrdersByDistributor_.centerDistributionID,distributorCenterId).and()
            .`in`(EOrdersByDistributor_.orderId,ordersId.toLongArray()).order(EOrdersByDistributor_.province)
            .order(EOrdersByDistributor_.municipality)
            .build().find()

        val result: MutableList<DGroupOrderDistributor> = mutableListOf()

        orders.forEach {
          // Groups are keyed by the province and municipality pair. Because the query sorts on
          // those two fields, equal pairs arrive next to each other and the groups come out in
          // that sort order.
          var indexGroup = result.indexOfFirst { group ->
               group.province == it.province && group.municipality == it.municipality
           }

            if(indexGroup == -1){
                val group = DGroupOrderDistributor()
                group.province = it.province
                group.municipality = it.municipality
                group.orders.add(it)

                result.add(group)
            }else{
                result[indexGroup].orders.add(it)
            }
        }

        return result
    }

    /**
     * Filters on center, provider and order ids but not on dispatch, then groups by delivery
     * address province and municipality in the same way as getGroupOrdersByDistributor.
     */
    override fun getGroupOrdersProvider(distributorCenterId: Long, ordersId: MutableList<Long>, providerId: Long): MutableList<DGroupOrderProvider> {
        val orders = tableOrders.query().equal(EOrders_.distributionCenterId,distributorCenterId).and()
            .equal(EOrders_.providerId,providerId).and()
            .`in`(EOrders_.orderId,ordersId.toLongArray()).order(EOrders_.deliveryAddressProvince)
            .order(EOrders_.deliveryAddressMunicipality)
            .build().find()

        val result: MutableList<DGroupOrderProvider> = mutableListOf()

        orders.forEach {
            var indexGroup = result.indexOfFirst { group ->
                group.province == it.deliveryAddressProvince && group.municipality == it.deliveryAddressMunicipality
            }

            if(indexGroup == -1){
                val group = DGroupOrderProvider()
                group.province = it.deliveryAddressProvince
                group.municipality = it.deliveryAddressMunicipality
                group.orders.add(it)

                result.add(group)
            }else{
                result[indexGroup].orders.add(it)
            }
        }

        return result
    }

    /**
     * Filters distributor rows by sessionID instead of centerDistributionID, together with
     * distributor, order and dispatch.
     */
    override fun getOrderByDistributor(sessionId: Long,orderId: Long,distributorId: Long,dispatchId: Long): MutableList<EOrdersByDistributor> {
        return boxOrderByDistributor().query()
            .equal(EOrdersByDistributor_.sessionID,sessionId).and()
            .equal(EOrdersByDistributor_.distributorID,distributorId).and()
            .equal(EOrdersByDistributor_.orderId,orderId).and()
            .equal(EOrdersByDistributor_.dispatchID,dispatchId)
            .build().find()
    }

    override fun boxOrderByDistributor(): Box<EOrdersByDistributor> {
        return tableOrdersByDistributor
    }

    override fun boxProductByDistributor(): Box<EProductByDistributor> {
        return tableProductByDistributor
    }

    /**
     * Deletes the dispatch's rows from both order boxes, for every center, as two separate
     * removals.
     */
    override fun removeDispatch(dispatchId: Long) {
        val dispatchOrders = boxOrders().query().equal(EOrders_.dispatchId,dispatchId).build().find()
        boxOrders().remove(dispatchOrders)
        val dispatchOrdersByDistributor = boxOrderByDistributor().query().equal(EOrdersByDistributor_.dispatchID,dispatchId).build().find()
        boxOrderByDistributor().remove(dispatchOrdersByDistributor)
    }

    /**
     * Finds a distributor row by orderId alone, across all centers and dispatches; returns null
     * when none matches.
     */
    override fun searchOrder(orderId: Long): EOrdersByDistributor? {
        return boxOrderByDistributor().query().equal(EOrdersByDistributor_.orderId,orderId).build().findFirst()
    }

    override fun upOrderStatus(orderId: Long, status: Long) {
        // Applies to every EOrders row with this orderId. Status 2 deletes those rows and every
        // distributor row with the same orderId. Any other status is written to statusId of the
        // EOrders rows only, and the distributor rows stay unchanged.
        val listOrder = tableOrders.query().equal(EOrders_.orderId,orderId).build().find()

        listOrder.forEach {
            //eliminar esttatus 2 de provedores
           if(status == 2L)
               tableOrders.remove(it)
            else
            {
                it.statusId = status
                tableOrders.put(it)
            }
        }

        val list = tableOrdersByDistributor.query().equal(EOrdersByDistributor_.orderId,orderId).build().find()
        list.forEach {
            if(status == 2L) tableOrdersByDistributor.remove(it)
        }
    }

    override fun boxSetting(): Box<ESetting> {
        return tableSetting
    }

    override fun saveSetting(paper:Int, marginLeft:Float, marginTop:Float, marginRight:Float, marginBottom:Float,session: ESession){
        // With no linked setting, a new ESetting is attached and the session is put. Putting the
        // source of an ObjectBox ToOne also stores a new target, so one put saves both.
        if(session.setting.target == null){
            val setting = ESetting().apply {
                this.page = paper
                this.marginLeft = marginLeft
                this.marginTop = marginTop
                this.marginRight = marginRight
                this.marginBottom = marginBottom
            }
            session.setting.target = setting
            tableSession.put(session)
        }else{
            // Otherwise the linked setting is changed in place, and only the setting box is
            // written, since the link itself stays the same.
            session.setting.target.apply {
                this.page = paper
                this.marginLeft = marginLeft
                this.marginTop = marginTop
                this.marginRight = marginRight
                this.marginBottom = marginBottom
            }.run {
                tableSetting.put(this)
            }
        }

    }

    override fun removeStatusPending(viewPrinter: Printer) {
        // Runs in one transaction, so the pending rows of both boxes are removed together or not
        // at all.
        box().runInTx {
            // Collects the entity ids of every row still in PENDING sync status and removes them
            // by id.
            val ordersProvider = tableOrders.query().equal(EOrders_.syncStatus,SyncStatus.PENDING.id).build().find()
            val providerIds = ordersProvider.map { it.id }.toMutableList()
            tableOrders.removeByIds(providerIds)
            val ordersDistributor = tableOrdersByDistributor.query().equal(EOrdersByDistributor_.syncStatus,SyncStatus.PENDING.id).build().find()
            val distributorIds = ordersDistributor.map { it.id }.toMutableList()
            tableOrdersByDistributor.removeByIds(distributorIds)
            // Logs only when something was removed, with one line each for the provider and
            // distributor counts.
            if(providerIds.size> 0 || distributorIds.size>0){
                XLog.printers(viewPrinter).e("Remover ordenes, Sincronizacion Incompleta")
                XLog.printers(viewPrinter).e("Proveedores: ${providerIds.size}")
                XLog.printers(viewPrinter).e("Distribuidor: ${distributorIds.size}")
            }
        }
    }

    /**
     * Both lists hold entity ids read with get, not orderId values; ids with no row are skipped.
     * All updates run in one transaction.
     */
    override fun switchOrderStatus(orders: List<Long>, distributorOrders:List<Long>,viewPrinter: Printer) {
        box().runInTx{
            // The logged counts are the sizes of the input lists, so ids that had no row are still
            // counted.
            var countProvider = orders.size
            var countDistributor = distributorOrders.size

            orders.forEach {
                val updateOrder =  tableOrders.get(it)
                updateOrder?.run {
                    this.syncStatus = SyncStatus.SYNC
                    tableOrders.put(this)
                }

            }

            distributorOrders.forEach {
                val updateOrderDist = tableOrdersByDistributor.get(it)
                updateOrderDist?.run {
                    this.syncStatus = SyncStatus.SYNC
                    tableOrdersByDistributor.put(this)
                }
            }
            XLog.printers(viewPrinter).e("Ordenes completadas, Sincronizacion completada")
            XLog.printers(viewPrinter).e("Proveedores: $countProvider")
            XLog.printers(viewPrinter).e("Distribuidor: $countDistributor")

        }
    }

    /**
     * Stamps the current time on the session returned by session(); with no active session nothing
     * is written.
     */
    override fun upLastSync() {
        session()?.let {
            it.lastSync = Date()
            tableSession.put(it)
        }
    }
}
