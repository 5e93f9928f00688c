package logging

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.FormatStrategy

/**
 * The orhanobut log adapter MyApp registers: lines are printed through the given format strategy.
 */
class AppLogAdapter(formatStrategy: FormatStrategy) : AndroidLogAdapter(formatStrategy)
