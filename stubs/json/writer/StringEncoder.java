// Stand-in for the JSON encoder builder's built-in String encoder (a private lambda in firebase-encoders-json):
// writes the string as a JSON string.
package json.writer;

import java.io.IOException;

import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

public final class StringEncoder implements ValueEncoder<String> {
    @Override
    public void encode(String value, ValueEncoderContext context) throws IOException {
        context.writeString(value);
    }
}
