/*
 * Starts a Spring Boot application whose context is configured by this class, with
 * DravevanApplication and CoreApplication imported and components scanned under two base packages.
 * Startup goes through main, and the inherited initializer type receives the same configuration
 * classes through getParentSourceClasses.
 */
package net.dravevan.starter.springboot;

import net.dravevan.DravevanApplication;
import net.dravevan.core.CoreApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.data.jpa.JpaRepositoriesAutoConfiguration;
import org.springframework.boot.autoconfigure.freemarker.FreeMarkerAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.boot.autoconfigure.liquibase.LiquibaseAutoConfiguration;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.error.ErrorMvcAutoConfiguration;
import org.springframework.boot.context.properties.ConfigurationPropertiesScan;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Import;

import software.pritanor.starter.AbstractCommonWarServletSupportInitializer;
import software.pritanor.starter.AppStartTimeMonitor;

/**
 * Boot does not auto-configure the excluded data source, transaction manager, Liquibase, Hibernate
 * JPA, JPA repository, MVC error page and FreeMarker setups, so any such beans must be declared by
 * the imported or scanned configuration.
 */
@ConfigurationPropertiesScan
@EnableConfigurationProperties
@Import({DravevanApplication.class, CoreApplication.class})
@ComponentScan(basePackages = {"software.pritanor", "net.dravevan"})
@EnableAutoConfiguration(exclude = {DataSourceAutoConfiguration.class, DataSourceTransactionManagerAutoConfiguration.class, 
        LiquibaseAutoConfiguration.class, HibernateJpaAutoConfiguration.class, JpaRepositoriesAutoConfiguration.class,
        ErrorMvcAutoConfiguration.class, FreeMarkerAutoConfiguration.class})
@SpringBootConfiguration
public class Application extends AbstractCommonWarServletSupportInitializer implements AppStartTimeMonitor {

    public static void main(String[] args) {
        // Passing this class as the primary source makes its annotations drive how the context is
        // built.
        SpringApplication application = new SpringApplication(Application.class);
        // Startup logging reports DravevanApplication rather than this launcher class as the main
        // application.
        application.setMainApplicationClass(DravevanApplication.class);
        // The context that run returns is not kept.
        application.run(args);
    }

    // Hands the superclass the same three configuration classes that main's context uses, in this
    // order.
    @Override
    protected Class<?>[] getParentSourceClasses() {
        return new Class[] { DravevanApplication.class, CoreApplication.class, Application.class };
    }
}
