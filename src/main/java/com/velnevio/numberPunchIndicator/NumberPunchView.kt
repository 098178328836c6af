/*
 * A punch-number indicator that shows a number from 1 to 6 as an image inside a circle and flashes
 * it when a punch lands. setNumber must be called first: it stores the number in the number
 * LiveData and shows its unselected image. fadeInFadeOut then reads that stored number, picks the
 * left or right force label by its parity, and runs a short scale animation. The animation's start
 * callback shows the force, the selected image and the highlighted circle, and its stop callback
 * puts all three back. Sizes are set once at construction, with one set of dimensions for tablets
 * and another for phones.
 */
package com.velnevio.numberPunchIndicator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.velnevio.numberPunchIndicator.databinding.NumberPunchViewBinding
import com.github.florent37.viewanimator.AnimationListener
import com.github.florent37.viewanimator.ViewAnimator
import com.quamerel.utils.ResourceUtils

class NumberPunchView@JvmOverloads constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private var binding: NumberPunchViewBinding
    /**
     * Holds the current punch number, which is null until setNumber runs; after that it is always
     * within 1..6, and fadeInFadeOut does nothing while it is null.
     */
    val number = MutableLiveData<Int>()

    /**
     * There is no constant for six, so the when blocks below send 6, and any value outside 1..5,
     * to their else branch.
     */
    companion object {
        const val NUMBER_ONE = 1
        const val NUMBER_TWO = 2
        const val NUMBER_THREE = 3
        const val NUMBER_FOUR = 4
        const val NUMBER_FIVE = 5
        const val PUNCH_ANIMATION_DURATION = 500L
    }

    init {
        val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val lifecycleOwner = context as? LifecycleOwner
        // Attaches the inflated layout directly to this LinearLayout, so the binding's views are
        // this view's children.
        binding = NumberPunchViewBinding.inflate(inflater, this, true)
        // Picks the initial, unselected sizes once; nothing here re-runs the choice if the
        // configuration changes later.
        if (ResourceUtils.isTablet(context)) {
            setTabletUnselectedSize()
        } else {
            setMovileUnselectedSize()
        }
    }

    /**
     * Resizes the outer view, the circle and the number image from the phone dimension resources.
     * getDimension returns pixels as a Float, and toInt truncates it, so 47.6 px becomes 47. A
     * view whose layoutParams is null keeps its size.
     */
    private fun setMovileUnselectedSize() {
        with(binding) {
            rootNumberView.layoutParams?.height = resources.getDimension(R.dimen.free_session_circle_parent_view_size_mobile_height).toInt()
            rootNumberView.layoutParams?.width = resources.getDimension(R.dimen.free_session_circle_parent_view_size_mobile_width).toInt()
            numberLinearLayout.layoutParams?.height = resources.getDimension(R.dimen.free_session_circle_linear_unmarked_size_mobile).toInt()
            numberLinearLayout.layoutParams?.width = resources.getDimension(R.dimen.free_session_circle_linear_unmarked_size_mobile).toInt()
            numberImageView.layoutParams?.width = resources.getDimension(R.dimen.free_session_number_image_view_unmarked_size_mobile).toInt()
            numberImageView.layoutParams?.height = resources.getDimension(R.dimen.free_session_number_image_view_unmarked_size_mobile).toInt()
        }
    }

    /**
     * Does the same as the phone version, but uses the tablet dimension resources.
     */
    private fun setTabletUnselectedSize() {
        with(binding) {
            rootNumberView.layoutParams?.height = resources.getDimension(R.dimen.free_session_circle_parent_view_height_tablet).toInt()
            rootNumberView.layoutParams?.width = resources.getDimension(R.dimen.free_session_circle_parent_view_width_tablet).toInt()
            numberLinearLayout.layoutParams?.height = resources.getDimension(R.dimen.free_session_circle_linear_unmarked_size_tablet).toInt()
            numberLinearLayout.layoutParams?.width = resources.getDimension(R.dimen.free_session_circle_linear_unmarked_size_tablet).toInt()
            numberImageView.layoutParams?.width = resources.getDimension(R.dimen.free_session_number_image_view_unmarked_size_tablet).toInt()
            numberImageView.layoutParams?.height = resources.getDimension(R.dimen.free_session_number_image_view_unmarked_size_tablet).toInt()
        }
    }

    /**
     * The number is stored before the image is set, so an observer of number sees the new value
     * before the image changes. The when block is keyed on the argument: 1 to 5 each get their own
     * unselected image, and 6 falls to else.
     */
    fun setNumber(number: Int) {
        // Numbers outside 1..6 are stored as 1
        if (1 > number || number > 6) this.number.value = 1
        else this.number.value = number
        when (number) {
            1 -> binding.numberImageView.setImageResource(R.drawable.ic_free_session_one_unselected)
            2 -> binding.numberImageView.setImageResource(R.drawable.ic_free_session_two_unselected)
            3 -> binding.numberImageView.setImageResource(R.drawable.ic_free_session_three_unselected)
            4 -> binding.numberImageView.setImageResource(R.drawable.ic_free_session_four_unselected)
            5 -> binding.numberImageView.setImageResource(R.drawable.ic_free_session_five_unselected)
            else -> binding.numberImageView.setImageResource(R.drawable.ic_free_session_six_unselected)
        }
    }

    /**
     * The force is passed on unchanged, and the draw helpers truncate it for display. For example,
     * a stored 3 with a force of 42.8 goes to animateLeftPunch and shows "+42 N" on the left.
     */
    fun fadeInFadeOut(force: Double) {
        // Even numbers animate the right-hand force, odd ones the left-hand force
        number.value?.let { punchNumber ->
            if (punchNumber % 2 == 0) animateRightPunch(punchNumber, force)
            else animateLeftPunch(punchNumber, force)
        }
    }

    /**
     * Builds one ViewAnimator chain. The circle scales from 1 to 1.1 and back, and the left force
     * label scales from 1 to 1.3 and back. The duration comes from PUNCH_ANIMATION_DURATION, which
     * is 500 ms. The start callback sets the highlighted state, and the stop callback undoes it,
     * so a punch leaves the view as it was before.
     */
    private fun animateLeftPunch(punchNumber: Int, force: Double) {
        ViewAnimator
                .animate(this.findViewById<LinearLayout>(R.id.number_linear_layout))
                .onStart(object : AnimationListener.Start {
                    override fun onStart() {
                        drawLeftForce(force)
                        drawSelectedNumber(punchNumber)
                        binding.numberLinearLayout.setBackgroundResource(R.drawable.background_circle_terracota)
                    }
                })
                .onStop(object: AnimationListener.Stop {
                    // Hides both force labels, not just the left one, so a label left over from an
                    // earlier right punch is cleared too.
                    override fun onStop() {
                        binding.numberLinearLayout.setBackgroundResource(R.drawable.background_circle_unselected)
                        drawUnselectedNumber(punchNumber)
                        hideForcesViews()
                    }
                })
                .scale(1f, 1.1f, 1f).andAnimate(binding.numberImageView)
                .andAnimate(binding.freeSessionLeftForceText)
                .scale(1f, 1.3f, 1f)
                .duration(PUNCH_ANIMATION_DURATION)
                .start()
    }

    /**
     * Mirrors animateLeftPunch, but drives the right force label; it is used for even numbers.
     */
    private fun animateRightPunch(punchNumber: Int, force: Double) {
        ViewAnimator
                .animate(this.findViewById<LinearLayout>(R.id.number_linear_layout))
                .onStart(object : AnimationListener.Start {
                    override fun onStart() {
                        drawRightForce(force)
                        drawSelectedNumber(punchNumber)
                        binding.numberLinearLayout.setBackgroundResource(R.drawable.background_circle_terracota)
                    }
                })
                .onStop(object: AnimationListener.Stop {
                    override fun onStop() {
                        binding.numberLinearLayout.setBackgroundResource(R.drawable.background_circle_unselected)
                        drawUnselectedNumber(punchNumber)
                        hideForcesViews()
                    }
                })
                .scale(1f, 1.1f, 1f).andAnimate(binding.numberImageView)
                .andAnimate(binding.freeSessionRightForceText)
                .scale(1f, 1.3f, 1f)
                .duration(PUNCH_ANIMATION_DURATION)
                .start()
    }

    /**
     * Uses INVISIBLE rather than GONE, so the labels keep their space and the layout does not
     * shift between punches.
     */
    private fun hideForcesViews() {
        binding.freeSessionLeftForceText.visibility = View.INVISIBLE
        binding.freeSessionRightForceText.visibility = View.INVISIBLE
    }

    /**
     * toInt truncates toward zero, so 12.9 shows as "+12 N". The plus sign is always prefixed to
     * the text.
     */
    private fun drawLeftForce(force: Double) {
        binding.freeSessionLeftForceText.visibility = View.VISIBLE
        binding.freeSessionLeftForceText.text =  "+${force.toInt()} N"
    }

    private fun drawRightForce(force: Double) {
        binding.freeSessionRightForceText.visibility = View.VISIBLE
        binding.freeSessionRightForceText.text =  "+${force.toInt()} N"
    }

    /**
     * Loads the drawable through ContextCompat. It restores the same unselected image that
     * setNumber chose for the stored number.
     */
    private fun drawUnselectedNumber(punchNumber: Int) {
        when (punchNumber) {
            NUMBER_ONE -> binding.numberImageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_free_session_one_unselected))
            NUMBER_TWO -> binding.numberImageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_free_session_two_unselected))
            NUMBER_THREE -> binding.numberImageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_free_session_three_unselected))
            NUMBER_FOUR -> binding.numberImageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_free_session_four_unselected))
            NUMBER_FIVE -> binding.numberImageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_free_session_five_unselected))
            else -> binding.numberImageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_free_session_six_unselected))
        }
    }

    /**
     * Shows the selected variant of the number image; it is called only from the animation start
     * callbacks.
     */
    private fun drawSelectedNumber(punchNumber: Int) {
        when (punchNumber) {
            NUMBER_ONE -> binding.numberImageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_free_session_one_selected))
            NUMBER_TWO -> binding.numberImageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_free_session_two_selected))
            NUMBER_THREE -> binding.numberImageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_free_session_three_selected))
            NUMBER_FOUR -> binding.numberImageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_free_session_four_selected))
            NUMBER_FIVE -> binding.numberImageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_free_session_five_selected))
            else -> binding.numberImageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_free_session_six_selected))
        }
    }
}
