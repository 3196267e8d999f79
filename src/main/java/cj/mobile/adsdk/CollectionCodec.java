/*
 * Converts between JSON arrays and Java collections. Reading picks a concrete collection class
 * from the requested type, then has the parser fill it with items of the element type. Writing
 * puts the elements between brackets, writing Integer and Long directly and passing every other
 * element to the serializer registered for its class. The serializer's context is replaced for the
 * length of a write and put back afterward.
 */
package cj.mobile.adsdk;

import com.talnobex.insightvision.openadsdk.json.JsonArray;
import com.talnobex.insightvision.openadsdk.json.JsonException;
import com.talnobex.insightvision.openadsdk.json.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.TreeSet;

public class CollectionCodec implements ObjectSerializer, ObjectDeserializer {
    public final static CollectionCodec instance = new CollectionCodec();

    // token codes: 8 null literal, 16 comma
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public <T> T deserialize(JsonParser parser,
                             Type type,
                             Object fieldName) {
        JsonLexer lexer = parser.lexer;
        // A JSON null literal yields null rather than an empty collection, and the token is
        // consumed first.
        if (lexer.token() == 8) {
            lexer.nextToken(16);
            return null;
        }

        if (type == JsonArray.class) {
            JsonArray jsonArray = new JsonArray();
            parser.parseArray(jsonArray);
            return (T) jsonArray;
        }

        Type rawType = type;

        // Generic types are unwrapped to their raw class, so List<String> becomes List.class; any
        // other Type kind, such as a wildcard or type variable, is rejected.
        while (!(rawType instanceof Class)) {
            if (!(rawType instanceof ParameterizedType)) {
                throw new JsonException("TODO");
            }
            rawType = ((ParameterizedType) rawType).getRawType();
        }

        Class rawClass = (Class) rawType;

        Collection list;
        // The checks ask whether the requested type can hold each concrete class, in this order:
        // Set gets a HashSet, SortedSet a TreeSet, List an ArrayList. Collection and
        // AbstractCollection are excluded first because Collection would otherwise match HashSet;
        // they get an ArrayList.
        if (rawClass != AbstractCollection.class
            && rawClass != Collection.class) {
            if (rawClass.isAssignableFrom(HashSet.class)) {
                list = new HashSet();
            } else if (rawClass.isAssignableFrom(LinkedHashSet.class)) {
                list = new LinkedHashSet();
            } else if (rawClass.isAssignableFrom(TreeSet.class)) {
                list = new TreeSet();
            } else if (rawClass.isAssignableFrom(ArrayList.class)) {
                list = new ArrayList();
            } else if (rawClass.isAssignableFrom(EnumSet.class)) {
                Type itemType;
                // The enum class comes from the first type argument; a raw EnumSet falls back to
                // Object.class.
                if (type instanceof ParameterizedType) {
                    itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
                } else {
                    itemType = Object.class;
                }
                list = EnumSet.noneOf((Class<Enum>) itemType);
            } else {
                // Other types are built through their no-argument constructor, and any failure
                // becomes a JsonException naming the class.
                try {
                    list = (Collection) rawClass.newInstance();
                } catch (Exception e) {
                    throw new JsonException("create instane error, class " + rawClass.getName());
                }
            }
        } else {
            list = new ArrayList();
        }

        parser.parseCollection(TypeUtil.getCollectionItemType(type), list, fieldName);
        return (T) list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonSerializer serializer,
                      Object object,
                      Object fieldName,
                      Type fieldType) throws IOException {
        SerializeWriter out = serializer.out;

        // Null is written as [] under WriteNullListAsEmpty, otherwise as a JSON null.
        if (object == null) {
            if ((out.features & SerializerFeature.WriteNullListAsEmpty.mask) != 0) {
                out.write("[]");
            } else {
                out.writeNull();
            }
            return;
        }

        Type elementType = null;
        // The element type is looked up only when class names are written; otherwise item
        // serializers receive null for it.
        if ((out.features & SerializerFeature.WriteClassName.mask) != 0) {
            elementType = TypeUtil.getCollectionItemType(fieldType);
        }

        Collection<Object> collection = (Collection<Object>) object;
        {
            SerialContext context = serializer.context;
            serializer.setContext(context, object, fieldName, 0);

            // Only an exact HashSet or TreeSet gets a marker before the bracket, so a
            // LinkedHashSet or a subclass is written as a plain array.
            if ((out.features & SerializerFeature.WriteClassName.mask) != 0) {
                if (HashSet.class == collection.getClass()) {
                    out.append("Set");
                } else if (TreeSet.class == collection.getClass()) {
                    out.append("TreeSet");
                }
            }
            
            try {
                out.write('[');

                int i = 0;
                for (Object item : collection) {
                    // The counter is incremented inside the test, so a comma goes before every
                    // element after the first, and i - 1 below is the current element's index,
                    // passed as its field name.
                    if (i++ != 0) {
                        out.write(',');
                    }

                    if (item == null) {
                        out.writeNull();
                        continue;
                    }

                    Class<?> clazz = item.getClass();
                    
                    if (clazz == Integer.class) {
                        out.writeInt(((Integer) item).intValue());
                    } else if (clazz == Long.class) {
                        long val = ((Long) item).longValue();

                        out.writeLong(val);
                        // With class names on, a Long gets an L suffix, so 5 is written as 5L.
                        if ((out.features & SerializerFeature.WriteClassName.mask) != 0) {
                            out.write('L');
                        }
                    } else {
                        ObjectSerializer itemSerializer = serializer.config
                                .getSerializer(clazz);
                        itemSerializer.write(serializer, item, i - 1, elementType);
                    }
                }

                out.write(']');
            } finally {
                // Restoring in finally puts the enclosing context back even when an element
                // serializer throws.
                serializer.context = context;
            }
        }
    }
}
