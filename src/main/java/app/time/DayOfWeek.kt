/*
 * Days of the week numbered 0 for Sunday through 6 for Saturday. fromIndex wraps any integer, so
 * -1 gives Saturday and 7 gives Sunday.
 */
package app.time

import util.floorMod

enum class DayOfWeek(val number: Int) {
    Sunday(0),
    Monday(1),
    Tuesday(2),
    Wednesday(3),
    Thursday(4),
    Friday(5),
    Saturday(6);

    companion object {
        private val allDays = values()

        fun fromIndex(index: Int): DayOfWeek {
            val i = floorMod(index, 7)
            return allDays[i]
        }
    }
}
