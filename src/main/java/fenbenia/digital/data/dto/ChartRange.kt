/*
 * Maps range labels such as "3M" to constants; unknown or null text defaults to WEEK.
 */
package fenbenia.digital.data.dto

enum class ChartRange(val value: String) {
    HOUR("1H"),
    DAY("1D"),
    WEEK("1W"),
    MONTH("1M"),
    QUARTER("3M"),
    YEAR("1Y"),
    ALL("ALL");

    companion object {
        fun fromString(value: String?): ChartRange {
            // Matching ignores case, so "all" finds ALL.
            return ChartRange.values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: WEEK
        }
    }
}
