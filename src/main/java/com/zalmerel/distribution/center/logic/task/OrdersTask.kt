/*
 * Imports one page of provider orders from a DispatchQuery response into local storage on a
 * background thread. For each order it looks up stored rows by order, provider and dispatch id
 * plus the session user's id. Unknown orders are converted with their products and inserted, while
 * known rows are reset to PENDING. Progress is shown per order, log blocks bracket the work, and
 * onPostExecute passes the callback a map built from the id lists and total that doInBackground
 * filled.
 */
package com.zalmerel.distribution.center.logic.task

import android.os.AsyncTask

import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.Printer
import com.zalmerel.distribution.center.DispatchQuery
import com.zalmerel.distribution.center.common.Constants
import com.zalmerel.distribution.center.common.Logger
import com.zalmerel.distribution.center.common.SyncStatus
import com.zalmerel.distribution.center.persistence.entity.EOrders
import com.zalmerel.distribution.center.persistence.entity.EProducts
import com.zalmerel.distribution.center.persistence.entity.ESession
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import com.zalmerel.distribution.center.persistence.viewmodel.groupByProvider
import com.zalmerel.distribution.center.view.widget.ProgressBarDialog

import java.util.Date

class OrdersTask(
    private val progressBar: ProgressBarDialog,
    private val box: IPersistence,
    private val user: ESession,
    private val data: DispatchQuery.Data,
    private val offset: Int,
    private val viewPrinter: Printer,
    callback: (hashMap: HashMap<String, Any>) -> Unit
) : AsyncTask<Void, Int, Boolean>() {

    /**
     * Set in doInBackground and read on the UI thread by onProgressUpdate and onPostExecute.
     */
    private var total = 0
    private val call = callback
    private val registerIds: MutableList<Long> = mutableListOf()
    private val updateIds: MutableList<Long> = mutableListOf()

    override fun onProgressUpdate(vararg values: Int?) {
        // The page number is derived from the offset: with offset equal to twice LIMIT, the
        // subtitle reads "Página 3".
        val txt = "Página ${(offset / Constants.LIMIT) + 1}, Órdenes: ${values[0]} de  $total"
        // Any exception from the dialog is swallowed, so a failed subtitle update never stops the
        // import.
        try {
            progressBar.setProgressSubTitle(txt)
        } catch (e: Exception) {
        }
    }


    private fun beforeLog() {
        XLog.printers(viewPrinter).e("-----START BLOCK Orders by providers------")
        XLog.printers(viewPrinter)
            .e("Limit: ${Constants.LIMIT}, Offset: $offset, Total: ${data.orders_by_providers?.size}")
        XLog.printers(viewPrinter).e("Group by (ProviderId:Order count): ${data.groupByProvider()}")
    }

    private fun afterLog() {
        XLog.printers(viewPrinter)
            .e("Orders, Actualizadas: ${updateIds.size}, Registradas: ${registerIds.size}")
        XLog.printers(viewPrinter).e("-----END BLOCK------")
    }

    override fun doInBackground(vararg params: Void?): Boolean? {

        beforeLog()

        // A null order list becomes empty, so total is 0, nothing is written and the callback
        // still reports success.
        val list = data.orders_by_providers?.toMutableList() ?: mutableListOf()
        total = list.size
        var inc = 1
        // Every lookup and put for the page runs inside this one runInTx block.
        box.box().runInTx {
            list.forEach {
                // A null order id, provider id or dispatch id throws here, outside insert's catch,
                // and ends the loop.
                val storedOrders = box.getOrder(
                    it?.orderId!!.toLong(),
                    it.provider?.iD!!.toLong(),
                    it.dispatchId!!.toLong(),
                    user.userId
                )
                // New orders are inserted, already stored ones are marked pending again
                if (storedOrders.isNullOrEmpty()) {
                    val id = box.boxOrders().put(insert(it!!))
                    registerIds.add(id)
                } else {
                    storedOrders.forEach {
                        it.syncStatus = SyncStatus.PENDING
                        updateIds.add(it.id)
                    }
                    // The reset rows are written back with one put; an order matching several rows
                    // adds every row id to updateIds.
                    box.boxOrders().put(storedOrders)
                }
                // inc starts at 1, so after the first order the dialog reads "Órdenes: 1 de
                // total".
                publishProgress(inc)
                inc++
            }
        }

        afterLog()

        return true
    }

    private fun insert(order: DispatchQuery.Orders_by_provider): EOrders {
        val element = EOrders()
        // A missing province, municipality or product barcode is stored empty. Any other missing or
        // mistyped field stops filling at that point; the partly filled element is still returned
        // and stored.
        try {
            element.orderId = order.orderId!!.toLong()
            element.providerId = order.provider?.iD!!.toLong()
            element.dispatchId = order.dispatchId!!.toLong()
            element.distributionCenterId = user.userId
            element.providerName = order.provider?.name as String
            element.dateApproval = order.dateApproval as Date?
            element.dateConfirmProvider = order.dateConfirmProvider as Date?
            element.dateDeliveryProvider = order.dateDeliveryProvider as Date?
            element.totalImport = order.totalImport as Double
            element.statusId = order.status?.iD!!.toLong()
            element.statusMessage = order.status?.message as String
            element.deliveryAddressProvince = order.deliveryAddress?.province?.provinceName ?: ""
            element.deliveryAddressMunicipality = order.deliveryAddress?.municipality ?: ""
            element.syncStatus = SyncStatus.PENDING
            order.products?.forEach { product ->
                element.products.add(createProduct(product!!))
            }
        } catch (e: Exception) {
            Logger.v("OrderTask insert ${e}")
        }
        return element
    }

    /**
     * A null name, quantity, price, combo flag, distributor or store id throws here, and insert
     * catches it, keeping the products already added.
     */
    private fun createProduct(item: DispatchQuery.Product): EProducts {
        val product = EProducts()
        product.name = item.productName as String
        product.barCode = item.barCode ?: ""
        product.quantity = item.quantity!!.toLong()
        product.price = item.price as Double
        // combo is true only when the value is exactly 1; any other value gives false.
        product.combo = item.combo!! == 1
        product.distributorName = item.distributor?.name as String
        product.distributorId = item.distributor?.id!!.toLong()
        product.storeId = item.iD!!.toLong()
        return product
    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        HashMap<String, Any>().also {
            // doInBackground only returns true, so success is true whenever the task finishes.
            it["success"] = result!!
            it["size"] = total
            // Inserted ids come first, followed by the ids of the rows that were reset.
            it["ids"] = registerIds + updateIds
            it["message"] = "Sync orders"
            call(it)
        }
    }

}
