/*
 * A self-inflating layout that shows six punch counters, numbered 1 to 6, in a RecyclerView.
 * Construction builds the adapter over a fresh list of zeroed, unlit Punch entries. addCounter
 * then bumps and highlights one entry and starts a one-shot 700 ms timer that clears the
 * highlight.
 */
package com.velnevio.punchRankingCounter

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class PunchCounterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {


    private val adapter: PunchCounterAdapter

    companion object{
        const val PUNCH_ONE = "1"
        const val PUNCH_TWO = "2"
        const val PUNCH_THREE = "3"
        const val PUNCH_FOUR = "4"
        const val PUNCH_FIVE = "5"
        const val PUNCH_SIX = "6"
    }
    init {
        // The inflated layout must contain the recycler, or requireViewById below throws.
        inflate(context, R.layout.layout_punch_counter, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val recyclerView:RecyclerView = requireViewById(R.id.punch_counter_recycler)
        val itemLayout = R.layout.item_punch_counter
        val punches = getPunches()
        adapter = PunchCounterAdapter(context, itemLayout, punches)

        with(recyclerView){
            // This is qualified with this@PunchCounterView because inside with() a bare adapter
            // refers to the RecyclerView's own property.
            adapter = this@PunchCounterView.adapter
        }
    }

    private fun getPunches():List<Punch>{
        val punches = arrayListOf<Punch>()
        punches.add(Punch("1", 0, false))
        punches.add(Punch("2", 0, false))
        punches.add(Punch("3", 0, false))
        punches.add(Punch("4", 0, false))
        punches.add(Punch("5", 0, false))
        punches.add(Punch("6", 0, false))
        return punches

    }

    fun addCounter(punchPosition: Int){
        adapter.addCountToPunch(punchPosition)
        // Each call starts its own timer, and clearIllumination unlights every entry. With hits at
        // 0 ms and 500 ms, the first timer fires at 700 ms and ends the second highlight after 200
        // ms.
        object: CountDownTimer(700, 700){
            override fun onTick(millisUntilFinished: Long) {
                //Nothing
            }

            override fun onFinish() {
                adapter.clearIllumination()
            }

        }.start()
    }
}
