package com.alvetec.ali.app.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * JSON转实体：按字段名把JSON中的值填入实体类的字段
 */
public class Handler_Json {

    /**
     * String字段取值的文本（JSON null为"null"，对象和数组为其JSON文本）；
     * boolean/int/long/double字段按类型转换；其它类型的字段遇到JSON对象时按同样规则转成该类型；
     * JSON中没有的字段保持原值。JSON格式错误时返回null。
     */
    public static <T> T JsonToBean(Class<T> clazz, String json) {
        if (json == null) {
            return null;
        }
        try {
            return toBean(clazz, new JSONObject(json));
        } catch (JSONException e) {
            TLog.error("Handler_Json " + clazz.getSimpleName() + " " + e.getMessage());
            return null;
        }
    }

    private static <T> T toBean(Class<T> clazz, JSONObject jsonObject) {
        T bean;
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (Exception e) {
            TLog.error("Handler_Json can not create " + clazz.getName());
            return null;
        }
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)
                    || !jsonObject.has(field.getName())) {
                continue;
            }
            Object value = jsonObject.opt(field.getName());
            try {
                Object fieldValue = toFieldValue(field.getType(), value);
                if (fieldValue != null) {
                    field.setAccessible(true);
                    field.set(bean, fieldValue);
                }
            } catch (IllegalAccessException e) {
                TLog.error("Handler_Json " + field.getName() + " " + e.getMessage());
            }
        }
        return bean;
    }

    private static Object toFieldValue(Class<?> type, Object value) {
        if (type == String.class) {
            return String.valueOf(value);
        }
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        try {
            if (type == boolean.class || type == Boolean.class) {
                return value instanceof Boolean ? value : Boolean.valueOf(value.toString());
            }
            if (type == int.class || type == Integer.class) {
                return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
            }
            if (type == long.class || type == Long.class) {
                return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString().trim());
            }
            if (type == double.class || type == Double.class) {
                return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(value.toString().trim());
            }
        } catch (NumberFormatException e) {
            TLog.error("Handler_Json not a number " + value);
            return null;
        }
        if (value instanceof JSONObject && !type.isPrimitive()) {
            return toBean(type, (JSONObject) value);
        }
        return null;
    }
}
