/*
 * An empty class implementing the remote data source interface, adding no members.
 */
package com.quamerel.app.feature.player.data.repository

class DigitalRemoteDataSource : IDigitalRemoteDataSource
