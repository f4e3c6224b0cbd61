/*
 * Supplies MySQL-specific connection settings on top of the shared server fields. The database
 * type, Hibernate dialect, driver class name, validation query and default port are all fixed, and
 * the JDBC URL is built from host, port and database name. Equality and hashing are defined over
 * host, port, database name, user and password.
 */
package net.dravevan.database;

import java.util.Objects;

public class MysqlConfig extends DatabaseServerConfig {
	
	public static final int DEFAULT_PORT = 3306;
	
	/**
	 * Appended after the '?' of every URL this class builds.
	 */
	private static final String CONN_OPTIONS = "sslMode=PREFERRED";
	private static final String DIALECT = "org.hibernate.dialect.MySQL57Dialect";
	
	public static final String MYSQL_JDBC_DRIVER_CLASS_NAME = "com.mysql.jdbc.Driver";
	
	public MysqlConfig(String host, String databaseName, String user, String password, String encryptionKey) {
		super(host, databaseName, user, password, encryptionKey);
	}
	
	@Override
	public DatabaseType getType() {
		return DatabaseType.MYSQL;
	}
	
	@Override
	public String getDialect() {
		return DIALECT;
	}
	
	@Override
	public String getDriverClassName() {
		return MYSQL_JDBC_DRIVER_CLASS_NAME;
	}
	
	@Override
	public String getUrl() {
		return String.format("jdbc:mysql://%s:%s/%s?%s",
				getHost(),
				getPort(),
				getDatabaseName(),
				CONN_OPTIONS);
	}
	
	@Override
	public String getValidationQuery() {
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
		if (!(o instanceof MysqlConfig))
			return false;
		MysqlConfig that = (MysqlConfig) o;
		// The encryption key is not part of equality. Because the options are constant, the URL
		// check repeats the host, port and name checks.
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
		// Hashes exactly the fields that can differ between two instances equals accepts, so equal
		// configs get equal hash codes; the encryption key stays out here as well.
		return Objects.hash(getHost(), getPort(), getDatabaseName(), getUser(), getPassword());
	}
	
	@Override
	public String toString() {
		// The password is left out of the text.
		return "MysqlConfig{" +
				"host='" + getHost() + '\'' +
				", port='" + getPort() + '\'' +
				", databaseName='" + getDatabaseName() + '\'' +
				", user='" + user + '\'' +
				'}';
	}
	
}
