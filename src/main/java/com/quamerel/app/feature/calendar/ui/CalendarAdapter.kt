/*
 * Shows the sessions of a CalendarData as RecyclerView rows, one per entry of listSession, in list
 * order. onBindViewHolder hands each session to ViewHolder.bindCalendarSession, which fills the
 * texts, the attend or leave button, the trainer image and an optional day header, then sets new
 * click listeners. Attend taps go to onAttendClick with the row position, and row taps go to
 * onClickItem. separatorFormat is shared by the day headers and getDayPosition, so both use the
 * same day text.
 */
package com.quamerel.app.feature.calendar.ui

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import app.quamerel.com.quamerel.databinding.ItemCalendarSessionBinding
import com.common.network.loadUrl
import com.common.ui.R as UiR
import com.quamerel.app.feature.calendar.domain.CalendarData
import com.quamerel.app.feature.calendar.domain.CalendarSession
import com.quamerel.app.utils.Utils as AppUtils
import com.quamerel.utils.ResourceUtils
import com.quamerel.utils.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CalendarAdapter(
    private val sessions: CalendarData,
    private val resourceUtils: ResourceUtils,
    val onAttendClick: (CalendarSession, Int) -> Unit,
    val onClickItem: (CalendarSession) -> Unit,
    private val enabledButtons: Boolean
) : RecyclerView.Adapter<CalendarAdapter.ViewHolder>() {

    /**
     * The locale's preferred pattern for the weekday, month and day skeleton; it becomes the
     * pattern of separatorFormat.
     */
    private val dateFormat: String =
        DateFormat.getBestDateTimePattern(Locale.getDefault(), DATE_FORMAT)
    private val separatorFormat: SimpleDateFormat

    init {
        // applyLocalizedPattern replaces the pattern given to the constructor, so the day text
        // follows the device locale and is formatted in the default time zone.
        separatorFormat = SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).apply {
            timeZone = TimeZone.getDefault()
            applyLocalizedPattern(dateFormat)
        }
    }

    inner class ViewHolder(val binding: ItemCalendarSessionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindCalendarSession(currentSession: CalendarSession) {
            binding.countPeopleText.text = currentSession.peoplePointed.toString()
            // A new formatter is built on each bind from the calendar_time_format resource.
            val timeFormat = SimpleDateFormat(
                resourceUtils.getStringFromResource(UiR.string.calendar_time_format),
                Locale.getDefault()
            )
            binding.timeText.text = timeFormat.format(Utils.addOfssetGmtDate(currentSession.timeStart))
            binding.titleSessionText.text = currentSession.title
            // For example, length 45 gives the trainer name, then "45min", then the flag emoji for
            // the session locale; an encore session also gets the encore text in parentheses.
            var sessionInfo =
                "${currentSession.trainerName} ${currentSession.length}min${with(Utils) { currentSession.locale.toFlagEmoji() }}"

            if (currentSession.isEncore) {
                sessionInfo = "$sessionInfo (${resourceUtils.getStringFromResource(UiR.string.common_encore_text)})"
            }
            binding.infoSessionText.text = sessionInfo
            binding.attendButton.isSelected = currentSession.countOnMe

            if (enabledButtons) {
                with(AppUtils) { binding.attendButton.disableButton() }
            } else {
                with(AppUtils) { binding.attendButton.enableButton() }
            }

            // Sessions the user already counts on show Leave and keep the button state set above;
            // only the Attend case is disabled once the class has started.
            if (currentSession.countOnMe) {
                binding.attendButton.text =
                    resourceUtils.getStringFromResource(UiR.string.common_button_leave)
            } else {
                binding.attendButton.text =
                    resourceUtils.getStringFromResource(UiR.string.common_button_attend)

                if (classHasStarted(currentSession)) {
                    with(AppUtils) { binding.attendButton.disableButton() }
                }
            }

            // Listeners are reset on every bind because holders are recycled and the lambdas
            // capture this session.
            setListeners(currentSession)

            // A null or blank photo URL falls back to the profile drawable, which also replaces an
            // image left by a recycled row.
            if (!currentSession.trainerPhoto.isNullOrBlank()) {
                binding.trainerImage.loadUrl(currentSession.trainerPhoto)
            } else {
                binding.trainerImage.setImageResource(R.drawable.ic_profile)
            }

            // Only sessions flagged isTop show the day header, and it is formatted from timeStart
            // without the GMT offset step used for the time text.
            if (currentSession.isTop) {
                binding.separator.visibility = View.VISIBLE
                binding.separatorText.text = separatorFormat.format(currentSession.timeStart)
            } else {
                binding.separator.visibility = View.GONE
            }
        }

        private fun setListeners(currentSession: CalendarSession) {
            binding.attendButton.setOnClickListener {
                // The start time is checked again on tap, because the row may have been bound
                // before the class started.
                // A row removed before the tap has adapterPosition RecyclerView.NO_POSITION (-1):
                // nothing to sign up for.
                if (!classHasStarted(currentSession) && adapterPosition != RecyclerView.NO_POSITION) {
                    with(AppUtils) { binding.attendButton.enableButton() }
                    onAttendClick(currentSession, adapterPosition)
                }
            }

            binding.calendarItemSessionRoot.setOnClickListener {
                onClickItem(currentSession)
            }
        }

        /**
         * True when Utils reports a negative difference in seconds from now to the session start;
         * the clock is read on each call, so the result can change between bind and tap.
         */
        fun classHasStarted(currentSession: CalendarSession): Boolean {
            val currentDate = Date()
            return Utils.getDifferenceInSecondsBetweenTwoDates(
                currentDate,
                currentSession.timeStart
            ) < 0
        }
    }

    companion object {
        const val DATE_FORMAT = "EEEE, MMMM dd"
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; the generic binding is
     * cast to the row's generated type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil
            .inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_calendar_session, parent, false
            ) as ItemCalendarSessionBinding
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return sessions.listSession.size
    }

    private fun getItem(position: Int): CalendarSession {
        return sessions.listSession[position]
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindCalendarSession(getItem(position))
    }

    /**
     * Matches by day text, not by timestamp: the first session whose start formats to the same
     * string as time wins, and a day with no session gives 0, the top of the list.
     */
    fun getDayPosition(time: Date): Int {
        val position = sessions.listSession.indexOfFirst { calendarSession ->
            separatorFormat.format(calendarSession.timeStart) == separatorFormat.format(time)
        }
        return when {
            position != -1 -> position
            else -> 0
        }
    }
}
