/*
 * Two-valued result: no migration, or a migration from one L3 identity to another.
 */
package com.netflix.mediaclient.service.deviceauth;

/**
 * Whether the device's ESN changed between two L3 identities.
 */
public enum EsnMigrationStatus {
    NO_ESN_MIGRATION_L3,
    ESN_MIGRATION_L3_2_L3
}
