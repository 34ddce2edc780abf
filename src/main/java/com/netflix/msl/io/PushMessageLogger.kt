package com.netflix.msl.io

/**
 * The push message logger the messaging API is built with; the API keeps no reference to it and
 * calls none of its members.
 */
class PushMessageLogger
