/*
 * Declares the message-security agent: a GraphQL client and repository for requests, plus the
 * current user and the known profiles that decide which profiles requests may be made for.
 * ProfileSelector and SignInFlow set the user through getUserRegistry. FallbackProfileSelector
 * relies on isProfileKnown to select a profile without the server.
 */
package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.network.GraphQLRepositoryProvider
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

/**
 * The agent of the message-security layer, through which GraphQL requests reach the server. It
 * keeps the user the requests are made for and the profiles it holds credentials of.
 */
interface MslAgent : Agent, GraphQLRepositoryProvider {
    fun graphQLClient(): GraphQLClient

    /**
     * The current user: set to a placeholder while a password sign-in runs, then to the signed-in
     * profile.
     */
    fun getUserRegistry(): MSLUserCredentialRegistry

    /**
     * The current user's id, or null when no user is signed in.
     */
    fun getCurrentUserId(): String?

    /**
     * Forgets the current user and every profile's credentials.
     */
    fun removeUserData()

    /**
     * Whether credentials are held for the profile, so requests can be made for it.
     */
    fun isProfileKnown(profileId: String?): Boolean
}
