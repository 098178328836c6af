/*
 * Keeps a local queue of play logs and a local record of the remote user and its subscription, and
 * syncs both with a remote service through calls wrapped by BaseApiCall, which return Ok or Err.
 * Reporting runs in a fixed order. sendRegisterSongLog calls sendLogSong, which creates the user
 * if no local row exists, then checks or renews the subscription, then uploads every queued log. A
 * response can be Ok and still carry an error code, so each remote call checks both the Result
 * type and the error field. Err results are only logged and never passed on to callers.
 */
package com.quamerel.app.feature.player.data.repository

import com.common.network.api.BaseApiCall
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.quamerel.api.DigitalService
import com.quamerel.entities.response.PlayLogItemRequest
import com.quamerel.entities.response.PlayLogRequest
import com.quamerel.storage.dao.DigitalPlayLogDao
import com.quamerel.storage.dao.DigitalUserDao
import com.quamerel.storage.entities.DigitalUser
import com.quamerel.storage.entities.PlayLog
import java.text.SimpleDateFormat
import java.util.Calendar
import timber.log.Timber

class DigitalRepository(
    private val digitalUserDao: DigitalUserDao,
    private val digitalDao: DigitalPlayLogDao,
    private val digitalService: DigitalService,
    private val retrofit: BaseApiCall,
) : IDigitalRepository {

    /**
     * The DAO's insert value is always wrapped in Ok, so this method never returns Err itself.
     */
    override suspend fun createSingLog(playLog: PlayLog): Result<Long, String> = Ok(digitalDao.insert(playLog))

    override suspend fun clearAllLog() = digitalDao.deleteAll()

    override suspend fun updateTimeSongHeard(totalTimePlayed: Long, songId: Long) =
        digitalDao.updateTimeSongHeard(totalTimePlayed, songId)

    /**
     * If the DAO returns null, callers get an empty list instead.
     */
    override suspend fun findAllLog(): List<PlayLog> = digitalDao.getAllPlayLog() ?: listOf()

    /**
     * On a clean response, the user is stored locally with fallbacks for missing fields: the given
     * userId, or empty strings. USER_EXISTS stores a row holding only the id, so later sendLogSong
     * calls skip creation. Codes 1001 and 1002 are logged, and any other code is silently ignored.
     */
    override suspend fun createUser(userId: String, country: String) {
        val result = retrofit.invoke {
            digitalService.createUser(userId, country = country)
        }

        if (result is Ok) {
            if (result.value.error == null) {
                result.value.user?.let {
                    Timber.d("[7DIGITAL] Create user in 7Digital, create user in db: $userId")
                    digitalUserDao.insert(
                        DigitalUser(
                            id = it.id ?: userId,
                            type = it.type ?: "",
                            emailAddress = it.emailAddress ?: "",
                        )
                    )
                }
            } else when (result.value.error?.code) {
                USER_EXISTS -> {
                    Timber.d("[7DIGITAL] User exists in 7Digital, create user in db: $userId")
                    digitalUserDao.insert(DigitalUser(id = userId))
                }

                INVALID_PARAM -> Timber.e("[7DIGITAL] Error, create user: invalid param")
                MISSING_PARAM -> Timber.e("[7DIGITAL] Error, create user: missing param")
            }
        }
        if (result is Err) {
            Timber.e("[7DIGITAL] Error create user, ${result.error}")
        }
    }

    override suspend fun createOrUpdateSubscription(
        userId: String,
        subscriptionType: Int,
        country: String
    ) {
        // Activation and period start are set one day before now, and expiry is now plus one
        // month. For example, at 10:00 on the 15th, start is 10:00 on the 14th and expiry is 10:00
        // on the 15th of next month. The +1 day step undoes the -1 day before the month is added.
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1);
        var sendDateUAT = SimpleDateFormat(PATTERN_DATE).format(calendar.time)
        calendar.add(Calendar.DATE, 1);
        calendar.add(Calendar.MONTH, 1);
        val expiryDate = SimpleDateFormat(PATTERN_DATE).format(calendar.time)

        // A subscriptionType of 1 selects the fee 1299. Any other value, such as 0 or 2, selects
        // 3900.
        val recurringFee = if (subscriptionType == 1) RECURRING_FEE_BASIC else RECURRING_FEE_PREMIUM
        val result = retrofit.invoke {
            digitalService.createUpdateSubscription(
                userId,
                country,
                planCode = PLAN_CODE,
                status = STATUS_ACTIVE,
                currency = CURRENCY,
                recurringFee = recurringFee,
                activatedAt = sendDateUAT,
                currentPeriodStartDate = sendDateUAT,
                expiryDate = expiryDate
            )
        }

        if (result is Ok) {
            if (result.value.error == null) {
                // The local subscription is updated only when the response has a streaming block.
                // A missing level or expiry is stored as an empty string.
                result.value.streaming?.let {
                    Timber.d("[7DIGITAL] create subscription, $it")
                    digitalUserDao.updateSubscriptionData(
                        userId,
                        it.level ?: "",
                        it.expiryDate ?: ""
                    )
                }
            } else when (result.value.error?.code) {
                INVALID_PARAM -> Timber.e("[7DIGITAL] Error createUpdateSubscription, create user: invalid param")
                MISSING_PARAM -> Timber.e("[7DIGITAL] Error createUpdateSubscription, create user: missing param")
            }
        }
        if (result is Err) {
            Timber.e("[7DIGITAL] Error create subscription, ${result.error}")
        }
    }

    /**
     * Asks the remote service for the user's current level. A missing or "none" level, or an
     * expiry not later than now, triggers createOrUpdateSubscription. A level that has not yet
     * expired is copied into the local user row.
     */
    override suspend fun subscriptionStatus(userId: String, subscriptionType: Int, country: String) {

        val result = retrofit.invoke {
            digitalService.subscriptionStatus(userId, country)
        }

        if (result is Ok) {
            Timber.d("[7DIGITAL] subscriptionStatus, ${result.value}")
            // A missing streaming block counts as "none".
            if ((result.value.streaming?.level ?: SUBS_STATUS_LEVEL_NONE) == SUBS_STATUS_LEVEL_NONE) {
                createOrUpdateSubscription(userId, subscriptionType)
            } else {
                // The expiry string is parsed with PATTERN_DATE, the same pattern used to send
                // dates.
                var expiryDate = result.value.streaming?.expiryDate ?: ""
                var levelSubs = result.value.streaming?.level ?: ""
                val today = Calendar.getInstance().time
                var expireDateParse = SimpleDateFormat(PATTERN_DATE).parse(expiryDate)
                Timber.d("[7DIGITAL] today $today expireDateParse: $expireDateParse")
                // The comparison is strict, so an expiry exactly equal to now counts as expired
                // and leads to a renewal.
                if (today < expireDateParse) {
                    // Formatting the parsed date again puts it in PATTERN_DATE form before it is
                    // stored.
                    expiryDate = SimpleDateFormat(PATTERN_DATE).format(expireDateParse?.time)
                    digitalUserDao.updateSubscriptionData(userId, levelSubs, expiryDate)
                    Timber.d("[7DIGITAL] update subscription in db")
                } else {
                    Timber.d("[7DIGITAL] expired subscription, today $today expireDateParse: $expireDateParse")
                    createOrUpdateSubscription(userId, subscriptionType)
                }
            }
        }
        if (result is Err) {
            Timber.e("[7DIGITAL] Error subscription status, ${result.error}")
        }
    }

    override suspend fun sendRegisterSongLog(
        userId: String,
        subscriptionType: Int,
        country: String,
    ): Result<String, String> {
        Timber.d("[7DIGITAL] sendRegisterSongLog")
        sendLogSong(userId, subscriptionType, country)
        // Returns Ok whether or not the upload succeeded, since sendLogSong reports nothing back.
        return Ok("Send to 7Digital song logs")
    }

    private suspend fun sendLogSong(userId: String, subscriptionType: Int, country: String) {
        Timber.d("[7DIGITAL] execute digitalUserDao, userId: $userId")
        var userDigital: DigitalUser? = digitalUserDao.findUserById(userId)
        Timber.d("[7DIGITAL] userDigital: $userDigital")
        // A user with no local row is created first. The subscription check below runs on every
        // call, whether or not the user already existed.
        if (userDigital == null)
            createUser(userId)
        else
            Timber.d("[7DIGITAL] validate subscription")

        subscriptionStatus(userId, subscriptionType)

        // This list is a snapshot. Its ids decide what gets deleted after a successful upload.
        var playLogList: List<PlayLog> = digitalDao.getAllPlayLog() ?: listOf()
        Timber.d("[7DIGITAL] playLog size: ${playLogList.size}")

        // When the queue is empty, nothing is uploaded, but the user and subscription steps above
        // have already run.
        if (playLogList.isEmpty()) return

        // totalTimePlayed is a Long narrowed with toInt for the request item.
        var items: List<PlayLogItemRequest> = playLogList.map {
            PlayLogItemRequest(
                it.trackId,
                it.releaseId,
                it.formatId,
                it.playMode,
                it.dateTimePlayed,
                it.totalTimePlayed.toInt(),
                it.userAgent
            )
        }

        Timber.d("[7DIGITAL] Send to 7Digital song logs")
        Timber.d("[7DIGITAL] items: $items")
        val result = retrofit.invoke {
            digitalService.reportSubscriber(
                userId,
                country,
                playLogItem = PlayLogRequest(playLogItem = items)
            )
        }
        if (result is Ok) {
            Timber.d("[7DIGITAL] sendLogSong, ${result.value}")
            var status = result.value.status ?: ""
            // Logs are deleted only when the status is exactly "ok", and only the ids from the
            // snapshot. Logs added during the upload survive. Any other status, or an Err, keeps
            // every log so the next call sends them again.
            if (status == REPORT_STATUS_OK) {
                val ids = playLogList.map {
                    it.id
                }
                digitalDao.deleteByIds(*ids.toTypedArray())
                Timber.d("[7DIGITAL] remove all songs ids, $ids")
            }
        }
        if (result is Err) {
            Timber.d("[7DIGITAL] Error sendLogSong, ${result.error}")
        }
    }

    /**
     * The integer codes are matched against error.code in remote responses. PATTERN_DATE is the
     * only public constant, and it is used both to format dates sent out and to parse expiry dates
     * received.
     */
    companion object {
        private val REPORT_STATUS_OK = "ok"
        private val INVALID_PARAM = 1002
        private val MISSING_PARAM = 1001
        private val RECURRING_FEE_PREMIUM: Int = 3900
        private val RECURRING_FEE_BASIC: Int = 1299
        private val STATUS_ACTIVE = "active"
        private val PLAN_CODE = "standard-unlimited-streaming"
        private val CURRENCY = "EUR"
        private val SUBS_STATUS_LEVEL_NONE = "none"
        private val USER_EXISTS = 2003
        const val PATTERN_DATE = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    }
}
