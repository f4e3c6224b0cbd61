/*
 * Abstract base for database connection settings. It holds the user, password and encryption key,
 * all fixed at construction. Each subclass supplies the type, dialect, driver class, JDBC URL and
 * validation query.
 */
package net.dravevan.database;

public abstract class DatabaseConfig {
	
	protected final String user;
	protected final String password;
	protected final String encryptionKey;
	
	public abstract DatabaseType getType();
	
	public abstract String getDialect();
	
	public abstract String getDriverClassName();
	
	public abstract String getUrl();
	
	public abstract String getValidationQuery();
	
	public DatabaseConfig(String user, String password, String encryptionKey) {
		this.user = user;
		this.password = password;
		this.encryptionKey = encryptionKey;
	}
	
	public String getUser() {
		return this.user;
	}
	
	public String getPassword() {
		return this.password;
	}
	
	public String getEncryptionKey() {
		return encryptionKey;
	}
	
}
