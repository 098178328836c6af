package com.quamerel.app.utils

object ComboUtils {

    // ----------------------------------------------------------------------------------------------
    // DISPLAY METHODS OF COMBO' FORMAT ...
    // ----------------------------------------------------------------------------------------------
    // Methods related to the format of the combo texts ...

    /**
     * This function converts an [ArrayList] of [String](s), whose contents represent movement identifiers
     * into a text composed of the these elements, separated by a hyphen. For instance, the list
     * ["1", "1", "5"] becomes "1 - 1 - 5".
     */

    fun generateMovementInDisplayFormat(movements: ArrayList<String>): String {
        // ["1"] gives "1" with no trailing separator, and an empty list gives "".
        return movements.foldIndexed("") { index: Int, acc: String, movement: String ->
            when (index) {
                movements.size - 1 -> {
                    acc + movement
                }
                else -> {
                    acc + movement + " - "
                }
            }
        }
    }

    /**
     * Obtain the start indexes of each movement in the display text, so that they can be spanned.
     * We would like to know when the movement "1-" begins, when the movement "2-" begins and the
     * same situation with the following movements, if they exist.
     */

    fun obtainStartIndexToSpan(movements: ArrayList<String>): ArrayList<Int> {
        // Each start is 4 apart because every one-character movement is followed by " - ". This
        // holds only for single-character movements. Lists longer than 5 or empty get no indexes.
        return when (movements.size) {
            1 -> {
                arrayListOf(0)
            }
            2 -> {
                arrayListOf(0, 4)
            }
            3 -> {
                arrayListOf(0, 4, 8)
            }
            4 -> {
                arrayListOf(0, 4, 8, 12)
            }
            5 -> {
                arrayListOf(0, 4, 8, 12, 16)
            }
            else -> {
                arrayListOf()
            }
        }
    }

    /**
     * This method converts a given text to a "combo" format, by obtaining a list of the characters contained
     * in the given text. Spaces and "-" (hyphens) are removed.
     * @param action the action that could contain a combo format to extract.
     */

    fun convertToCombo(action: String):  ArrayList<String> {
        val movements = arrayListOf<String>()
        // Spaces go first, then hyphens, so "1 - 2" becomes "12" and then ["1", "2"]. Each
        // character is one movement, so "12" can never be a single movement.
        val comboFormat = Utils.deleteHyphen(deleteUnnecessarySpaces(action))
        comboFormat.forEach {
            movements.add(it.toString())
        }
        return movements
    }

    /**
     * This function allows us to remove the unnecessary spaces between the hyphens that join the
     * different movements of a particular action text.
     */

    fun deleteUnnecessarySpaces(action: String?) : String {
        // Null input is treated as empty text.
        if (action == null) {
            return ""
        }
        // \s removes tabs and newlines as well as spaces.
        return action.replace("\\s".toRegex(), "")
    }

    /**
     * Determines whether a given action text is described as a combo format, which means that it
     * contains only valid movement digits and hyphens ("-"), ignoring spaces.
     * @param action the action text to check.
     */

    fun isCombo(action: String): Boolean {
        // The characters allowed in a combo: the valid movement digits and the hyphen.
        val movements = arrayListOf('1', '2', '3', '4', '5', '6', '-')
        // Text that is empty or only spaces has nothing to reject, so it counts as a combo.
        val comboFormat = deleteUnnecessarySpaces(action)
        comboFormat.forEach {
            if (!movements.contains(it)) {
                return false
            }
        }
        return true
    }

}
