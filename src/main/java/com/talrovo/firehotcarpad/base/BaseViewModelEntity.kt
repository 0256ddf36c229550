package com.talrovo.firehotcarpad.base

/**
 * A view model's result: its data and whether the request succeeded.
 */
class BaseViewModelEntity<T>(val data: T? = null, success: Boolean) {
    /**
     * data defaults to null, so check isSuccess rather than testing data.
     */
    val isSuccess: Boolean = success
}
