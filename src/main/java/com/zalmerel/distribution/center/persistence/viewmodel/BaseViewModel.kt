/*
 * Holds the LiveData fields that subclasses share for empty state, loading, status code and
 * message.
 */
package com.zalmerel.distribution.center.persistence.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
    val empty = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val code = MutableLiveData<Int>()
    val message = MutableLiveData<String>()
}
