/*
 * Declares an empty interface, so implementers need provide no members.
 */
package com.quamerel.app.feature.player.data.repository

interface IDigitalRemoteDataSource {}
