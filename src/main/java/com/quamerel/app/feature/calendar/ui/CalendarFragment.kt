/*
 * Shows a month calendar of training sessions for one sport modality, with a scrolling list of
 * those sessions below it, and lets a logged-in user sign up for a session and add a reminder to
 * the device calendar. When the view is created, the fragment registers as the modality selector's
 * listener, starts observing the view model and then moves the selector to the starting modality.
 * Choosing a modality stores its name and asks the view model for that modality's sessions. Each
 * sessions response rebuilds the list adapter and redraws the calendar's date range and marked
 * days. sportManager.lastCalendarSport is shared state: it picks the starting modality, names the
 * sport for reminders and is cleared on back.
 */
package com.quamerel.app.feature.calendar.ui

import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.quamerel.com.quamerel.R
import app.quamerel.com.quamerel.databinding.FragmentCalendarBinding
import com.common.ui.isVisible
import com.common.ui.permissions.PermissionManager
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.calendar.domain.CalendarData
import com.quamerel.app.feature.calendar.domain.CalendarSession
import com.quamerel.app.ui.base.BaseBindingFragment
import com.quamerel.app.utils.DayDecorator
import com.quamerel.app.utils.setDivider
import com.quamerel.selectmodality.Modality
import com.quamerel.selectmodality.ModalitySelectorListener
import com.quamerel.selectmodality.Sport
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager
import com.quamerel.storage.SubscriptionManager
import com.quamerel.utils.Utils
import com.quamerel.utils.extensions.observe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference
import java.util.Calendar

class CalendarFragment : BaseBindingFragment<FragmentCalendarBinding>(), ModalitySelectorListener {
    override val viewModel: CalendarViewModel by viewModel()
    override val layoutRes: Int = R.layout.fragment_calendar
    private lateinit var binding: FragmentCalendarBinding
    val sessionManager: SessionManager by inject()
    val sportManager: SportManager by inject()
    val subscriptionManager: SubscriptionManager by inject()
    /**
     * Every Modality value except the one whose sport is Sport.ALL, in enum declaration order; the
     * fixed indices in getModalityObjectById and the selector positions both refer to this list.
     */
    val modalitylist = Modality.values().filter { it.sport != Sport.ALL }
    /**
     * Holds the fragment through a weak reference, so the manager does not keep it reachable; used
     * to check and request the calendar permission.
     */
    private val permissionManager = PermissionManager(WeakReference(this))
    /**
     * Position of the row whose attend button was tapped last; it is passed on to
     * signUpUserToTheClass.
     */
    var adapterPosition = 0
    /**
     * Only assigned when the first sessions response arrives, which is why the date listener
     * checks isInitialized before using it.
     */
    private lateinit var calendarAdapter: CalendarAdapter

    override fun setupBinding(binding: FragmentCalendarBinding) {
        // Kept so the private helpers can reach the views, and given the view model for
        // data-binding expressions in the layout.
        this.binding = binding
        this.binding.viewModel = viewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach, before the view is built: tablets get landscape that the user can
        // rotate, all other devices are locked to portrait.
        if (this.resourceUtils.isTablet()) {
            activity?.requestedOrientation = SCREEN_ORIENTATION_USER_LANDSCAPE
        } else {
            activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeBaseEvents(viewModel)

        (activity as MainActivity).apply {
            // Hides the host's action bar and bottom bar while the calendar is on screen.
            hideActionBar()
            hideBottomBar()
        }
        // The selector listener and the data observers are set up before initCalendar moves the
        // selector, so both are in place when the starting position is applied.
        addChangeModalityListener()
        binding.btClose.setOnClickListener { this.onBackPressed() }
        addObserverData()
        initCalendar()
    }

    private fun initCalendar() {
        setCalendarListener()
        // The starting modality is the last one chosen in this calendar if stored, else the
        // current modality; indexOf never gives -1 here because getModalityObjectById always
        // returns an element of modalitylist.
        if (sportManager.lastCalendarSport == null) {
            binding.modalitySelector.updatePositionAdapter(modalitylist.indexOf(getModalityObjectById(sportManager.getCurrentModality())))
        } else {
            sportManager.lastCalendarSport?.let {
                binding.modalitySelector.updatePositionAdapter(modalitylist.indexOf(getModalityObjectById(it)))
            }
        }
    }

    private fun addObserverData() {
        observe(viewModel.calendarSessionsResponse) {
            // Every response replaces both the layout manager and the adapter, so the list starts
            // again from its top.
            binding.sessionsRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            calendarAdapter = CalendarAdapter(
                        sessions = it,
                        resourceUtils = resourceUtils,
                        onAttendClick = { session, position ->
                            onAttendClick(session, position)
                        },
                        onClickItem = { session ->
                            goToInfoSession(session)
                        },
                        enabledButtons = sessionManager.getSubscriptionType() == 0
                    )

            binding.sessionsRecycler.adapter = calendarAdapter
            binding.sessionsRecycler.setDivider(R.drawable.recycler_view_divider)
            // A null or empty session list hides the list and shows the not-found layout; the two
            // views are always set to opposite visibility.
            binding.sessionsRecycler.isVisible(!it.listSession.isNullOrEmpty())
            binding.layoutNotFound.isVisible(it.listSession.isNullOrEmpty())
            updateCalendarView(it)
        }
        // When sign-up reports true, the whole list is rebound so the tapped row shows its new
        // state.
        observe(viewModel.onSignUpUser) {
            if (it) calendarAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Takes the first and last entries of listSession as the calendar's minimum and maximum dates,
     * so the range spans all sessions only when the list is sorted by start time; with an empty
     * list neither bound changes and no day is marked.
     */
    private fun updateCalendarView(calendarSessions: CalendarData) {
        val dates = ArrayList<CalendarDay>()
        val firstDate = Calendar.getInstance()
        val lastDate = Calendar.getInstance()
        calendarSessions.listSession.firstOrNull()?.let { session ->
            firstDate.apply {
                // Each start time goes through Utils.addOfssetGmtDate before its day is read, the
                // same way for the bounds and for the marked days.
                val firstSessionDayGMT = Utils.addOfssetGmtDate(session.timeStart)
                time = firstSessionDayGMT
            }
            // Every step is null-safe, so when the binding has no calendarView nothing is changed.
            binding.calendarView?.state()?.edit()?.setMinimumDate(firstDate.calendarToCalendarDay())?.commit()
        }
        calendarSessions.listSession.lastOrNull()?.let { session ->
            lastDate.apply {
                val lastSessionDayGMT = Utils.addOfssetGmtDate(session.timeStart)
                time = lastSessionDayGMT
            }
            binding.calendarView?.state()?.edit()?.setMaximumDate(lastDate.calendarToCalendarDay())?.commit()
        }
        // Each session adds its start day, so two sessions on one day add the same CalendarDay
        // twice and that day is simply marked once.
        calendarSessions.listSession.map { session ->
            val lastSessionDayGMT = Utils.addOfssetGmtDate(session.timeStart)
            val itemDate = Calendar.getInstance().apply {
                time = lastSessionDayGMT
            }
            dates.add(itemDate.calendarToCalendarDay())

        }
        val drawable: Drawable? = this.resourceUtils.getDrawableFromResource(R.drawable.calendar_day_circle)

        binding.calendarView?.apply {
            // Old decorators are removed first, so days from the previously shown modality lose
            // their circle.
            removeDecorators()
            addDecorators(drawable?.let {
                DayDecorator(it, dates)
            })
        }
    }

    /**
     * Calendar.MONTH and CalendarDay's month are both zero-based, so the month is passed as it is.
     */
    private fun Calendar.calendarToCalendarDay(): CalendarDay = CalendarDay.from(
        this.get(Calendar.YEAR),
        this.get(Calendar.MONTH),
        this.get(Calendar.DAY_OF_MONTH)
    )

    private fun setCalendarListener() {
        // This does the reverse of calendarToCalendarDay. The time of day stays at the current
        // time.
        binding.calendarView?.setOnDateChangedListener { _, date, _ ->
            val selectedCalendarDay = Calendar.getInstance().apply {
                set(Calendar.DAY_OF_MONTH, date.day)
                set(Calendar.MONTH, date.month)
                set(Calendar.YEAR, date.year)
            }

            // A tap before the first sessions response is ignored, because there is no list to
            // scroll yet.
            if (!::calendarAdapter.isInitialized) return@setOnDateChangedListener
            // For example, tapping the 15th builds a Calendar on that day at the current time; the
            // adapter turns it into a row position and offset 0 puts that row at the top of the
            // list.
            val position = calendarAdapter.getDayPosition(selectedCalendarDay.time)
            (binding.sessionsRecycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * Maps a stored modality name to a fixed index in modalitylist, for example "YOGA" to
     * modalitylist[9]; any other string, including an empty or unknown name, gives
     * modalitylist[0].
     */
    private fun getModalityObjectById(modality: String): Modality {
        return when (modality) {
            "RUNNING" -> {
                modalitylist[1]
            }
            "STRENGTH" -> {
                modalitylist[4]
            }
            "MEDITATION" -> {
                modalitylist[8]
            }
            "CARDIO_HIIT" -> {
                modalitylist[5]
            }
            "STRETCHING" -> {
                modalitylist[7]
            }
            "YOGA" -> {
                modalitylist[9]
            }
            "DANCE" -> {
                modalitylist[6]
            }
            "WALKING" -> {
                modalitylist[2]
            }
            "BOXING" -> {
                modalitylist[3]
            }
            else -> modalitylist[0]
        }
    }

    private fun addChangeModalityListener() {
        // Uses the same preference as initCalendar, the stored calendar sport first and the
        // current modality otherwise, as the selector's initial modality.
        val modality = sportManager.lastCalendarSport?.let {
            getModalityObjectById(it)
        } ?: run {
            getModalityObjectById(sportManager.getCurrentModality())
        }
        binding.modalitySelector.setListener(this, modality)
    }

    override fun onChangeModality(modality: Modality) {
        // Stores modality.name, which getModalityObjectById maps back only for the names it lists
        // and sends everything else to index 0.
        sportManager.lastCalendarSport = modality.name
        viewModel.getCalendarSession(modality)
    }

    private fun goToInfoSession(session: CalendarSession) {
       viewModel.goToInfoSession(session)
    }

    private fun onAttendClick(session: CalendarSession, positionItem: Int) {
        // Recorded before the login check, so a later sign-up refers to the row that was tapped.
        adapterPosition = positionItem
        // A user who is not logged in is sent to login; a logged-in user goes on to the
        // subscription check.
        if (sessionManager.isLogged()){
            navigateOrAddAnEvent(session)
        } else {
            viewModel.goToLogin()
        }
    }

    // Subscription type 0 is sent to the premium screen; types 1 to 3 can sign up for the class
    private fun navigateOrAddAnEvent(session: CalendarSession){
       if (sessionManager.getSubscriptionType() != 0 ){
           // Types 1, 2 and 3 behave the same way: add the reminder at once if calendar permission
           // is held, otherwise request it and add the reminder on grant, then sign up in the same
           // block; other non-zero types do nothing, and so does a detached fragment with no
           // context.
           when (sessionManager.getSubscriptionType()) {
               1 -> {
                   context?.let {
                       if (permissionManager.hasAllPermission(this, com.common.ui.permissions.Permission.calendar)
                       ) {
                           addNotification(session, it)
                       } else {
                           askCalendarPermission(session, it)
                       }
                       viewModel.signUpUserToTheClass(session,adapterPosition)
                   }
               }
               2 -> {
                   context?.let {
                       if (permissionManager.hasAllPermission(this, com.common.ui.permissions.Permission.calendar)
                       ) {
                           addNotification(session, it)
                       } else {
                           askCalendarPermission(session, it)
                       }
                       viewModel.signUpUserToTheClass(session,adapterPosition)
                   }
               }
               3 -> {
                   context?.let {
                       if (permissionManager.hasAllPermission(this, com.common.ui.permissions.Permission.calendar)
                       ) {
                           addNotification(session, it)
                       } else {
                           askCalendarPermission(session, it)
                       }
                       viewModel.signUpUserToTheClass(session,adapterPosition)
                   }
               }
           }
       } else {
          viewModel.goToPremiumScreen()
       }
    }

    private fun askCalendarPermission(session: CalendarSession,context: Context) {
        // Shows the rationale text while requesting; the callback gets the grant result, and a
        // denial adds no reminder.
        permissionManager
            .request(com.common.ui.permissions.Permission.calendar)
            .rationale(this.resourceUtils.getStringFromResource(com.common.ui.R.string.calendar_dialog_permissions_text))
            .checkPermission {
                if (it) {
                    addNotification(session,context)
                }
            }
    }

    private fun addNotification(session: CalendarSession, context: Context) {
        // Passes the reminder title and description, the content resolver for writing to the
        // device calendar, the sport name (stored calendar sport or current modality), the profile
        // name and session.countOnMe; the view model decides whether to add or delete.
        viewModel.addOrDeleteNotification(
            session,
            this.resourceUtils.getStringFromResource(com.common.ui.R.string.calendar_remainder_event_title),
            this.resourceUtils.getStringFromResource(com.common.ui.R.string.calendar_remainder_event_description),
            context.contentResolver,
            sportManager.lastCalendarSport ?: run { sportManager.getCurrentModality() },
            sessionManager.getProfileName(),
            session.countOnMe
        )
    }

    override fun onBackPressed(): Boolean {
       // Clearing the stored sport makes the next opening start from the current modality again.
       sportManager.lastCalendarSport = null
       viewModel.goHome()
        return false
    }
}
