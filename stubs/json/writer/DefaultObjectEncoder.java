// Stand-in for the JSON encoder builder's fallback encoder (a private lambda in firebase-encoders-json): an
// object of a type with no registered encoder cannot be written.
package json.writer;

import com.google.firebase.encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class DefaultObjectEncoder implements ObjectEncoder<Object> {
    @Override
    public void encode(Object obj, ObjectEncoderContext context) {
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
