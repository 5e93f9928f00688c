/*
 * Implements AudioListProvider by reading a string-array resource through the given Context,
 * keeping resource order.
 */
package app.data

import android.content.Context
import com.eldavik.jiepai.R

class AudioListProviderImpl(
    private val context: Context,
) : AudioListProvider {
    override fun getAudioList(): List<String> {
        return context.resources.getStringArray(R.array.AudioList).toList()
    }
}
