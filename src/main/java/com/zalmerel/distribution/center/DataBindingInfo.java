/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalmerel.distribution.center;

public class DataBindingInfo {
}
