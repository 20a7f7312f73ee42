/*
 * Searches one dispatch of the session user for products whose store id, name or bar code equals
 * the search text. It builds one entry per matching order, holding that order's location and the
 * summed quantity of its matching products. The entries are sorted by province, then municipality,
 * and returned to the callback as the body.
 */
package com.zalmerel.distribution.center.logic.task

import android.annotation.SuppressLint
import android.os.AsyncTask
import com.zalmerel.distribution.center.persistence.domain.DSearch
import com.zalmerel.distribution.center.persistence.entity.ESession
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import java.util.Locale

@SuppressLint("StaticFieldLeak")
class SearchProductTask(
    private val box: IPersistence,
    private val user: ESession,
    private val dispatchId: Long,
    private val search: String,
    callback: (HashMap<String, Any?>) -> Unit
) : AsyncTask<Void, Int, Boolean>() {

    private val call = callback

    private val items = mutableListOf<DSearch>()

    override fun doInBackground(vararg params: Void?): Boolean {
        val orders = box.getDispatch(user.userId, dispatchId)
        orders.forEach { order ->
            order.products.forEach { product ->
                if (product.storeId.toString() == search.toLowerCase(Locale.getDefault())
                    || product.name.equals(search, ignoreCase = true)
                    || product.barCode.equals(search, ignoreCase = true)
                ) {
                    // Entries are keyed by order id. For example, two matching products with
                    // quantities 3 and 2 in the same order yield one entry with count 5.
                    val index = indexOf(order.orderId)
                    if (index == -1) {
                        items.add(
                            DSearch(
                                order.orderId,
                                order.deliveryAddressProvince,
                                order.deliveryAddressMunicipality,
                                product.quantity
                            )
                        )
                    } else {
                        items[index].count += product.quantity
                    }
                }
            }
        }
        // Kotlin's sortWith is stable, so entries with equal province and municipality keep their
        // discovery order.
        items.sortWith(compareBy({ it.province }, { it.municipality }))
        return true
    }

    /**
     * Linear lookup returning the matching entry's index, or -1; each order id is added only once.
     */
    private fun indexOf(orderId: Long): Int {
        var index = -1
        items.forEachIndexed { _index, item ->
            if (item.orderId == orderId) index = _index
        }
        return index
    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        val map = HashMap<String, Any?>()
        map["success"] = result!!
        map["message"] = "Search"
        // An empty list is returned when nothing matched, still with success true.
        map["body"] = items
        call(map)
    }

}
