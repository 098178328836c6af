/*
 * Checks and splits combo strings: isCombo accepts only the digits 1 to 6 and hyphens once
 * whitespace is removed, and convertToCombo then strips hyphens too and returns each digit as its
 * own string, or null when the check fails.
 */
package com.example.punchdetection.combodetection

class ComboDetection {

    fun deleteUnnecessarySpaces(action: String?) : String{
        if(action == null){
            return "";
        }
        return action.replace("\\s".toRegex(), "");
    }

    private fun deleteHyphen(action: String?) : String{
        if(action == null){
            return "";
        }
        return action.replace("-", "");
    }

    fun isCombo(action: String) : Boolean{

        val possibleChars: ArrayList<Char> = arrayListOf('1','2','3','4','5','6','-')
        val str = deleteUnnecessarySpaces(action).toCharArray()
        // An empty or all-whitespace string has no characters to reject, so it counts as a combo.
        str.forEach { it ->
            if(it == possibleChars.find { it2 -> it == it2 }){
               // allowed character
            }else{
                return false;
            }
        }
        return true;

    }

    fun convertToCombo(action: String) : ArrayList<String>?{
        if(!isCombo(action)){
            return null;
        }

        val listWithPunches: ArrayList<String> = ArrayList();
        // For "1-2 3", whitespace and hyphens go, leaving ["1", "2", "3"].
        val str = deleteHyphen(deleteUnnecessarySpaces(action)).toCharArray()
            str.forEach { it -> listWithPunches.add(it.toString())
        }

        return listWithPunches;
    }

}
