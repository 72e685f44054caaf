/*
 * Runs a small Spring MVC app with two endpoints. /hello returns text built from a query
 * parameter, and /echo returns the JSON request body unchanged, so both the text and the JSON
 * message conversion can be exercised. main builds a context, registers this class and gives it to
 * a DispatcherServlet mapped to "/" on Tomcat. The tests load this same class as their context.
 */
package com.cyvonix.jackson;

import java.util.Map;

import org.apache.catalina.startup.Tomcat;
import org.springframework.context.annotation.Import;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

// Example app: JacksonConfiguration in Spring MVC, on embedded Tomcat at the port given.
@EnableWebMvc
@Import(JacksonConfiguration.class)
@RestController
public class ExampleApp {

    @RequestMapping("/hello")
    public String hello(@RequestParam String name) {
        return "Hello, " + name;
    }

    @RequestMapping("/echo")
    public Map<String, Object> echo(@RequestBody Map<String, Object> body) {
        return body;
    }

    public static void main(String[] args) throws Exception {
        AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
        context.register(ExampleApp.class);
        Tomcat tomcat = new Tomcat();
        // args[0] must be present and numeric, or main throws before Tomcat starts.
        tomcat.setPort(Integer.parseInt(args[0]));
        // Creates the default connector so the port set above is actually opened.
        tomcat.getConnector();
        Tomcat.addServlet(tomcat.addContext("", null), "dispatcher", new DispatcherServlet(context)).addMapping("/");
        tomcat.start();
        // Blocks the main thread until the server is shut down.
        tomcat.getServer().await();
    }
}
