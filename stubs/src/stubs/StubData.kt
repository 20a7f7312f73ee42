// Stands in for the backends' databases: reads stubs/data.json (centers, accounts, orders,
// incidences, apks) and shapes an order into the rows of orders_by_providers and
// orders_by_distributor.
package stubs

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

typealias Obj = Map<String, Any?>

@Suppress("UNCHECKED_CAST")
fun Any?.obj(): Obj = this as Obj

fun Any?.objs(): List<Obj> = (this as List<*>?).orEmpty().map { it.obj() }

/**
 * An order is stored once, with its distributor and its products (each with its provider, under
 * `providers` as the schema names it); provider rows and the distributor row are derived from it.
 */
class StubData(file: File) {
    val dir: File = file.absoluteFile.parentFile
    private val root = plain(file.reader(Charsets.UTF_8).use { JsonParser.parseReader(it) }).obj()

    fun list(key: String): List<Obj> = root[key].objs()

    /** One row per (order, provider): that provider's products and their total at provider price. */
    fun providerRows(order: Obj): List<Obj> = products(order).groupBy { it["providers"].obj()["id"] }.map { (id, items) ->
        val total = items.sumOf { BigDecimal(it["quantity"].toString()) * BigDecimal(it["price_provider"].toString()) }
        order + mapOf("id_provider" to id, "provider" to items[0]["providers"], "products" to items,
            "total_import" to total.setScale(2, RoundingMode.HALF_UP).toDouble())
    }

    /** One row per order, with its center object and all its products. */
    fun distributorRow(order: Obj): Obj = order + mapOf("products" to products(order),
        "id_distributor" to order["distributor"]?.obj()?.get("id"),
        "center_of_distribution" to list("centers").firstOrNull { it["id"] == order["id_center_of_distribution"] })

    private fun products(order: Obj) = order["products"].objs().map { it + ("distributor" to order["distributor"]) }
}

/** JSON to maps, lists, strings, booleans and numbers (Int, or Long when larger; Double with a fraction or exponent). */
fun plain(e: JsonElement?): Any? = when {
    e == null || e.isJsonNull -> null
    e.isJsonObject -> e.asJsonObject.entrySet().associate { it.key to plain(it.value) }
    e.isJsonArray -> e.asJsonArray.map { plain(it) }
    e.asJsonPrimitive.isBoolean -> e.asBoolean
    e.asJsonPrimitive.isNumber -> e.asString.let { s ->
        if (s.any { it in ".eE" }) s.toDouble() else s.toLong().let { if (it in Int.MIN_VALUE..Int.MAX_VALUE) it.toInt() else it }
    }
    else -> e.asString
}
