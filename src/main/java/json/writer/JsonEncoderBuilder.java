/*
 * Collects the encoders for JSON output, keyed by class. Object encoders write a value as a JSON
 * object of fields, while value encoders write a single JSON value. String, Boolean and Date get
 * value encoders on construction, and each registration removes the class from the other map, so a
 * class is never held in both.
 */
package json.writer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import encoderconfig.ObjectEncoderConfig;
import encoders.ObjectEncoder;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

/**
 * Holds the encoders used for JSON output.
 * <p>
 * This builder automatically registers {@link ValueEncoder} instances for the
 * following objects:
 *
 * <ul>
 * <li>{@link String}
 * <li>{@link Boolean}
 * <li>{@link Date}
 * </ul>
 */
public final class JsonEncoderBuilder implements ObjectEncoderConfig<JsonEncoderBuilder> {

    public static final StringEncoder STRING_ENCODER = new StringEncoder();
    public static final BooleanEncoder BOOLEAN_ENCODER = new BooleanEncoder();
    public static final DateEncoder DATE_ENCODER = new DateEncoder();

    /**
     * JsonObjectWriter, given maps of this shape, looks up by exact runtime class and tries the
     * object map before the value map.
     */
    public final HashMap<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<Class<?>, ObjectEncoder<?>>();
    public final HashMap<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<Class<?>, ValueEncoder<?>>();

    public static final DefaultObjectEncoder DEFAULT_OBJECT_ENCODER = new DefaultObjectEncoder();
    public final DefaultObjectEncoder defaultObjectEncoder = DEFAULT_OBJECT_ENCODER;

    public boolean ignoreNullValues = false;

    public JsonEncoderBuilder() {
        valueEncoders.put(String.class, STRING_ENCODER);
        objectEncoders.remove(String.class);
        valueEncoders.put(Boolean.class, BOOLEAN_ENCODER);
        objectEncoders.remove(Boolean.class);
        valueEncoders.put(Date.class, DATE_ENCODER);
        objectEncoders.remove(Date.class);
    }

    /**
     * Registering a class held as a value encoder replaces it; registering the same class again
     * overwrites the earlier encoder. Returns this for chaining.
     */
    public <T> JsonEncoderBuilder registerEncoder(Class<T> cls, ObjectEncoder<? super T> encoder) {
        objectEncoders.put(cls, encoder);
        valueEncoders.remove(cls);
        return this;
    }

    /**
     * {@link ValueEncoder} for {@link Date} format compatible with ISO-8601
     * standard.
     */
    public static final class DateEncoder implements ValueEncoder<Date> {

        public static final SimpleDateFormat ISO_DATE_FORMAT;

        static {
            // Always UTC with a literal Z and milliseconds, so epoch 0 formats as
            // 1970-01-01T00:00:00.000Z whatever the device zone or locale.
            ISO_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            ISO_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(Date value, ValueEncoderContext valueContext) throws IOException {
            valueContext.writeString(ISO_DATE_FORMAT.format(value));
        }
    }
}
