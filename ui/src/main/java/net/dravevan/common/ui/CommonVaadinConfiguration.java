/*
 * Registers the shared Vaadin UI beans with Spring: property holders bound from
 * net.dravevan.ui.grid, .theme and .transport, a per-UI navigator and access-denied view, and a
 * servlet post-processor. An autowired setter copies the grid builder bean into a static field, so
 * static code can call getGridConfigurationProperties without injection. That call works only
 * after Spring has run the setter. The post-processor takes the transport properties bean and
 * feeds its long-polling timeout into the Vaadin servlet registration while that registration is
 * initialised.
 */
package net.dravevan.common.ui;

import com.vaadin.spring.annotation.UIScope;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

import net.dravevan.common.ui.components.DisplayBindNavigator;
import net.dravevan.common.ui.theme.ThemeProperties;
import net.dravevan.common.ui.view.AccessDeniedView;
import net.dravevan.common.ui.widget.grid.properties.GridConfigurationProperties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;
import org.springframework.context.annotation.Primary;
import org.springframework.context.annotation.Scope;

@Configuration
public class CommonVaadinConfiguration {

    private static final Logger log = LoggerFactory.getLogger(CommonVaadinConfiguration.class);
    /**
     * Set once by the autowired setter and read by the static accessor, which builds a fresh
     * properties object from it on every call.
     */
    private static GridConfigurationProperties.GridConfigurationPropertiesBuilder GRID_CONFIGURATION_PROPERTIES_BUILDER;

    /**
     * Singleton builder whose fields Spring binds from net.dravevan.ui.grid; with
     * ignoreUnknownFields=false, an unrecognised key under that prefix fails binding at startup.
     */
    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_SINGLETON)
    @ConfigurationProperties(prefix = "net.dravevan.ui.grid", ignoreUnknownFields = false)
    public GridConfigurationProperties.GridConfigurationPropertiesBuilder configurationProperties() {
        return new GridConfigurationProperties.GridConfigurationPropertiesBuilder();
    }

    @Bean
    @UIScope // Make a UIScoped singleton object.
    @Primary // Mark this as a primary Navigator instance.
    public DisplayBindNavigator vaadinNavigator() {
        return new DisplayBindNavigator();
    }

    @Bean
    @ConfigurationProperties(prefix = "net.dravevan.ui.theme", ignoreUnknownFields = false)
    ThemeProperties themeProperties() {
        return new ThemeProperties();
    }

    /**
     * One instance per Vaadin UI.
     */
    @Bean
    @UIScope
    AccessDeniedView accessDeniedView() {
        return new AccessDeniedView();
    }

    @Bean
    @ConfigurationProperties(prefix = "net.dravevan.ui.transport", ignoreUnknownFields = false)
    TransportProperties transportProperties() {
        return new TransportProperties();
    }

    @Bean
    ServletRegistrationBeanPostProcessor postProcessor() {
        return new ServletRegistrationBeanPostProcessor(transportProperties());
    }

    @Autowired
    public void setGridConfigurationPropertiesStatic(@Lazy final GridConfigurationProperties.GridConfigurationPropertiesBuilder builder) {
        CommonVaadinConfiguration.GRID_CONFIGURATION_PROPERTIES_BUILDER = builder;
    }

    public static GridConfigurationProperties getGridConfigurationProperties() {
        // Returns null instead of throwing in two cases: the setter has not yet stored a builder
        // (the NullPointerException case), or build() fails. Both are logged, so callers must
        // handle null.
        try {
            return GRID_CONFIGURATION_PROPERTIES_BUILDER.build();
        } catch (NullPointerException e) {
            log.error("A NULL pointer error while creating GridConfigurationProperties.", e);
            return null;
        } catch (Exception e) {
            log.error("An unexpected error while parsing GridConfigurationProperties.", e);
            return null;
        }
    }

    /**
     * Lombok generates a package-level constructor for the final field; instances come from the
     * postProcessor bean method.
     */
    @RequiredArgsConstructor(access = AccessLevel.PACKAGE)
    public static class ServletRegistrationBeanPostProcessor implements BeanPostProcessor {

        private final TransportProperties transportProperties;

        @Override
        public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
            return bean;
        }

        @Override
        public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
            // Only the bean named vaadinServletRegistration is touched, and it is cast to
            // ServletRegistrationBean; every other bean passes through unchanged.
            if (beanName.equals("vaadinServletRegistration")) {

                ServletRegistrationBean<?> servletRegistrationBean = (ServletRegistrationBean<?>) bean;

                // Adds the push long-polling suspend timeout as a servlet init parameter, using
                // the string held in the transport properties.
                servletRegistrationBean.addInitParameter(
                        "pushLongPollingSuspendTimeout",
                        transportProperties.getLongPollingSuspendTimeout());
            }

            return bean;
        }
    }
}
