package grid.change

/**
 * One beat of the grid: the column (beat of the bar) and the row (subdivision) in it.
 * Mutable and compared by value, so one instance can be reused as a map key.
 */
data class BeatIndex(var columnIndex: Int, var rowIndex: Int)
