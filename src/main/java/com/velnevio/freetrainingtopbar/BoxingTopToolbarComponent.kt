/*
 * A ConstraintLayout that inflates a data-bound toolbar into itself and forwards mirror and exit
 * taps to one optional listener. Construction wires the click handlers and sets the binding's
 * visibility flag from the newtons text. setNewtons changes that text and recomputes the flag,
 * while setElapsedTime writes a bound variable directly. Taps before setListener are ignored,
 * since the listener starts null.
 */
package com.velnevio.freetrainingtopbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.velnevio.freetrainingtopbar.databinding.BoxingTopToobarLayoutBinding

class BoxingTopToolbarComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Passing true attaches the inflated views to this component, which lets requireViewById find
     * them.
     */
    private val binding: BoxingTopToobarLayoutBinding =
        BoxingTopToobarLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

   private var listener: BoxingTopToolbarButtonsListener? = null

    init {
        initButtons()
        setVisibleNewtonImageAndLabel()

    }

    private fun initButtons(){
        binding.mirrorImage.setOnClickListener(object : OnClickListener{
            override fun onClick(p0: View?) {
                listener?.onMirrorClick()
            }
        })

        binding.exitImage.setOnClickListener(object : OnClickListener{
            override fun onClick(p0: View?) {
                listener?.onExitClick()
            }
        })
    }

    private fun setVisibleNewtonImageAndLabel(){
        // The flag is true only for non-empty text, so setNewtons("") sets it to false.
        binding.setIsVisible(requireViewById<AppCompatTextView>(R.id.newtonsTitleTextView).text.isNotEmpty())
    }

    fun setNewtons(newtons : String){
        binding.newtonsTitleTextView.text = newtons
        setVisibleNewtonImageAndLabel()
    }

    fun setElapsedTime(elapsedTime : String) {
        binding.elapsedTime = elapsedTime
    }
    /**
     * Replaces any earlier listener, so only the latest one gets taps.
     */
    public fun setListener(newListener: BoxingTopToolbarButtonsListener){
        this@BoxingTopToolbarComponent.listener = newListener
    }
}
