package preference

import kotlinx.coroutines.flow.Flow

/**
 * The app's stored choices: the selected preset and the privacy consent.
 */
interface AppPreference {
    val selectedBeatIdFlow: Flow<Long>
    val agreePrivacyFlow: Flow<Boolean>
    suspend fun setAgreePrivacy(agree: Boolean)
    suspend fun updateSelectedBeatId(selectedBeatId: Long)
}
