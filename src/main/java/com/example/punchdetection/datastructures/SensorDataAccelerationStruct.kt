/*
 * Holds a sliding window of up to 32 samples: push drops the oldest once full, and
 * removeLastSamples trims from the end. The fields for peak acceleration, punch flag and
 * timestamp, filter and last timestamp are only stored here, not used by these methods.
 */
package com.example.punchdetection.datastructures

class SensorDataAccelerationStruct<T> {

    var maxAcceleration :Double? = null;

    val numOfElements = 32;
    val items = ArrayList<T>();

    var isPunchSample: Boolean = false;
    var punchTimestamp: Long? = null;

    var linearAcceleration : HighPassFilter = HighPassFilter();
    var lastTimestamp : Long = 0;

    fun isFull(): Boolean {
        return items.size >= numOfElements;
    }

    fun push(element: T) {
        if (isFull()) {
            removeFirstElement()
        }
        items.add(element)
    }

    fun removeFirstElement() {
        items.removeAt(0)
    }

    // Keeps all but the last `number` samples; with fewer samples than that, the list ends up empty
    fun removeLastSamples(number: Int){
        var newlist: ArrayList<T> = ArrayList();
        if(items.size >= number){
            // Keeps indices 0 to size-number-1, so 5 items with number 2 keep indices 0 to 2, and
            // equal size and number keep none.
            for(i in 0..items.size-(number+1)){
                newlist.add(items[i])
            }
        }

        items.clear();
        items.addAll(newlist);
    }

}
