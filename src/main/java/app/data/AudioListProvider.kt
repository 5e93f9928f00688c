/*
 * Supplies a list of strings; implementations decide where they come from.
 */
package app.data

interface AudioListProvider {
    fun getAudioList(): List<String>
}
