package net.dravevan;

import java.nio.file.Paths;
import java.util.Map;

import javax.persistence.EntityManagerFactory;

import com.zaxxer.hikari.HikariDataSource;

import freemarker.template.Configuration;

import lombok.Getter;
import lombok.Setter;

import net.dravevan.common.support.html.TemplateProcessor;
import net.dravevan.data.crypto.StringCryptor;
import net.dravevan.database.DatabaseConfig;
import net.dravevan.database.DatabaseServerConfig;
import net.dravevan.database.DatabaseType;
import net.dravevan.database.HsqlConfig;
import net.dravevan.database.MysqlConfig;
import net.dravevan.database.PostgreSQLConfig;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Profile;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.ui.freemarker.FreeMarkerConfigurationFactoryBean;

/**
 * Root configuration of the server: the database chosen by the {@code net.dravevan.database}
 * settings (an HSQL file database by default, MySQL/MariaDB or PostgreSQL), its data source, the
 * entity manager factory over {@code net.dravevan.schema} with the schema kept up to date from the
 * entities, the transaction manager, and the FreeMarker configuration of the templates. A
 * standalone core has none of these.
 */
@org.springframework.context.annotation.Configuration
@Profile("!standalone")
public class DravevanApplication {

    @Bean
    @ConfigurationProperties("net.dravevan.database")
    DatabaseProperties databaseProperties() {
        return new DatabaseProperties();
    }

    @Bean
    DatabaseConfig databaseConfig(DatabaseProperties properties) {
        return properties.toDatabaseConfig();
    }

    @Bean(destroyMethod = "close")
    HikariDataSource dataSource(DatabaseConfig config) {
        final HikariDataSource dataSource = new HikariDataSource();
        dataSource.setDriverClassName(config.getDriverClassName());
        dataSource.setJdbcUrl(config.getUrl());
        dataSource.setUsername(config.getUser());
        dataSource.setPassword(config.getPassword());
        dataSource.setConnectionTestQuery(config.getValidationQuery());
        // The HSQL files are closed cleanly when the pool closes its last connection.
        if (config.getType() == DatabaseType.HSQL)
            dataSource.addDataSourceProperty("shutdown", "true");
        return dataSource;
    }

    @Bean
    LocalContainerEntityManagerFactoryBean entityManagerFactory(HikariDataSource dataSource, DatabaseConfig config) {
        StringCryptor.setEncryptionKey(config.getEncryptionKey());
        final LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
        factory.setDataSource(dataSource);
        factory.setPackagesToScan("net.dravevan.schema");
        factory.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
        factory.setJpaPropertyMap(Map.of("hibernate.dialect", config.getDialect(), "hibernate.hbm2ddl.auto", "update"));
        return factory;
    }

    @Bean
    PlatformTransactionManager transactionManager(EntityManagerFactory entityManagerFactory) {
        return new JpaTransactionManager(entityManagerFactory);
    }

    @Bean
    FreeMarkerConfigurationFactoryBean freemarkerConfiguration() {
        final FreeMarkerConfigurationFactoryBean factory = new FreeMarkerConfigurationFactoryBean();
        factory.setTemplateLoaderPath("classpath:/templates/");
        factory.setDefaultEncoding("UTF-8");
        return factory;
    }

    @Bean
    TemplateProcessor templateProcessor(Configuration freemarkerConfiguration) {
        return new TemplateProcessor(freemarkerConfiguration);
    }

    /**
     * The database settings. {@code type} picks the database: HSQL uses {@code path} (relative to
     * the working directory unless absolute); MYSQL and POSTGRESQL use {@code host}, {@code name},
     * {@code user}, {@code password} and {@code port} (the database's default port when unset).
     * {@code encryption-key} encrypts the secret columns.
     */
    @Getter
    @Setter
    public static class DatabaseProperties {

        private DatabaseType type;
        private String path;
        private String host;
        private Integer port;
        private String name;
        private String user;
        private String password;
        private String encryptionKey;

        DatabaseConfig toDatabaseConfig() {
            final DatabaseServerConfig config;
            switch (type) {
                case HSQL:
                    return new HsqlConfig(Paths.get(path).toAbsolutePath().toString(), encryptionKey);
                case MYSQL:
                    config = new MysqlConfig(host, name, user, password, encryptionKey);
                    break;
                default:
                    config = new PostgreSQLConfig(host, name, user, password, encryptionKey);
            }
            if (port != null)
                config.setPort(port);
            return config;
        }
    }
}
