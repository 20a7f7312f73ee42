/*
 * Robolectric tests that feed PrepareIncidencesTask one fixed query result and check the map it
 * passes to its callback. run starts the task and waits for the callback to fire. The tests then
 * read the "body" entry: provider groups for type "dispatch", or product entries for type "order".
 */
package com.zalmerel.distribution.center

import com.zalmerel.distribution.center.logic.task.PrepareIncidencesTask
import com.zalmerel.distribution.center.persistence.domain.DIncidences
import com.zalmerel.distribution.center.persistence.domain.DItem
import com.zalmerel.distribution.incidences.IncidencesByQuery
import com.zalmerel.distribution.incidences.IncidencesByQuery.Item
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J15: PrepareIncidencesTask's grouping of one query result, by provider and product or by product alone. */
@RunWith(RobolectricTestRunner::class)
class PrepareIncidencesTaskTest {

    /**
     * Every item belongs to dispatch 501, is named "P" plus its ID, and uses the problem text as
     * both the category name and its description.
     */
    private fun item(product: Int, amount: Int?, provider: String?, problem: String) = Item(productId = product, dispatchId = 501,
        productName = "P$product", amount = amount, provider = provider?.let { IncidencesByQuery.Provider(id = 1, name = it) },
        problemCategory = IncidencesByQuery.ProblemCategory(id = 1, name = problem, description = problem, type = "product"))

    private fun incidence(order: String, by: String, vararg items: Item) = IncidencesByQuery.StoreIncidence(
        registeredBy = IncidencesByQuery.RegisteredBy(fullName = by), items = items.toList(), order = IncidencesByQuery.Order(orderId = order))

    /** Product 10 is reported under two providers, once with no amount; product 30 has no provider. */
    private val data = IncidencesByQuery.Data(listOf(
        incidence("1", "Ana", item(10, 2, "A", "roto"), item(20, null, "B", "falta")),
        incidence("2", "Pedro", item(10, 1, "B", "roto"), item(10, null, "A", "falta"), item(30, 1, null, "roto")),
        incidence("1", "Pedro", item(10, 1, "A", "roto"))))

    private fun run(type: String): Map<String, Any?> {
        var result: Map<String, Any?>? = null
        PrepareIncidencesTask(data, type) { result = it }.execute()
        // The task reports through its callback, so the result is polled until it is set.
        AppHost.waitFor { result != null }
        return result!!
    }

    @Test
    fun dispatchGroupsByProviderThenProduct() {
        @Suppress("UNCHECKED_CAST")
        val body = run("dispatch")["body"] as List<DIncidences>
        // Provider A's product 10 comes from three items with amounts 2, none and 1, totalling 4,
        // so a missing amount counts as 1. Orders and problems are listed once each. The group
        // with no provider keeps a null name. B's products come out as first seen, 20 before 10.
        assertEquals(listOf("A: 10 x4 [1, 2] [roto, falta]", "B: 20 x1 [1] [falta]; 10 x1 [2] [roto]", "null: 30 x1 [2] [roto]"),
            body.map { g -> "${g.provideName}: " + g.items.joinToString("; ") { "${it.productId} x${it.amount} ${it.orders} ${it.problem}" } })
    }

    @Test
    fun orderGroupsByProductWithProblemsAndReporters() {
        val result = run("order")
        @Suppress("UNCHECKED_CAST")
        val body = result["body"] as List<DItem>
        // The result echoes the requested type and flags success.
        assertEquals("order" to true, result["type"] to result["success"])
        // Items are grouped by product across providers. Pedro reported product 10 twice but is
        // listed once.
        assertEquals(listOf("10 P10 [roto, falta] [Ana, Pedro]", "20 P20 [falta] [Ana]", "30 P30 [roto] [Pedro]"),
            body.map { "${it.productId} ${it.productName} ${it.problem} ${it.reportAS}" })
    }
}
