package com.bp.clean.util;

import java.lang.reflect.Field;

/**
 * Writes fields that a class keeps private, through reflection.
 */
public class ReflectUtil {

    /**
     * Sets the field declared by clazz on target; returns false if it cannot be set.
     */
    public static boolean setField(Class<?> clazz, String fieldName, Object target, Object value) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(target, value);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
