/*
 * Holds four int automation settings and converts them to and from protobuf wire bytes. Values are
 * gathered in a Builder from newBuilder or toBuilder, and build() fixes them. writeTo emits the
 * nonzero fields as varints, and parseFrom rebuilds a message with absent fields left at 0. A
 * round trip therefore gives an equal object, since equals and hashCode compare all four fields.
 */
package proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Protobuf message of the automation settings kept in automation_model.pb, written by hand in
 * the shape protoc gives for
 * {@code message AutomationState { int32 start_bpm = 1; int32 end_bpm = 2; int32 increment_bpm = 3; int32 wait = 4; }}
 * and encoded with protobuf-javalite's wire codec.
 */
public final class AutomationState {
   private final int startBpm;
   private final int endBpm;
   private final int incrementBpm;
   private final int wait;

   private AutomationState(int startBpm, int endBpm, int incrementBpm, int wait) {
      this.startBpm = startBpm;
      this.endBpm = endBpm;
      this.incrementBpm = incrementBpm;
      this.wait = wait;
   }

   public int getStartBpm() {
      return startBpm;
   }

   public int getEndBpm() {
      return endBpm;
   }

   public int getIncrementBpm() {
      return incrementBpm;
   }

   public int getWait() {
      return wait;
   }

   public static Builder newBuilder() {
      return new Builder();
   }

   public Builder toBuilder() {
      return new Builder().setStartBpm(startBpm).setEndBpm(endBpm).setIncrementBpm(incrementBpm).setWait(wait);
   }

   /** Fields left at 0 are not written, as in proto3. */
   public void writeTo(OutputStream output) throws IOException {
      CodedOutputStream coded = CodedOutputStream.newInstance(output);
      if (startBpm != 0) coded.writeInt32(1, startBpm);
      if (endBpm != 0) coded.writeInt32(2, endBpm);
      if (incrementBpm != 0) coded.writeInt32(3, incrementBpm);
      if (wait != 0) coded.writeInt32(4, wait);
      // flush pushes CodedOutputStream's buffered bytes into output; without it a short message
      // can stay unwritten. The stream itself is not closed.
      coded.flush();
   }

   /** Unknown fields are skipped; malformed input throws InvalidProtocolBufferException. */
   public static AutomationState parseFrom(InputStream input) throws IOException {
      CodedInputStream coded = CodedInputStream.newInstance(input);
      Builder builder = newBuilder();
      // readTag returns 0 at end of input, which ends the loop. Each tag is the field number
      // shifted left 3 and ORed with wire type 0, so field 1 is 8 and field 4 is 32.
      for (int tag = coded.readTag(); tag != 0; tag = coded.readTag()) {
         switch (tag) {
            case 8: builder.setStartBpm(coded.readInt32()); break;
            case 16: builder.setEndBpm(coded.readInt32()); break;
            case 24: builder.setIncrementBpm(coded.readInt32()); break;
            case 32: builder.setWait(coded.readInt32()); break;
            // skipField returns false only for an end-group tag, and parsing then stops, keeping
            // the fields read so far. A known field number with another wire type also lands here
            // and is skipped.
            default: if (!coded.skipField(tag)) return builder.build();
         }
      }
      return builder.build();
   }

   @Override
   public boolean equals(Object o) {
      if (!(o instanceof AutomationState)) return false;
      AutomationState other = (AutomationState) o;
      return startBpm == other.startBpm && endBpm == other.endBpm && incrementBpm == other.incrementBpm && wait == other.wait;
   }

   @Override
   public int hashCode() {
      // Folds the fields in declaration order with multiplier 31, and int overflow wraps. For
      // example, (1, 2, 3, 4) gives ((1*31+2)*31+3)*31+4 = 31810.
      return ((startBpm * 31 + endBpm) * 31 + incrementBpm) * 31 + wait;
   }

   public static final class Builder {
      private int startBpm;
      private int endBpm;
      private int incrementBpm;
      private int wait;

      public Builder setStartBpm(int value) {
         startBpm = value;
         return this;
      }

      public Builder setEndBpm(int value) {
         endBpm = value;
         return this;
      }

      public Builder setIncrementBpm(int value) {
         incrementBpm = value;
         return this;
      }

      public Builder setWait(int value) {
         wait = value;
         return this;
      }

      public AutomationState build() {
         return new AutomationState(startBpm, endBpm, incrementBpm, wait);
      }
   }
}
