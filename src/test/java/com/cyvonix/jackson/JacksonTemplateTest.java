/*
 * Unit tests for JacksonTemplate over the shared mapper. serialize must give JSON text, or null
 * for null. deserialize must read into a class or a built JavaType and give null for null or empty
 * text. It must wrap mapper IOExceptions in a RuntimeException.
 */
package com.cyvonix.jackson;

import com.cyvonix.web.util.JacksonUtils;

import java.io.IOException;
import java.util.Map;

import static java.util.Collections.singletonMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JacksonTemplateTest {
    private JacksonTemplate template = new JacksonTemplate(JacksonUtils.objectMapper);

    @Test
    public void serializeGivesJsonTextAndNullForNull() {
        assertEquals("{\"a\":1}", template.serialize(singletonMap("a", 1)));
        assertNull(template.serialize(null));
    }

    @Test
    public void deserializeReadsClassAndGivesNullForNullOrEmpty() {
        // With raw Map.class the number 1 is read as Integer, which matches singletonMap("a", 1).
        assertEquals(singletonMap("a", 1), template.deserialize("{\"a\":1}", Map.class));
        assertNull(template.deserialize(null, Map.class));
        assertNull(template.deserialize("", Map.class));
    }

    @Test
    public void deserializeWrapsTheMapperFailure() {
        // "{" is truncated JSON, so the mapper fails; only the wrapped cause type is checked.
        assertTrue(assertThrows(RuntimeException.class, () -> template.deserialize("{", Map.class))
                .getCause() instanceof IOException);
    }

    @Test
    public void deserializeReadsGenericTypes() {
        Map<String, Long> expected = singletonMap("a", 1L);
        // The Long value type makes 1 read as 1L; without it, Integer 1 would not equal Long 1.
        assertEquals(expected, template.deserialize("{\"a\":1}", template.getJavaType(Map.class, String.class, Long.class)));
        assertEquals(expected, template.deserialize("{\"a\":1}", Map.class, String.class, Long.class));
    }
}
