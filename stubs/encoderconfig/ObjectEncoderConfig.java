// Stand-in for Firebase encoders' EncoderConfig, with only the registration JsonEncoderBuilder has.
package encoderconfig;

import encoders.ObjectEncoder;

public interface ObjectEncoderConfig<T extends ObjectEncoderConfig<T>> {
    <U> T registerEncoder(Class<U> type, ObjectEncoder<? super U> encoder);
}
