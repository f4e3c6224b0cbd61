/*
 * Boots the full server application under several settings. Twice over an HSQL file database in a
 * temporary folder, it checks that a Group saved in one run reads back in the next and that no
 * lock file is left after shutdown. Once each for MySQL and PostgreSQL, it checks that the
 * settings pick the matching DatabaseConfig class and URL scheme. The helpers start a context from
 * command-line settings, persist a Group with its license key in its own transaction, and read it
 * back through a fresh EntityManager.
 */
package net.dravevan.starter.springboot;

import static org.assertj.core.api.Assertions.assertThat;

import java.nio.file.Path;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import net.dravevan.database.DatabaseConfig;
import net.dravevan.database.MysqlConfig;
import net.dravevan.database.PostgreSQLConfig;
import net.dravevan.schema.Group;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

class ServerStartTest {

    @TempDir
    Path dir;

    private static ConfigurableApplicationContext start(String... settings) {
        // Each setting is a command-line argument; with server.port=0, the embedded web server
        // takes any free port.
        return new SpringApplicationBuilder(Application.class).run(settings);
    }

    private static Long save(ConfigurableApplicationContext context, String licenseKey) {
        EntityManager em = context.getBean(EntityManagerFactory.class).createEntityManager();
        em.getTransaction().begin();
        Group group = new Group();
        group.setLicenseKey(licenseKey);
        em.persist(group);
        em.getTransaction().commit();
        em.close();
        // The id is read from the entity object after its entity manager has been closed.
        return group.getId();
    }

    private static String read(ConfigurableApplicationContext context, Long id) {
        EntityManager em = context.getBean(EntityManagerFactory.class).createEntityManager();
        try {
            // find returns null for an unknown id, so this line would then throw a
            // NullPointerException instead of returning null.
            return em.find(Group.class, id).getLicenseKey();
        } finally {
            em.close();
        }
    }

    @Test
    void startsOnHsqlFilesAndKeepsTheDataAcrossARestart() {
        // No type is given, so this test relies on the configured default database type being
        // HSQL, with its files under the temporary folder.
        String[] settings = {"--server.port=0", "--net.dravevan.database.path=" + dir.resolve("db")};
        Long id;
        try (ConfigurableApplicationContext context = start(settings)) {
            id = save(context, "license");
            assertThat(read(context, id)).isEqualTo("license");
        }
        // Closing the context must also shut HSQL down: the db.lck lock file next to the database
        // files is gone.
        assertThat(dir.resolve("db.lck")).doesNotExist();
        // A second, separate context over the same files must find the row that the first context
        // saved.
        try (ConfigurableApplicationContext context = start(settings)) {
            assertThat(read(context, id)).isEqualTo("license");
        }
    }

    @ParameterizedTest
    @ValueSource(strings = {"MYSQL:root", "POSTGRESQL:postgres"})
    void settingsChooseTheDatabaseServer(String typeAndUser) {
        // For example, "MYSQL:root" gives type MYSQL and user root.
        String[] parts = typeAndUser.split(":");
        // This needs a running server of that type on the local host, with a database named test
        // and an empty password for that user.
        try (ConfigurableApplicationContext context = start("--server.port=0", "--net.dravevan.database.type=" + parts[0],
                "--net.dravevan.database.host=127.0.0.1", "--net.dravevan.database.name=test",
                "--net.dravevan.database.user=" + parts[1], "--net.dravevan.database.password=")) {
            DatabaseConfig config = context.getBean(DatabaseConfig.class);
            assertThat(config).isInstanceOf(parts[0].equals("MYSQL") ? MysqlConfig.class : PostgreSQLConfig.class);
            // Only the scheme and host are checked, because the port part depends on the type's
            // default port.
            assertThat(config.getUrl()).startsWith("jdbc:" + (parts[0].equals("MYSQL") ? "mysql" : "postgresql") + "://127.0.0.1:");
            assertThat(read(context, save(context, "license"))).isEqualTo("license");
        }
    }
}
