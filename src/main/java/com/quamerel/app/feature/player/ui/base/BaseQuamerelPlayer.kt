/*
 * Declares an empty marker interface with no members for player types.
 */
package com.quamerel.app.feature.player.ui.base

interface BaseQuamerelPlayer
