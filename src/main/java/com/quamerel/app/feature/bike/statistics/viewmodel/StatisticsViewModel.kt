/*
 * Loads a user's training history in pages, monthly summaries and single-session details for
 * cycling, running, boxing and several "active" modalities. Each public get* method builds its
 * request input and launches a coroutine in viewModelScope that calls a matching suspend loader,
 * such as loadYogaHistorical, getStrengthHistorical1 or fetchBoxingMonthSummary. Results are held
 * in internal MutableLiveData fields, and the UI observes them through read-only LiveData getters.
 * The Job of each history and month-summary request is kept in a field so that
 * cancelCoroutinesJobs can stop it. nextPage turns a sport and modality pair into the right
 * history calls, always with PAGE_SIZE items per page.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.network.api.BaseApiCall
import com.quamerel.api.ActiveService
import com.quamerel.api.BoxingService
import com.quamerel.api.Service
import com.quamerel.api.TreadmillService
import com.quamerel.app.common.BaseViewModel
import com.quamerel.app.common.UIEventState
import com.quamerel.entities.DaysHistorial
import com.quamerel.entities.response.ActiveTrainingData
import com.quamerel.entities.response.BikeTrainingData
import com.quamerel.entities.response.BoxingTrainingData
import com.quamerel.entities.response.FilterPageHistorical
import com.quamerel.entities.response.TreadmillTrainingData
import com.quamerel.selectsport.Modality
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Takes one service per training family (general, treadmill, active, boxing), plus the session and
 * sport managers, the API call helper and the list of modalities. The services are internal, so
 * other code in the same module can reach them, not only this class.
 */
class StatisticsViewModel(
    internal val service: Service,
    internal val treadmillService: TreadmillService,
    internal val activeService: ActiveService,
    internal val boxingService: BoxingService,
    val sessionManager: SessionManager,
    val sportManager: SportManager,
    internal val baseApiCall: BaseApiCall,
    val modalities: List<Modality>
) : BaseViewModel<UIEventState>() {

    /**
     * Each field holds the Job of the most recent launch of one request kind, or null before the
     * first call. A new call overwrites the field without cancelling the Job it held, so
     * cancelCoroutinesJobs only reaches the latest launch of each kind.
     */
    private var cyclingHistoricalJob: Job? = null
    private var runningHistoricalJob: Job? = null
    private var boxingHistoricalJob: Job? = null
    private var cyclingMonthSummaryJob: Job? = null
    private var runningMonthSummaryJob: Job? = null
    private var boxingMonthSummaryJob: Job? = null

    /**
     * Jobs for the paged history of each modality. They are assigned by the get*Historical methods
     * whose modality names match.
     */
    private var meditationJob: Job? = null
    private var walkingJob: Job? = null
    private var strengthJob: Job? = null
    private var cardioJob: Job? = null
    private var stretchingJob: Job? = null
    private var danceJob: Job? = null
    private var yogaJob: Job? = null

    /**
     * Jobs for the per-modality month summaries. They are assigned by the get*MonthSummary methods
     * and cancelled without an isActive check.
     */
    private var meditationMonthSummaryJob: Job? = null
    private var walkingMonthSummaryJob: Job? = null
    private var strengthMonthSummaryJob: Job? = null
    private var cardioMonthSummaryJob: Job? = null
    private var stretchingMonthSummaryJob: Job? = null
    private var danceMonthSummaryJob: Job? = null
    private var yogaMonthSummaryJob: Job? = null

    /**
     * Every result follows one pattern: an internal mutable holder, plus a public getter that
     * returns the same object typed as LiveData, so observers outside the module cannot post
     * values.
     */
    internal val _downloadedCyclingHistorical = MutableLiveData<FilterPageHistorical>()
    val downloadedCyclingHistorical: LiveData<FilterPageHistorical>
        get() = _downloadedCyclingHistorical

    internal val _downloadedRunningHistorical = MutableLiveData<FilterPageHistorical>()
    val downloadedRunningHistorical: LiveData<FilterPageHistorical>
        get() = _downloadedRunningHistorical

    /**
     * The month summaries carry a list of DaysHistorial, while the paged histories carry a single
     * FilterPageHistorical page.
     */
    internal val _downloadedCyclingMonthSummary = MutableLiveData<List<DaysHistorial>>()
    val downloadedCyclingMonthSummary: LiveData<List<DaysHistorial>>
        get() = _downloadedCyclingMonthSummary

    internal val _downloadedBoxingHistorical = MutableLiveData<FilterPageHistorical>()
    val downloadedBoxingHistorical: LiveData<FilterPageHistorical>
        get() = _downloadedBoxingHistorical

    internal val _downloadedRunningMonthSummary = MutableLiveData<List<DaysHistorial>>()
    val downloadedRunningMonthSummary: LiveData<List<DaysHistorial>>
        get() = _downloadedRunningMonthSummary

    /**
     * There is one detail holder for each response type: bike, boxing, treadmill and active. The
     * getTrainingDetails* methods use these and not the history holders.
     */
    internal val _downloadedBikeSessionDetail = MutableLiveData<BikeTrainingData>()
    val downloadedBikeSessionDetail: LiveData<BikeTrainingData>
        get() = _downloadedBikeSessionDetail

    internal val _downloadedBoxingSessionDetail = MutableLiveData<BoxingTrainingData>()
    val downloadedBoxingSessionDetail: LiveData<BoxingTrainingData>
        get() = _downloadedBoxingSessionDetail

    internal val _downloadedTreadmillSessionDetail = MutableLiveData<TreadmillTrainingData>()
    val downloadedTreadmillSessionDetail: LiveData<TreadmillTrainingData>
        get() = _downloadedTreadmillSessionDetail

    internal val _downloadedActiveSessionDetail = MutableLiveData<ActiveTrainingData>()
    val downloadedActiveSessionDetail: LiveData<ActiveTrainingData>
        get() = _downloadedActiveSessionDetail

    internal val _meditationHistorical = MutableLiveData<FilterPageHistorical>()
    val meditationHistorical: LiveData<FilterPageHistorical>
        get() = _meditationHistorical

    internal val _walkingHistorical = MutableLiveData<FilterPageHistorical>()
    val walkingHistorical: LiveData<FilterPageHistorical>
        get() = _walkingHistorical

    internal val _strengthHistorical = MutableLiveData<FilterPageHistorical>()
    val strengthHistorical: LiveData<FilterPageHistorical>
        get() = _strengthHistorical

    internal val _cardioHistorical = MutableLiveData<FilterPageHistorical>()
    val cardioHistorical: LiveData<FilterPageHistorical>
        get() = _cardioHistorical

    internal val _stretchingHistorical = MutableLiveData<FilterPageHistorical>()
    val stretchingHistorical: LiveData<FilterPageHistorical>
        get() = _stretchingHistorical

    internal val _danceHistorical = MutableLiveData<FilterPageHistorical>()
    val danceHistorical: LiveData<FilterPageHistorical>
        get() = _danceHistorical

    internal val _yogaHistorical = MutableLiveData<FilterPageHistorical>()
    val yogaHistorical: LiveData<FilterPageHistorical>
        get() = _yogaHistorical

    internal val _meditationMonthSummary = MutableLiveData<List<DaysHistorial>>()
    val meditationMonthSummary: LiveData<List<DaysHistorial>>
        get() = _meditationMonthSummary

    internal val _walkinMonthSummary = MutableLiveData<List<DaysHistorial>>()
    val walkinMonthSummary: LiveData<List<DaysHistorial>>
        get() = _walkinMonthSummary

    internal val _strengthMonthSummary = MutableLiveData<List<DaysHistorial>>()
    val strengthMonthSummary: LiveData<List<DaysHistorial>>
        get() = _strengthMonthSummary

    internal val _cardioMonthSummary = MutableLiveData<List<DaysHistorial>>()
    val cardioMonthSummary: LiveData<List<DaysHistorial>>
        get() = _cardioMonthSummary

    internal val _stretchingMonthSummary = MutableLiveData<List<DaysHistorial>>()
    val stretchingMonthSummary: LiveData<List<DaysHistorial>>
        get() = _stretchingMonthSummary

    internal val _danceMonthSummary = MutableLiveData<List<DaysHistorial>>()
    val danceMonthSummary: LiveData<List<DaysHistorial>>
        get() = _danceMonthSummary

    internal val _yogaMonthSummary = MutableLiveData<List<DaysHistorial>>()
    val yogaMonthSummary: LiveData<List<DaysHistorial>>
        get() = _yogaMonthSummary

    internal val _downloadedBoxingMonthSummary = MutableLiveData<List<DaysHistorial>>()
    val downloadedBoxingMonthSummary: LiveData<List<DaysHistorial>>
        get() = _downloadedBoxingMonthSummary

    var selectedModality: String = ""

    /**
     * Builds a string-to-string payload. Page and pageSize become decimal strings, so page 2 with
     * size 100 gives "2" and "100". modalityId comes from sportManager, looked up by the literal
     * "YOGA". The lookup runs on the caller's thread, before the coroutine is launched.
     */
    fun getYogaHistorical(currentPage: Int, pageSize: Int, profileId: String) {
        val payload: MutableMap<String, String> = mutableMapOf()
        payload["profileId"] = profileId
        payload["page"] = currentPage.toString()
        payload["pageSize"] = pageSize.toString()
        payload["modalityId"] = sportManager.getModalityIdByModality("YOGA")
        // Storing the launched Job is what lets cancelCoroutinesJobs stop this request later. The
        // call returns at once, without waiting for the loader.
        yogaJob = viewModelScope.launch {
            loadYogaHistorical(payload)
        }
    }

    /**
     * Same payload shape as the yoga request, with the modality looked up by "DANCE".
     */
    fun getDanceHistorical(currentPage: Int, pageSize: Int, profileId: String) {
        val payload: MutableMap<String, String> = mutableMapOf()
        payload["profileId"] = profileId
        payload["page"] = currentPage.toString()
        payload["pageSize"] = pageSize.toString()
        payload["modalityId"] = sportManager.getModalityIdByModality("DANCE")
        danceJob = viewModelScope.launch {
            loadDanceHistorical(payload)
        }
    }

    fun getStretchingHistorical(currentPage: Int, pageSize: Int, profileId: String) {
        val payload: MutableMap<String, String> = mutableMapOf()
        payload["profileId"] = profileId
        payload["page"] = currentPage.toString()
        payload["pageSize"] = pageSize.toString()
        payload["modalityId"] = sportManager.getModalityIdByModality("STRETCHING")
        stretchingJob = viewModelScope.launch {
            fetchStretchingHistorical(payload)
        }
    }

    /**
     * The modality key here is "CARDIO_HIIT". It must match the string that nextPage switches on.
     */
    fun getCardioHistorical(currentPage: Int, pageSize: Int, profileId: String) {
        val payload: MutableMap<String, String> = mutableMapOf()
        payload["profileId"] = profileId
        payload["page"] = currentPage.toString()
        payload["pageSize"] = pageSize.toString()
        payload["modalityId"] = sportManager.getModalityIdByModality("CARDIO_HIIT")
        cardioJob = viewModelScope.launch {
            fetchCardioHistorical(payload)
        }
    }

    /**
     * This public method shares its name with its parameter list's purpose, but it hands the
     * payload to getStrengthHistorical1, a different function, so the call does not recurse.
     */
    fun getStrengthHistorical(currentPage: Int, pageSize: Int, profileId: String) {
        val payload: MutableMap<String, String> = mutableMapOf()
        payload["profileId"] = profileId
        payload["page"] = currentPage.toString()
        payload["pageSize"] = pageSize.toString()
        payload["modalityId"] = sportManager.getModalityIdByModality("STRENGTH")
        strengthJob = viewModelScope.launch {
            getStrengthHistorical1(payload)
        }
    }

    fun getWalkingHistorical(currentPage: Int, pageSize: Int, profileId: String) {
        val payload: MutableMap<String, String> = mutableMapOf()
        payload["profileId"] = profileId
        payload["page"] = currentPage.toString()
        payload["pageSize"] = pageSize.toString()
        payload["modalityId"] = sportManager.getModalityIdByModality("WALKING")
        walkingJob = viewModelScope.launch {
            loadWalkingHistorical(payload)
        }
    }

    fun getMeditationHistorical(currentPage: Int, pageSize: Int, profileId: String) {
        val payload: MutableMap<String, String> = mutableMapOf()
        payload["profileId"] = profileId
        payload["page"] = currentPage.toString()
        payload["pageSize"] = pageSize.toString()
        payload["modalityId"] = sportManager.getModalityIdByModality("MEDITATION")
        meditationJob = viewModelScope.launch {
            loadMeditationHistorical(payload)
        }
    }

    /**
     * Unlike the modality requests, the cycling payload has only profileId, page and pageSize,
     * with no modalityId entry.
     */
    fun getCyclingHistorical(currentPage: Int, pageSize: Int, profileId: String) {
        val payload: MutableMap<String, String> = mutableMapOf()
        payload["profileId"] = profileId
        payload["page"] = currentPage.toString()
        payload["pageSize"] = pageSize.toString()
        cyclingHistoricalJob = viewModelScope.launch {
            loadCyclingHistorical(payload)
        }
    }

    /**
     * Boxing also sends no modalityId. Its payload has the same three keys as the cycling request.
     */
    fun getBoxingHistorical(currentPage: Int, pageSize: Int, profileId: String) {
        val payload: MutableMap<String, String> = mutableMapOf()
        payload["profileId"] = profileId
        payload["page"] = currentPage.toString()
        payload["pageSize"] = pageSize.toString()
        boxingHistoricalJob = viewModelScope.launch {
            fetchBoxingHistorical(payload)
        }
    }

    /**
     * Running adds a modalityId looked up by "RUNNING". Walking uses the same sport branch in
     * nextPage, but it has its own method and its own Job.
     */
    fun getRunningHistorical(currentPage: Int, pageSize: Int, profileId: String) {
        val payload: MutableMap<String, String> = mutableMapOf()
        payload["profileId"] = profileId
        payload["page"] = currentPage.toString()
        payload["pageSize"] = pageSize.toString()
        payload["modalityId"] = sportManager.getModalityIdByModality("RUNNING")
        runningHistoricalJob = viewModelScope.launch {
            loadRunningHistorical(payload)
        }
    }

    /**
     * Month-summary requests take only the profile id. They have no paging and no modality
     * payload, and each one stores its Job for cancellation.
     */
    fun getYogaMonthSummary(profileId: String) {
        yogaMonthSummaryJob = viewModelScope.launch {
            loadYogaMonthSummary(profileId)
        }
    }

    fun getDanceMonthSummary(profileId: String) {
        danceMonthSummaryJob = viewModelScope.launch {
            loadDanceMonthSummary(profileId)
        }
    }

    fun getStretchingMonthSummary(profileId: String) {
        stretchingMonthSummaryJob = viewModelScope.launch {
            fetchStretchingMonthSummary(profileId)
        }
    }

    fun getCardioMonthSummary(profileId: String) {
        cardioMonthSummaryJob = viewModelScope.launch {
            loadCardioMonthSummary(profileId)
        }
    }

    /**
     * This hands the work to getStrengthMonthSummary1, not back to itself.
     */
    fun getStrengthMonthSummary(profileId: String) {
        strengthMonthSummaryJob = viewModelScope.launch {
            getStrengthMonthSummary1(profileId)
        }
    }

    fun getWalkingMonthSummary(profileId: String) {
        walkingMonthSummaryJob = viewModelScope.launch {
            loadWalkingMonthSummary(profileId)
        }
    }

    fun getMeditationMonthSummary(profileId: String) {
        meditationMonthSummaryJob = viewModelScope.launch {
            loadMeditationMonthSummary(profileId)
        }
    }

    fun getBoxingMonthSummary(profileId: String) {
        boxingMonthSummaryJob = viewModelScope.launch {
            fetchBoxingMonthSummary(profileId)
        }
    }

    fun getCyclingMonthSummary(profileId: String) {
        cyclingMonthSummaryJob = viewModelScope.launch {
            loadCyclingMonthSummary(profileId)
        }
    }

    /**
     * This hands the work to getRunningMonthSummary1, not back to itself.
     */
    fun getRunningMonthSummary(profileId: String) {
        runningMonthSummaryJob = viewModelScope.launch {
            getRunningMonthSummary1(profileId)
        }
    }

    /**
     * Routes a page request by the exact, case-sensitive sport string, then by modality where the
     * sport has several. Every call uses PAGE_SIZE. An unmatched sport, or an unmatched modality
     * under ACTIVE or RUNNING, launches nothing. For example, nextPage(3, "RUNNING", "WALKING",
     * id) leads to getWalkingHistorical(3, 100, id).
     */
    fun nextPage(page: Int, sport: String, modality: String, profileId: String) {
        when (sport) {
            "ACTIVE" -> {
                // Six modalities are handled under ACTIVE. WALKING is not among them, because it
                // is grouped under RUNNING.
                when (modality) {
                    "DANCE" -> getDanceHistorical(page, PAGE_SIZE, profileId)
                    "STRETCHING" -> getStretchingHistorical(page, PAGE_SIZE, profileId)
                    "YOGA" -> getYogaHistorical(page, PAGE_SIZE, profileId)
                    "CARDIO_HIIT" -> getCardioHistorical(page, PAGE_SIZE, profileId)
                    "STRENGTH" -> getStrengthHistorical(page, PAGE_SIZE, profileId)
                    "MEDITATION" -> getMeditationHistorical(page, PAGE_SIZE, profileId)
                }
            }
            "BOXING" -> {
                // Boxing and cycling ignore the modality argument, because each has only one
                // history request.
                getBoxingHistorical(page, PAGE_SIZE, profileId)
            }
            "CYCLING" -> {
                getCyclingHistorical(page, PAGE_SIZE, profileId)
            }
            "RUNNING" -> {
                when (modality) {
                    "WALKING" -> getWalkingHistorical(page, PAGE_SIZE, profileId)
                    "RUNNING" -> getRunningHistorical(page, PAGE_SIZE, profileId)
                }
            }
            "ALL" -> {
                // "ALL" launches all ten history requests for the same page number. They run at
                // the same time, each with its own Job, so the order in which their results arrive
                // is not fixed.
                getCyclingHistorical(page, PAGE_SIZE, profileId)
                getBoxingHistorical(page, PAGE_SIZE, profileId)
                getRunningHistorical(page, PAGE_SIZE, profileId)
                getDanceHistorical(page, PAGE_SIZE, profileId)
                getStretchingHistorical(page, PAGE_SIZE, profileId)
                getMeditationHistorical(page, PAGE_SIZE, profileId)
                getCardioHistorical(page, PAGE_SIZE, profileId)
                getStrengthHistorical(page, PAGE_SIZE, profileId)
                getWalkingHistorical(page, PAGE_SIZE, profileId)
                getYogaHistorical(page, PAGE_SIZE, profileId)
            }
        }
    }

    /**
     * None of the four detail methods store their Job, so cancelCoroutinesJobs does not stop them.
     * They end only when they finish or when viewModelScope is cancelled.
     */
    fun getTrainingDetailsCycling(trainingId: String) {
        viewModelScope.launch {
            // The bike loader is moved to Dispatchers.IO. The launch still starts on the scope's
            // dispatcher, and execution returns to it after withContext.
            withContext(Dispatchers.IO) { loadBikeTrainingDetail(trainingId) }
        }
    }

    fun getTrainingDetailsRunning(trainingId: String) {
        viewModelScope.launch {
            // Unlike the cycling and boxing details, the running and active loaders are called
            // without withContext, so they run on viewModelScope's own dispatcher.
            loadTrainingDetailsRunning(trainingId)
        }
    }

    fun getTrainingDetailsActive(trainingId: String) {
        viewModelScope.launch {
            fetchTrainingDetailsActive(trainingId)
        }
    }

    fun getTrainingDetailsBoxing(trainingId: String) {
        viewModelScope.launch {
            // Same IO switch as the cycling detail request.
            withContext(Dispatchers.IO) { loadBoxingTrainingDetail(trainingId) }
        }
    }

    /**
     * Cancels every stored history and month-summary Job, twenty fields in all. The first ten are
     * checked with isActive first, and the other ten are cancelled directly. Calling cancel on a
     * completed or already-cancelled Job has no effect, so the two forms end in the same state.
     * The fields keep their references after cancellation, and null fields are skipped by the safe
     * calls.
     */
    fun cancelCoroutinesJobs() {
        if (cyclingHistoricalJob?.isActive == true) {
            cyclingHistoricalJob?.cancel()
        }
        if (runningHistoricalJob?.isActive == true) {
            runningHistoricalJob?.cancel()
        }
        if (cyclingMonthSummaryJob?.isActive == true) {
            cyclingMonthSummaryJob?.cancel()
        }
        if (runningMonthSummaryJob?.isActive == true) {
            runningMonthSummaryJob?.cancel()
        }
        if (meditationJob?.isActive == true) {
            meditationJob?.cancel()
        }
        if (walkingJob?.isActive == true) {
            walkingJob?.cancel()
        }
        if (strengthJob?.isActive == true) {
            strengthJob?.cancel()
        }
        if (cardioJob?.isActive == true) {
            cardioJob?.cancel()
        }
        if (stretchingJob?.isActive == true) {
            stretchingJob?.cancel()
        }
        if (danceJob?.isActive == true) {
            danceJob?.cancel()
        }
        // The direct cancels start here. A null field does nothing, and a finished Job stays
        // finished.
        yogaJob?.cancel()
        boxingHistoricalJob?.cancel()
        boxingMonthSummaryJob?.cancel()
        walkingMonthSummaryJob?.cancel()
        meditationMonthSummaryJob?.cancel()
        strengthMonthSummaryJob?.cancel()
        cardioMonthSummaryJob?.cancel()
        stretchingMonthSummaryJob?.cancel()
        danceMonthSummaryJob?.cancel()
        yogaMonthSummaryJob?.cancel()
    }

    companion object {
        /**
         * The number of items asked for per page in every nextPage call, so page n requests up to
         * 100 entries for each launched history.
         */
        const val PAGE_SIZE = 100
    }
}
