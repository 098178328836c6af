/*
 * Holds one day's activity totals read from JSON by Gson: overall calories, energy, power and
 * distance, plus per-sport figures and session counts. A chart reads a single plotted value
 * through getY. The static CURRENT_TYPE chooses which value that is, and it applies to every
 * instance at once. The boxed Float fields may stay null when JSON lacks them. Their getters
 * return 0.0f in that case, so callers never unbox a null.
 */
package com.quamerel.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quamerel.entities.boxing.RepsInfo;

import java.util.List;

public class DaysHistorial implements IDataChart {

    /**
     * Static and not final, so it is shared by every instance. Setting it to POWER makes getY
     * return power for each day. Its default of 0 selects CALORIES.
     */
    public static int CURRENT_TYPE;
    /**
     * The values CURRENT_TYPE can take, 0 through 4, matched by the cases in getY.
     */
    public static final int CALORIES = 0;
    public static final int ENERGY = 1;
    public static final int POWER = 2;
    public static final int DISTANCE = 3;
    public static final int TIME = 4;

    @Expose
    @SerializedName("day")
    private String day;
    @Expose
    @SerializedName("month")
    private String month;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("calories")
    private int calories;
    @Expose
    @SerializedName("energy")
    private int energy;
    @Expose
    @SerializedName("power")
    private float power;
    @Expose
    @SerializedName("distance")
    private float distance;
    @Expose
    @SerializedName("totalSessions")
    private int totalSessions = 0;
    @Expose
    @SerializedName("totalPoints")
    private int totalPoints = 0;
    @Expose
    @SerializedName("reps")
    private List<RepsInfo> reps;
    @Expose
    @SerializedName("ecg")
    private float ecg;

    @Expose
    private int cyclingCalories;

    /**
     * A boxed Float, so a value missing from JSON stays null instead of becoming 0.
     * getCyclingDistance turns that null into 0.0f.
     */
    @Expose
    private Float cyclingDistance;

    @Expose
    private int runningCalories;

    @Expose
    private int activeCalories;

    @Expose
    private Float runningDistance;

    @Expose
    private int cyclingEnergy;

    @Expose
    private Float cyclingPower;

    @Expose
    private int runningEnergy;

    @Expose
    private Float runningPower;

    @Expose
    private String sport;

    @Expose
    private String modality;

    @Expose
    private int boxingEnergy;

    @Expose
    private int boxingCalories;

    /**
     * The int values calories and energy widen to float. TIME, and any CURRENT_TYPE outside 0 to 4
     * such as 7, return 0.
     */
    @Override
    public float getY() {
        switch (CURRENT_TYPE) {
            case CALORIES: {
                return calories;
            }
            case ENERGY: {
                return energy;
            }
            case POWER: {
                return power;
            }
            case DISTANCE: {
                return distance;
            }
            // No field here holds a time, so TIME always plots as 0.
            case TIME: {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    @Override
    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public float getPower() {
        return power;
    }

    public void setPower(float power) {
        this.power = power;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    @Override
    public long getInfoXlong() {
        return 0;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public List<RepsInfo> getReps() {
        // Returns the stored list itself. It is null when the JSON had no "reps" key.
        return reps;
    }

    public int getCyclingCalories() {
        return cyclingCalories;
    }

    public Float getCyclingDistance() {
        // A null value, whether never set or absent from JSON, comes back as 0.0f.
        return (cyclingDistance != null) ? cyclingDistance : 0.0f;
    }

    public int getRunningCalories() {
        return runningCalories;
    }

    public int getActiveCalories() {
        return activeCalories;
    }

    public Float getRunningDistance() {
        return (runningDistance != null) ? runningDistance : 0.0f;
    }

    public void setCyclingCalories(int cyclingCalories) {
        this.cyclingCalories = cyclingCalories;
    }

    public void setCyclingDistance(Float cyclingDistance) {
        this.cyclingDistance = cyclingDistance;
    }

    public void setRunningCalories(int runningCalories) {
        this.runningCalories = runningCalories;
    }

    public void setActiveCalories(int activeCalories) {
        this.activeCalories = activeCalories;
    }

    public void setRunningDistance(Float runningDistance) {
        this.runningDistance = runningDistance;
    }

    public int getCyclingEnergy() {
        return cyclingEnergy;
    }

    public Float getCyclingPower() {
        // Same null-to-0.0f rule as getCyclingDistance.
        return (cyclingPower != null) ? cyclingPower : 0.0f;
    }

    public int getRunningEnergy() {
        return runningEnergy;
    }

    public Float getRunningPower() {
        // Same null-to-0.0f rule as getCyclingDistance.
        return (runningPower != null) ? runningPower : 0.0f;
    }

    public void setCyclingEnergy(int cyclingEnergy) {
        this.cyclingEnergy = cyclingEnergy;
    }

    public void setCyclingPower(Float cyclingPower) {
        this.cyclingPower = cyclingPower;
    }

    public void setRunningEnergy(int runningEnergy) {
        this.runningEnergy = runningEnergy;
    }

    public void setRunningPower(Float runningPower) {
        this.runningPower = runningPower;
    }

    public String getSport() {
        return sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public String getModality() {
        return modality;
    }

    public void setModality(String modality) {
        this.modality = modality;
    }

    public int getBoxingEnergy() {
        return boxingEnergy;
    }

    public void setBoxingEnergy(int boxingEnergy) {
        this.boxingEnergy = boxingEnergy;
    }

    public int getBoxingCalories() {
        return boxingCalories;
    }

    public void setBoxingCalories(int boxingCalories) {
        this.boxingCalories = boxingCalories;
    }

    public int getTotalSessions() {
        return totalSessions;
    }

    public void setTotalSessions(int totalSessions) {
        this.totalSessions = totalSessions;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }
}
