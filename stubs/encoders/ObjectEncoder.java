// Stand-in for Firebase encoders' ObjectEncoder, with only what the JSON writer fragments (json/writer) call:
// the served interfaces ask for members these fragments do not have.
package encoders;

import java.io.IOException;

public interface ObjectEncoder<T> {
    void encode(T obj, ObjectEncoderContext context) throws IOException;
}
