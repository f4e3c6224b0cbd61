/*
 * Opens an HSQL database from a relative path through HsqlConfig: the driver class is loaded by
 * name, a connection built from the config's URL and credentials runs its validation query, which
 * must yield one row holding 1, and the database's properties file must then exist relative to the
 * working directory.
 */
package net.dravevan.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

class DatabaseConfigTest {

    @Test
    void relativeHsqlPathLandsUnderTheWorkingDirectory() throws Exception {
        HsqlConfig config = new HsqlConfig("target/hsql-relative/db", "key");
        Class.forName(config.getDriverClassName());
        try (Connection connection = DriverManager.getConnection(config.getUrl(), config.getUser(), config.getPassword());
             ResultSet rs = connection.createStatement().executeQuery(config.getValidationQuery())) {
            assertTrue(rs.next());
            assertEquals(1, rs.getInt(1));
        }
        assertTrue(Files.exists(Path.of("target/hsql-relative/db.properties")));
    }
}
