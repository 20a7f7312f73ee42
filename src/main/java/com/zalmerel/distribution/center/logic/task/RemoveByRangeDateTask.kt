/*
 * Deletes the provider orders and distributor orders of one distribution center whose delivery
 * dates fall between from and to. Each kind is handled by an id-only query followed by
 * removeByIds, and the count is logged to the given printer when anything matched. The callback
 * then receives a map with success and message keys.
 */
package com.zalmerel.distribution.center.logic.task

import android.annotation.SuppressLint
import android.os.AsyncTask
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.Printer
import com.zalmerel.distribution.center.persistence.entity.EOrdersByDistributor_
import com.zalmerel.distribution.center.persistence.entity.EOrders_
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import java.util.Date

@SuppressLint("StaticFieldLeak")
class RemoveByRangeDateTask(
    private val box: IPersistence,
    private val from: Date,
    private val to: Date,
    private val centerOfDistributionId: Long,
    private val viewPrinter: Printer,
    callback: (HashMap<String, Any?>) -> Unit
) : AsyncTask<Void, Int, Boolean>() {

    private val call = callback

    override fun doInBackground(vararg params: Void?): Boolean {
        // Only the ids are fetched, because they are all that removeByIds needs.
        val providerOrderIds = box.boxOrders().query()
            .equal(
                EOrders_.distributionCenterId,
                centerOfDistributionId
            )
            .between(EOrders_.dateDeliveryProvider, from, to)
            .build().findIds()

        // Nothing is logged when no order matched; the removal below still runs with an empty
        // list.
        if (providerOrderIds.isNotEmpty()) {
            XLog.printers(viewPrinter)
                .e("Order de proveedor removidas: ${providerOrderIds.size}")
        }
        box.boxOrders().removeByIds(providerOrderIds.toMutableList())

        // The distributor query runs after the provider removal, and the two deletions are
        // separate calls, so an exception in between leaves the provider deletions in place.
        val distributorOrderIds = box.boxOrderByDistributor().query()
            .equal(
                EOrdersByDistributor_.centerDistributionID,
                centerOfDistributionId
            )
            .between(EOrdersByDistributor_.dateDeliveryDistributor, from, to)
            .build().findIds()

        if (distributorOrderIds.isNotEmpty()) {
            XLog.printers(viewPrinter)
                .e("Order de distribuidor removidas: ${distributorOrderIds.size}")
        }
        box.boxOrderByDistributor().removeByIds(distributorOrderIds.toMutableList())

        return true
    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        val map = HashMap<String, Any?>()
        // success is always true, because doInBackground has no failing return path.
        map["success"] = result!!
        map["message"] = "RemoveByRangeDateTask"
        call(map)
    }

}
