package com.common.game.data.repository

/**
 * The game page's data repository; nothing of it is called yet.
 */
class GameRepository
