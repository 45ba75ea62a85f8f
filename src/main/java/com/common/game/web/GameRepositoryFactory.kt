/*
 * A function object that builds a new GameRepository on every invocation.
 */
package com.common.game.web

import com.common.game.data.repository.GameRepository

internal object GameRepositoryFactory : () -> GameRepository {
    override fun invoke(): GameRepository {
        return GameRepository()
    }
}
