package com.quamerel.runalert

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.quamerel.runalert.databinding.RunAlertViewBinding
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shows a running technique alert when a metric keeps falling outside the limits of remoteKpi, and
 * keeps every metric it receives for the end-of-session rating.
 */
class RunAlertComponent(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    enum class AlertType {
        SYMMETRY,
        BRAKING,
        BOUNCING,
        IMPACT
    }

    private val binding: RunAlertViewBinding = RunAlertViewBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    /**
     * Out-of-limit samples of each type in the current window; maxAlerts is the number of samples
     * the window holds so far.
     */
    private val countAlertType = CountAlertType()

    /**
     * The speed and the time it was first seen, so alerts wait until the treadmill is steady.
     */
    private var lastSpeedChange = TreadmillAcceleration(0.0, 0L)

    private val hideAlert = Runnable { binding.isVisible = false }

    /**
     * Every metric passed to showAlert, in arrival order, whether it raised an alert or not.
     */
    val totalSessionMetrics: MutableList<SessionEvaluation> = mutableListOf()

    /**
     * The limits the metrics are checked against. It starts with the AlertsKpi defaults.
     */
    val remoteKpi = MutableStateFlow(AlertsKpi())

    /**
     * Called once per metrics sample, before that sample's showAlert calls. A full window starts a
     * new one, so each type can alert again.
     */
    fun increaseMaxAlerts() {
        if (countAlertType.maxAlerts >= SAMPLES_PER_WINDOW) {
            countAlertType.bouncing = 0
            countAlertType.impact = 0
            countAlertType.braking = 0
            countAlertType.symmetry = 0
            countAlertType.maxAlerts = 0
        }
        countAlertType.maxAlerts++
    }

    fun updateSpeedForDetectAcceleration(speed: Double) {
        if (speed != lastSpeedChange.actualSpeed) {
            lastSpeedChange = TreadmillAcceleration(speed, System.currentTimeMillis())
        }
    }

    /**
     * The alert shows on the OUT_OF_LIMIT_SAMPLES_TO_ALERT-th out-of-limit sample of its type in
     * the window, so each type alerts at most once per window. Nothing shows while the speed is
     * changing or has changed in the last STEADY_SPEED_MILLIS.
     */
    fun showAlert(alertType: AlertType, value: Double, actualSpeed: Double) {
        totalSessionMetrics.add(SessionEvaluation(alertType, value))
        if (isAccelerating(actualSpeed) || !isOutOfLimits(alertType, value)) return

        val count = when (alertType) {
            AlertType.SYMMETRY -> ++countAlertType.symmetry
            AlertType.BRAKING -> ++countAlertType.braking
            AlertType.BOUNCING -> ++countAlertType.bouncing
            AlertType.IMPACT -> ++countAlertType.impact
        }
        if (count == OUT_OF_LIMIT_SAMPLES_TO_ALERT) {
            binding.alertType = context.getString(alertText(alertType))
            binding.isVisible = true
            // A newer alert replaces the text and restarts the time it stays on screen.
            removeCallbacks(hideAlert)
            postDelayed(hideAlert, ALERT_DURATION_MILLIS)
        }
    }

    private fun isAccelerating(actualSpeed: Double): Boolean =
        actualSpeed != lastSpeedChange.actualSpeed ||
                System.currentTimeMillis() - lastSpeedChange.actualTimeStamp < STEADY_SPEED_MILLIS

    /**
     * Symmetry must stay between the right and left limits (0.5 is even). For the other metrics a
     * higher kpi is better, so only values below the limit are out.
     */
    private fun isOutOfLimits(alertType: AlertType, value: Double): Boolean {
        val kpi = remoteKpi.value
        return when (alertType) {
            AlertType.SYMMETRY -> value < kpi.rightSymmetry || value > kpi.leftSymmetry
            AlertType.BRAKING -> value < kpi.braking
            AlertType.BOUNCING -> value < kpi.bouncing
            AlertType.IMPACT -> value < kpi.impact
        }
    }

    private fun alertText(alertType: AlertType): Int = when (alertType) {
        AlertType.SYMMETRY -> R.string.run_alert_symmetry
        AlertType.BRAKING -> R.string.run_alert_braking
        AlertType.BOUNCING -> R.string.run_alert_bouncing
        AlertType.IMPACT -> R.string.run_alert_impact
    }

    companion object {
        private const val SAMPLES_PER_WINDOW = 10
        private const val OUT_OF_LIMIT_SAMPLES_TO_ALERT = 5
        private const val STEADY_SPEED_MILLIS = 5000L
        private const val ALERT_DURATION_MILLIS = 3000L
    }
}
