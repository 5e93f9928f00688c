package app.data

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import proto.AutomationState
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and writes the automation settings file. Without a file the ramp goes from 60 to 120 BPM,
 * 5 BPM more every 4 bars.
 */
object AutomationModelSerializer : Serializer<AutomationState> {
    override val defaultValue: AutomationState =
        AutomationState.newBuilder().setStartBpm(60).setEndBpm(120).setIncrementBpm(5).setWait(4).build()

    override suspend fun readFrom(input: InputStream): AutomationState {
        try {
            return AutomationState.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: AutomationState, output: OutputStream) = t.writeTo(output)
}
