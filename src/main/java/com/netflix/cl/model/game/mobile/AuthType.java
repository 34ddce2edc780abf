/*
 * Lists two authentication kinds as constants: password and sso.
 */
package com.netflix.cl.model.game.mobile;

public enum AuthType
{
    password, 
    sso;
}
