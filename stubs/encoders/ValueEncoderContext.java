// Stand-in for Firebase encoders' ValueEncoderContext, with only the two writes JsonObjectWriter has.
package encoders;

import java.io.IOException;

public interface ValueEncoderContext {
    ValueEncoderContext writeString(String value) throws IOException;

    ValueEncoderContext writeBoolean(boolean value) throws IOException;
}
