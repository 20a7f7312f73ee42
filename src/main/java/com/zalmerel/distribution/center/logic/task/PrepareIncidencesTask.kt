/*
 * Groups the incidence items of a query result on a background thread and hands the grouped list
 * to the callback on the main thread. When type is "dispatch", items are grouped first by provider
 * name and then by product id. Amounts are summed, and distinct order ids and problem descriptions
 * are collected. Any other type groups by product id alone, collecting distinct problems and
 * reporter names. doInBackground fills one of the two list fields, and onPostExecute, which
 * AsyncTask runs after it, reads that same list into the result map.
 */
package com.zalmerel.distribution.center.logic.task

import android.annotation.SuppressLint
import android.os.AsyncTask
import com.zalmerel.distribution.center.persistence.domain.DIncidences
import com.zalmerel.distribution.center.persistence.domain.DItem
import com.zalmerel.distribution.incidences.IncidencesByQuery

@SuppressLint("StaticFieldLeak")
class PrepareIncidencesTask(
    private val data: IncidencesByQuery.Data,
    private val type: String,
    callback: (HashMap<String, Any?>) -> Unit
) : AsyncTask<Void, Int, Boolean>() {

    private val call = callback

    private val dispatchIncidences = mutableListOf<DIncidences>()
    private val orderIncidences = mutableListOf<DItem>()

    override fun doInBackground(vararg params: Void?): Boolean {
        // Any type other than the exact string "dispatch" takes the order grouping path.
        if (type == "dispatch") preparedDispatch() else preparedOrder()
        return true
    }

    private fun preparedDispatch() {
        data.storeIncidences?.forEach {
            it?.items?.forEach { item ->
                val index = indexOfProviderName(item?.provider?.name.toString())
                if (index == -1) {
                    val incidences = DIncidences(item?.provider?.name.toString())
                    incidences.items.add(
                        DItem(
                            mutableListOf(item?.problemCategory?.description.toString()),
                            item?.productId!!.toLong(),
                            item.productName.toString(),
                            item.amount ?: 1,
                            mutableListOf(it.order?.orderId.toString())
                        )
                    )
                    dispatchIncidences.add(incidences)
                } else {
                    val indexProduct = indexOfProduct(index, item?.productId!!.toLong())
                    if (indexProduct == -1) {

                        dispatchIncidences[index].items
                            .add(
                                DItem(
                                    mutableListOf(item.problemCategory?.description.toString()),
                                    item.productId!!.toLong(),
                                    item.productName.toString(),
                                    item.amount ?: 1,
                                    mutableListOf(it.order?.orderId.toString())
                                )
                            )

                    } else {
                        // For example, a stored amount of 2 plus an item with no amount gives 2 +
                        // 1 = 3.
                        dispatchIncidences[index].items[indexProduct].amount += item.amount ?: 1

                        // The order id is added only when absent, so an order appears once per
                        // product even when several of its items name that product.
                        if (dispatchIncidences[index].items[indexProduct].orders.indexOf(
                                it.order?.orderId.toString()
                            ) == -1
                        ) {
                            dispatchIncidences[index].items[indexProduct].orders.add(it.order?.orderId.toString())
                        }


                        // Problem descriptions are kept distinct per product in the same way.
                        if (dispatchIncidences[index].items[indexProduct].problem.indexOf(item?.problemCategory?.description.toString()) == -1) {
                            dispatchIncidences[index].items[indexProduct].problem.add(
                                item?.problemCategory?.description.toString()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear scan that keeps the last match or returns -1. Products are only added when not found,
     * so at most one entry matches within a group.
     */
    private fun indexOfProduct(group: Int, id: Long): Int {
        var index = -1
        dispatchIncidences[group].items.forEachIndexed { _index, item ->
            if (item.productId == id) index = _index
        }
        return index
    }

    /**
     * Same lookup over provider groups; names are compared exactly, so case differences create
     * separate groups.
     */
    private fun indexOfProviderName(name: String): Int {
        var index = -1
        dispatchIncidences.forEachIndexed { _index, incidence ->
            if (incidence.provideName == name) index = _index
        }
        return index
    }


    private fun preparedOrder() {
        data.storeIncidences?.forEach {
            it?.items?.forEach { item ->
                val index = indexOfOrderProduct(item?.productId!!.toLong())
                if (index == -1) {
                    orderIncidences.add(
                        DItem(
                            mutableListOf(item.problemCategory?.description.toString()),
                            item.productId!!.toLong(),
                            item.productName.toString(),
                            reportAS = mutableListOf(it.registeredBy?.fullName.toString())
                        )
                    )
                } else {
                    if (orderIncidences[index].problem.indexOf(item.problemCategory?.description.toString()) == -1) {
                        orderIncidences[index].problem.add(
                            item.problemCategory?.description.toString()
                        )
                    }

                    // A null registeredBy or fullName is stored as "null" and then deduplicated
                    // like any other name.
                    if (orderIncidences[index].reportAS.indexOf(it.registeredBy?.fullName.toString()) == -1) {
                        orderIncidences[index].reportAS.add(it.registeredBy?.fullName.toString())
                    }
                }
            }
        }
    }

    private fun indexOfOrderProduct(id: Long): Int {
        var index = -1
        orderIncidences.forEachIndexed { _index, item ->
            if (item.productId == id) index = _index
        }
        return index
    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        val map = HashMap<String, Any?>()
        // doInBackground always returns true, so success is true whenever this runs.
        map["success"] = result!!
        map["type"] = type

        // The body holds whichever list doInBackground filled; the other list stays empty.
        if (type == "dispatch") {
            map["body"] = dispatchIncidences
        } else {
            map["body"] = orderIncidences
        }

        map["message"] = "PrepareIncidencesTask"
        call(map)
    }

}
