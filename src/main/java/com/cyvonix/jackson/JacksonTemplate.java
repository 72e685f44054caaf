/*
 * Converts objects to JSON strings and back through the supplied Jackson ObjectMapper, rethrowing
 * checked IOExceptions as unchecked RuntimeExceptions. A null object serializes to null, and a
 * null or empty string deserializes to null without reaching the mapper. Generic targets are
 * described by a parametric JavaType built from a raw class and its type arguments.
 */
package com.cyvonix.jackson;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.springframework.util.StringUtils;

public class JacksonTemplate {
    private ObjectMapper objectMapper;

    public JacksonTemplate(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    public String serialize(Object value) {
        try {
            if(null == value) {
                return null;
            }

            return objectMapper.writeValueAsString(value);
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * For example, getJavaType(List.class, Foo.class) yields List<Foo>, which a plain Class cannot
     * express because generics are erased at runtime.
     */
    public JavaType getJavaType(Class javaType, Class... classes) {
        return objectMapper.getTypeFactory().constructParametricType(javaType, classes);
    }

    public <T> T deserialize(String value, Class<T> clazz) {
        try {
            if(StringUtils.isEmpty(value)) {
                return null;
            }

            return objectMapper.readValue(value, clazz);
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    public <T> T deserialize(String value, JavaType javaType) {
        try {
            if(StringUtils.isEmpty(value)) {
                return null;
            }

            return objectMapper.readValue(value, javaType);
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Builds the parametric type afresh on every call, then reads the JSON the same way the
     * JavaType overload does.
     */
    public <T> T deserialize(String value, Class javaType, Class... classes) {
        try {
            if(StringUtils.isEmpty(value)) {
                return null;
            }

            return objectMapper.readValue(value, getJavaType(javaType, classes));
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }
}
