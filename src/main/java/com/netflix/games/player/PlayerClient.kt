/*
 * Declares player lookup: a synchronous getter for the current player and a batch lookup that
 * answers through a Callback with a Result. A Result is either Success, whose status is always OK
 * and which holds a String-keyed map of PlayerResult entries, or Failure, which carries an error
 * status and message but no map. Each PlayerResult is in turn PlayerSuccess, wrapping a Player, or
 * PlayerFailure, holding a status and no player. The hand-written equals and hashCode compare only
 * the values each variant is built from.
 */
package com.netflix.games.player

import com.netflix.games.util.Callback

interface PlayerClient {
    fun getCurrentPlayer(): Player?

    fun getPlayers(playerIds: List<String>, callback: Callback<Result>)

    sealed interface Result {
        enum class Status(private val code: Int) {
            OK(code = 0),
            ERROR_UNKNOWN(code = 1000),
            ERROR_LIMIT_EXCEEDED(code = 1002),
            ERROR_NETWORK(code = 1003),
            ERROR_PLATFORM_NOT_INITIALIZED(code = 1004);
        }

        fun status(): Status

        // Null on a Failure; a Success returns the map it was built with.
        fun players(): Map<String, PlayerResult>?

        fun errorMessage(): String?

        class Success(
            private val playerMap: Map<String, PlayerResult>
        ) : Result {
            // Nothing in Success assigns this, so errorMessage() on a Success is null.
            private var errorMessage: String? = null
            // Fixed, so every Success reports OK.
            private val status: Status = Status.OK

            override fun status(): Status = status

            override fun players(): Map<String, PlayerResult> = playerMap

            override fun errorMessage(): String? = errorMessage

            // Status and message never differ between two Success values, so the player map alone
            // decides equality.
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Success) return false

                if (players() != other.players()) return false

                return true
            }

            // Hashes the same map that equals compares, so equal results hash alike.
            override fun hashCode(): Int = players().hashCode()

            override fun toString(): String = "Success(players=${players()})"
        }

        class Failure(
            private val status: Status,
            private val errorMessage: String?
        ) : Result {
            /**
             * Starts null and no code here assigns it, so a Failure reports no players.
             */
            private var players: Map<String, PlayerResult>? = null

            override fun status(): Status = status

            override fun players(): Map<String, PlayerResult>? = players

            override fun errorMessage(): String? = errorMessage

            /**
             * The player map is left out because it is null for every Failure.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Failure) return false

                if (status() != other.status()) return false
                if (errorMessage() != other.errorMessage()) return false

                return true
            }

            override fun hashCode(): Int {
                var result = status().hashCode()
                // Standard 31-multiplier combination; a null message adds 0, so
                // Failure(ERROR_NETWORK, null) hashes to 31 times the hash of ERROR_NETWORK.
                result = 31 * result + (errorMessage()?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String = "Failure(status=${status()}, errorMessage=${errorMessage()})"
        }
    }

    interface PlayerResult {
        enum class PlayerStatus(private val code: Int) {
            OK(code = 0),
            NOT_FOUND(code = 1),
            UNAVAILABLE(code = 2);
        }

        fun status(): PlayerStatus

        fun player(): Player?

        class PlayerSuccess(
            private val player: Player
        ) : PlayerResult {
            // Always OK, whatever Player is wrapped.
            private val status: PlayerStatus = PlayerStatus.OK

            override fun status(): PlayerStatus = status

            override fun player(): Player = player

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PlayerSuccess) return false

                // Relies on the Player implementation's own equals.
                if (player() != other.player()) return false

                return true
            }

            override fun hashCode(): Int = player().hashCode()

            // Prints with the prefix "Success(", not the class name.
            override fun toString(): String = "Success(player=${player()})"
        }

        class PlayerFailure(
            private val status: PlayerStatus
        ) : PlayerResult {
            /**
             * Never assigned here, so player() on a PlayerFailure gives null.
             */
            private var player: Player? = null

            override fun status(): PlayerStatus = status

            override fun player(): Player? = player

            /**
             * Two failures are equal when their statuses match, e.g. two NOT_FOUND results.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PlayerFailure) return false

                if (status() != other.status()) return false

                return true
            }

            override fun hashCode(): Int = status().hashCode()

            override fun toString(): String = "Failure(status=${status()})"
        }
    }
}
