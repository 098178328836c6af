/*
 * Registers a song log for a user by sending the user id and subscription type to the digital
 * repository and returning its String result.
 */
package com.quamerel.app.feature.player.domain.active

import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.player.data.UserDigitalParam
import com.quamerel.app.feature.player.data.repository.IDigitalRepository

class SendSongLogUseCase(
    private val digitalRepository: IDigitalRepository
): UseCase<UserDigitalParam, Result<String, String>> {
    override suspend fun invoke(params: UserDigitalParam): Result<String, String> {
        // No other field of params is read, and repository errors pass through unchanged.
        return digitalRepository.sendRegisterSongLog(
            userId = params.userId,
            subscriptionType = params.subscriptionType
        )
    }
}
