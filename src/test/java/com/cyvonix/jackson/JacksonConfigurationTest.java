/*
 * Loads ExampleApp as a mock web context and drives it through MockMvc. The tests check that a
 * String result is written as UTF-8 plain text, and that a JSON body round-trips through /echo.
 * They also check that the JSON converter used by the handler adapter is the exact JacksonUtils
 * mapper.
 */
package com.cyvonix.jackson;

import com.cyvonix.web.util.JacksonUtils;

import static org.junit.Assert.assertSame;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerAdapter;

@RunWith(SpringRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = ExampleApp.class)
public class JacksonConfigurationTest {
    @Autowired
    private WebApplicationContext context;

    @Test
    public void stringResultIsPlainUtf8TextWithoutAcceptCharset() throws Exception {
        // Each test builds its own MockMvc from the one injected context.
        MockMvcBuilders.webAppContextSetup(context).build()
                .perform(get("/hello").param("name", "J\u00fcrgen"))
                .andExpect(content().contentType("text/plain;charset=UTF-8"))
                .andExpect(content().string("Hello, J\u00fcrgen"))
                .andExpect(header().doesNotExist("Accept-Charset"));
    }

    @Test
    public void jsonIsReadAndWrittenWithTheSharedObjectMapper() throws Exception {
        // The body must come back byte for byte, so the mapper may not reorder, reformat or retype
        // the number.
        MockMvcBuilders.webAppContextSetup(context).build()
                .perform(post("/echo").contentType("application/json").content("{\"age\":42}"))
                .andExpect(content().string("{\"age\":42}"));
        // Index 1 assumes the JSON converter is second in the adapter's list; if
        // JacksonConfiguration changes that order, this cast fails with ClassCastException.
        MappingJackson2HttpMessageConverter converter = (MappingJackson2HttpMessageConverter)
                context.getBean(RequestMappingHandlerAdapter.class).getMessageConverters().get(1);
        // assertSame checks identity, so a separately built mapper with identical settings would
        // still fail.
        assertSame(JacksonUtils.objectMapper, converter.getObjectMapper());
    }
}
