/*
 * Saves one page of orders-by-distributor query results into local storage. `doInBackground` logs
 * the page, then looks up each order by session, order, distributor and dispatch ids. It inserts
 * new entities, with their products, for orders not found, and resets found ones to pending. Each
 * processed order publishes progress to the dialog subtitle. `onPostExecute` hands the success
 * flag, the page size and the touched local ids to the callback. `registerIds`, `updateIds` and
 * `total` are filled on the background thread and read only in the progress and post-execute
 * callbacks.
 */
package com.zalmerel.distribution.center.logic.task

import android.os.AsyncTask

import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.Printer
import com.zalmerel.distribution.center.OrdersByDistributorQuery
import com.zalmerel.distribution.center.common.Constants
import com.zalmerel.distribution.center.common.Logger
import com.zalmerel.distribution.center.common.SyncStatus
import com.zalmerel.distribution.center.persistence.entity.EOrdersByDistributor
import com.zalmerel.distribution.center.persistence.entity.EProductByDistributor
import com.zalmerel.distribution.center.persistence.entity.ESession
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import com.zalmerel.distribution.center.persistence.viewmodel.groupByDistributor
import com.zalmerel.distribution.center.view.widget.ProgressBarDialog

import java.util.Date
import java.util.HashMap

class OrderByDistributorTask(private val progressBar: ProgressBarDialog,
                             private val box: IPersistence,
                             private val session: ESession,
                             private val data: OrdersByDistributorQuery.Data,
                             private val offset: Int,
                             private val viewPrinter: Printer,
                             callback: ((data: HashMap<String, Any?>) -> Unit)) : AsyncTask<Void, Int, Boolean>() {

    private val call = callback
    /**
     * Local ids of orders inserted by this run.
     */
    private val registerIds = mutableListOf<Long>()
    /**
     * Local ids of existing rows that were reset to pending.
     */
    private val updateIds = mutableListOf<Long>()
    /**
     * Set before the first `publishProgress`, so the subtitle always shows the page size.
     */
    private var total = 0

    override fun onProgressUpdate(vararg values: Int?) {

        try {
            // The page number uses integer division. With a limit of 20 and offset 40 it shows
            // page 3. Exceptions from the dialog are swallowed, so a failed UI update never stops
            // the sync.
            progressBar.setProgressSubTitle(
                "Página ${(offset/Constants.LIMIT+1)}, Órdenes: ${values[0]} de  ${total}"
            )
        }catch (e: Exception){ }
    }

    private fun beforeLog(){
        XLog.printers(viewPrinter)
            .e("-----START BLOCK Orders by distributor------")
        XLog.printers(viewPrinter)
            .e("Limit: ${Constants.LIMIT}, " +
                    "Offset: ${offset}, " +
                    "Total: ${data.orders_by_distributor?.size}")
        XLog.printers(viewPrinter)
            .e("Group by (Distributor:Order count): ${data.groupByDistributor()}")
    }

    private fun afterLog(){
        XLog.printers(viewPrinter)
            .e("Orders, Actualizados: ${updateIds.size}, Registradas: ${registerIds.size}")
        XLog.printers(viewPrinter)
            .e("-----END BLOCK------")
    }

    override fun doInBackground(vararg params: Void?): Boolean {
        beforeLog()
        var count = 0
        // A null list becomes empty, so `total` is 0, nothing is written and the task still
        // reports success.
        val toSave = data.orders_by_distributor?.toMutableList() ?: mutableListOf()

        total = toSave.size

        // All lookups and puts for the page run inside this `runInTx` call. The `!!` conversions
        // in the lookup throw on a null order, order id, distributor id or dispatch id.
        box.box().runInTx {
            toSave.forEach { order ->
                val orderByDistributor
                        = box.getOrderByDistributor(session.id,
                                                    order?.orderId!!.toLong(),
                                                    order.distributor?.iD!!.toLong(),
                                                    order.dispatchId!!.toLong())

                // Unknown orders are stored; known ones are marked pending again
                if (orderByDistributor == null || orderByDistributor.isEmpty()){
                    // The id returned by `put` is recorded so the callback can name the new row.
                    val id = box
                        .boxOrderByDistributor()
                        .put(insert(order))

                    registerIds.add(id)
                } else {
                    // A lookup can match several rows. Each is set pending and its id recorded,
                    // then all are written back with one `put`.
                    orderByDistributor.forEach {
                        it.syncStatus = SyncStatus.PENDING
                        updateIds.add(it.id)
                    }
                    box.boxOrderByDistributor().put(orderByDistributor)
                }
                count++
                publishProgress(count)
            }
        }
        afterLog()
        return true
    }

    /**
     * Errors while copying are caught and logged, so a partly filled entity is still returned and
     * inserted. For example, a null distributor id stops at `distributorID`, leaving the
     * distributor name, session, address, status and products at their defaults.
     */
    private fun insert(order: OrdersByDistributorQuery.Orders_by_distributor): EOrdersByDistributor {

        val orderByDistributor = EOrdersByDistributor()

        try {
            orderByDistributor.orderId = order.orderId!!.toLong()
            orderByDistributor.dispatchID = order.dispatchId!!.toLong()
            // A value that is not a `Date` throws `ClassCastException`, which the catch below
            // absorbs.
            orderByDistributor.dateDeliveryClient = order.dateDeliveryClient as Date?
            orderByDistributor.dateDeliveryDistributor = order.dateDeliveryDistributor as Date?
            orderByDistributor.datePlanDeliveryClient = order.datePlanDeliveryClient as Date?
            orderByDistributor.centerDistributionID = order.centerOfDistribution?.iD!!.toLong()
            orderByDistributor.centerDistributionName = order.centerOfDistribution!!.name.toString()
            orderByDistributor.distributorID = order.distributor?.iD!!.toLong()
            orderByDistributor.distributorName = order.distributor!!.name.toString()
            orderByDistributor.sessionID = session.id
            // Kotlin's `toString()` on null gives "null", so a missing province or municipality is
            // stored as that text.
            orderByDistributor.province = order.deliveryAddress?.province?.name.toString()
            orderByDistributor.municipality = order.deliveryAddress?.municipality.toString()
            orderByDistributor.syncStatus = SyncStatus.PENDING

            order.products?.forEach {
                orderByDistributor.products.add(createProduct(it!!))
            }

        } catch (e: Exception) {
            Logger.v( "OrderByDistributorTask insert $e" )
        }
        return orderByDistributor
    }

    /**
     * A missing barcode is stored empty; any other null required field throws. The throw is
     * caught in insert, so this product and the ones after it are skipped.
     */
    private fun createProduct(item: OrdersByDistributorQuery.Product): EProductByDistributor {
        val product = EProductByDistributor()
        product.productId = item.iD!!.toLong()
        product.name = item.name as String
        product.barCode = item.barCode ?: ""
        product.quantity = item.quantity!!.toLong()
        product.providerId = item.provider?.iD!!.toLong()
        product.providerName = item.provider!!.name.toString()
        product.storeId = item.iD!!.toLong()
        return product
    }

    /**
     * The ids list holds the inserted ids first, followed by the updated ones.
     */
    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        with(HashMap<String, Any?>()) {
            this["success"] = result!!
            this["size"] = total
            this["ids"] = registerIds + updateIds
            this["message"] = "Sync orders by distributor"
            call(this)
        }
    }
}
