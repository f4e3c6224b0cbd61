/*
 * Supplies PostgreSQL-specific connection settings on top of the shared server fields. The
 * database type, Hibernate dialect, driver class name, validation query and default port are all
 * fixed, and the JDBC URL is built from host, port and database name with no extra options.
 * Equality and hashing rest on host, port, database name, user and password.
 */
package net.dravevan.database;

import java.util.Objects;

public class PostgreSQLConfig extends DatabaseServerConfig {
	
	public static final int DEFAULT_PORT = 5432;
	
	private static final String DIALECT = "org.hibernate.dialect.PostgreSQL94Dialect";
	public static final String POSTGRE_SQL_JDBC_DRIVER_CLASS_NAME = "org.postgresql.Driver";
	
	public PostgreSQLConfig(String host, String databaseName, String user, String password, String encryptionKey) {
		super(host, databaseName, user, password, encryptionKey);
	}
	
	@Override
	public DatabaseType getType() {
		return DatabaseType.POSTGRESQL;
	}
	
	@Override
	public String getDialect() {
		return DIALECT;
	}
	
	@Override
	public String getDriverClassName() {
		return POSTGRE_SQL_JDBC_DRIVER_CLASS_NAME;
	}
	
	@Override
	public String getUrl() {
		return String.format("jdbc:postgresql://%s:%s/%s",
				getHost(),
				getPort(),
				getDatabaseName());
	}
	
	@Override
	public String getValidationQuery() {
		// Selects a constant, so it needs no table to exist.
		return "SELECT 1";
	}
	
	@Override
	public int getDefaultPort() {
		return DEFAULT_PORT;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof PostgreSQLConfig))
			return false;
		PostgreSQLConfig that = (PostgreSQLConfig) o;
		// The encryption key is not compared. The URL is built only from host, port and name, so
		// its check repeats those.
		return getType().equals(that.getType()) &&
				getDialect().equals(that.getDialect()) &&
				getDriverClassName().equals(that.getDriverClassName()) &&
				getHost().equals(that.getHost()) &&
				getPort() == that.getPort() &&
				getDatabaseName().equals(that.getDatabaseName()) &&
				getUrl().equals(that.getUrl()) &&
				getUser().equals(that.getUser()) &&
				getPassword().equals(that.getPassword());
	}
	
	@Override
	public int hashCode() {
		// Covers the same varying fields that equals compares, so equal configs hash alike; the
		// encryption key is left out, matching equals.
		return Objects.hash(getHost(), getPort(), getDatabaseName(), getUser(), getPassword());
	}
	
	@Override
	public String toString() {
		// The password is left out of the text.
		return "PostgreSQLConfig{" +
				"host='" + getHost() + '\'' +
				", port='" + getPort() + '\'' +
				", databaseName='" + getDatabaseName() + '\'' +
				", user='" + user + '\'' +
				'}';
	}
	
}
