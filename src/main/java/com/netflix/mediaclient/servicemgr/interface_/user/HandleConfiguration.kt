package com.netflix.mediaclient.servicemgr.interface_.user

/**
 * Config flags for a profile handle
 *
 * @param minLength  min length of the handle
 * @param maxLength  max length of the handle
 * @param pattern format of the handle
 * @param isHandleRequired whether a handle is required
 */
data class HandleConfiguration(val minLength: Int,
                          val maxLength: Int,
                          val pattern: String,
                          val isHandleRequired: Boolean = false)
