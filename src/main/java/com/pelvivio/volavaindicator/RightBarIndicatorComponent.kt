/*
 * A ConstraintLayout that inflates the right-bar layout, creates its own view model and binds it
 * through data binding. The binding and the points observer follow the context's lifecycle only
 * when that context is a LifecycleOwner.
 */
package com.pelvivio.volavaindicator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.pelvivio.volavaindicator.databinding.RightToolbarLayoutBinding

class RightBarIndicatorComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    // create an instance of the view in kotlin code
    companion object {
        fun instance(context: Context): RightBarIndicatorComponent {
            return RightBarIndicatorComponent(context)
        }
    }

    private val binding: RightToolbarLayoutBinding =
        RightToolbarLayoutBinding
            .inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                this,
                true)

    /**
     * Built directly rather than through a ViewModelProvider, so each new view instance gets a
     * fresh model.
     */
    val viewModel: RightBarIndicatorViewModel = RightBarIndicatorViewModel()

    init {
        // The as? cast gives null for a context that is not a LifecycleOwner. The binding then
        // gets no owner, so LiveData-bound expressions are not refreshed, and no observer is
        // registered.
        val lifecycleOwner: LifecycleOwner? = context as? LifecycleOwner
        binding.viewmodel = viewModel
        binding.lifecycleOwner = lifecycleOwner

        lifecycleOwner?.apply {
            viewModel.quamerelPointsText.observe(this, QuamerelPointsObserver)
        }
    }
}
