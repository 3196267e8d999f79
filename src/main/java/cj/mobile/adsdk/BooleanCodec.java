/*
 * Reads and writes Boolean values for the JSON parser and serializer, shared through the single
 * instance. Reading accepts the true and false literals or an integer where only 1 means true, and
 * passes any other value through TypeUtil.castToBoolean; writing emits the bare literals.
 */
package cj.mobile.adsdk;

import com.talnobex.insightvision.openadsdk.json.serializer.SerializerFeature;

import java.lang.reflect.Type;

public final class BooleanCodec implements ObjectSerializer, ObjectDeserializer {
    public static final BooleanCodec instance = new BooleanCodec();

    // token codes: 2 integer literal, 6 true, 7 false, 16 comma
    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(JsonParser parser, Type clazz, Object fieldName) {
        JsonLexer lexer = parser.lexer;

        T value;
        int token = lexer.token();
        if (token == 2) {
            int intValue = lexer.intValue();
            // Each branch consumes the value token and advances, expecting a comma next; any
            // integer other than 1, such as 0, 2 or -1, yields FALSE.
            lexer.nextToken(16);

            if (intValue == 1) {
                value = (T) Boolean.TRUE;
            } else {
                value = (T) Boolean.FALSE;
            }
        } else if (token == 6) {
            lexer.nextToken(16);
            value = (T) Boolean.TRUE;
        } else if (token == 7) {
            lexer.nextToken(16);
            value = (T) Boolean.FALSE;
        } else {
            Object obj = parser.parse();
            // A parsed null stays null rather than becoming FALSE.
            if (obj == null) {
                return null;
            }
            value = (T) TypeUtil.castToBoolean(obj);
        }

        return value;
    }

    @Override
    public void write(JsonSerializer serializer,
                      Object object,
                      Object fieldName,
                      Type fieldType) {
        SerializeWriter out = serializer.out;

        Boolean value = (Boolean) object;
        if (value == null) {
            // A null Boolean is written as false only when that feature bit is set in the writer's
            // mask, otherwise as a JSON null.
            if ((out.features & SerializerFeature.WriteNullBooleanAsFalse.mask) != 0) {
                out.write("false");
            } else {
                out.writeNull();
            }
            return;
        }

        if (value.booleanValue()) {
            out.write("true");
        } else {
            out.write("false");
        }
    }
}
