/*
 * Runs three GraphQL queries through the Apollo client that AppDistributionCenter provides and
 * publishes each outcome on LiveData for the UI. Each public method sets loading to true, builds
 * its query from the caller's arguments and token, and enqueues it. Apollo's callbacks then switch
 * to the main dispatcher before writing code, message, loading and that query's own result field.
 * The loading, code and message fields are inherited and shared by all three requests. If calls
 * overlap, the status from whichever callback runs last is the one left showing.
 */
package com.zalmerel.distribution.center.persistence.viewmodel

import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.zalmerel.distribution.center.DispatchQuery
import com.zalmerel.distribution.center.OrderStatusQuery
import com.zalmerel.distribution.center.OrdersByDistributorQuery
import com.zalmerel.distribution.center.logic.AppDistributionCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

class OrdersViewModel : BaseViewModel() {
    //mutables
    val orders = MutableLiveData<DispatchQuery.Data>()
    val ordersByDistributor = MutableLiveData<OrdersByDistributorQuery.Data>()
    val orderStatus = MutableLiveData<OrderStatusQuery.Data>()

    //functions
    fun byProviders(distributorCenterId: Int, initial: Date, end: Date, token: String, limit: Int, offset: Int) {
        // The value is set directly rather than posted, so this method must be called on the main
        // thread; LiveData's setValue rejects other threads.
        loading.value = true

        AppDistributionCenter
            .getInstance()
            .apollo(token)
            .query(
                DispatchQuery(
                    distributorCenterId,
                    initial,
                    end,
                    limit,
                    offset
                )
            )
            .enqueue(object : ApolloCall.Callback<DispatchQuery.Data>() {
                // Apollo calls this off the main thread, which is why the writes below are wrapped
                // in withContext on the main dispatcher. Any transport or parsing failure is
                // reported as code 500 with the exception's message.
                override fun onFailure(e: ApolloException) {

                    GlobalScope.launch {
                        withContext(Dispatchers.Main) {
                            //set values while exception
                            code.value = 500
                            message.value = e.message.toString()
                            loading.value = false
                        }
                    }
                }

                override fun onResponse(response: Response<DispatchQuery.Data>) {

                    GlobalScope.launch {
                        withContext(Dispatchers.Main) {
                            // A GraphQL error reply still arrives in onResponse rather than
                            // onFailure, so it is checked here and mapped to the same 500 code as
                            // a failed call.
                            if (!response.hasErrors()) {
                                loading.value = false
                                code.value = 200

                                // Only the success branch writes orders, so a failed request
                                // leaves the previous result in place for observers.
                                orders.value = response.data!!
                            } else {
                                code.value = 500
                                message.value = response.errors.toString()
                                loading.value = false
                            }
                        }
                    }
                }
            })
    }

    /**
     * Follows the same flow as byProviders with the same five query arguments, but runs
     * OrdersByDistributorQuery and stores its result in ordersByDistributor.
     */
    fun byDistributors(distributorCenterId: Int, initial: Date, end: Date, token: String, limit: Int, offset: Int) {
        loading.value = true

        AppDistributionCenter
            .getInstance()
            .apollo(token)
            .query(
                OrdersByDistributorQuery(
                    distributorCenterId,
                    initial,
                    end,
                    limit,
                    offset
                )
            )
            .enqueue(object : ApolloCall.Callback<OrdersByDistributorQuery.Data>() {
                override fun onFailure(e: ApolloException) {

                    GlobalScope.launch {
                        withContext(Dispatchers.Main) {
                            //set values while exception
                            code.value = 500
                            message.value = e.message.toString()
                            loading.value = false
                        }
                    }
                }

                override fun onResponse(response: Response<OrdersByDistributorQuery.Data>) {

                    GlobalScope.launch {
                        withContext(Dispatchers.Main) {
                            if (!response.hasErrors()) {
                                loading.value = false
                                code.value = 200

                                ordersByDistributor.value = response.data!!
                            } else {
                                code.value = 500
                                message.value = response.errors.toString()
                                loading.value = false
                            }
                        }
                    }
                }
            })
    }

    /**
     * Shares its name with the orderStatus LiveData field, which Kotlin allows because one is a
     * function and the other a property. It queries a single order by id and follows the same
     * loading, code and message steps as the other two methods.
     */
    fun orderStatus(orderId: Int, token: String) {
        loading.value = true

        AppDistributionCenter
            .getInstance()
            .apollo(token)
            .query(
                OrderStatusQuery(orderId)
            )
            .enqueue(object : ApolloCall.Callback<OrderStatusQuery.Data>() {
                override fun onFailure(e: ApolloException) {

                    GlobalScope.launch {
                        withContext(Dispatchers.Main) {
                            //set values while exception
                            code.value = 500
                            message.value = e.message.toString()
                            loading.value = false
                        }
                    }
                }

                override fun onResponse(response: Response<OrderStatusQuery.Data>) {

                    GlobalScope.launch {
                        withContext(Dispatchers.Main) {
                            if (!response.hasErrors()) {
                                loading.value = false
                                code.value = 200
                                // Unlike the other two success branches, this one clears message,
                                // so an error text from an earlier request does not remain visible
                                // after this call succeeds.
                                message.value = ""

                                orderStatus.value = response.data()!!
                            } else {
                                code.value = 500
                                // The errors list is turned into text with toString, so observers
                                // receive the list's string form rather than a single error
                                // message.
                                message.value = response.errors().toString()
                                loading.value = false
                            }
                        }
                    }
                }
            })
    }
}
