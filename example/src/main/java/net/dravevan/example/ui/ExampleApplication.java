/*
 * Boots the example as a Spring Boot application that imports the shared Vaadin configuration and
 * enables an event bus and scheduling. It defines two beans: an ExampleUser for each UI, and the
 * EventsBroker built over the application-wide event bus.
 */
package net.dravevan.example.ui;

import com.vaadin.server.VaadinSession;
import com.vaadin.spring.annotation.UIScope;

import java.util.UUID;

import net.dravevan.common.ui.CommonVaadinConfiguration;
import net.dravevan.common.ui.event.EventsBroker;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.vaadin.spring.events.EventBus;
import org.vaadin.spring.events.annotation.EnableEventBus;

/**
 * Example application of the UI library: one UI with a menu and three views.
 */
@SpringBootApplication
@Import(CommonVaadinConfiguration.class)
@EnableEventBus
@EnableScheduling
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @Bean
    @UIScope
    ExampleUser user() {
        // Because the bean is UI-scoped, each UI gets its own random tab id, while UIs of one HTTP
        // session share the session id. It relies on VaadinSession.getCurrent(), so it can only be
        // created while a Vaadin request is being handled.
        return new ExampleUser(UUID.randomUUID().toString(), VaadinSession.getCurrent().getSession().getId());
    }

    @Bean
    EventsBroker<ExampleUser> eventsBroker(EventBus.ApplicationEventBus applicationEventBus) {
        return new EventsBroker<>(applicationEventBus);
    }
}
