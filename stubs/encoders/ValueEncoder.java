// Stand-in for Firebase encoders' ValueEncoder, with only what the JSON writer fragments (json/writer) call.
package encoders;

import java.io.IOException;

public interface ValueEncoder<T> {
    void encode(T obj, ValueEncoderContext context) throws IOException;
}
