package com.netflix.games.notifications

import com.netflix.games.e.NotificationManager

/**
 * The games' notification feature as GameServices hands it out: whether the user lets the app show
 * notifications.
 */
interface NotificationClient : NotificationManager
