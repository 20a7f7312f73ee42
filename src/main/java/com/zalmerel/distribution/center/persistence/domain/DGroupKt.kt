/*
 * Gives DGroup an orderSize count of its order ids, which Java calls through the DGroupKt class.
 */
@file:JvmName("DGroupKt")

package com.zalmerel.distribution.center.persistence.domain

fun DGroup.orderSize() = this.ordersId.size
