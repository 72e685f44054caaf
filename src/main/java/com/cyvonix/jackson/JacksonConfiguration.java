/*
 * Registers two Spring MVC HTTP message converters, a UTF-8 string converter and a Jackson JSON
 * converter built on the shared mapper in JacksonUtils. Both are beans and are appended, string
 * converter first, to the converter list.
 */
package com.cyvonix.jackson;

import com.cyvonix.web.util.JacksonUtils;

import java.nio.charset.Charset;
import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@Configuration
public class JacksonConfiguration extends WebMvcConfigurerAdapter {

    @Bean
    public StringHttpMessageConverter stringHttpMessageConverter() {
        StringHttpMessageConverter httpMessageConverter = new StringHttpMessageConverter(Charset.forName("UTF-8"));
        // Stops the response from carrying an Accept-Charset header that lists every available
        // charset.
        httpMessageConverter.setWriteAcceptCharset(false);
        return httpMessageConverter;
    }

    @Bean
    public MappingJackson2HttpMessageConverter mappingJackson2HttpMessageConverter() {
        MappingJackson2HttpMessageConverter httpMessageConverter = new MappingJackson2HttpMessageConverter();
        httpMessageConverter.setObjectMapper(JacksonUtils.objectMapper);
        return httpMessageConverter;
    }

    @Override
    public void configureMessageConverters(List<HttpMessageConverter<?>> converters) {
        // Order matters because Spring uses the first converter that can write the value, so
        // String results go out as plain text, not as quoted JSON.
        converters.add(stringHttpMessageConverter());
        converters.add(mappingJackson2HttpMessageConverter());
    }
}
