/*
 * Engagement values, logged by constant name through addObjectToJson, for example "active".
 */
package com.netflix.cl.model.game;

public enum EngagementType
{
    active,
    inactive;
}
