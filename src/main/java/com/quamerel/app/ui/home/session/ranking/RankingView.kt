/*
 * Shows a side leaderboard panel that ranks session participants by a per-sport score, slides
 * sideways between shown and collapsed, and scrolls back to the local user on its own. Callers
 * load participants with addUsers or addUsersFirebase and per-time score sections with addData or
 * updateData. updateLeaderBoard writes a score into a section, copies the sport's metric into each
 * User's energy, and re-sorts the list. The arrow view's selected flag holds the collapse state:
 * animate reads it to pick the slide direction and then flips it. A ten-second countdown
 * re-centers on selfUser while the panel is expanded, and centerItem starts that countdown again.
 */
package com.quamerel.app.ui.home.session.ranking

import android.animation.ObjectAnimator
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import com.quamerel.app.common.AnalyticsHelper
import com.quamerel.entities.response.SessionSection
import com.quamerel.entities.response.User
import com.quamerel.entities.response.UserType
import com.quamerel.utils.Utils
import java.util.Locale

class RankingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val recycler: RecyclerView
    private val usersCountLabel: TextView
    val adapter: RankingAdapter
    val layoutManager: LinearLayoutManager
    /**
     * Its order becomes the ranking, because currentPosition sorts this list in place by
     * descending energy.
     */
    var users: ArrayList<User> = arrayListOf()
    private var mcountDownTimer: CountDownTimer? = null
    /**
     * Keyed by time position as a decimal string, then by userId. updateLeaderBoard parses every
     * key with toInt, so a non-numeric key makes it throw.
     */
    private var data: HashMap<String, HashMap<String, SessionSection>> = hashMapOf()
    /**
     * Set once the countdown has been started after scrolling settles, so further idle events
     * don't restart it. A drag clears it.
     */
    private var isCentered: Boolean = false
    val isCollapsed: Boolean = false
    /**
     * Cleared the first time the panel collapses.
     */
    private var isFirstTime: Boolean = true
    /**
     * Posted true while the panel is collapsed and false while it is shown.
     */
    var isCollapsedView = MutableLiveData(false)
    var selfUser: User? = null
    private var analyticsHelper: AnalyticsHelper? = null

    init {
        layoutManager = LinearLayoutManager(context)
        inflate(context, R.layout.layout_session_ranking, this)
        val root = findViewById<ConstraintLayout>(R.id.root)
        recycler = findViewById(R.id.recycler)
        usersCountLabel = findViewById(R.id.usersCountLabel)
        adapter = RankingAdapter(context, HeaderFixedManger(recycler))
        recycler.adapter = adapter
        recycler.setHasFixedSize(true)
        recycler.layoutManager = layoutManager
        // The arrow starts selected, so the posted animate at the end slides the panel in from the
        // offset to 0. The toggle then clears the flag, which runs the shown branch: it hides the
        // arrow and starts the countdown.
        findViewById<ConstraintLayout>(R.id.arrow).visibility = View.VISIBLE
        initializeCountDownTimer()
        findViewById<ConstraintLayout>(R.id.headerRanking)?.setOnClickListener {
            animate(root, findViewById<ConstraintLayout>(R.id.headerRanking), findViewById<ConstraintLayout>(R.id.arrow))
        }
        findViewById<ConstraintLayout>(R.id.arrow)?.setOnClickListener {
            animate(root, findViewById<ConstraintLayout>(R.id.headerRanking), findViewById<ConstraintLayout>(R.id.arrow))
        }
        findViewById<AppCompatImageView>(R.id.focusIcon)?.setOnClickListener {
            centerItem()
        }
        // A drag stops auto-centering. When scrolling settles, the countdown starts again, so the
        // list snaps back to the user ten seconds after the last manual scroll.
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        mcountDownTimer?.cancel()
                        isCentered = false
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> if (!isCentered) {
                        mcountDownTimer?.start()
                        isCentered = true
                    }
                }
            }
        })
        findViewById<ConstraintLayout>(R.id.arrow).isSelected = true
        root.post {
            animate(root, findViewById<ConstraintLayout>(R.id.headerRanking), findViewById<ConstraintLayout>(R.id.arrow))
        }
    }

    fun setIsFirstTime(value: Boolean) {
        isFirstTime = value
    }

    fun setAnalytics(analytics: AnalyticsHelper) {
        analyticsHelper = analytics
    }

    fun isFirstTime(): Boolean = isFirstTime

    /**
     * Puts the self row third from the top by scrolling index minus 2 to the top. Example: self at
     * index 5 puts row 3 at the top. Rows 0 and 1 are already near the top, so no scroll happens
     * for them. The match uses the current order of users, and the event is logged on timer-driven
     * calls too.
     */
    private fun centerItem() {
        selfUser?.let { data ->
            users.forEachIndexed { index, otherData ->
                if (otherData.userId == data.userId && index > 1) {
                    layoutManager.scrollToPositionWithOffset(index - 2, 0)
                }
            }
        }
        // Starting the countdown here makes onFinish loop: every ten seconds it re-centers until a
        // drag, a collapse or a detach cancels it.
        mcountDownTimer?.start()
        analyticsHelper?.logEvent("class_leaderboard_recenter", null)
    }

    /**
     * Clearing the selected flag first makes animate always take the collapse path, whatever the
     * current state.
     */
    fun simulateClick() {
        val root = findViewById<ConstraintLayout>(R.id.root)
        findViewById<ConstraintLayout>(R.id.arrow)?.isSelected = false
        root?.post { animate(root, findViewById<ConstraintLayout>(R.id.headerRanking), findViewById<ConstraintLayout>(R.id.arrow)) }
    }

    private fun initializeCountDownTimer() {
        // Lasts ten seconds. The one-second ticks do nothing, so only onFinish matters.
        mcountDownTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                centerItem()
                isCentered = true
            }
        }
    }

    private fun animate(view: ConstraintLayout, viewHide: View, button: View) {
        // The direction comes from the flag before it is toggled. Selected slides in from
        // viewHide.width + 20 px to 0. Not selected slides out from 0 to that offset. Example: a
        // 300 px header collapses to translationX 320.
        ObjectAnimator.ofFloat(
            view, "translationX",
            if (button.isSelected) viewHide.width + 20.0f else 0.0f,
            if (!button.isSelected) viewHide.width + 20.0f else 0.0f
        ).apply {
            duration = 300L
            start()
        }

        // After the flip, selected means collapsed.
        button.isSelected = !button.isSelected
        (button.isSelected).let {
            if (it) {
                isFirstTime = false
                isCollapsedView.value = true
                button.visibility = View.VISIBLE
                view.findViewById<AppCompatImageView>(R.id.arrowIcon).setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.ic_chevron_white_left
                    )
                )
                mcountDownTimer?.cancel()
                analyticsHelper?.logEvent("class_leaderboard_hide", null)
            } else {
                isCollapsedView.value = false
                button.visibility = View.GONE
                viewHide.visibility = View.VISIBLE
                mcountDownTimer?.start()
                analyticsHelper?.logEvent("class_leaderboard_show", null)
            }
        }
    }

    /**
     * self is appended to the given list, so it must not already be in it.
     * setRankingCountAndPositions sorts the list before indexOf runs, so the arrow shows the
     * user's rank after sorting.
     */
    fun addUsers(self: User, users: List<User>) {
        this.users = ArrayList(users)
        this.users.add(self)
        selfUser = self

        adapter.updateUsers(this.users)
        setRankingCountAndPositions()
        findViewById<ConstraintLayout>(R.id.arrow).findViewById<TextView>(R.id.totalParticipantsTextView).text =
            this.users.size.toString()
        findViewById<ConstraintLayout>(R.id.arrow).findViewById<TextView>(R.id.userPositionTextView).text =
            (this.users.indexOf(self) + 1).toString()
    }

    /**
     * Unlike addUsers, self is not appended. The position comes from currentPosition, which shows
     * "1" when no real-type user matches self.
     */
    fun addUsersFirebase(self: User, users: List<User>) {
        this.users = ArrayList(users)
        adapter.updateUsers(this.users)
        selfUser = self
        setRankingCountAndPositions()
        findViewById<ConstraintLayout>(R.id.arrow).findViewById<TextView>(R.id.totalParticipantsTextView).text =
            this.users.size.toString()
        findViewById<ConstraintLayout>(R.id.arrow).findViewById<TextView>(R.id.userPositionTextView).text =
            currentPosition()
    }

    fun addData(data: Map<String, HashMap<String, SessionSection>>) {
        // Replaces the map with a shallow copy, so the inner per-user maps are still the caller's
        // objects.
        this.data = HashMap(data)
    }

    fun updateData(data: Map<String, HashMap<String, SessionSection>>) {
        // A key that is already present gets its whole inner map replaced, not merged.
        this.data.putAll(data)
    }

    fun updateLeaderBoard(timePosition: Long, userId: String, rankingValue: Int, currentSport: String) {
        // The leaderboard is only refreshed on every fourth time position
        if (timePosition <= 0 || timePosition % 4 != 0L) {
            return
        }

        // The keys come from HashMap iteration, so their order is not sorted. index refers to this
        // list, not to time order.
        val keys = data.keys.map { it.toInt() }.filter {
            (it > 0)
        }
        val index = Utils.findClosestIndexTime(timePosition.toInt(), keys)
        if (index != -1) {
            val data = data[keys[index].toString()]

            data?.let {
                updateCurrentRankingValue(currentSport, it, userId, rankingValue)
                orderLeaderBoard(it, currentSport)
            }
        } else {
            // When no usable section is found, a new section holding only this user is created at
            // timePosition. For an unknown sport nothing is added, and orderLeaderBoard gets null
            // and does nothing.
            addNewRankingValue(timePosition, userId, rankingValue, currentSport)
            orderLeaderBoard(data[timePosition.toString()], currentSport)
        }
    }

    private fun addNewRankingValue(timePosition: Long, userId: String, rankingValue: Int, currentSport: String) {
        when(currentSport) {
            "RUNNING" -> {
                val sessionSection = SessionSection(energy = rankingValue)

                data[timePosition.toString()] = hashMapOf(Pair(userId, sessionSection))
            }
            "ACTIVE" -> {
                val sessionSection = SessionSection(calories = rankingValue)
                data[timePosition.toString()] = hashMapOf(Pair(userId, sessionSection))
            }
            "CYCLING" -> {
                val sessionSection = SessionSection(bikeEnergy = rankingValue)
                data[timePosition.toString()] = hashMapOf(Pair(userId, sessionSection))
            }
            "BOXING" -> {
                val sessionSection = SessionSection(points = rankingValue)
                data[timePosition.toString()] = hashMapOf(Pair(userId, sessionSection))
            }
        }
    }

    /**
     * Overwrites the user's entry with a new SessionSection that sets only the current sport's
     * field. An unknown sport leaves the section unchanged.
     */
    private fun updateCurrentRankingValue(currentSport: String, timeZone: HashMap<String, SessionSection>, userId: String, rankingValue: Int) {
        when(currentSport) {
            "RUNNING" -> {
                timeZone[userId] = SessionSection(energy = rankingValue)
            }
            "ACTIVE" -> {
                timeZone[userId] = SessionSection(calories = rankingValue)
            }
            "CYCLING" -> {
                timeZone[userId] = SessionSection(bikeEnergy = rankingValue)
            }
            "BOXING" -> {
                timeZone[userId] = SessionSection(points = rankingValue)
            }
        }
    }

    /**
     * Steps back one unit at a time down to 0. Example: with sections at "8" and "12", a query at
     * 14 checks 14 and 13, then returns the entry from 12. A negative start returns null right
     * away.
     */
    fun getOtherUserData(timePosition: Long, userId: String): SessionSection? {
        // Walk back in time until a section for the user is found
        var time = timePosition
        while (time >= 0) {
            data[time.toString()]?.get(userId)?.let {
                return it
            }
            time--
        }

        return null
    }

    fun getOtherUserInfo(userId: String): User? {
        // The match is case-sensitive, unlike orderLeaderBoard and currentPosition.
        return users.firstOrNull { it.userId == userId }
    }

    fun updateCollapsedUserPosition(userId: String) {
        // Uses the current list order and does nothing for an unknown id.
        val position = users.indexOfFirst { it.userId == userId }
        if (position != -1) {
            findViewById<ConstraintLayout>(R.id.arrow).findViewById<TextView>(R.id.userPositionTextView).text =
                (position + 1).toString()
        }
    }

    private fun orderLeaderBoard(timeZone: HashMap<String, SessionSection>?, currentSport: String?) {
        // The match ignores case. Whatever the sport, the metric is stored in User.energy, so
        // sorting always uses energy. Users missing from the section keep their earlier energy.
        timeZone?.let { data ->
            users.forEach { otherData ->
                val normalizedData = data.mapKeys { it.key.uppercase(Locale.getDefault()) }
                if (normalizedData.containsKey(otherData.userId.uppercase(Locale.getDefault()))) {
                    when(currentSport) {
                        "RUNNING" -> {
                            otherData.energy = normalizedData[otherData.userId.uppercase(Locale.getDefault())]?.energy ?: 0
                        }

                        "ACTIVE" -> {
                            otherData.energy = normalizedData[otherData.userId.uppercase(Locale.getDefault())]?.calories ?: 0
                        }

                        "CYCLING" -> {
                            otherData.energy = normalizedData[otherData.userId.uppercase(Locale.getDefault())]?.bikeEnergy ?: 0
                        }

                        "BOXING" -> {
                            otherData.energy = normalizedData[otherData.userId.uppercase(Locale.getDefault())]?.points ?: 0
                        }
                    }
                }
            }
            // A new sorted list goes to the adapter. setRankingCountAndPositions then sorts users
            // in place the same way. If self matches more than once, the last match sets the arrow
            // text.
            val sortedUsers = users.sortedByDescending { it.energy }
            selfUser?.let { self ->
                sortedUsers.forEachIndexed { index, user ->
                    if (user.userId.equals(self.userId, true)) {
                        findViewById<ConstraintLayout>(R.id.arrow).findViewById<TextView>(R.id.userPositionTextView).text =
                            (index + 1).toString()
                    }
                }
            }
            adapter.updateUsers(sortedUsers)
            setRankingCountAndPositions()
        }
    }

    private fun setRankingCountAndPositions() {
        usersCountLabel.text =
            context.getString(com.common.ui.R.string.leaderboard_position, currentPosition(), users.size.toString())
    }

    /**
     * With selfUser null, the case-insensitive equals gets null and returns false, so the result
     * falls back to "1". Example: self at sorted index 2 gives "3".
     */
    private fun currentPosition(): String {
        if (users.size > 1) {
            users.sortByDescending {
                it.energy
            }
        }
        return users.indexOfFirst { it.userId.equals(selfUser?.userId, true) && it.type == UserType.TYPE_REAL }
            .let { position -> (if (position != -1) position else 0) + 1 }.toString()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The countdown restarts only while the panel is expanded (arrow not selected). A missing
        // arrow view also skips the restart.
        if (findViewById<ConstraintLayout>(R.id.arrow)?.isSelected == false) {
            mcountDownTimer?.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling before detaching stops onFinish from scrolling a list that is no longer on
        // screen.
        mcountDownTimer?.cancel()
        super.onDetachedFromWindow()
    }
}
