/*
 * Exposes one static ObjectMapper that other code reads directly instead of building its own.
 */
package com.cyvonix.web.util;

import com.fasterxml.jackson.databind.ObjectMapper;

public class JacksonUtils {
    public static final ObjectMapper objectMapper = new ObjectMapper();
}
