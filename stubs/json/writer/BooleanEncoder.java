// Stand-in for the JSON encoder builder's built-in Boolean encoder (a private lambda in firebase-encoders-json):
// writes the value as a JSON boolean.
package json.writer;

import java.io.IOException;

import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

public final class BooleanEncoder implements ValueEncoder<Boolean> {
    @Override
    public void encode(Boolean value, ValueEncoderContext context) throws IOException {
        context.writeBoolean(value);
    }
}
