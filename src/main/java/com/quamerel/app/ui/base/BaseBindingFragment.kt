/*
 * Base fragment that inflates a data-binding layout from layoutRes, binds it to the view lifecycle
 * and hands it to subclasses through setupBinding before returning its root. Subclasses can call
 * observeBaseEvents to turn view-model events into progress display, toasts, orientation changes
 * and navigation. They can call handleOnBackPressed to send the system back button to
 * onBackPressed.
 */
package com.quamerel.app.ui.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.quamerel.app.MainActivity
import com.quamerel.app.common.BaseViewModel
import com.quamerel.app.common.UIEventState
import com.quamerel.app.ui.base.navigation.ScreenResultReceiver
import com.quamerel.app.ui.base.navigation.delegateDialogResults
import com.quamerel.utils.ResourceUtils
import com.quamerel.utils.extensions.navigateSafe
import com.quamerel.utils.extensions.observe
import org.koin.android.ext.android.inject

abstract class BaseBindingFragment<Binding: ViewDataBinding> : Fragment(), OnBackFragment {

    protected abstract val viewModel: ViewModel

    @get:LayoutRes
    abstract val layoutRes: Int

    protected val resourceUtils by inject<ResourceUtils>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding: Binding = DataBindingUtil.inflate(
            inflater,
            layoutRes,
            container,
            false
        )
        // Uses the view lifecycle rather than the fragment's own, so LiveData bound in the layout
        // stops updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        (viewModel as? ScreenResultReceiver)?.let { delegateDialogResults(it) }
        // Runs after the lifecycle owner is set, so bindings a subclass adds here are already
        // lifecycle-aware.
        setupBinding(binding)
        return binding.root
    }

    open fun setupBinding(binding: Binding) {}

    protected fun observeBaseEvents(viewModel: BaseViewModel<UIEventState>) {
        // When the fragment has no activity, no observer is registered at all, so call this only
        // once the fragment is attached.
        activity?.let { activity ->
            observe(viewModel.events) {
                // Progress calls only reach a MainActivity host, but the error toast is shown on
                // any activity; ToastError also hides progress first.
                when (it) {
                    is UIEventState.Loading -> (activity as? MainActivity)?.showProgress()
                    is UIEventState.CloseLoading -> (activity as? MainActivity)?.hideProgress()
                    is UIEventState.ToastError -> {
                        (activity as? MainActivity)?.hideProgress()
                        Toast.makeText(activity, it.errorMessage, Toast.LENGTH_LONG).show()
                    }
                    is UIEventState.Navigate -> {
                        // Orientation is requested before navigating, so the destination starts in
                        // it.
                        rotateScreen(it.landscape)
                        navigateSafe(it.direction)
                    }
                    else -> {}
                }
            }
        }
    }

    // Tablets are always kept in landscape; phones follow the requested orientation.
    internal fun rotateScreen(isLandscape: Boolean) {
        if (resourceUtils.isTablet()) activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else {
            if (isLandscape) activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    protected fun handleOnBackPressed() {
        // The callback is removed with the view lifecycle; because it is always enabled it
        // consumes every back press, and the Boolean from onBackPressed is ignored.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        )
    }

    /**
     * A detached fragment counts as finishing, returning true.
     */
    fun isFinishing() = activity?.isFinishing ?: true

}
