/*
 * Shows the end-of-session screen, where the user rates the session and picks a difficulty, and
 * forwards both choices to the view model. When the view model's evaluation-sent flow emits an
 * event that carries both a detail session and session data, the fragment builds a navigation
 * bundle for each kind of session data present (bike, treadmill, active or boxing) and asks the
 * view model to navigate to that statistics screen. Pressing back sends a default difficulty and
 * evaluation first.
 */
package com.quamerel.app.feature.common.sessionResume.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.quamerel.com.quamerel.R
import app.quamerel.com.quamerel.databinding.FragmentEndSessionEvaluationBinding
import com.quamerel.app.feature.active.statistics.detail.ActiveTrainingDetailSessionData
import com.quamerel.app.feature.active.statistics.detail.mapToDomain
import com.quamerel.app.feature.boxing.statistics.detail.BoxingDetailSessionData
import com.quamerel.app.feature.boxing.statistics.detail.mapToDomain
import com.quamerel.app.feature.common.infosession.DifficultyHolder
import com.quamerel.app.feature.common.infosession.ValorationHolder
import com.quamerel.app.feature.treadmill.statistics.detail.TreadmillTrainingSession
import com.quamerel.app.feature.treadmill.statistics.detail.toDomain
import com.quamerel.app.ui.base.BaseBindingFragment
import com.quamerel.entities.request.ActiveSessionData
import com.quamerel.entities.request.BoxingSessionData
import com.quamerel.entities.request.TreadmillSessionData
import com.quamerel.entities.response.DetailSession
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SessionResumeFragment: BaseBindingFragment<FragmentEndSessionEvaluationBinding>() {
    /**
     * Assigned only in setupBinding, so that must run before onViewCreated reads it or the
     * lateinit access throws.
     */
    private lateinit var binding: FragmentEndSessionEvaluationBinding
    private val args : SessionResumeFragmentArgs by navArgs()
    override val layoutRes: Int = R.layout.fragment_end_session_evaluation
    /**
     * Koin passes these three navigation arguments to the view model by position, so their order
     * must match what the view model's definition expects.
     */
    private val viewModelDelegate: SessionResumeViewModel by viewModel { parametersOf(args.profileId, args.StringSessionId, args.StringSessionData) }

    override fun setupBinding(binding: FragmentEndSessionEvaluationBinding) {
        this.binding = binding
        binding.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        super.observeBaseEvents(viewModel)
        super.handleOnBackPressed()
        // Each selection in the evaluation layout is forwarded to sendEvaluation, which is what
        // can later make onEvaluationSent emit.
        ValorationHolder(binding.endSessionEvaluateLayout.root) { viewModel.sendEvaluation(it) }

        DifficultyHolder(binding.endSessionDifficultyLayout.root) { viewModel.sendDifficulty(it) }
        setObservers()
    }

    private fun setObservers() {
        val onEvaluationSent = viewModel.onEvaluationSent
        // Collection is tied to the view lifecycle: it suspends while the view is below STARTED
        // and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            onEvaluationSent.collect {
                // Nothing happens unless both detailSession and sessionData are non-null; each
                // non-null session type then triggers its own bundle and navigation call.
                it.detailSession?.let { detailSession ->
                    it.sessionData?.let { sessionData ->
                        sessionData.bikeSessionData?.let {
                            // A null trainingId becomes an empty string, so the bundle always
                            // holds a String.
                            bundleForBike(detailSession.trainingId ?: "")
                        }
                        sessionData.treadmillSessionData?.let {
                            bundleForTreadmill(detailSession, it)
                        }
                        sessionData.activeSessionData?.let{
                            bundleForActive(detailSession, it)
                        }
                        sessionData.boxingSessionData?.let{
                            bundleForBoxing(detailSession, it)
                        }
                    }
                }
            }
        }
    }

    /**
     * The bike bundle carries only the id and this fragment's origin constant, not a domain
     * object.
     */
    internal fun bundleForBike(bikeSessionId: String) {
        val bundle = bundleOf(
                getString(R.string.training_id) to bikeSessionId,
                getString(R.string.origin) to origin
        )
        viewModel.navigateToBikeStatistics(bundle)
    }

    internal fun bundleForTreadmill(detailSession: DetailSession, treadmillSessionData: TreadmillSessionData) {
        // Combines the detail session and the treadmill data into one domain object that is passed
        // inside the bundle.
        val domain = TreadmillTrainingSession(detailSession.toDomain(), treadmillSessionData.toDomain())
        val bundle = bundleOf(
                getString(R.string.training_id) to (detailSession.trainingId ?: ""),
                getString(R.string.treadmill_training_domain_info) to domain,
                getString(R.string.origin) to "InfoSessionFragment"
        )
        viewModel.navigateToTreadmillStatistics(bundle)
    }

    internal fun bundleForActive(detailSession: DetailSession, activeSessionData: ActiveSessionData) {
        val domain = activeSessionData.mapToDomain().apply {
            this.detailSession = detailSession
        }
        // The training id is set on the domain object rather than as its own bundle entry, with a
        // null id replaced by an empty string.
        domain.trainingId = detailSession.trainingId ?: ""
        val bundle = bundleOf(
            getString(R.string.active_training_domain_info) to domain,
            getString(R.string.origin) to "InfoSessionFragment"
        )
        viewModel.navigateToActiveStatistics(bundle)
    }

    internal fun bundleForBoxing(detailSession: DetailSession, boxingSessionData: BoxingSessionData) {
        val domain = boxingSessionData.mapToDomain().apply {
            this.detailSession = detailSession
        }
        // No training id entry is added here, so the boxing screen gets the id only through the
        // attached detailSession.
        val bundle = bundleOf(
            getString(R.string.boxing_training_domain_info) to domain,
            getString(R.string.origin) to "InfoSessionFragment"
        )
        viewModel.navigateToBoxingStatistics(bundle)
    }

    override fun onBackPressed(): Boolean {
        // Difficulty 0 and a positive evaluation are sent as defaults when the user leaves without
        // choosing.
        viewModel.sendDifficulty(0)
        viewModel.sendEvaluation(true)
        return false
    }

    /**
     * Exposes the Koin-created instance through the base class's viewModel property, which
     * setupBinding and the observers use.
     */
    override val viewModel get() = viewModelDelegate

    companion object{
        const val origin = "SessionResumeFragment"
    }
}
