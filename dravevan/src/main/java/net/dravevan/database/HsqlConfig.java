/*
 * Settings for a file-based HSQL database: a path and an encryption key, fixed credentials, and
 * the dialect, driver, URL and validation query the base class asks for. Equality and hashing rest
 * on the path and the credentials.
 */
package net.dravevan.database;

import java.util.Objects;

public class HsqlConfig extends DatabaseConfig {
	
	private static final String DIALECT = "org.hibernate.dialect.HSQLDialect";
	public static final String HSQL_JDBC_DRIVER_CLASS_NAME = "org.hsqldb.jdbcDriver";
	
	private final String path;
	
	public HsqlConfig(String path, String encryptionKey) {
		// User and password are fixed literals, so every instance carries the same credentials and
		// only the path and key vary.
		super("username", "HSQL_PASSWORD_PLACEHOLDER", encryptionKey);
		this.path = path;
	}
	
	@Override
	public DatabaseType getType() {
		return DatabaseType.HSQL;
	}
	
	@Override
	public String getDialect() {
		return DIALECT;
	}
	
	@Override
	public String getDriverClassName() {
		return HSQL_JDBC_DRIVER_CLASS_NAME;
	}
	
	@Override
	public String getUrl() {
		// A path of /data/db gives jdbc:hsqldb:file:/data/db;hsqldb.tx=mvcc.
		return String.format("jdbc:hsqldb:file:%s;hsqldb.tx=mvcc", this.path);
	}
	
	@Override
	public String getValidationQuery() {
		return "SELECT 1 FROM INFORMATION_SCHEMA.SYSTEM_USERS";
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof HsqlConfig))
			return false;
		HsqlConfig that = (HsqlConfig) o;
		// Type, dialect and driver are constants here, so two instances differ only by path, user
		// or password; the encryption key is not compared.
		return getType().equals(that.getType()) &&
				getDialect().equals(that.getDialect()) &&
				getDriverClassName().equals(that.getDriverClassName()) &&
				this.path.equals(that.path) &&
				getUser().equals(that.getUser()) &&
				getPassword().equals(that.getPassword());
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(this.path, getUser(), getPassword());
	}
	
	@Override
	public String toString() {
		// Leaves out the password and the encryption key.
		return "HsqlConfig{" +
				"path='" + this.path + '\'' +
				", user='" + this.user + '\'' +
				'}';
	}
	
	public String getPath() {
		return this.path;
	}
	
}
