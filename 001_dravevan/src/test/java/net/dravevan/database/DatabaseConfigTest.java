package net.dravevan.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatabaseConfigTest {

    @TempDir
    Path dir;

    /** The settings' driver, URL, user, password and validation query reach a live database. */
    private static void assertConnects(DatabaseConfig config) throws Exception {
        Class.forName(config.getDriverClassName());
        Class.forName(config.getDialect());
        try (Connection connection = DriverManager.getConnection(config.getUrl(), config.getUser(), config.getPassword());
             ResultSet rs = connection.createStatement().executeQuery(config.getValidationQuery())) {
            assertTrue(rs.next());
            assertEquals(1, rs.getInt(1));
        }
    }

    @Test
    void hsqlFileDatabase() throws Exception {
        HsqlConfig config = new HsqlConfig(dir.resolve("db").toString(), "key");
        assertEquals(DatabaseType.HSQL, config.getType());
        assertConnects(config);
        assertTrue(Files.exists(dir.resolve("db.properties")));

        // A relative path lands under the working directory.
        HsqlConfig relative = new HsqlConfig("target/hsql-relative/db", "key");
        assertConnects(relative);
        assertTrue(Files.exists(Path.of("target/hsql-relative/db.properties")));
    }

    @Test
    void mysqlSettingsReachMariaDb() throws Exception {
        MysqlConfig config = new MysqlConfig("127.0.0.1", "test", "root", "", "key");
        assertEquals(DatabaseType.MYSQL, config.getType());
        assertEquals(MysqlConfig.DEFAULT_PORT, config.getPort());
        assertConnects(config);
    }

    @Test
    void postgreSqlSettingsReachPostgreSql() throws Exception {
        PostgreSQLConfig config = new PostgreSQLConfig("127.0.0.1", "test", "postgres", "", "key");
        assertEquals(DatabaseType.POSTGRESQL, config.getType());
        assertEquals(PostgreSQLConfig.DEFAULT_PORT, config.getPort());
        assertConnects(config);
    }
}
