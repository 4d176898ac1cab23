/*
 * Converts between JSON text and Java objects by reflection over public fields, using the org.json
 * classes. On the reading side, fromJson, fromJsonArray and fromJsonCollection parse the text and
 * hand it to toBean, toArray or toCollection. toBean fills each public field through parseField,
 * which picks a branch from the field's declared type and recurses into nested objects, arrays and
 * collections; toElement and toSimpleValue coerce each scalar to the declared type. On the writing
 * side, toJson passes the object to writeValue, which dispatches to writeBean, writeArray or
 * writeCollection while one JSONStringer collects the text. Failures are printed and swallowed, so
 * callers get null, skipped elements or unset fields rather than exceptions.
 */
package app.common.storage;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class JsonMapper {

    /**
     * A null class, a null or empty string, and text that fails to parse as a JSON object all
     * yield null: a parse error is printed and leaves jsonObject null, which the next check
     * catches.
     */
    public static <T> T fromJson(String jsonString, Class<T> clazz) {
        if (null == clazz || null == jsonString || jsonString.length() == 0){
            return null;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isNull(jsonObject)){
            return null;
        }
        return toBean(jsonObject, clazz);
    }


//将json字符串转换为实体对象数组
    public static <T> T[] fromJsonArray(String jsonString, Class<T> clazz) {
        // Works like fromJson, except that the text must be a JSON array and toArray turns each
        // element into a T.
        if (null == clazz || null == jsonString || jsonString.length() == 0){
            return null;
        }
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isNull(jsonArray)){
            return null;
        }
        return toArray(jsonArray,clazz);
    }


//将实体对象转换为json字符串
    public static String toJson(Object object) {
        // writeValue walks the object graph into this one stringer; a null object gives the text
        // null, and errors deeper down are printed instead of thrown.
        JSONStringer stringer = new JSONStringer();
        writeValue(stringer, object);
        return stringer.toString();
    }




    /**
     * clazz is the collection type to build and componentClazz the element type; for example,
     * "[1,2]" with List.class and Integer.class yields an ArrayList holding 1 and 2, because an
     * interface counts as abstract.
     */
    @SuppressWarnings("unchecked")
    public static <T> Collection<T> fromJsonCollection(String jsonString, Class<?> clazz,
                                                       Class<T> componentClazz) {
        if (null == clazz || null == componentClazz || null == jsonString || jsonString.length() == 0){
            return null;
        }
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isNull(jsonArray)){
            return null;
        }
        return (Collection<T>) toCollection(jsonArray, clazz, componentClazz);
    }


    @SuppressWarnings("unchecked")
    public static <T> Collection<T> toCollection(JSONArray jsonArray, Class<?> clazz, Class<T> component) {
        // A null type or array gives null rather than an empty collection.
        if (null == clazz || null == component || isNull(jsonArray)){
            return null;
        }
        // A field declared as an interface or abstract type such as List or Set is filled with an
        // ArrayList or a LinkedHashSet; any other clazz needs a public no-arg constructor.
        if (Modifier.isAbstract(clazz.getModifiers())) {
            clazz = Set.class.isAssignableFrom(clazz) ? LinkedHashSet.class : ArrayList.class;
        }
        Collection<T> collection = (Collection<T>) newInstance(clazz);
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // An element that does not fit the type is skipped with a stack trace, so the
                // collection can be shorter than the array.
                collection.add(component.cast(toElement(jsonArray, i, component)));
            } catch (JSONException | ClassCastException e) {
                e.printStackTrace();
            }
        }
        return collection;
    }


    /**
     * Only a JSONObject is compared with JSONObject.NULL; any other value, a JSONArray included,
     * counts as null only when it is a Java null.
     */
    private static boolean isNull(Object object) {
        if (object instanceof JSONObject) {
            return JSONObject.NULL.equals(object);
        }
        return null == object;
    }



    /**
     * 是否为数组
     */
    public static boolean isArray(Class<?> clazz) {
        return clazz != null && clazz.isArray();
    }

    public static boolean isCollection(Class<?> clazz) {
        return clazz != null && Collection.class.isAssignableFrom(clazz);
    }
/**
 * 是否为布尔、数字或字符串类型
 */

    private static boolean isSimpleType(Class<?> clazz) {
        // These types are read and written as JSON scalars; every other type goes through the
        // bean, array or collection paths.
        return isBoolean(clazz) || isNumber(clazz)
                || isString(clazz);
    }

    /**
     * 是否为java对象
     */

    private static boolean isBean(Class<?> clazz) {
        // Any other non-null type counts as a bean, including Map, enum and Object types, and is
        // read or written through its public fields.
        return null != clazz && !isSimpleType(clazz) && !isArray(clazz)
                && !isCollection(clazz);
    }

    /**
     * 判断是否为数字
     */
    public static boolean isNumber(Class<?> clazz) {
        // A primitive class is assignable only from itself, so each primitive test matches just
        // that primitive; Number covers the wrapper classes and any other Number subclass.
        return clazz != null
                && (byte.class.isAssignableFrom(clazz)
                || short.class.isAssignableFrom(clazz)
                || int.class.isAssignableFrom(clazz)
                || long.class.isAssignableFrom(clazz)
                || float.class.isAssignableFrom(clazz)
                || double.class.isAssignableFrom(clazz) || Number.class
                .isAssignableFrom(clazz));
    }

    /**
     * 判断是否为boolean类型
     */
    public static boolean isBoolean(Class<?> clazz) {
        return clazz != null
                && (boolean.class.isAssignableFrom(clazz) || Boolean.class
                .isAssignableFrom(clazz));
    }

    /**
     * 判断是否为String或字符类型
     */
    public static boolean isString(Class<?> clazz) {
        // char and Character count as strings, so a char field is read from a one-letter JSON
        // string by toSimpleValue.
        return clazz != null
                && (String.class.isAssignableFrom(clazz)
                || char.class.isAssignableFrom(clazz) || Character.class
                .isAssignableFrom(clazz));
    }


    private static void writeArray(JSONStringer stringer, Object object) {
        try {
            stringer.array();
            // Array.get boxes primitive elements, so an int[] or char[] is written element by
            // element like an object array.
            for (int i = 0; i < Array.getLength(object); i++) {
                writeValue(stringer, Array.get(object, i));
            }
            stringer.endArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    private static void writeCollection(JSONStringer stringer,
                                        Collection<?> collection) {
        try {
            stringer.array();
            // Elements are written in the collection's iteration order.
            for (Object object : collection) {
                writeValue(stringer, object);
            }
            stringer.endArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static <T> T[] toArray(JSONArray jsonArray, Class<T> clazz) {
        if (null == clazz || isNull(jsonArray)) {
            return null;
        }
            // The array is sized from the JSON array up front, with clazz as its component type.
            int length = jsonArray.length();
            @SuppressWarnings("unchecked")
            T[] array = (T[]) Array.newInstance(clazz, length);
            for (int i = 0; i < length; i++) {
                try {
                    // An element that does not fit the type leaves a null slot, so the array length
                    // always matches the JSON array.
                    array[i] = clazz.cast(toElement(jsonArray, i, clazz));
                } catch (JSONException | ClassCastException e) {
                    e.printStackTrace();
                }
            }
            return array;
    }


    /** A string, number or boolean element as the type asks for it; any other element as a bean. */
    private static Object toElement(JSONArray jsonArray, int i, Class<?> clazz) throws JSONException {
        // A non-simple element must be a JSON object; getJSONObject throws JSONException
        // otherwise, and each caller catches that for the single element.
        if (!isSimpleType(clazz)) {
            return toBean(jsonArray.getJSONObject(i), clazz);
        }
        // A JSON null is turned into a Java null before conversion, so that slot ends up null.
        return toSimpleValue(jsonArray.isNull(i) ? null : jsonArray.get(i), clazz);
    }

    /**
     * Builds the object with its no-arg constructor and then fills each public field, inherited
     * ones included, from the key of the same name; keys without a matching field are ignored.
     */
    public static <T> T toBean(JSONObject jsonObject, Class<T> clazz) {
        if (null == clazz || isNull(jsonObject)) {
            return null;
        }

            T object = newInstance(clazz);
            // A class that cannot be instantiated gives null instead of a half-built object.
            if (null == object) {
                return null;
            }


            Field[] fields = clazz.getFields();
            for (Field field : fields) {
                parseField(object, field, jsonObject);
            }
            return object;
    }

    private static <T> T newInstance(Class<T> clazz) {
        if (null == clazz) {
            return null;
        }
        T object = null;
        try {
            // Needs an accessible no-arg constructor; any failure is printed and null is returned.
            object = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Each failure is printed inside this method, so one bad field does not stop the remaining
     * fields from being filled.
     */
    private static void parseField(Object object, Field field,
                                   JSONObject jsonObject) {
        String name = field.getName();
        Class<?> type = field.getType();
        try {
            if (isArray(type)) {
                Class<?> componentClazz = type.getComponentType();
                // optJSONArray gives null for a missing key or a non-array value, and then the
                // field keeps its current value.
                JSONArray jsonArray = jsonObject.optJSONArray(name);
                if (!isNull(jsonArray)) {
                    Object array;
                    if (componentClazz.isPrimitive()) {
                        // A primitive array such as int[] is filled here, since toArray gives
                        // arrays of objects.
                        array = Array.newInstance(componentClazz, jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Array.set(array, i, toElement(jsonArray, i, componentClazz));
                        }
                    } else {
                        array = toArray(jsonArray, componentClazz);
                    }
                    field.set(object, array);
                }
            } else if (isCollection(type)) {
                Class<?> componentClass = null;
                Type types = field.getGenericType();
                // The element type comes from the field's first type argument, for example Integer
                // for List<Integer>; without type arguments it stays null, toCollection returns
                // null and the field is set to null.
                if (types instanceof ParameterizedType) {
                    ParameterizedType paramterizedType = (ParameterizedType) types;
                    Type[] actualTypeArguments = paramterizedType
                            .getActualTypeArguments();
                    if (null != actualTypeArguments
                            && actualTypeArguments.length > 0) {
                        componentClass = (Class<?>) actualTypeArguments[0];
                    }
                }
                JSONArray jsonArray = jsonObject.optJSONArray(name);
                if (!isNull(jsonArray)) {
                    field.set(
                            object,
                            toCollection(jsonArray, type, componentClass));
                }
            } else if (isBean(type)) {
                // A nested object is built recursively, using the field's own declared type.
                JSONObject bean = jsonObject.optJSONObject(name);
                if (!isNull(bean)) {
                    field.set(object, toBean(bean, type));
                }
            } else if (isSimpleType(type)) {
                // A missing key makes opt return null, and then the field keeps the value the
                // constructor gave it.
                Object value = toSimpleValue(jsonObject.opt(name), type);
                if (null != value) {
                    field.set(object, value);
                }
            } else {
                throw new Exception("unknow type!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A number is converted to the type's own number type, and a one-letter string to a char, since
     * the parser may give back an Integer for a long or double; any other value is returned as is.
     */
    private static Object toSimpleValue(Object value, Class<?> type) {
        // For example, with a Long field and the JSON value 5, the Integer 5 becomes Long 5L,
        // which Field.set accepts where the Integer would be rejected; for a double field it
        // becomes 5.0.
        if (value instanceof Number && isNumber(type)) {
            return toNumber((Number) value, type);
        } else if (value instanceof String && ((String) value).length() == 1
                && (char.class == type || Character.class == type)) {
            return ((String) value).charAt(0);
        }
        return value;
    }

    /**
     * Each branch matches the exact primitive or wrapper class, so the order of the tests does not
     * matter; any other Number type, such as BigDecimal, is returned unchanged, and narrowing
     * follows Java rules, so 300 read as a byte gives 44.
     */
    private static Object toNumber(Number number, Class<?> type) {
        if (long.class == type || Long.class == type) return number.longValue();
        if (double.class == type || Double.class == type) return number.doubleValue();
        if (float.class == type || Float.class == type) return number.floatValue();
        if (int.class == type || Integer.class == type) return number.intValue();
        if (short.class == type || Short.class == type) return number.shortValue();
        if (byte.class == type || Byte.class == type) return number.byteValue();
        return number;
    }

    private static void writeBean(JSONStringer stringer, Object object) {
        try {
            stringer.object();
            // Fields are written with the same public-field rule toBean uses to read them back;
            // static fields, such as an enum's own constants, are not the object's data.
            Field[] fields = object.getClass().getFields();
            for (Field field : fields) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                // Each value is written under its field name and recursively through writeValue,
                // so nested beans become nested JSON objects.
                Object o = field.get(object);
                stringer.key(field.getName());
                writeValue(stringer, o);
            }
            stringer.endObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void writeValue(JSONStringer stringer, Object object) {
        // A null reference is written as JSON null.
        if (isNull(object)) {
            try {
                stringer.value(null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Class<?> clazz = object.getClass();
            // Beans exclude scalars, arrays and collections, so each branch gets only its own kind
            // of value and scalars fall through to stringer.value.
            if (isBean(clazz)) {
                writeBean(stringer, object);
            } else if (isArray(clazz)) {
                writeArray(stringer, object);
            } else if (isCollection(clazz)) {
                writeCollection(stringer, (Collection<?>) object);
            } else {
                try {
                    stringer.value(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
