package com.netflix.mediaclient.util.l10n

/**
 * The localization the game services hand to the game session; the session reads the locale from
 * the configuration itself (ClEventLogger.setLocaleIfUnset), so it holds nothing.
 */
class LocalizationProvider
