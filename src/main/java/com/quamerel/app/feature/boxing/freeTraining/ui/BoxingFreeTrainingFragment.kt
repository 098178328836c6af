/*
 * Runs a free boxing training session screen, turning hand and bag sensor readings into punch
 * animations and live metrics. Sensor streams from the view model's managers feed heart-rate
 * display and a PunchDetection instance. PunchDetection reports punches back through the
 * PunchCallback methods at the bottom. Those methods animate the hit and push force figures into
 * the view model, whose metric streams are observed back into the top and bottom bars. Leaving the
 * screen, by back press or the exit button, saves the session only once the view model says it has
 * run long enough, otherwise it asks for confirmation.
 */
package com.quamerel.app.feature.boxing.freeTraining.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.quamerel.com.quamerel.R
import app.quamerel.com.quamerel.databinding.BoxingFreeTrainingSessionFragmentBinding
import com.example.punchdetection.tensorflow.PunchCallback
import com.example.punchdetection.tensorflow.PunchDetection
import com.quamerel.app.MainActivity
import com.quamerel.app.ui.base.BaseBindingFragment
import com.quamerel.app.ui.base.dialog.CustomDialog
import com.quamerel.sensors.movesense.MoveSenseDataAcceleration
import com.quamerel.sensors.movesense.MovesenseSensorInfo
import com.quamerel.utils.Utils
import com.quamerel.utils.extensions.observe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.math.roundToInt
import kotlin.random.Random

class BoxingFreeTrainingFragment : BaseBindingFragment<BoxingFreeTrainingSessionFragmentBinding>(),
    PunchCallback {

    override val layoutRes: Int = R.layout.boxing_free_training_session_fragment

    private val args by navArgs<BoxingFreeTrainingFragmentArgs>()
    /**
     * Assigned in setupBinding; reading it before that throws, so all observers that touch the
     * bars rely on setupBinding having run first.
     */
    private lateinit var binding: BoxingFreeTrainingSessionFragmentBinding

    override fun setupBinding(binding: BoxingFreeTrainingSessionFragmentBinding) {
        this.binding = binding
        this.binding.viewModel = viewModel
    }

    override val viewModel: BoxingFreeTrainingViewModel by viewModel {
        // Passes the profile id from the navigation arguments as the view model's construction
        // parameter.
        parametersOf(args.profile.id)
    }

    /**
     * Built on first use, which is the first hand or bag acceleration emission; the fragment is
     * passed as the callback, so detected punches return to leftPunchDetected and
     * rightPunchDetected.
     */
    private val punchDetection: PunchDetection by lazy {
        PunchDetection(this@BoxingFreeTrainingFragment, viewModel.punchInference)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Locks the host activity to landscape, either way up, as soon as the fragment attaches.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeBaseEvents(viewModel)
        handleOnBackPressed()
        mockSensorsPunch()
        observeSensors()
        observeBottomBarMetrics()
        observeTopBarMetrics()
        observeTopBarButtons()
        // Observers are all registered before the session and its timer are started.
        viewModel.startFreeSession()
        viewModel.startTimer()
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).hideStatusAndBottomNavigationBar()
    }

    private fun observeTopBarButtons() {
        observe(viewModel.showCast) { showCast ->
            if (showCast) {
                (activity as MainActivity).castToChromecast()
            }
        }
        observe(viewModel.showExitDialog) { showExitDialog ->
            if (showExitDialog) {
                // Routes the exit button through the same save-or-confirm path as the system back
                // press.
                onBackPressed()
            }
        }
    }

    /**
     * Saves the training when it lasted long enough, otherwise asks for confirmation through [showExitFreeTraining]
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.minimumTimeToSaveTraining()) {
            viewModel.saveTraining()
        } else {
            showExitFreeTraining()
        }
        // Returns false on both branches.
        return false
    }

    /**
     * Method that control current HeartRate value when sensor interact
     */
    private fun setHr(it: MovesenseSensorInfo) {
        // The displayed value is rounded while updateHR receives a truncated one: a reading of
        // 72.6 shows "73" but passes 72.
        val hr = Utils.transformEmptyObservablesToFloat(it.hr)
        binding.bottomBarIndicator.setBMP(hr.roundToInt().toString())
        // Profile weight, sex and age go along with the rate so the view model can derive its
        // heart-rate figures.
        viewModel.updateHR(hr.toInt(), args.profile.weight.toFloat(), args.profile.isMale(), args.profile.age)
    }

    /**
     * Observe sensors value and shows them to user
     */
    private fun observeSensors() {
        // Two heart-rate sources feed the same setHr; the plain rate from heartRateSensorManager
        // is wrapped in a MovesenseSensorInfo with only hr set.
        observe(viewModel.boxingSensorsManager.sensorUI().heartSensorValue) { hr ->
            setHr(hr)
        }

        observe(viewModel.heartRateSensorManager.heartRateValue) { hr ->
            setHr(MovesenseSensorInfo(hr = hr))
        }

        // Bag readings are only added to the detector, while each hand's readings are processed
        // with the profile weight and can trigger a punch callback.
        observe(viewModel.boxingSensorsManager.sensorUI().bagSensorAcceleration) { bagSensor ->
            punchDetection.addBagData(
                MoveSenseDataAcceleration(
                    timestamp = bagSensor.timestamp,
                    acceleration = bagSensor.acceleration
                )
            )
        }

        observe(viewModel.boxingSensorsManager.sensorUI().leftSensorAcceleration) { leftHandSensor ->
            punchDetection.processLeftAcceleration(
                MoveSenseDataAcceleration(
                    timestamp = leftHandSensor.timestamp,
                    acceleration = leftHandSensor.acceleration
                ), args.profile.weight
            )
        }

        observe(viewModel.boxingSensorsManager.sensorUI().rightSensorAcceleration) { rightHandSensor ->
            punchDetection.processRightAcceleration(
                MoveSenseDataAcceleration(
                    timestamp = rightHandSensor.timestamp,
                    acceleration = rightHandSensor.acceleration
                ), args.profile.weight
            )
        }
    }

    private fun observeBottomBarMetrics() {
        observe(viewModel.boxingMetrics.currentForce) { currentForce ->
            binding.bottomBarIndicator.setForce(
                currentForce.currentForce,
                currentForce.meanForce,
                currentForce.maxForce
            )
        }
        observe(viewModel.boxingMetrics.currentAcceleration) { currentAcceleration ->
            binding.bottomBarIndicator.setAcceleration(
                currentAcceleration.currentAcceleration,
                currentAcceleration.meanAcceleration,
                currentAcceleration.maxAcceleration
            )
        }
        observe(viewModel.boxingMetrics.currentPunches) { currentPunches ->
            binding.bottomBarIndicator.setPunches(
                currentPunches.actualPunches,
                currentPunches.punchesPerMinute
            )
        }

        // Calories computed by the heart-rate manager are copied into boxingMetrics, so the view
        // model's metrics pick them up through this observer.
        observe(viewModel.heartRateManager.totalCalories) { totalCalories: Float ->
            viewModel.boxingMetrics.updateTotalCalories(totalCalories)

        }

        observe(viewModel.heartRateManager.hrPercentage) { hrPercentage: Int ->
            binding.bottomBarIndicator.setMhr(hrPercentage.toString())
        }

        observe(viewModel.heartRateManager.hrZone) {
            binding.bottomBarIndicator.setZone(it)
        }
    }

    private fun observeTopBarMetrics() {
        observe(viewModel.boxingMetrics.totalNewtons) {
            binding.topBarIndicator.setNewtons(it)
        }
    }

    /**
     * Counts the punch and animates the matching hit indicator
     */
    fun animateCurrentPunch(currentPunch: Int, currentForce: Double) {
        // The punch type is counted first, then the matching indicator fades in and out using the
        // force; values outside 1 to 6 are counted but not animated.
        binding.punchCounterRankingList.addCounter(currentPunch)
        when (currentPunch) {
            1 -> binding.boxingFreeTrainingHits.punchOne.fadeInFadeOut(currentForce)
            2 -> binding.boxingFreeTrainingHits.punchTwo.fadeInFadeOut(currentForce)
            3 -> binding.boxingFreeTrainingHits.punchThree.fadeInFadeOut(currentForce)
            4 -> binding.boxingFreeTrainingHits.punchFour.fadeInFadeOut(currentForce)
            5 -> binding.boxingFreeTrainingHits.punchFive.fadeInFadeOut(currentForce)
            6 -> binding.boxingFreeTrainingHits.punchSix.fadeInFadeOut(currentForce)
        }
    }

    private fun mockSensorsPunch() {
    }

    /**
     * Function to return random punch to animate
     */
    fun returnPunchType(): Int {
        // The upper bound is exclusive, so this yields 1 to 6, the same range animateCurrentPunch
        // animates.
        return Random.nextInt(1, 7)
    }

    /**
     * Function to return fake punch force value
     */
    fun returnFakePunchForce(): Int {
        // Yields 1 to 199 inclusive.
        return Random.nextInt(1, 200)
    }

    private fun showExitFreeTraining() {
        // Finish calls goToHome without saving; Cancel hides the status and bottom bars again, as
        // onResume does. The dialog is shown under the tag "free_training".
        CustomDialog.Builder()
            .setTitle(resourceUtils.getStringFromResource(com.common.ui.R.string.dialog_finish_session_title))
            .setMessage(resourceUtils.getStringFromResource(com.common.ui.R.string.dialog_finish_session_subtitle))
            .setPositiveButton(
                button = resourceUtils.getStringFromResource(com.common.ui.R.string.common_button_finish),
                callback = { viewModel.goToHome() }
            )
            .setNegativeButton(
                button = getString(com.common.ui.R.string.common_button_cancel),
                callback = {
                    (activity as MainActivity).hideStatusAndBottomNavigationBar()
                }
            ).build().show(parentFragmentManager, "free_training")
    }

    /**
     * Both hands get identical handling: newtons drives the animation, gForce and newtons update
     * the punch metrics, and the last movement time is refreshed.
     */
    override fun rightPunchDetected(punchNumber: Int, newtons: Double, gForce: Double) {
        animateCurrentPunch(punchNumber, newtons)
        viewModel.updatePunchMetrics(gForce, newtons)
        viewModel.updateLastSensorMovementTime()
    }

    override fun leftPunchDetected(punchNumber: Int, newtons: Double, gForce: Double) {
        animateCurrentPunch(punchNumber, newtons)
        viewModel.updatePunchMetrics(gForce, newtons)
        viewModel.updateLastSensorMovementTime()
    }
}
