/*
 * Binds a list of sessions to banner pages, filling in the image, title, trainer, formatted start,
 * description and length text. Each page then starts its own chronometer, whose tick listener
 * recomputes the seconds to start and the started flag. The adapter records every created binding
 * and the most recently created or bound one, so fitImageDependingOnDevice can restyle all pages
 * and chronometer can expose the latest page's timer. Clicks report the holder's adapter position
 * to the listener.
 */
package com.quamerel.app.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.databinding.LiveSessionBannerBinding
import com.common.network.loadValidUrl
import com.common.ui.R
import com.quamerel.entities.response.Session
import com.quamerel.utils.ResourceUtils
import com.quamerel.utils.Utils
import java.util.Date

class CarouselAdapter(
    private val sessions: List<Session>,
    private val resourceUtils: ResourceUtils,
    private val listener: OnItemClickListenerCarousel
) :
    RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder>() {

    // Binding of the view holder being bound (each page keeps its own)
    private lateinit var bannerBinding: LiveSessionBannerBinding

    // Bindings of every view holder created by this adapter
    private val holderBindings = mutableListOf<LiveSessionBannerBinding>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val bannerBinding = LiveSessionBannerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CarouselViewHolder(bannerBinding)
    }

    override fun getItemCount(): Int {
        return sessions.size
    }

    override fun onBindViewHolder(
        holder: CarouselViewHolder,
        position: Int
    ) {
        val session = sessions[position]
        // Point the shared field at this holder before setRemainingTime, which reads it.
        bannerBinding = holder.binding
        bannerBinding.image = session.photo.loadValidUrl()
        bannerBinding.liveSessionTitle.text = session.title
        bannerBinding.liveSessionTrainerName.text = "${session.trainerName} - "
        bannerBinding.liveSessionData.text = session.timeStart.toString()
        bannerBinding.liveSessionDescription.text = session.description
        // Replaces the raw toString value set just above with the formatted start.
        bannerBinding.liveSessionData.text =
            resourceUtils.formatDataForBannerDisplay(session.timeStart)
        // For example, a length of 45 gives "45 ", then the minutes text, then toFlagEmoji's
        // result, with no separator before that last part.
        var liveSessionDurationStr =
            session.length.toString() + " " + resourceUtils.getStringFromResource(R.string.common_minutes_text) + with(Utils) {
                session.locale.toFlagEmoji()
            }
        if (session.isEncore) {
            liveSessionDurationStr += "\n\n(" + resourceUtils.getStringFromResource(R.string.common_encore_text) + ")"
        }
        bannerBinding.liveSessionDuration.text = liveSessionDurationStr
        setRemainingTime(session)
    }

    private fun setRemainingTime(nextSession: Session) {
        // Copied into a local so the tick listener keeps updating this page's binding after the
        // field moves on to another holder.
        val bannerBinding = bannerBinding
        val sessionDate = nextSession.timeStart
        val currentDate = Date()
        val remainingTimeToNextLiveSession = Utils.getDifferenceInSecondsBetweenTwoDates(currentDate, sessionDate)
        bannerBinding.isStarted = liveSessionAlreadyStart(remainingTimeToNextLiveSession)
        bannerBinding.nextLiveSessionSecondsRemaining.onChronometerTickListener =
            Chronometer.OnChronometerTickListener { chronometer: Chronometer ->
                val currentDate = Date()
                val nextLiveSessionData = nextSession.timeStart
                val differenceInSeconds =
                    Utils.getDifferenceInSecondsBetweenTwoDates(currentDate, nextLiveSessionData)
                // The absolute value lets one display show the time left before the start and the
                // time since the start; for example, -90 and 90 format the same.
                val differenceInSecondsAbsoluteValue = Math.abs(differenceInSeconds)
                chronometer.text =
                    Utils.secondsToStringTimePanelFormatHoursMinutesSeconds(differenceInSecondsAbsoluteValue.toFloat())
                bannerBinding.isStarted = liveSessionAlreadyStart(differenceInSeconds)
            }
        // setRemainingTime runs on every bind, so a recycled holder's chronometer gets a new
        // listener that replaces the previous session's.
        bannerBinding.nextLiveSessionSecondsRemaining.start()
    }

    private fun liveSessionAlreadyStart(remainingTimeToNextLiveSession: Long): Boolean {
        return remainingTimeToNextLiveSession <= 0
    }

    inner class CarouselViewHolder(val binding: LiveSessionBannerBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            // Construction also sets the shared field, so chronometer and
            // fitImageDependingOnDevice work once any holder exists, even before binding.
            bannerBinding = binding
            holderBindings.add(binding)
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // NO_POSITION occurs while an item is being removed or data awaits layout, so such
            // clicks are ignored.
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position)
            }
        }
    }

    interface OnItemClickListenerCarousel {
        fun onItemClick(position: Int)
    }

    fun fitImageDependingOnDevice() {
        if (this::bannerBinding.isInitialized) {
            // Tablets get CENTER_INSIDE so the whole trainer image fits, and phones get
            // CENTER_CROP to fill the view.
            if (resourceUtils.isTablet()) {
                holderBindings.forEach { it.profileTrainerBigImage.scaleType = ImageView.ScaleType.CENTER_INSIDE }
            } else {
                holderBindings.forEach { it.profileTrainerBigImage.scaleType = ImageView.ScaleType.CENTER_CROP }
            }
        }
    }

    /**
     * Returns the chronometer of whichever holder was created or bound last, or null before any
     * holder exists.
     */
    val chronometer: Chronometer?
        get() = if (this::bannerBinding.isInitialized) {
            bannerBinding.nextLiveSessionSecondsRemaining
        } else {
            null
        }
}
