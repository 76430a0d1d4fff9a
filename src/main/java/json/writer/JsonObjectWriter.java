package json.writer;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

/**
 * Writes JSON string content to a Writer.
 * <p>
 * Instances of this class are mutable and not thread-safe.
 */
public final class JsonObjectWriter implements ObjectEncoderContext, ValueEncoderContext {

    public final JsonWriter jsonWriter;
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> defaultObjectEncoder;

    /**
     * Flag to indicate if the context is active or not.
     */
    public boolean contextActive;

    /**
     * Flag to indicate if fields with null values are left out.
     */
    public final boolean skipNullFields;

    /**
     * The encoder maps are kept by reference, not copied. contextActive starts true.
     */
    public JsonObjectWriter(
            BufferedWriter writer,
            HashMap<Class<?>, ObjectEncoder<?>> objectEncoders,
            HashMap<Class<?>, ValueEncoder<?>> valueEncoders,
            DefaultObjectEncoder defaultObjectEncoder,
            boolean skipNullFields) {
        this.contextActive = true;
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.defaultObjectEncoder = defaultObjectEncoder;
        this.skipNullFields = skipNullFields;
    }

    @Override
    public JsonObjectWriter add(FieldDescriptor name, Object object) throws IOException {
        return encodeField(object, name.getName());
    }

    @Override
    public JsonObjectWriter add(FieldDescriptor name, long value) throws IOException {
        checkNotStale();
        jsonWriter.name(name.getName());
        checkNotStale();
        jsonWriter.value(value);
        return this;
    }

    /**
     * Every write after contextActive becomes false throws, whichever method makes it.
     */
    public void checkNotStale() {
        if (!contextActive) {
            throw new IllegalStateException(
                    "Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    /**
     * Encode the given object using the proper type encoder and write it as a
     * JSON value.
     *
     * <p>
     * This method can support encoding of {@link Map} types that use only String
     * keys. Any other key types will throw EncodingException.
     * <p>
     * Arrays and {@link Collection}s are written as JSON arrays, byte arrays as
     * Base64 strings. Any object without a registered encoder is written with the
     * default object encoder.
     *
     * @param obj
     *            The Java object that will be encoded and output.
     * @return This context.
     */
    public JsonObjectWriter encodeValue(Object obj) throws IOException {
        // A bare null is always written as JSON null here. Only encodeField drops nulls when
        // skipNullFields is set.
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        // Boxed numbers are handled before any encoder lookup, so registering an encoder for a
        // Number type has no effect.
        if (obj instanceof Number) {
            jsonWriter.value((Number)obj);
            return this;
        }

        if (obj.getClass().isArray()) {
            // A byte[] becomes one Base64 string without line breaks, e.g. {1, 2, 3} gives "AQID",
            // not a JSON array.
            if (obj instanceof byte[]) {
                checkNotStale();
                jsonWriter.value(Base64.encodeToString((byte[]) obj, Base64.NO_WRAP));
                return this;
            }
            jsonWriter.beginArray();
            if (obj instanceof int[]) {
                for (int i : (int[]) obj) {
                    jsonWriter.value(i);
                }
            } else if (obj instanceof long[]) {
                for (long i : (long[]) obj) {
                    checkNotStale();
                    jsonWriter.value(i);
                }
            } else if (obj instanceof double[]) {
                for (double i : (double[]) obj) {
                    jsonWriter.value(i);
                }
            } else if (obj instanceof boolean[]) {
                for (boolean i : (boolean[]) obj) {
                    jsonWriter.value(i);
                }
            } else if (obj instanceof Number[]) {
                // Elements go through encodeValue, so null elements become JSON null.
                for (Number n : (Number[])obj) {
                    encodeValue(n);
                }
            } else {
                for (Object o : (Object[]) obj) {
                    encodeValue(o);
                }
            }
            jsonWriter.endArray();
            return this;
        }

        if (obj instanceof Collection) {
            Collection<?> coll = (Collection<?>)obj;
            jsonWriter.beginArray();
            for(Object o : coll) {
                encodeValue(o);
            }
            jsonWriter.endArray();
            return this;
        }

        // Keys must be Strings; any other key type raises EncodingException. Null values follow
        // the same skip rule as fields.
        if (obj instanceof Map) {
            Map<?,?> map = (Map<?,?>)obj;
            jsonWriter.beginObject();
            for(Map.Entry<?, ?> entry : map.entrySet()) {
                Object key = entry.getKey();
                try {
                    String keyStr = (String)key;
                    encodeField(entry.getValue(), keyStr);
                } catch (ClassCastException ex) {
                    throw new EncodingException(String.format(
                            "Only String keys are currently supported in maps, got %s of type %s instead.",
                            key, key.getClass()), ex);
                }
            }
            jsonWriter.endObject();
            return this;
        }

        // Object encoders are checked before value encoders. Their output is wrapped in braces,
        // while a value encoder writes a single value itself.
        ObjectEncoder<Object> objectEncoder = (ObjectEncoder<Object>)objectEncoders.get(obj.getClass());
        if(objectEncoder != null) {
            jsonWriter.beginObject();
            objectEncoder.encode(obj, this);
            jsonWriter.endObject();
            return this;
        }

        ValueEncoder<Object> valueEncoder = (ValueEncoder<Object>)valueEncoders.get(obj.getClass());
        if(valueEncoder != null) {
            valueEncoder.encode(obj, this);
            return this;
        }

        // Enums with no registered encoder are written as their name() string.
        if(obj instanceof Enum<?>) {
            String str = ((Enum<?>) obj).name();
            checkNotStale();
            jsonWriter.value(str);
            return this;
        }

        // Fallback to the default object encoder.
        jsonWriter.beginObject();
        // Anything unmatched above is written as a JSON object by the default encoder.
        defaultObjectEncoder.encode(obj, this);
        jsonWriter.endObject();
        return this;
    }

    /**
     * Write a named field with the given value. When null fields are skipped, a
     * null value writes nothing; otherwise it is written as JSON null.
     *
     * @param obj
     *            The Java object that will be encoded and output.
     * @param field
     *            The name of the field.
     * @return This context.
     */
    public JsonObjectWriter encodeField(Object obj, String field) throws IOException {
        // When nulls are skipped, both the name and the value are left out. Otherwise the name is
        // followed by JSON null.
        if(skipNullFields) {
            if(obj == null) {
                return this;
            }
            checkNotStale();
            jsonWriter.name(field);
            return encodeValue(obj);
        } else {
            checkNotStale();
            jsonWriter.name(field);
            if(obj == null) {
                jsonWriter.nullValue();
                return this;
            }
            return encodeValue(obj);
        }
    }

    @Override
    public ValueEncoderContext writeString(String str) throws IOException {
        checkNotStale();
        jsonWriter.value(str);
        return this;
    }

    @Override
    public ValueEncoderContext writeBoolean(boolean b) throws IOException {
        checkNotStale();
        jsonWriter.value(b);
        return this;
    }
}
