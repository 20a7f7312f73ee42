package com.zalmerel.distribution.center

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.zalmerel.distribution.center.logic.AppDistributionCenter
import com.zalmerel.distribution.incidences.IncidencesByQuery
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import java.util.GregorianCalendar
import java.util.concurrent.CompletableFuture

/**
 * The app's own Apollo clients against the stand-in servers of stubs/ (port 8089, stubs/data.json):
 * the replies parse into the query types, and the day filter acts.
 */
@RunWith(RobolectricTestRunner::class)
class StubServerTest {

    @Test
    fun appQueriesParseStubReplies() {
        val server = StubServer(8089, File(System.getProperty("basedir") ?: "..", "stubs/data.json")).start()
        try {
            val token = token()
            val app = AppDistributionCenter.getInstance()
            fun day(d: Int, end: Int) = GregorianCalendar(2026, 11, d, 23 * end, 59 * end, 59 * end).time

            val center = call(app.apollo(token).query(CenterDistributionQuery())).center_of_distribution!![0]!!
            val orders = call(app.apollo(token).query(DispatchQuery(center.id!!, day(14, 0), day(14, 1), 1000, 0))).orders_by_providers!!
            assertTrue(orders.isNotEmpty())
            orders.forEach {
                assertTrue(it!!.orderId != null && it.provider!!.iD != null && it.dateDeliveryProvider is Date && it.totalImport is Double)
                assertTrue(it.products!!.all { p -> p!!.iD != null && p.price is Double && p.distributor!!.id != null })
            }
            val byDistributor = call(app.apollo(token).query(OrdersByDistributorQuery(center.id!!, day(14, 0), day(14, 1), 1000, 0)))
            byDistributor.orders_by_distributor!!.forEach {
                assertTrue(it!!.orderId != null && it.dateDeliveryDistributor is Date && it.products!!.all { p -> p!!.provider!!.iD != null })
                assertEquals(center.id, it.centerOfDistribution!!.iD)
            }
            assertEquals(0, call(app.apollo(token).query(DispatchQuery(center.id!!, day(17, 0), day(17, 1), 1000, 0))).orders_by_providers!!.size)

            val incidences = call(app.apolloIncidences(token).query(IncidencesByQuery(Input.fromNullable(100), Input.fromNullable(0),
                Input.fromNullable(orders[0]!!.dispatchId)))).storeIncidences!!
            assertTrue(incidences.isNotEmpty() && incidences.all { it!!.items!!.all { item -> item!!.productId != null } })
        } finally {
            server.stop()
        }
    }

    /** Signs in as the data file's first account: a code from /oauth/authorize, traded at /oauth/token. */
    private fun token(): String {
        val authorize = URL("http://localhost:8089/oauth/authorize?client_id=distribution-center&redirect_uri=app:/cb&state=s")
            .openConnection() as HttpURLConnection
        authorize.instanceFollowRedirects = false
        val code = authorize.getHeaderField("Location").substringAfter("code=").substringBefore("&")
        val exchange = URL("http://localhost:8089/oauth/token").openConnection() as HttpURLConnection
        exchange.doOutput = true
        exchange.outputStream.use { it.write("grant_type=authorization_code&code=$code".toByteArray()) }
        return JSONObject(exchange.inputStream.reader().readText()).getString("access_token")
    }

    private fun <D> call(call: ApolloCall<D>): D {
        val result = CompletableFuture<Response<D>>()
        call.enqueue(object : ApolloCall.Callback<D>() {
            override fun onResponse(response: Response<D>) { result.complete(response) }
            override fun onFailure(e: ApolloException) { result.completeExceptionally(e) }
        })
        AppHost.waitFor(10000) { result.isDone }
        val response = result.get()
        assertFalse(response.errors.toString(), response.hasErrors())
        return response.data!!
    }
}
