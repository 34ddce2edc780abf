/*
 * Base class that turns the platform's start call into one posted doInit, and each initCompleted
 * into the initialized flag plus a status report. Subclasses supply name and doInit. The handler
 * and repository getters assert non-null, so they work only after start.
 */
package com.netflix.mediaclient.service

import android.content.Context
import android.os.Handler
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.network.GraphQLRepositoryProvider
import com.netflix.mediaclient.service.network.NetworkAgent
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * Base of the platform's agents. The platform starts an agent once the agents it depends on are
 * initialized: initialize hands it the agent repository, then doInit runs on the agents' handler,
 * and the agent reports its end with initCompleted.
 */
abstract class ServiceAgent(
    private val clientContext: PlatformClientContext,
    private val dependencies: List<String>
) : Agent {
    /**
     * Also the name other agents list as a dependency, and the suffix of the log tag.
     */
    abstract val name: String

    /**
     * Set by start and initialize; until then the asserting getters throw.
     */
    private var agentRepository: AgentRepository? = null
    private var handler: Handler? = null
    private var statusListener: AgentStatusListener? = null

    /**
     * Written on the handler's thread and read by isInitialized from any thread, such as during a
     * ServiceManager lookup.
     */
    @Volatile
    private var initialized = false

    override fun getAgentName(): String = name

    override fun getDependencies(): List<String> = dependencies

    override fun isInitialized(): Boolean = initialized

    /**
     * Called by the platform: initialize runs at once, doInit on the handler. An exception thrown
     * by doInit fails the agent.
     */
    fun start(agentRepository: AgentRepository, handler: Handler, statusListener: AgentStatusListener) {
        this.handler = handler
        this.statusListener = statusListener
        initialize(agentRepository)
        // Posted rather than run directly, so doInit happens on the handler's thread after start
        // returns.
        handler.post {
            try {
                doInit()
            } catch (e: Exception) {
                Log.e(getLogTag(), e, "doInit failed")
                initCompleted(NetflixStatus(StatusCode.INTERNAL_ERROR).apply { setMessage(e.toString()) })
            }
        }
    }

    /**
     * An override that skips super leaves the repository unset, so getAgentRepository would throw
     * later.
     */
    open fun initialize(agentRepository: AgentRepository) {
        this.agentRepository = agentRepository
    }

    protected abstract fun doInit()

    /**
     * Ends the initialization: a successful status makes the agent initialized.
     */
    protected fun initCompleted(status: Status) {
        Log.d(getLogTag(), "initCompleted $status")
        // A failure resets the flag, so an agent that later reports a failure stops being handed
        // out by ServiceManager.
        initialized = status.isSuccess()
        statusListener?.onAgentStatus(this, status)
    }

    open fun getAgentRepository(): AgentRepository = agentRepository!!

    fun getClientContext(): PlatformClientContext = clientContext

    fun getContext(): Context = clientContext.getContext()

    fun getHandler(): Handler = handler!!

    fun getLogTag(): String = "nf_agent_$name"

    /**
     * What the agent's requests go through: the network agent's GraphQL repository.
     */
    fun getRequestContext(): GraphQLRepositoryProvider = getAgentRepository().getAgent(NetworkAgent::class.java)!!
}
