// Stand-in for Firebase encoders' ObjectEncoderContext, with only the two add methods JsonObjectWriter has.
package encoders;

import com.google.firebase.encoders.FieldDescriptor;

import java.io.IOException;

public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, Object obj) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;
}
